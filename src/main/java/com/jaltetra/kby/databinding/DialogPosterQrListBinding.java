/*
 * Holds the single list view of the poster QR list dialog layout under a RelativeLayout root.
 * inflate hands the new root to bind, which resolves rvPosterQrList. bind either wraps the list
 * with the root or throws a NullPointerException naming that ID.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

/**
 * 海报二维码列表
 */
public final class DialogPosterQrListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from rvPosterQrList. bind fails with ClassCastException if that view is not a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView posterQrList;

  private DialogPosterQrListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView posterQrList) {
    this.rootView = rootView;
    this.posterQrList = posterQrList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterQrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterQrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root. attachToParent set to true then adds
    // the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_poster_qr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterQrListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvPosterQrList;
      RecyclerView posterQrList = ViewBindings.findChildViewById(rootView, id);
      if (posterQrList == null) {
        break missingId;
      }

      return new DialogPosterQrListBinding((RelativeLayout) rootView, posterQrList);
    }
    // With a single lookup, id here is always R.id.rvPosterQrList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
