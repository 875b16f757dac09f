/*
 * Wraps the view tree inflated from the view_course_common_list layout and keeps typed references
 * to five required child views under a FrameLayout root. inflate builds the tree and passes it to
 * bind, which looks up each id in order and throws on the first one missing.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewCourseCommonListBinding implements ViewBinding {
  /**
   * This FrameLayout is the root of the tree. It differs from clRootLayout, which bind looks up as
   * a child of this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView rvListCourse;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all five lookups have returned non-null views.
   */
  private ViewCourseCommonListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ImageView ivNext,
      @NonNull RecyclerView rvListCourse, @NonNull View topLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.ivNext = ivNext;
    this.rvListCourse = rvListCourse;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ViewCourseCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater for layout params only; attaching is done with addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewCourseCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_course_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourseCommonListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Labelled block: each null lookup breaks out past the return, and the throw below reports the
    // id recorded just before it.
    missingId: {
      id = R.id.clRootLayout;
      ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootLayout == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rvListCourse;
      RecyclerView rvListCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvListCourse == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast of rootView to FrameLayout happens
      // here.
      return new ViewCourseCommonListBinding((FrameLayout) rootView, clRootLayout, ivNext,
          rvListCourse, topLine, tvTitle);
    }
    // For example, a missing rvListCourse gives a message ending in id/rvListCourse, and topLine
    // and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
