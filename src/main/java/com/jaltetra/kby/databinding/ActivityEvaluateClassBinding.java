/*
 * Binds the six required views of the activity_evaluate_class layout, rooted at a RelativeLayout,
 * including an EditText, its RelativeLayout container, a title bar and a PageStateView. The short
 * inflate overload calls the long one, which inflates the layout detached, attaches it to parent
 * only when asked, and calls bind. bind checks each ID in order and constructs the instance only
 * after all six are found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;

public final class ActivityEvaluateClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText commentContentEdit;

  /**
   * Looked up by commentContentLayout, the same ID name the reply-comment binding reads, but here
   * it is resolved under this layout's own root.
   */
  @NonNull
  public final RelativeLayout commentContentLayout;

  @NonNull
  public final EduTitleBar titleBar;

  @NonNull
  public final TextView hintSizeText;

  @NonNull
  public final TextView anonymousText;

  @NonNull
  public final PageStateView pageStateView;

  private ActivityEvaluateClassBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commentContentEdit, @NonNull RelativeLayout commentContentLayout,
      @NonNull EduTitleBar titleBar, @NonNull TextView hintSizeText,
      @NonNull TextView anonymousText, @NonNull PageStateView pageStateView) {
    this.rootView = rootView;
    this.commentContentEdit = commentContentEdit;
    this.commentContentLayout = commentContentLayout;
    this.titleBar = titleBar;
    this.hintSizeText = hintSizeText;
    this.anonymousText = anonymousText;
    this.pageStateView = pageStateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is @Nullable; when attachToParent is false, it is used only for the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_evaluate_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateClassBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups is followed by a null check that leaves the block with id set to the
    // failing ID. For example, if hintSize is missing, the first three lookups pass and the
    // message names hintSize.
    missingId: {
      id = R.id.commentContent;
      EditText commentContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentContentEdit == null) {
        break missingId;
      }

      id = R.id.commentContentLayout;
      RelativeLayout commentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentContentLayout == null) {
        break missingId;
      }

      id = R.id.evaluateTitleBar;
      EduTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      return new ActivityEvaluateClassBinding((RelativeLayout) rootView, commentContentEdit,
          commentContentLayout, titleBar, hintSizeText, anonymousText, pageStateView);
    }
    // Converts the recorded int ID back to its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
