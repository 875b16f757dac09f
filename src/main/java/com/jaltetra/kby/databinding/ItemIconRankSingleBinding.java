/*
 * Wraps a layout whose root is itself a SingleRankView, with no child lookups, and exposes that
 * one view both through getRoot and as rank.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.icons.SingleRankView;

public final class ItemIconRankSingleBinding implements ViewBinding {
  @NonNull
  private final SingleRankView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final SingleRankView rank;

  private ItemIconRankSingleBinding(@NonNull SingleRankView rootView,
      @NonNull SingleRankView rank) {
    this.rootView = rootView;
    this.rank = rank;
  }

  @Override
  @NonNull
  public SingleRankView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconRankSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens separately, so the SingleRankView
    // itself is returned to bind.
    View root = inflater.inflate(R.layout.item_icon_rank_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconRankSingleBinding bind(@NonNull View rootView) {
    // A null rootView would pass the casts below unchanged, so this guard is what keeps both
    // fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; no id is involved, so there is no
    // missing-view message here.
    SingleRankView rank = (SingleRankView) rootView;

    return new ItemIconRankSingleBinding((SingleRankView) rootView, rank);
  }
}
