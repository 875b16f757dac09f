/*
 * Holds the views of the popwin_record_speed layout: a background image, three speed labels and
 * two divider lines. inflate creates the tree and hands its root to bind. bind resolves six
 * children by id in a fixed order and returns the holder only when all six are found. The first
 * lookup that returns null ends binding, and the exception then names that child's resource.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class PopwinRecordSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView fastSpeed;

  @NonNull
  public final TextView normalSpeed;

  @NonNull
  public final TextView slowSpeed;

  @NonNull
  public final View fastLine;

  @NonNull
  public final View normalLine;

  private PopwinRecordSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull TextView fastSpeed, @NonNull TextView normalSpeed,
      @NonNull TextView slowSpeed, @NonNull View fastLine, @NonNull View normalLine) {
    this.rootView = rootView;
    this.background = background;
    this.fastSpeed = fastSpeed;
    this.normalSpeed = normalSpeed;
    this.slowSpeed = slowSpeed;
    this.fastLine = fastLine;
    this.normalLine = normalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinRecordSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinRecordSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the explicit addView below attaches
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popwin_record_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinRecordSpeedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // All six lookups share one exit. If vLineFast is missing, ivBg and the three speed labels
    // have already been found, the vLineNormal lookup never runs, and the message names vLineFast.
    missingId: {
      id = R.id.ivBg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvFastSpeed;
      TextView fastSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fastSpeed == null) {
        break missingId;
      }

      id = R.id.tvNormalSpeed;
      TextView normalSpeed = ViewBindings.findChildViewById(rootView, id);
      if (normalSpeed == null) {
        break missingId;
      }

      // The slow label has no matching line field; only the fast and normal labels have dividers
      // bound below.
      id = R.id.tvSlowSpeed;
      TextView slowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (slowSpeed == null) {
        break missingId;
      }

      id = R.id.vLineFast;
      View fastLine = ViewBindings.findChildViewById(rootView, id);
      if (fastLine == null) {
        break missingId;
      }

      id = R.id.vLineNormal;
      View normalLine = ViewBindings.findChildViewById(rootView, id);
      if (normalLine == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all six lookups, so a wrong root type is detected only
      // once every child was found.
      return new PopwinRecordSpeedBinding((RelativeLayout) rootView, background, fastSpeed,
          normalSpeed, slowSpeed, fastLine, normalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
