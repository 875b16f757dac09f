/*
 * Binds the poster display layout, activity_psoter_show, to seven typed child views beneath a
 * RelativeLayout root, among them a zoomable PhotoView, a RecyclerView and a caption TextView.
 * Both inflate overloads inflate without attaching and finish in bind. bind looks up each child in
 * turn and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPsoterShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivShareClose;

  @NonNull
  public final PhotoView ivVisiblePoster;

  @NonNull
  public final LinearLayout llGrid;

  /**
   * Declared as RelativeLayout, so the view with this id must be one; the generic lookup in bind
   * fails with ClassCastException for any other type.
   */
  @NonNull
  public final RelativeLayout llShareLayout;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCaption;

  /**
   * Reached only from bind after all seven lookups succeed, so no stored field is null.
   */
  private ActivityPsoterShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGrid,
      @NonNull ImageView ivShareClose, @NonNull PhotoView ivVisiblePoster,
      @NonNull LinearLayout llGrid, @NonNull RelativeLayout llShareLayout,
      @NonNull RecyclerView rvShare, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.ivGrid = ivGrid;
    this.ivShareClose = ivShareClose;
    this.ivVisiblePoster = ivVisiblePoster;
    this.llGrid = llGrid;
    this.llShareLayout = llShareLayout;
    this.rvShare = rvShare;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsoterShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsoterShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // is the view bind needs; the optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_psoter_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsoterShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss; if ivGrid, ivShareClose and ivVisiblePoster are found but
    // llGrid is not, the break leaves id equal to R.id.llGrid, and rvShare and tvCaption are never
    // looked up.
    missingId: {
      id = R.id.ivGrid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.ivShareClose;
      ImageView ivShareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShareClose == null) {
        break missingId;
      }

      id = R.id.ivVisiblePoster;
      PhotoView ivVisiblePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivVisiblePoster == null) {
        break missingId;
      }

      id = R.id.llGrid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.llShareLayout;
      RelativeLayout llShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (llShareLayout == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The unchecked cast requires a RelativeLayout root; another root type throws
      // ClassCastException even after every child was found.
      return new ActivityPsoterShowBinding((RelativeLayout) rootView, ivGrid, ivShareClose,
          ivVisiblePoster, llGrid, llShareLayout, rvShare, tvCaption);
    }
    // Only a break reaches this point, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
