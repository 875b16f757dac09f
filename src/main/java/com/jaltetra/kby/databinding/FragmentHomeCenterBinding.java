/*
 * Gives typed access to the fragment_home_center layout: a RelativeLayout root and eight children.
 * These are two FrameLayouts, two LinearLayouts, a PageStateView, a SmartRefreshLayout, a
 * NestedScrollView and a plain View named transStatusView. inflate builds the tree and passes it
 * to bind, which resolves the children in alphabetical id order and throws on the first one
 * absent. The constructor is private, so every instance comes from bind with all eight final
 * fields non-null.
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

public final class FragmentHomeCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCenterTitle;

  @NonNull
  public final FrameLayout flIndexTab;

  @NonNull
  public final LinearLayout llDebug;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView svCenterLayout;

  /**
   * Typed only as View, so callers need a cast for anything beyond the base View methods.
   */
  @NonNull
  public final View transStatusView;

  /**
   * Arguments arrive already null-checked by bind; the constructor only stores them.
   */
  private FragmentHomeCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCenterTitle, @NonNull FrameLayout flIndexTab,
      @NonNull LinearLayout llDebug, @NonNull LinearLayout llRootLayout,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView svCenterLayout, @NonNull View transStatusView) {
    this.rootView = rootView;
    this.flCenterTitle = flCenterTitle;
    this.flIndexTab = flIndexTab;
    this.llDebug = llDebug;
    this.llRootLayout = llRootLayout;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.svCenterLayout = svCenterLayout;
    this.transStatusView = transStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; attaching happens by
    // hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCenterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup is a separate search under rootView. A layout missing only transStatusView
      // still runs seven successful searches before the throw.
      FrameLayout flCenterTitle = ViewBindings.findChildViewById(rootView, R.id.flCenterTitle);
      if (flCenterTitle == null) {
        id = R.id.flCenterTitle;
        break missingId;
      }
      FrameLayout flIndexTab = ViewBindings.findChildViewById(rootView, R.id.flIndexTab);
      if (flIndexTab == null) {
        id = R.id.flIndexTab;
        break missingId;
      }
      LinearLayout llDebug = ViewBindings.findChildViewById(rootView, R.id.llDebug);
      if (llDebug == null) {
        id = R.id.llDebug;
        break missingId;
      }
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, R.id.llRootLayout);
      if (llRootLayout == null) {
        id = R.id.llRootLayout;
        break missingId;
      }
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      // findChildViewById returns its result typed to the target variable. If the layout puts this
      // id on a class that is not a SmartRefreshLayout, the assignment throws ClassCastException
      // rather than taking the missing-id path.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      NestedScrollView svCenterLayout = ViewBindings.findChildViewById(rootView, R.id.svCenterLayout);
      if (svCenterLayout == null) {
        id = R.id.svCenterLayout;
        break missingId;
      }
      View transStatusView = ViewBindings.findChildViewById(rootView, R.id.transStatusView);
      if (transStatusView == null) {
        id = R.id.transStatusView;
        break missingId;
      }
      // The root itself must be a RelativeLayout; another root type fails this cast even when all
      // eight children were found.
      return new FragmentHomeCenterBinding((RelativeLayout) rootView, flCenterTitle, flIndexTab,
          llDebug, llRootLayout, pageStateView, refreshLayout, svCenterLayout, transStatusView);
    }
    // The first missing id found above becomes its resource name for the message, for example the
    // name of flCenterTitle if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
