/*
 * Binds the course recommendation layout, a LinearLayout root with two required children found by
 * id. inflate loads the layout detached, attaches it to a parent on request, and calls bind. bind
 * first takes recommendView as the root itself, then looks up the title layout and the list in
 * order. The first one missing is reported as a NullPointerException naming its resource.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class CourseDetailRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recommendView;

  @NonNull
  public final RelativeLayout recommendTitleLayout;

  @NonNull
  public final RecyclerView rvCourseRecommend;

  private CourseDetailRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recommendView, @NonNull RelativeLayout recommendTitleLayout,
      @NonNull RecyclerView rvCourseRecommend) {
    this.rootView = rootView;
    this.recommendView = recommendView;
    this.recommendTitleLayout = recommendTitleLayout;
    this.rvCourseRecommend = rvCourseRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // recommendView is the root cast, not a lookup, so it cannot be missing and is the same
      // object getRoot returns; a non-LinearLayout root throws ClassCastException here.
      LinearLayout recommendView = (LinearLayout) rootView;

      // If this lookup succeeds but rvCourseRecommend fails, the break leaves id at
      // R.id.rvCourseRecommend and the message names that view.
      id = R.id.recommendTitleLayout;
      RelativeLayout recommendTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLayout == null) {
        break missingId;
      }

      id = R.id.rvCourseRecommend;
      RecyclerView rvCourseRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseRecommend == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is passed twice, as rootView and
      // recommendView.
      return new CourseDetailRecommendBinding((LinearLayout) rootView, recommendView,
          recommendTitleLayout, rvCourseRecommend);
    }
    // The message carries the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
