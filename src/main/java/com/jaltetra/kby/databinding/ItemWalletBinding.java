/*
 * Binds the item_wallet layout: a status image, a description text and a number shown in a
 * GradientTextView, under a ConstraintLayout root. inflate builds the views and bind resolves the
 * three children by id in order. The holder is returned only when all three are present; otherwise
 * bind throws with the first missing id's resource name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.baselibrary.views.GradientTextView;
import com.jaltetra.kby.R;

public final class ItemWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView desc;

  @NonNull
  public final GradientTextView num;

  private ItemWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView status,
      @NonNull TextView desc, @NonNull GradientTextView num) {
    this.rootView = rootView;
    this.status = status;
    this.desc = desc;
    this.num = num;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; the root is added to it only on request, which then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ivItemStatus;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The desc field is a TextView found under the id rvWalletDesc; this lookup runs only after
      // ivItemStatus was found.
      id = R.id.rvWalletDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tvWalletNum;
      // The found view is cast to GradientTextView on assignment, so a view of another type under
      // tvWalletNum throws ClassCastException, not the missing-view error.
      GradientTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new ItemWalletBinding((ConstraintLayout) rootView, status, desc, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
