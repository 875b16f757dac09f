/*
 * Binds the view_wallet layout resource to typed fields: a FrameLayout root with a
 * ConstraintLayout, a RecyclerView, a plain View and two TextViews found by id. inflate creates
 * and optionally attaches the tree, then bind looks each child up in turn and builds the binding
 * only when all five are present. The first absent child ends the search with a
 * NullPointerException naming its resource.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewWalletBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts its argument to it; getRoot exposes this view for
   * adding to a container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTopLayout;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWalletView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private ViewWalletBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clTopLayout, @NonNull RecyclerView rvWalletView,
      @NonNull View topLine, @NonNull TextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopLayout = clTopLayout;
    this.rvWalletView = rvWalletView;
    this.topLine = topLine;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because false is passed; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both rvWalletView and tvTitle are missing, the first check to fail is rvWalletView, so
    // that is the name reported.
    missingId: {
      id = R.id.clTopLayout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.rvWalletView;
      RecyclerView rvWalletView = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so each constructor argument is non-null.
      return new ViewWalletBinding((FrameLayout) rootView, clTopLayout, rvWalletView, topLine,
          tvNext, tvTitle);
    }
    // The error text is the fixed prefix joined to the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
