/*
 * Binds the fragment_edu_course_classification layout: a RelativeLayout root with a PageStateView
 * and a RecyclerView. The inflate overloads create the view tree and delegate to bind. bind finds
 * both views by id in order and throws a NullPointerException naming the first that is missing.
 * Otherwise it returns the binding, whose getRoot needs no cast.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;

public final class FragmentEduCourseClassificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PageStateView; the layout must declare that class at pageStateView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView rvCourseSort;

  private FragmentEduCourseClassificationBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull RecyclerView rvCourseSort) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.rvCourseSort = rvCourseSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduCourseClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduCourseClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView below attaches, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_edu_course_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduCourseClassificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rvCourseSort;
      RecyclerView rvCourseSort = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseSort == null) {
        break missingId;
      }

      // Any root type other than RelativeLayout throws ClassCastException here.
      return new FragmentEduCourseClassificationBinding((RelativeLayout) rootView, pageStateView,
          rvCourseSort);
    }
    // If both views are absent, only pageStateView, the first one checked, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
