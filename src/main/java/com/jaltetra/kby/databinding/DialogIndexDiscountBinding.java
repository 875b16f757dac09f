/*
 * Holds the views of the home-page discount dialog layout: a grid list, a title, an acknowledge
 * text and a divider, all under a RelativeLayout root. The inflate overloads pass the new root to
 * bind, which checks the four children in a fixed order and throws on the first one that is
 * absent. Otherwise every public field is non-null and is never reassigned.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

/**
 * 首页 优惠弹窗
 */
public final class DialogIndexDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView discountGrid;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView iKnowText;

  /**
   * Typed as a plain View, so bind accepts any view type that carries the viewLine ID.
   */
  @NonNull
  public final View divider;

  private DialogIndexDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView discountGrid, @NonNull TextView discountTitle,
      @NonNull TextView iKnowText, @NonNull View divider) {
    this.rootView = rootView;
    this.discountGrid = discountGrid;
    this.discountTitle = discountTitle;
    this.iKnowText = iKnowText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the returned root stands alone
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_index_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run grid, title, acknowledge text, then divider. If the title and divider were both
    // absent, the message would name tvDiscountTitle, because the search stops at the first gap.
    missingId: {
      id = R.id.rvDiscountGrid;
      RecyclerView discountGrid = ViewBindings.findChildViewById(rootView, id);
      if (discountGrid == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView iKnowText = ViewBindings.findChildViewById(rootView, id);
      if (iKnowText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other root type fails with ClassCastException
      // rather than the missing-view exception.
      return new DialogIndexDiscountBinding((RelativeLayout) rootView, discountGrid, discountTitle,
          iKnowText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
