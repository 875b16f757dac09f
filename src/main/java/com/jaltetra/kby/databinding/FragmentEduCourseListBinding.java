/*
 * Binds the fragment_edu_course_list layout: a RelativeLayout root holding a PageStateView, a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads build the tree and delegate to
 * bind, which callers may also call on a root inflated elsewhere. bind resolves the three ids in
 * order and throws a NullPointerException naming the first missing one. Otherwise it passes all
 * three to the private constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEduCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  /**
   * Typed as SmartRefreshLayout; a view of another class at refreshLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListCourse;

  private FragmentEduCourseListBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvListCourse) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rvListCourse = rvListCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no layout params until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the attach is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_edu_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduCourseListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.pageStateView;
      // Only descendants of rootView are searched, so an id on the root itself returns null and
      // ends binding here.
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvListCourse;
      RecyclerView rvListCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvListCourse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentEduCourseListBinding((RelativeLayout) rootView, pageStateView,
          refreshLayout, rvListCourse);
    }
    // For example, if pageStateView and refreshLayout exist but rvListCourse does not, id still
    // holds rvListCourse and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
