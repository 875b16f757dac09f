/*
 * Holds typed references to the views of the item_poster_qr layout. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id. bind returns the holder
 * only when every lookup succeeds and otherwise throws with the missing id's resource name. The
 * root must be a RelativeLayout, and getRoot and the layout field both return that same view.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemPosterQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View grayLine;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView posterQrName;

  private ItemPosterQrBinding(@NonNull RelativeLayout rootView, @NonNull View grayLine,
      @NonNull RelativeLayout layout, @NonNull TextView posterQrName) {
    this.rootView = rootView;
    this.grayLine = grayLine;
    this.layout = layout;
    this.posterQrName = posterQrName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attaching is left to the next
    // step, and attachToParent set to true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_poster_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterQrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the throw, where id still holds the
    // lookup that failed. For example, it is R.id.tvPosterQrName when only that child is absent.
    missingId: {
      id = R.id.grayLine;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      // The root itself becomes the layout field, so a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvPosterQrName;
      TextView posterQrName = ViewBindings.findChildViewById(rootView, id);
      if (posterQrName == null) {
        break missingId;
      }

      return new ItemPosterQrBinding((RelativeLayout) rootView, grayLine, layout, posterQrName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
