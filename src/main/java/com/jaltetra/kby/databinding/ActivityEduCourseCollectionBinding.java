/*
 * Binds the course-collection screen layout, giving callers its RelativeLayout root and four
 * children: a title bar, a list, a page-state view and a refresh layout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the children in declaration order,
 * then either builds the immutable binding or throws for the first absent one.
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
import com.jaltetra.kby.views.edu.EduTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEduCourseCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EduTitleBar collectTitle;

  @NonNull
  public final RecyclerView myCollectionRecycler;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityEduCourseCollectionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EduTitleBar collectTitle, @NonNull RecyclerView myCollectionRecycler,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.collectTitle = collectTitle;
    this.myCollectionRecycler = myCollectionRecycler;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduCourseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params, while
    // leaving addView as the only attach step.
    View root = inflater.inflate(R.layout.activity_edu_course_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduCourseCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Every failing check breaks here with id still set to that view's ID. For example, if only
    // refreshLayout is absent, the first three lookups pass and the message names refreshLayout.
    missingId: {
      id = R.id.collectTitle;
      EduTitleBar collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.myCollectionRecycler;
      RecyclerView myCollectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionRecycler == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All four children were found; the cast requires the layout root to be a RelativeLayout.
      return new ActivityEduCourseCollectionBinding((RelativeLayout) rootView, collectTitle,
          myCollectionRecycler, pageStateView, refreshLayout);
    }
    // getResourceName turns the integer ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
