/*
 * Binds the item_edu_player_list layout, a RelativeLayout root holding a delete image, a play icon
 * and a title text, to typed fields. inflate produces the view tree and bind fills the three
 * fields in order, throwing a NullPointerException that names the first child ID not found.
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

public final class ItemEduPlayerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteItem;

  @NonNull
  public final ImageView playIcon;

  /**
   * Filled from the xb_player_cell_title ID, not from an ID named title.
   */
  @NonNull
  public final TextView title;

  private ItemEduPlayerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteItem, @NonNull ImageView playIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.playIcon = playIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching gives the root parent-specific LayoutParams; attaching
    // with a null parent throws below.
    View root = inflater.inflate(R.layout.item_edu_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduPlayerListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.deleteItem;
      ImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // Last of the three checks, so the constructor below runs only when all three children
      // exist.
      id = R.id.xb_player_cell_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEduPlayerListBinding((RelativeLayout) rootView, deleteItem, playIcon, title);
    }
    // id still holds the ID whose lookup failed, because each lookup sets it before testing for
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
