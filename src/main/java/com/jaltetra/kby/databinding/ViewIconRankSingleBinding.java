/*
 * Gives typed access to the view_icon_rank_single layout: a RelativeLayout root plus two
 * ImageViews, a RelativeLayout and two TextViews found by ID. inflate builds the layout and passes
 * its root to bind. bind checks all five children in field order and builds an instance only when
 * none is missing, throwing with the first absent ID otherwise.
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

public final class ViewIconRankSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFirstFG;

  @NonNull
  public final ImageView ivFirstSub;

  /**
   * Found by ID like the other four children. It is a separate field from rootView even though
   * both are RelativeLayouts, and getRoot returns rootView, not this.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstSub;

  private ViewIconRankSingleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFirstFG,
      @NonNull ImageView ivFirstSub, @NonNull RelativeLayout rlRootView, @NonNull TextView tvFirst,
      @NonNull TextView tvFirstSub) {
    this.rootView = rootView;
    this.ivFirstFG = ivFirstFG;
    this.ivFirstSub = ivFirstSub;
    this.rlRootView = rlRootView;
    this.tvFirst = tvFirst;
    this.tvFirstSub = tvFirstSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconRankSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root itself and parent only shapes layout
    // params. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_icon_rank_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconRankSingleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks here on null with id left at that child. If ivFirstSub is the first
    // missing one, the message names ivFirstSub.
    missingId: {
      id = R.id.ivFirstFG;
      ImageView ivFirstFG = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFG == null) {
        break missingId;
      }

      id = R.id.ivFirstSub;
      ImageView ivFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstSub == null) {
        break missingId;
      }

      id = R.id.rlRootView;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFirstSub;
      TextView tvFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all children were
      // found.
      return new ViewIconRankSingleBinding((RelativeLayout) rootView, ivFirstFG, ivFirstSub,
          rlRootView, tvFirst, tvFirstSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
