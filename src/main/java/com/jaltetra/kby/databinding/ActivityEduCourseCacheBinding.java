/*
 * View binding for the course-cache layout, which has a RelativeLayout root. It holds a title bar,
 * a RecyclerView for cached items, a clear-cache text button and a page-state view. inflate builds
 * the tree and hands the root to bind. bind looks up the four children by id and returns a binding
 * only when all are found; otherwise it throws with the first missing id's name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;

public final class ActivityEduCourseCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EduTitleBar cacheTitleBar;

  @NonNull
  public final RecyclerView cacheRecyclerView;

  @NonNull
  public final TextView clearCacheButton;

  @NonNull
  public final PageStateView pageStateView;

  /**
   * Private; reached only after bind has found all four views, so no field is null.
   */
  private ActivityEduCourseCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull EduTitleBar cacheTitleBar, @NonNull RecyclerView cacheRecyclerView,
      @NonNull TextView clearCacheButton, @NonNull PageStateView pageStateView) {
    this.rootView = rootView;
    this.cacheTitleBar = cacheTitleBar;
    this.cacheRecyclerView = cacheRecyclerView;
    this.clearCacheButton = clearCacheButton;
    this.pageStateView = pageStateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduCourseCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root reaches bind. Requesting attachment with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.activity_edu_course_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduCourseCacheBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before checking. A break jumps past the return to the throw, which
    // then names that id.
    missingId: {
      id = R.id.cacheTitle;
      EduTitleBar cacheTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cacheTitleBar == null) {
        break missingId;
      }

      // The ids myStudyCacheRecyclerView and myStudyClearCache become cacheRecyclerView and
      // clearCacheButton. The exception reports the id form.
      id = R.id.myStudyCacheRecyclerView;
      RecyclerView cacheRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cacheRecyclerView == null) {
        break missingId;
      }

      id = R.id.myStudyClearCache;
      TextView clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new ActivityEduCourseCacheBinding((RelativeLayout) rootView, cacheTitleBar,
          cacheRecyclerView, clearCacheButton, pageStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
