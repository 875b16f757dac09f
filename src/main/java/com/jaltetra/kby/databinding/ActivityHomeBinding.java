/*
 * Holds typed references to the views of the activity_home layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds five required descendants by ID and hands
 * them, with the root, to the private constructor. The object is immutable, and every field is
 * non-null once construction returns.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMainTab;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final View transStatusView;

  @NonNull
  public final TextView tvOpenImageSelector;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flMainTab, @NonNull PageStateView pageStateView,
      @NonNull View transStatusView, @NonNull TextView tvOpenImageSelector) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMainTab = flMainTab;
    this.pageStateView = pageStateView;
    this.transStatusView = transStatusView;
    this.tvOpenImageSelector = tvOpenImageSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root, not the parent;
    // a given parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // id keeps the ID tried last, so a break reports the first failed lookup. For example, if
    // flMainTab and tvOpenImageSelector are both absent, the block stops at flMainTab and only
    // that name appears in the message.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flMainTab;
      FrameLayout flMainTab = ViewBindings.findChildViewById(rootView, id);
      if (flMainTab == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.transStatusView;
      View transStatusView = ViewBindings.findChildViewById(rootView, id);
      if (transStatusView == null) {
        break missingId;
      }

      id = R.id.tvOpenImageSelector;
      TextView tvOpenImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenImageSelector == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout fails this
      // cast with ClassCastException instead of the missing-view error.
      return new ActivityHomeBinding((RelativeLayout) rootView, flContainer, flMainTab,
          pageStateView, transStatusView, tvOpenImageSelector);
    }
    // Converts the numeric ID to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
