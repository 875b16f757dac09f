/*
 * Binds the comment list item layout: avatar, commenter name and its container, date, content,
 * praise and reply counts, reply and report actions, a report-reply container and a divider line.
 * inflate produces the RelativeLayout root and passes it to bind. bind looks up all eleven
 * children in constructor order and returns a binding only when every one is present. Any absent
 * ID stops the lookup and raises an exception naming it, so callers never receive a binding with a
 * null view.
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

public final class ItemEduCommentsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final RelativeLayout commenterNameLayout;

  /**
   * Typed as CircleImageView from the de.hdodenhof library. The view with ivCommenterAvatar in the
   * layout must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View line;

  @NonNull
  public final TextView replyComment;

  @NonNull
  public final TextView reportComment;

  @NonNull
  public final RelativeLayout reportReplyLayout;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commenterName;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView praiseNum;

  private ItemEduCommentsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView replyCount, @NonNull RelativeLayout commenterNameLayout,
      @NonNull CircleImageView avatar, @NonNull View line, @NonNull TextView replyComment,
      @NonNull TextView reportComment, @NonNull RelativeLayout reportReplyLayout,
      @NonNull TextView commentDate, @NonNull TextView commenterName,
      @NonNull TextView commentContent, @NonNull TextView praiseNum) {
    this.rootView = rootView;
    this.replyCount = replyCount;
    this.commenterNameLayout = commenterNameLayout;
    this.avatar = avatar;
    this.line = line;
    this.replyComment = replyComment;
    this.reportComment = reportComment;
    this.reportReplyLayout = reportReplyLayout;
    this.commentDate = commentDate;
    this.commenterName = commenterName;
    this.commentContent = commentContent;
    this.praiseNum = praiseNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: no container layout parameters are applied to the root, and
    // nothing adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only supplies LayoutParams. The manual addView below keeps
    // the returned value the inflated root that bind expects.
    View root = inflater.inflate(R.layout.item_edu_comments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCommentsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With a layout that lacks tvCommentDate, the first seven lookups succeed and id is
    // R.id.tvCommentDate when the break jumps to the throw. The commenter name, content and praise
    // views are then never searched.
    missingId: {
      id = R.id.commentReplyCount;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.commenterNameLayout;
      RelativeLayout commenterNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (commenterNameLayout == null) {
        break missingId;
      }

      id = R.id.ivCommenterAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.replyComment;
      TextView replyComment = ViewBindings.findChildViewById(rootView, id);
      if (replyComment == null) {
        break missingId;
      }

      id = R.id.reportComment;
      TextView reportComment = ViewBindings.findChildViewById(rootView, id);
      if (reportComment == null) {
        break missingId;
      }

      id = R.id.rlReportReply;
      RelativeLayout reportReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportReplyLayout == null) {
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
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView praiseNum = ViewBindings.findChildViewById(rootView, id);
      if (praiseNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // surfaces as ClassCastException rather than as a missing-view message.
      return new ItemEduCommentsFragmentBinding((RelativeLayout) rootView, replyCount,
          commenterNameLayout, avatar, line, replyComment, reportComment, reportReplyLayout,
          commentDate, commenterName, commentContent, praiseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
