/*
 * Gives typed access to the fragment_home_index_content layout: a RelativeLayout root and eight
 * children, among them indexTitleBar, ivGlobal, rvIndexFragment and transStatusView. inflate
 * builds the tree and forwards it to bind. bind looks the children up in alphabetical id order and
 * throws on the first absent one, so a returned binding holds every view. Several ids (flIndexTab,
 * llDebug, pageStateView, refreshLayout, transStatusView) match those in
 * FragmentHomeCenterBinding, but each bind searches only the tree it is given.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeIndexContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flIndexTab;

  @NonNull
  public final FrameLayout indexTitleBar;

  @NonNull
  public final ImageView ivGlobal;

  @NonNull
  public final LinearLayout llDebug;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIndexFragment;

  /**
   * Held as plain View, so no subclass methods are available without a cast.
   */
  @NonNull
  public final View transStatusView;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private FragmentHomeIndexContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flIndexTab, @NonNull FrameLayout indexTitleBar,
      @NonNull ImageView ivGlobal, @NonNull LinearLayout llDebug,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvIndexFragment, @NonNull View transStatusView) {
    this.rootView = rootView;
    this.flIndexTab = flIndexTab;
    this.indexTitleBar = indexTitleBar;
    this.ivGlobal = ivGlobal;
    this.llDebug = llDebug;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rvIndexFragment = rvIndexFragment;
    this.transStatusView = transStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeIndexContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIndexContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attaching is left to the explicit addView
    // below. That addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_index_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIndexContentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Searches begin under rootView and skip the root. If both flIndexTab and ivGlobal are
      // missing, flIndexTab is the one reported because it is checked first.
      FrameLayout flIndexTab = ViewBindings.findChildViewById(rootView, R.id.flIndexTab);
      if (flIndexTab == null) {
        id = R.id.flIndexTab;
        break missingId;
      }
      FrameLayout indexTitleBar = ViewBindings.findChildViewById(rootView, R.id.indexTitleBar);
      if (indexTitleBar == null) {
        id = R.id.indexTitleBar;
        break missingId;
      }
      // The view found under ivGlobal must be an ImageView; any other class makes this assignment
      // throw ClassCastException instead of taking the break.
      ImageView ivGlobal = ViewBindings.findChildViewById(rootView, R.id.ivGlobal);
      if (ivGlobal == null) {
        id = R.id.ivGlobal;
        break missingId;
      }
      LinearLayout llDebug = ViewBindings.findChildViewById(rootView, R.id.llDebug);
      if (llDebug == null) {
        id = R.id.llDebug;
        break missingId;
      }
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      RecyclerView rvIndexFragment = ViewBindings.findChildViewById(rootView, R.id.rvIndexFragment);
      if (rvIndexFragment == null) {
        id = R.id.rvIndexFragment;
        break missingId;
      }
      View transStatusView = ViewBindings.findChildViewById(rootView, R.id.transStatusView);
      if (transStatusView == null) {
        id = R.id.transStatusView;
        break missingId;
      }
      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeIndexContentBinding((RelativeLayout) rootView, flIndexTab, indexTitleBar,
          ivGlobal, llDebug, pageStateView, refreshLayout, rvIndexFragment, transStatusView);
    }
    // Converts the recorded id to its resource name so the message says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
