/*
 * Gives typed access to the views of a comment-reply item: an info container, the commenter name
 * and time, the reply text and target name, a report control and a reply cell. Either inflate
 * overload produces the root and passes it to bind. bind resolves all seven children in a fixed
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first ID not found. Views missing from the layout therefore surface at bind time, not later as a
 * null field.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemEduCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView replyCommentName;

  @NonNull
  public final TextView replyCommentTime;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView reportReply;

  @NonNull
  public final TextView replyCell;

  private ItemEduCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout info, @NonNull TextView replyCommentName,
      @NonNull TextView replyCommentTime, @NonNull TextView replyContent,
      @NonNull TextView replyName, @NonNull TextView reportReply, @NonNull TextView replyCell) {
    this.rootView = rootView;
    this.info = info;
    this.replyCommentName = replyCommentName;
    this.replyCommentTime = replyCommentTime;
    this.replyContent = replyContent;
    this.replyName = replyName;
    this.reportReply = reportReply;
    this.replyCell = replyCell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take that container's layout
    // parameters, while the inflater still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.item_edu_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCommentDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If several views are missing, for example tvReplyName and tvReportReply, only tvReplyName is
    // reported, because the checks stop at the first failure in this order.
    missingId: {
      id = R.id.llInfo;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tvReplyCommentName;
      TextView replyCommentName = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentName == null) {
        break missingId;
      }

      id = R.id.tvReplyCommentTime;
      TextView replyCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentTime == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.tvReplyName;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.tvReportReply;
      TextView reportReply = ViewBindings.findChildViewById(rootView, id);
      if (reportReply == null) {
        break missingId;
      }

      id = R.id.xb_commentreplylist_cell_reply;
      TextView replyCell = ViewBindings.findChildViewById(rootView, id);
      if (replyCell == null) {
        break missingId;
      }

      return new ItemEduCommentDetailBinding((RelativeLayout) rootView, info, replyCommentName,
          replyCommentTime, replyContent, replyName, reportReply, replyCell);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
