/*
 * Binds the item_edu_lecturer layout to ten required child views under a RelativeLayout root,
 * covering an author avatar, name, course and fan counts, an attention state icon, a new-course
 * icon and two divider views. Callers either inflate through one of the two inflate overloads or
 * pass an existing view to bind. bind looks the children up one by one and constructs the binding
 * only when all are found; otherwise it throws with the missing view's resource name. Fields are
 * final, so a binding always refers to the views of the single tree it was built from.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemEduLecturerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView attentionState;

  /**
   * Uses CircleImageView rather than a plain ImageView, so the view declared for ivAuthorAvatar
   * must be that class or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final ImageView newCourse;

  /**
   * This view and verticalLine are plain View references, so any view class under those IDs is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView courseNum;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final View verticalLine;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ItemEduLecturerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoLayout, @NonNull ImageView attentionState,
      @NonNull CircleImageView authorAvatar, @NonNull ImageView newCourse, @NonNull View line,
      @NonNull RelativeLayout nameLayout, @NonNull TextView authorName,
      @NonNull TextView courseNum, @NonNull TextView fansNum, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.attentionState = attentionState;
    this.authorAvatar = authorAvatar;
    this.newCourse = newCourse;
    this.line = line;
    this.nameLayout = nameLayout;
    this.authorName = authorName;
    this.courseNum = courseNum;
    this.fansNum = fansNum;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields LayoutParams fitted to that parent;
    // the view is added only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edu_lecturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduLecturerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // A break anywhere in this block skips the constructor and reaches the throw below, with id
    // naming the lookup that returned null.
    missingId: {
      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAttentionState;
      ImageView attentionState = ViewBindings.findChildViewById(rootView, id);
      if (attentionState == null) {
        break missingId;
      }

      id = R.id.ivAuthorAvatar;
      // The lookup's generic return is assigned as CircleImageView here, which is where a class
      // mismatch with the layout would surface.
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.ivNewCourse;
      ImageView newCourse = ViewBindings.findChildViewById(rootView, id);
      if (newCourse == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rlNameLayout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tvCourseNum;
      TextView courseNum = ViewBindings.findChildViewById(rootView, id);
      if (courseNum == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all ten children have been found.
      return new ItemEduLecturerBinding((RelativeLayout) rootView, infoLayout, attentionState,
          authorAvatar, newCourse, line, nameLayout, authorName, courseNum, fansNum, verticalLine);
    }
    // Turns the numeric ID into its package:type/name resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
