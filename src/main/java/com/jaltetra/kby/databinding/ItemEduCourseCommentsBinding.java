/*
 * Holds typed references to the views of the item_edu_course_comments layout: a container for the
 * commenter's name, a circular avatar, and four TextViews for date, name, content and praise
 * count. The inflate overloads create the layout and pass it to bind. bind resolves each child by
 * id, throws on the first one that is absent, and otherwise builds an instance whose fields are
 * all non-null. Unlike the layouts with a rootLayout field, the root here is exposed only through
 * getRoot.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemEduCourseCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout commenterNameLayout;

  /**
   * Filled from the view with id ivCommenterAvatar. That view must be a CircleImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView commenterAvatar;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commenterName;

  @NonNull
  public final TextView commentsContent;

  @NonNull
  public final TextView praiseNum;

  private ItemEduCourseCommentsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout commenterNameLayout, @NonNull CircleImageView commenterAvatar,
      @NonNull TextView commentDate, @NonNull TextView commenterName,
      @NonNull TextView commentsContent, @NonNull TextView praiseNum) {
    this.root = root;
    this.commenterNameLayout = commenterNameLayout;
    this.commenterAvatar = commenterAvatar;
    this.commentDate = commentDate;
    this.commenterName = commenterName;
    this.commentsContent = commentsContent;
    this.praiseNum = praiseNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEduCourseCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCourseCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent when one is given.
    // When attaching is requested, it is done by the addView call below.
    View root = inflater.inflate(R.layout.item_edu_course_comments, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCourseCommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.commenterNameLayout;
      RelativeLayout commenterNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (commenterNameLayout == null) {
        break missingId;
      }

      // The id carries an iv prefix that the field lacks, and the tv ids below work the same way.
      // Renaming an id in the layout means changing the id used here, not the field name.
      id = R.id.ivCommenterAvatar;
      CircleImageView commenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commenterAvatar == null) {
        break missingId;
      }

      id = R.id.tvCommentDate;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.tvCommenterName;
      TextView commenterName = ViewBindings.findChildViewById(rootView, id);
      if (commenterName == null) {
        break missingId;
      }

      id = R.id.tvCommentsContent;
      TextView commentsContent = ViewBindings.findChildViewById(rootView, id);
      if (commentsContent == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView praiseNum = ViewBindings.findChildViewById(rootView, id);
      if (praiseNum == null) {
        break missingId;
      }

      // The root has not been type-checked before this point. A root that is not a RelativeLayout
      // fails here with ClassCastException, after all the children were found.
      return new ItemEduCourseCommentsBinding((RelativeLayout) rootView, commenterNameLayout,
          commenterAvatar, commentDate, commenterName, commentsContent, praiseNum);
    }
    // id holds whichever lookup broke out of the block. For example, it is tvCommentDate if the
    // name layout and avatar were found but the date was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
