/*
 * Binds the views of the activity_edu_reply_comment layout, whose root is a LinearLayout, into one
 * object with a field for each required view. inflate inflates the layout without attaching it,
 * optionally adds the root to the parent, and then calls bind. bind makes five lookups in order
 * and either returns the binding or throws, naming the first missing ID.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.edu.EduTitleBar;

public final class ActivityEduReplyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentContentLayout;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final TextView hintSizeText;

  @NonNull
  public final TextView anonymousText;

  @NonNull
  public final EduTitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityEduReplyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentContentLayout, @NonNull EditText replyEdit,
      @NonNull TextView hintSizeText, @NonNull TextView anonymousText,
      @NonNull EduTitleBar titleBar) {
    this.rootView = rootView;
    this.commentContentLayout = commentContentLayout;
    this.replyEdit = replyEdit;
    this.hintSizeText = hintSizeText;
    this.anonymousText = anonymousText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edu_reply_comment, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root already carries layout params built from parent by the
      // inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found; the block ends in a return, so leaving it always means a lookup failed.
    missingId: {
      id = R.id.commentContentLayout;
      RelativeLayout commentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentContentLayout == null) {
        break missingId;
      }

      id = R.id.etReplyComment;
      EditText replyEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyEdit == null) {
        break missingId;
      }

      id = R.id.hintSize;
      TextView hintSizeText = ViewBindings.findChildViewById(rootView, id);
      if (hintSizeText == null) {
        break missingId;
      }

      id = R.id.isAnonymous;
      TextView anonymousText = ViewBindings.findChildViewById(rootView, id);
      if (anonymousText == null) {
        break missingId;
      }

      id = R.id.replyCommentTitle;
      EduTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new ActivityEduReplyCommentBinding((LinearLayout) rootView, commentContentLayout,
          replyEdit, hintSizeText, anonymousText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
