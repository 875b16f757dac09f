/*
 * Binds R.layout.item_index_discount, a FrameLayout root with three plain Views and two TextViews,
 * all of them required. inflate builds the view and forwards it to bind. bind checks line1, line2,
 * line3, tvDiscountRate and tvDiscountText in that order and builds the binding only if all five
 * are present.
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

public final class ItemIndexDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * line1 to line3 are typed as View, so a view of any class satisfies their lookups; only the two
   * TextViews are cast to a specific type.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvDiscountText;

  private ItemIndexDiscountBinding(@NonNull FrameLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView tvDiscountRate,
      @NonNull TextView tvDiscountText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvDiscountRate = tvDiscountRate;
    this.tvDiscountText = tvDiscountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the FrameLayout root; attachment, if requested, happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order decides the message: with line2 and tvDiscountRate both missing, line1 succeeds, line2
    // breaks out, and the error names line2.
    missingId: {
      View line1 = ViewBindings.findChildViewById(rootView, id = R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      View line2 = ViewBindings.findChildViewById(rootView, id = R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      View line3 = ViewBindings.findChildViewById(rootView, id = R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id = R.id.tvDiscountRate);
      if (tvDiscountRate == null) {
        break missingId;
      }

      TextView tvDiscountText = ViewBindings.findChildViewById(rootView, id = R.id.tvDiscountText);
      if (tvDiscountText == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, after all five children were found.
      return new ItemIndexDiscountBinding((FrameLayout) rootView, line1, line2, line3,
          tvDiscountRate, tvDiscountText);
    }
    // The id is turned into its resource name, such as a string ending in id/line3, before the
    // NullPointerException message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
