/*
 * Binds the view_banner_ad layout, a FrameLayout root with a Banner and a line view. inflate
 * builds the views and bind finds both children by id. bind returns the holder, or throws with the
 * resource name of whichever child was missing first.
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

public final class ViewBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner adBanner;

  @NonNull
  public final View titleLine;

  private ViewBannerAdBinding(@NonNull FrameLayout rootView, @NonNull Banner adBanner,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is for layout params only; attaching happens below when attachToParent is true and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.banner;
      // The result is cast to Banner on assignment, so another view type under this id throws
      // ClassCastException instead of the missing-view error.
      Banner adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      // The view with id titleTopLineLine is stored in the titleLine field; it is looked up only
      // after the banner was found.
      id = R.id.titleTopLineLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new ViewBannerAdBinding((FrameLayout) rootView, adBanner, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
