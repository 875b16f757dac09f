/*
 * Gives typed access to the views of the view_banner_big layout: a Banner, a RectangleIndicator
 * and a View found under the id titleTopLineLine, all held in a FrameLayout root. Both inflate
 * methods end in bind. Callers can also pass an already inflated root to bind directly. bind
 * resolves every child once, and the resulting object only holds those references.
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

public final class ViewBannerBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final View titleTopLine;

  private ViewBannerBigBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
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
  public static ViewBannerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching would make it return parent instead of
    // the inflated root that bind needs. parent is still passed so the root gets its layout
    // parameters. Attaching, which needs a non-null parent, is then done by addView.
    View root = inflater.inflate(R.layout.view_banner_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBigBinding bind(@NonNull View rootView) {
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
      // The field is named titleTopLine, but the id searched is titleTopLineLine, so this lookup
      // follows the layout's id and not the field name.
      View titleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (titleTopLine == null) {
        break missingId;
      }

      return new ViewBannerBigBinding((FrameLayout) rootView, banner, indicator, titleTopLine);
    }
    // Reached only by a break, so id holds the first lookup that failed. A missing indicator, for
    // example, yields a message ending in package:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
