/*
 * Wraps the course_detail_series_list layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each required child by id and constructs the instance, and it can also wrap a tree
 * inflated elsewhere. The root RelativeLayout is also exposed as rlCourseSeries, so those two
 * references point to one object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class CourseDetailSeriesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSeriesNext;

  /**
   * bind never looks this up by id; it stores the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlCourseSeries;

  @NonNull
  public final RecyclerView rvCourseSeries;

  @NonNull
  public final TextView series;

  @NonNull
  public final TextView seriesState;

  @NonNull
  public final RelativeLayout seriesTitleLayout;

  private CourseDetailSeriesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSeriesNext, @NonNull RelativeLayout rlCourseSeries,
      @NonNull RecyclerView rvCourseSeries, @NonNull TextView series,
      @NonNull TextView seriesState, @NonNull RelativeLayout seriesTitleLayout) {
    this.rootView = rootView;
    this.ivSeriesNext = ivSeriesNext;
    this.rlCourseSeries = rlCourseSeries;
    this.rvCourseSeries = rvCourseSeries;
    this.series = series;
    this.seriesState = seriesState;
    this.seriesTitleLayout = seriesTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the inflater derive layout parameters from
    // parent without attaching it; when attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.course_detail_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSeriesListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the view that failed;
    // because the checks run in order, only the first gap is reported, e.g. with both series and
    // seriesState absent the message names series.
    missingId: {
      id = R.id.ivSeriesNext;
      ImageView ivSeriesNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesNext == null) {
        break missingId;
      }

      // The root cast happens ahead of the later lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before any missing child can be reported.
      RelativeLayout rlCourseSeries = (RelativeLayout) rootView;

      id = R.id.rvCourseSeries;
      RecyclerView rvCourseSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseSeries == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.seriesState;
      TextView seriesState = ViewBindings.findChildViewById(rootView, id);
      if (seriesState == null) {
        break missingId;
      }

      id = R.id.seriesTitleLayout;
      RelativeLayout seriesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleLayout == null) {
        break missingId;
      }

      return new CourseDetailSeriesListBinding((RelativeLayout) rootView, ivSeriesNext,
          rlCourseSeries, rvCourseSeries, series, seriesState, seriesTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
