/*
 * Binds R.layout.item_index_income_tag, a FrameLayout root with a single required TextView,
 * tvDiscount. inflate builds the view and passes its root to bind, which either returns the
 * binding or throws naming the missing view.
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

public final class ItemIndexIncomeTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDiscount;

  private ItemIndexIncomeTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexIncomeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexIncomeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams; the root is attached below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_income_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexIncomeTagBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // A view with this id that is not a TextView throws ClassCastException on assignment instead
      // of the missing-view error.
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id = R.id.tvDiscount);
      if (tvDiscount == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds.
      return new ItemIndexIncomeTagBinding((FrameLayout) rootView, tvDiscount);
    }
    // With a single lookup, id here can only be tvDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
