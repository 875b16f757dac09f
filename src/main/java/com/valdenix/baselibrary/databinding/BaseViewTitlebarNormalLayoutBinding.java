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
 * Title bar with a left icon, a centred title and a right icon (NormalTitleBar).
 * tvTitle sits directly in the RelativeLayout root: NormalTitleBar casts its LayoutParams.
 */
public final class BaseViewTitlebarNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutTitleLeft;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout layoutTitleRight;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final View viewTitleBottomLine;

  private BaseViewTitlebarNormalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutTitleLeft, @NonNull ImageView ivTitleLeft,
      @NonNull TextView tvTitle, @NonNull FrameLayout layoutTitleRight,
      @NonNull ImageView ivTitleRight, @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.layoutTitleLeft = layoutTitleLeft;
    this.ivTitleLeft = ivTitleLeft;
    this.tvTitle = tvTitle;
    this.layoutTitleRight = layoutTitleRight;
    this.ivTitleRight = ivTitleRight;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewTitlebarNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_titlebar_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewTitlebarNormalLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleRight;
      FrameLayout layoutTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRight == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.viewTitleBottomLine;
      View viewTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      return new BaseViewTitlebarNormalLayoutBinding((RelativeLayout) rootView, layoutTitleLeft,
          ivTitleLeft, tvTitle, layoutTitleRight, ivTitleRight, viewTitleBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
