/*
 * Binds the views of the view_titlebar_web_layout layout resource to typed fields. inflate builds
 * the tree and passes it to bind, which looks up eight child views by id under a FrameLayout root
 * and only then calls the private constructor, so a returned binding has every field set. Any
 * absent id ends binding with a NullPointerException naming that id instead of a partial object.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewTitlebarWebLayoutBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts its argument to that type; a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLeftButton;

  @NonNull
  public final RelativeLayout rlRightButton;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final View titleBarBottomLine;

  @NonNull
  public final TextView titleBarClose;

  @NonNull
  public final ImageView titleBarRight;

  @NonNull
  public final TextView titleBarRightText;

  @NonNull
  public final TextView titleBarTitle;

  private ViewTitlebarWebLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLeftButton, @NonNull RelativeLayout rlRightButton,
      @NonNull ImageView titleBarBack, @NonNull View titleBarBottomLine,
      @NonNull TextView titleBarClose, @NonNull ImageView titleBarRight,
      @NonNull TextView titleBarRightText, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.llLeftButton = llLeftButton;
    this.rlRightButton = rlRightButton;
    this.titleBarBack = titleBarBack;
    this.titleBarBottomLine = titleBarBottomLine;
    this.titleBarClose = titleBarClose;
    this.titleBarRight = titleBarRight;
    this.titleBarRightText = titleBarRightText;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and the view is added afterwards, so the
    // attach decision sits in one place; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_titlebar_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree that was inflated elsewhere, as long as it contains all eight ids below the
   * root.
   */
  @NonNull
  public static ViewTitlebarWebLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks stop at the first absent id; with titleBarClose and titleBarTitle both missing, id
    // holds R.id.titleBarClose when the block is left.
    missingId: {
      id = R.id.llLeftButton;
      LinearLayout llLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (llLeftButton == null) {
        break missingId;
      }

      id = R.id.rlRightButton;
      RelativeLayout rlRightButton = ViewBindings.findChildViewById(rootView, id);
      if (rlRightButton == null) {
        break missingId;
      }

      id = R.id.titleBarBack;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.titleBarBottomLine;
      View titleBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBottomLine == null) {
        break missingId;
      }

      id = R.id.titleBarClose;
      TextView titleBarClose = ViewBindings.findChildViewById(rootView, id);
      if (titleBarClose == null) {
        break missingId;
      }

      id = R.id.titleBarRight;
      ImageView titleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRight == null) {
        break missingId;
      }

      id = R.id.titleBarRightText;
      TextView titleBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightText == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null views.
      return new ViewTitlebarWebLayoutBinding((FrameLayout) rootView, llLeftButton, rlRightButton,
          titleBarBack, titleBarBottomLine, titleBarClose, titleBarRight, titleBarRightText,
          titleBarTitle);
    }
    // The message carries the resource name of id rather than its number, so the missing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
