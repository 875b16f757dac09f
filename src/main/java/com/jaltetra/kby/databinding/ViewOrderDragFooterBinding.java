/*
 * Binds the view_order_drag_footer layout, a FrameLayout root holding one TextView,
 * tvDragFooterConfirm. inflate creates the tree, and bind confirms the TextView exists before
 * wrapping both views. getRoot hands back the root so the caller can add it to a container.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewOrderDragFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDragFooterConfirm;

  private ViewOrderDragFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDragFooterConfirm) {
    this.rootView = rootView;
    this.tvDragFooterConfirm = tvDragFooterConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDragFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot to a container later and supplies its layout
    // params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDragFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent throws NullPointerException here.
    View root = inflater.inflate(R.layout.view_order_drag_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDragFooterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvDragFooterConfirm;
      // This is the only required child, so it is the only id the exception can ever name.
      TextView tvDragFooterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDragFooterConfirm == null) {
        break missingId;
      }

      return new ViewOrderDragFooterBinding((FrameLayout) rootView, tvDragFooterConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
