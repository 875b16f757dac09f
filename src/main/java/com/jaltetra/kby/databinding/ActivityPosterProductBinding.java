/*
 * Binds the activity_poster_product layout to eleven typed view references. Callers inflate
 * through either inflate overload, or pass an already inflated root to bind, and then read the
 * public fields. bind resolves the ids one after another and aborts on the first that is absent.
 * It hands the found views to the private constructor only when none is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPosterProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNoDataQrCode;

  @NonNull
  public final RelativeLayout rlSaveBitmap;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvPublicPoster;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View viewLine;

  /**
   * Takes views positionally, so the argument order in bind must match this parameter list; the
   * types catch most swaps, but not two RelativeLayouts or two TextViews.
   */
  private ActivityPosterProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull PageStateView pageStateView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlNoDataQrCode,
      @NonNull RelativeLayout rlSaveBitmap, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvPublicPoster, @NonNull ImageView titleLeft,
      @NonNull TextView tvProductTitle, @NonNull TextView tvTitleRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rlNoDataQrCode = rlNoDataQrCode;
    this.rlSaveBitmap = rlSaveBitmap;
    this.rlTitle = rlTitle;
    this.rvPublicPoster = rvPublicPoster;
    this.titleLeft = titleLeft;
    this.tvProductTitle = tvProductTitle;
    this.tvTitleRight = tvTitleRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the same root view reaches bind whether or
    // not it was attached.
    View root = inflater.inflate(R.layout.activity_poster_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every failed lookup. For example, if
    // rlNoDataQrCode is absent, the fourth check breaks out with id equal to R.id.rlNoDataQrCode,
    // and the remaining seven lookups never run.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlNoDataQrCode;
      RelativeLayout rlNoDataQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDataQrCode == null) {
        break missingId;
      }

      id = R.id.rlSaveBitmap;
      RelativeLayout rlSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveBitmap == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvPublicPoster;
      RecyclerView rvPublicPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPublicPoster == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only after every child lookup
      // has passed.
      return new ActivityPosterProductBinding((RelativeLayout) rootView, ivQrCode, pageStateView,
          refreshLayout, rlNoDataQrCode, rlSaveBitmap, rlTitle, rvPublicPoster, titleLeft,
          tvProductTitle, tvTitleRight, viewLine);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // message is readable; the message names one view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
