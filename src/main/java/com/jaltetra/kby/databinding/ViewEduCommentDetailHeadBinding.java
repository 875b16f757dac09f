/*
 * Binds the view_edu_comment_detail_head layout: a RelativeLayout root and twelve required
 * children. The children are seven TextViews, a FrameLayout, a nested RelativeLayout, a
 * LinearLayout, a plain View and a CircleImageView from the circleimageview library. The inflate
 * overloads inflate the layout and hand the tree to bind. bind looks up the twelve IDs in a fixed
 * order, stops at the first one not found and throws with its resource name. A successful bind
 * passes every view to the private constructor, so each public field is non-null for the life of
 * the binding.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEduCommentDetailHeadBinding implements ViewBinding {
  /**
   * getRoot returns this private root. The topLayout field below is a separate RelativeLayout
   * found by the rlCommentDetailTop ID, not the root.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final FrameLayout commentDetailFrame;

  /**
   * The lookup is typed as CircleImageView, so the view with ID ivCommentAvatar must be of that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Filled from the ID line.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headNameStarLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView listTopText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView reportText;

  private ViewEduCommentDetailHeadBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView contentText, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull TextView praiseText, @NonNull FrameLayout commentDetailFrame, @NonNull CircleImageView avatarImage,
      @NonNull View divider, @NonNull LinearLayout headNameStarLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView listTopText, @NonNull TextView replyText,
      @NonNull TextView reportText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.praiseText = praiseText;
    this.commentDetailFrame = commentDetailFrame;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.headNameStarLayout = headNameStarLayout;
    this.topLayout = topLayout;
    this.listTopText = listTopText;
    this.replyText = replyText;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEduCommentDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is free to add the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduCommentDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so passing
    // true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_edu_comment_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduCommentDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks matters only for which ID gets reported. If several views are absent,
    // the message names the earliest in this sequence, which runs from commentDetailContent to
    // tvCommentReport.
    missingId: {
      id = R.id.commentDetailContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.commentDetailDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.commentDetailName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.commentDetailPraise;
      TextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.flCommentDetail;
      FrameLayout commentDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailFrame == null) {
        break missingId;
      }

      id = R.id.ivCommentAvatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llHeadNameStar;
      LinearLayout headNameStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (headNameStarLayout == null) {
        break missingId;
      }

      id = R.id.rlCommentDetailTop;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCommentListTop;
      TextView listTopText = ViewBindings.findChildViewById(rootView, id);
      if (listTopText == null) {
        break missingId;
      }

      id = R.id.tvCommentReply;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.tvCommentReport;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root itself must be a RelativeLayout
      // for this cast to work.
      return new ViewEduCommentDetailHeadBinding((RelativeLayout) rootView, contentText, dateText,
          nameText, praiseText, commentDetailFrame, avatarImage, divider, headNameStarLayout,
          topLayout, listTopText, replyText, reportText);
    }
    // id still holds the ID whose lookup returned null. For example, it is R.id.flCommentDetail if
    // the four commentDetail text views were found but the frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
