/*
 * Inflates or binds the course-classification screen layout and exposes its root and five child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind looks up each view under the root in a fixed order, then either builds the
 * binding or throws naming the first view it could not find. Once built, the object holds no other
 * state and its fields never change.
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
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;
import com.jaltetra.kby.views.edu.NoScrollViewpager;

public final class ActivityEduCourseClassificationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and reachable only through
   * getRoot().
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final LinearLayout recyclerParent;

  @NonNull
  public final EduTitleBar sortTitleBar;

  @NonNull
  public final RecyclerView tabmainIndicator;

  @NonNull
  public final NoScrollViewpager tabmanViewpager;

  private ActivityEduCourseClassificationBinding(@NonNull RelativeLayout rootLayout,
      @NonNull PageStateView pageStateView, @NonNull LinearLayout recyclerParent,
      @NonNull EduTitleBar sortTitleBar, @NonNull RecyclerView tabmainIndicator,
      @NonNull NoScrollViewpager tabmanViewpager) {
    this.rootLayout = rootLayout;
    this.pageStateView = pageStateView;
    this.recyclerParent = recyclerParent;
    this.sortTitleBar = sortTitleBar;
    this.tabmainIndicator = tabmainIndicator;
    this.tabmanViewpager = tabmanViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduCourseClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduCourseClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. attachToRoot stays
    // false so that inflate returns the inflated root rather than the parent, and attaching
    // happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.activity_edu_course_classification, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduCourseClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so a break out of this block
    // leaves id holding the ID of the first view that came back null. For example, with both
    // pageStateView and sortTitleBar absent, the error names pageStateView.
    missingId: {
      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.recycler_parent;
      LinearLayout recyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParent == null) {
        break missingId;
      }

      id = R.id.sortTitleBar;
      EduTitleBar sortTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (sortTitleBar == null) {
        break missingId;
      }

      id = R.id.tabmainIndicator;
      RecyclerView tabmainIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabmainIndicator == null) {
        break missingId;
      }

      id = R.id.tabmanViewpager;
      NoScrollViewpager tabmanViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabmanViewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must really be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ActivityEduCourseClassificationBinding((RelativeLayout) rootView, pageStateView,
          recyclerParent, sortTitleBar, tabmainIndicator, tabmanViewpager);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view, e.g.
    // "Missing required view with ID: com.jaltetra.kby:id/sortTitleBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
