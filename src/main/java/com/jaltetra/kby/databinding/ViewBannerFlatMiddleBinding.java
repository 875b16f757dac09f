/*
 * Holds the views of the view_banner_flat_middle layout after a single lookup pass: the
 * FrameLayout root, a Banner, and a View kept as titleTopLine whose id is titleTopLineLine.
 * inflate(inflater) delegates to the three-argument inflate with no parent. That method inflates,
 * optionally attaches and then calls bind, which can also be given a root inflated elsewhere.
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

public final class ViewBannerFlatMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View titleTopLine;

  private ViewBannerFlatMiddleBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull View titleTopLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.titleTopLine = titleTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerFlatMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. Because
    // attachToParent is false, the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerFlatMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_banner_flat_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerFlatMiddleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.titleTopLineLine;
      View titleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (titleTopLine == null) {
        break missingId;
      }

      return new ViewBannerFlatMiddleBinding((FrameLayout) rootView, banner, titleTopLine);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
