/*
 * Binds the draggable tab row layout, giving typed access to its root container, drag handle icon
 * and tab label. inflate creates the view and passes it to bind, which looks up the two children
 * by ID and throws an exception naming the first one absent.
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

public final class ItemDragCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView orderDragIcon;

  @NonNull
  public final TextView tabName;

  private ItemDragCommonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull ImageView orderDragIcon, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.layout = layout;
    this.orderDragIcon = orderDragIcon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_drag_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only beneath the root and would never match the root's own ID. The cast throws
      // ClassCastException if the view passed in is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.ivOrderDrag;
      ImageView orderDragIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderDragIcon == null) {
        break missingId;
      }

      id = R.id.tvOrderTabName;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new ItemDragCommonBinding((RelativeLayout) rootView, layout, orderDragIcon, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
