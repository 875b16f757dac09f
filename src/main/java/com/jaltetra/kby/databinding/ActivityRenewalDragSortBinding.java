/*
 * Inflates or wraps the activity_renewal_drag_sort layout and holds its five required child views
 * (a RightTextTitleBar, a RelativeLayout, a RecyclerView and two TextViews) as final fields beside
 * the private RelativeLayout root. Both inflate overloads end in bind, which looks the ids up in
 * field order and throws on the first one absent, so a returned binding has every field set.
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

public final class ActivityRenewalDragSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RightTextTitleBar renewalDragTabSortTitle;

  @NonNull
  public final RelativeLayout rlPrompt;

  @NonNull
  public final RecyclerView rvRenewalTabSort;

  @NonNull
  public final TextView tvDragPrompt;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Only bind calls this, after each view has passed its null check. tvDragPrompt and tvPrompt
   * share a type, so swapping them at the call would compile unnoticed.
   */
  private ActivityRenewalDragSortBinding(@NonNull RelativeLayout rootView,
      @NonNull RightTextTitleBar renewalDragTabSortTitle, @NonNull RelativeLayout rlPrompt,
      @NonNull RecyclerView rvRenewalTabSort, @NonNull TextView tvDragPrompt,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.renewalDragTabSortTitle = renewalDragTabSortTitle;
    this.rlPrompt = rlPrompt;
    this.rvRenewalTabSort = rvRenewalTabSort;
    this.tvDragPrompt = tvDragPrompt;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the inflated view even when a parent is given, whereas
    // attachToRoot true would hand back parent instead. The parent, if any, still shapes the
    // root's LayoutParams; adding it to parent is left to the check below.
    View root = inflater.inflate(R.layout.activity_renewal_drag_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout holding all five ids. If only tvPrompt is absent, the first
   * four checks pass, the fifth breaks with id set to R.id.tvPrompt, and the message ends in
   * id/tvPrompt.
   */
  @NonNull
  public static ActivityRenewalDragSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.renewalDragTabSortTitle;
      RightTextTitleBar renewalDragTabSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalDragTabSortTitle == null) {
        break missingId;
      }

      id = R.id.rlPrompt;
      RelativeLayout rlPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rlPrompt == null) {
        break missingId;
      }

      id = R.id.rvRenewalTabSort;
      RecyclerView rvRenewalTabSort = ViewBindings.findChildViewById(rootView, id);
      if (rvRenewalTabSort == null) {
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

      // The RelativeLayout cast runs only after all five children are found, so a wrong root class
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityRenewalDragSortBinding((RelativeLayout) rootView,
          renewalDragTabSortTitle, rlPrompt, rvRenewalTabSort, tvDragPrompt, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
