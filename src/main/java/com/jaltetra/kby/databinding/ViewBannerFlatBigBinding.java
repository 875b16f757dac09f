/*
 * Binds the view_banner_flat_big layout: its FrameLayout root, a Banner, and a View stored as
 * titleTopLine but looked up by the id titleTopLineLine. Both inflate methods funnel into bind,
 * which resolves the two children once and throws if either is absent, so a returned instance
 * always holds non-null references.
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

public final class ViewBannerFlatBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View titleTopLine;

  private ViewBannerFlatBigBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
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
  public static ViewBannerFlatBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerFlatBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent while the
    // inflater returns the root itself, not parent. The optional addView then attaches it, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_banner_flat_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerFlatBigBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's top-level element is a FrameLayout; any other root type
      // throws ClassCastException instead of the NullPointerException below.
      return new ViewBannerFlatBigBinding((FrameLayout) rootView, banner, titleTopLine);
    }
    // Only reached through break missingId, with id left at the lookup that failed. If banner is
    // absent, the message names the banner id and titleTopLineLine is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
