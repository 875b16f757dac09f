package com.valdenix.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.baselibrary.R;

/**
 * Title bar with a left and three right icons (CenterTitleViewFore).
 * ivTitleRightThird keeps that id: MainCenterFragment looks it up by id.
 */
public final class BaseViewTitlebarCenterFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutTitleLeft;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final FrameLayout layoutTitleRightFirst;

  @NonNull
  public final ImageView ivTitleRightFirst;

  @NonNull
  public final TextView tvTitleRightFirstSub;

  @NonNull
  public final FrameLayout layoutTitleRightSecond;

  @NonNull
  public final ImageView ivTitleRightSecond;

  @NonNull
  public final FrameLayout layoutTitleRightThird;

  @NonNull
  public final ImageView ivTitleRightThird;

  @NonNull
  public final View viewTitleBottomLine;

  private BaseViewTitlebarCenterFourBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutTitleLeft, @NonNull ImageView ivTitleLeft,
      @NonNull FrameLayout layoutTitleRightFirst, @NonNull ImageView ivTitleRightFirst,
      @NonNull TextView tvTitleRightFirstSub, @NonNull FrameLayout layoutTitleRightSecond,
      @NonNull ImageView ivTitleRightSecond, @NonNull FrameLayout layoutTitleRightThird,
      @NonNull ImageView ivTitleRightThird, @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.layoutTitleLeft = layoutTitleLeft;
    this.ivTitleLeft = ivTitleLeft;
    this.layoutTitleRightFirst = layoutTitleRightFirst;
    this.ivTitleRightFirst = ivTitleRightFirst;
    this.tvTitleRightFirstSub = tvTitleRightFirstSub;
    this.layoutTitleRightSecond = layoutTitleRightSecond;
    this.ivTitleRightSecond = ivTitleRightSecond;
    this.layoutTitleRightThird = layoutTitleRightThird;
    this.ivTitleRightThird = ivTitleRightThird;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewTitlebarCenterFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_titlebar_center_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewTitlebarCenterFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutTitleLeft;
      FrameLayout layoutTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleLeft == null) {
        break missingId;
      }

      id = R.id.ivTitleLeft;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.layoutTitleRightFirst;
      FrameLayout layoutTitleRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRightFirst == null) {
        break missingId;
      }

      id = R.id.ivTitleRightFirst;
      ImageView ivTitleRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRightFirst == null) {
        break missingId;
      }

      id = R.id.tvTitleRightFirstSub;
      TextView tvTitleRightFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRightFirstSub == null) {
        break missingId;
      }

      id = R.id.layoutTitleRightSecond;
      FrameLayout layoutTitleRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRightSecond == null) {
        break missingId;
      }

      id = R.id.ivTitleRightSecond;
      ImageView ivTitleRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRightSecond == null) {
        break missingId;
      }

      id = R.id.layoutTitleRightThird;
      FrameLayout layoutTitleRightThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRightThird == null) {
        break missingId;
      }

      id = R.id.ivTitleRightThird;
      ImageView ivTitleRightThird = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRightThird == null) {
        break missingId;
      }

      id = R.id.viewTitleBottomLine;
      View viewTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      return new BaseViewTitlebarCenterFourBinding((RelativeLayout) rootView, layoutTitleLeft,
          ivTitleLeft, layoutTitleRightFirst, ivTitleRightFirst, tvTitleRightFirstSub,
          layoutTitleRightSecond, ivTitleRightSecond, layoutTitleRightThird, ivTitleRightThird,
          viewTitleBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
