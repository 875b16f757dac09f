/*
 * Gives typed fields for the view_banner_small layout: its FrameLayout root, a Banner, a
 * RectangleIndicator, and a View kept as titleTopLine but found by the id titleTopLineLine. The
 * one-argument inflate passes a null parent and false. The three-argument inflate inflates, may
 * attach, and hands the root to bind, which fills all fields in one pass or throws.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.banner.Banner;
import com.jaltetra.kby.views.banner.indicator.RectangleIndicator;

public final class ViewBannerSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final View titleTopLine;

  private ViewBannerSmallBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator, @NonNull View titleTopLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.titleTopLine = titleTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced because attachToParent is false, and the root is
    // inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, since attaching inside inflate would return
    // parent rather than the new root that bind searches.
    View root = inflater.inflate(R.layout.view_banner_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleTopLineLine;
      View titleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (titleTopLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, matching getRoot's return
      // type; any other root throws ClassCastException here.
      return new ViewBannerSmallBinding((FrameLayout) rootView, banner, indicator, titleTopLine);
    }
    // id is the first id whose lookup returned null, since each failing check breaks with id
    // already set to the id it searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
