/*
 * Binds the education index screen layout and exposes the root RelativeLayout plus five children,
 * among them a refresh layout, a nested scroll view and a page-state view. The two inflate
 * overloads converge on bind, which finds every child under the root in a fixed order. It returns
 * an immutable binding, or throws NullPointerException naming the first child not found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEduIndexBinding implements ViewBinding {
  /**
   * Holds the cast root returned by getRoot(); kept private so callers get it only through the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout indexTitleBar;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView svEduIndexLayout;

  private ActivityEduIndexBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout indexTitleBar, @NonNull LinearLayout llRootLayout,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView svEduIndexLayout) {
    this.rootLayout = rootLayout;
    this.indexTitleBar = indexTitleBar;
    this.llRootLayout = llRootLayout;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.svEduIndexLayout = svEduIndexLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with true inflate would return
    // the parent instead of the inflated root. Attaching, if asked for, is done by addView so bind
    // always receives the root itself.
    View root = inflater.inflate(R.layout.activity_edu_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indexTitleBar, llRootLayout, pageStateView, refreshLayout, svEduIndexLayout. A
    // null at any step breaks out with id holding that step's ID, and later lookups are skipped.
    missingId: {
      id = R.id.indexTitleBar;
      FrameLayout indexTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (indexTitleBar == null) {
        break missingId;
      }

      id = R.id.llRootLayout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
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

      id = R.id.svEduIndexLayout;
      NestedScrollView svEduIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (svEduIndexLayout == null) {
        break missingId;
      }

      // Only reached after five non-null lookups; throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityEduIndexBinding((RelativeLayout) rootView, indexTitleBar, llRootLayout,
          pageStateView, refreshLayout, svEduIndexLayout);
    }
    // Converts id to a name such as com.jaltetra.kby:id/refreshLayout so the failure points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
