/*
 * Binds the course comment section layout, whose root is a LinearLayout, to typed fields. inflate
 * loads the layout unattached, optionally adds it to a parent, then calls bind. bind looks up
 * seven child views by id in order and fails on the first missing one with a NullPointerException
 * that names it. One more field, commentsView, is not looked up at all: it is the root itself. So
 * that field and getRoot always refer to the same object.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

/**
 * The eight public fields are final and set only through bind, so a constructed binding never
 * holds a null view.
 */
public final class CourseDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentClose;

  @NonNull
  public final RelativeLayout commentTitleLayout;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final LinearLayout commentsView;

  @NonNull
  public final TextView noComment;

  @NonNull
  public final TextView practiceAll;

  @NonNull
  public final RecyclerView rxCourseComment;

  @NonNull
  public final TextView tvComments;

  private CourseDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentClose, @NonNull RelativeLayout commentTitleLayout,
      @NonNull TextView commentsNum, @NonNull LinearLayout commentsView,
      @NonNull TextView noComment, @NonNull TextView practiceAll,
      @NonNull RecyclerView rxCourseComment, @NonNull TextView tvComments) {
    this.rootView = rootView;
    this.commentClose = commentClose;
    this.commentTitleLayout = commentTitleLayout;
    this.commentsNum = commentsNum;
    this.commentsView = commentsView;
    this.noComment = noComment;
    this.practiceAll = practiceAll;
    this.rxCourseComment = rxCourseComment;
    this.tvComments = tvComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent supplies layout params
    // either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left on that view; for example, if
    // commentClose and commentTitleLayout are found but commentsNum is not, the throw names
    // R.id.commentsNum.
    missingId: {
      id = R.id.commentClose;
      ImageView commentClose = ViewBindings.findChildViewById(rootView, id);
      if (commentClose == null) {
        break missingId;
      }

      id = R.id.commentTitleLayout;
      RelativeLayout commentTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleLayout == null) {
        break missingId;
      }

      id = R.id.commentsNum;
      TextView commentsNum = ViewBindings.findChildViewById(rootView, id);
      if (commentsNum == null) {
        break missingId;
      }

      // commentsView is the root cast to LinearLayout rather than a searched child, so it cannot
      // be missing and id is not touched here; a root of another class throws ClassCastException
      // at this point.
      LinearLayout commentsView = (LinearLayout) rootView;

      id = R.id.noComment;
      TextView noComment = ViewBindings.findChildViewById(rootView, id);
      if (noComment == null) {
        break missingId;
      }

      id = R.id.practiceAll;
      TextView practiceAll = ViewBindings.findChildViewById(rootView, id);
      if (practiceAll == null) {
        break missingId;
      }

      id = R.id.rxCourseComment;
      RecyclerView rxCourseComment = ViewBindings.findChildViewById(rootView, id);
      if (rxCourseComment == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      // By now all seven lookups have succeeded, and the root is passed twice, as rootView and as
      // commentsView.
      return new CourseDetailCommentBinding((LinearLayout) rootView, commentClose,
          commentTitleLayout, commentsNum, commentsView, noComment, practiceAll, rxCourseComment,
          tvComments);
    }
    // The message holds the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
