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
 * Title bar with a left and two right icons over a header (CenterTitleView).
 */
public final class BaseViewTitlebarCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout leftClick;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final FrameLayout rightFirstClick;

  @NonNull
  public final ImageView rightFirstImage;

  @NonNull
  public final TextView tvTitleRightFirstSub;

  @NonNull
  public final FrameLayout rightSecondClick;

  @NonNull
  public final ImageView rightSecondImage;

  @NonNull
  public final View bottomLine;

  private BaseViewTitlebarCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout leftClick, @NonNull ImageView leftImage,
      @NonNull FrameLayout rightFirstClick, @NonNull ImageView rightFirstImage,
      @NonNull TextView tvTitleRightFirstSub, @NonNull FrameLayout rightSecondClick,
      @NonNull ImageView rightSecondImage, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.leftClick = leftClick;
    this.leftImage = leftImage;
    this.rightFirstClick = rightFirstClick;
    this.rightFirstImage = rightFirstImage;
    this.tvTitleRightFirstSub = tvTitleRightFirstSub;
    this.rightSecondClick = rightSecondClick;
    this.rightSecondImage = rightSecondImage;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewTitlebarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_titlebar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewTitlebarCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftClick;
      FrameLayout leftClick = ViewBindings.findChildViewById(rootView, id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightFirstClick;
      FrameLayout rightFirstClick = ViewBindings.findChildViewById(rootView, id);
      if (rightFirstClick == null) {
        break missingId;
      }

      id = R.id.rightFirstImage;
      ImageView rightFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (rightFirstImage == null) {
        break missingId;
      }

      id = R.id.tvTitleRightFirstSub;
      TextView tvTitleRightFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRightFirstSub == null) {
        break missingId;
      }

      id = R.id.rightSecondClick;
      FrameLayout rightSecondClick = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondClick == null) {
        break missingId;
      }

      id = R.id.rightSecondImage;
      ImageView rightSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondImage == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new BaseViewTitlebarCenterBinding((RelativeLayout) rootView, leftClick, leftImage,
          rightFirstClick, rightFirstImage, tvTitleRightFirstSub, rightSecondClick,
          rightSecondImage, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
