/*
 * Gives typed access to the views of the activity_order_drag_sort layout. Control runs from
 * inflate to bind to the private constructor. bind is the single point that checks all five
 * required views exist, so code holding an instance can use its fields without null checks.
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
import com.jaltetra.kby.views.title.RightTextTitleBar;

public final class ActivityOrderDragSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RightTextTitleBar orderDragTabSortTitle;

  @NonNull
  public final RelativeLayout rlPrompt;

  @NonNull
  public final RecyclerView rvOrderTabSort;

  @NonNull
  public final TextView tvDragPrompt;

  @NonNull
  public final TextView tvPrompt;

  private ActivityOrderDragSortBinding(@NonNull RelativeLayout rootView,
      @NonNull RightTextTitleBar orderDragTabSortTitle, @NonNull RelativeLayout rlPrompt,
      @NonNull RecyclerView rvOrderTabSort, @NonNull TextView tvDragPrompt,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.orderDragTabSortTitle = orderDragTabSortTitle;
    this.rlPrompt = rlPrompt;
    this.rvOrderTabSort = rvOrderTabSort;
    this.tvDragPrompt = tvDragPrompt;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a hierarchy itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done by hand below so that root
    // is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_drag_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDragSortBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after it,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.orderDragTabSortTitle;
      // Lookups run in field order, which decides which ID is reported when several are missing.
      RightTextTitleBar orderDragTabSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDragTabSortTitle == null) {
        break missingId;
      }

      id = R.id.rlPrompt;
      RelativeLayout rlPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rlPrompt == null) {
        break missingId;
      }

      id = R.id.rvOrderTabSort;
      RecyclerView rvOrderTabSort = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderTabSort == null) {
        break missingId;
      }

      id = R.id.tvDragPrompt;
      TextView tvDragPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDragPrompt == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast, not looked up: it is the view passed in, and the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityOrderDragSortBinding((RelativeLayout) rootView, orderDragTabSortTitle,
          rlPrompt, rvOrderTabSort, tvDragPrompt, tvPrompt);
    }
    // Only reachable by a break, so id here is always an ID assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
