/*
 * Gives typed access to the view_graphic_roll_view layout: a FrameLayout root plus a
 * ConstraintLayout, an ImageView, a RecyclerView, a plain View and a TextView found by ID. inflate
 * builds the layout and passes its root to bind. bind resolves the five children in field order
 * and creates an instance only when all five exist.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewGraphicRollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ImageView ivNext;

  /**
   * Only the reference is held. No adapter is set here, so it shows nothing until the holder of
   * the binding supplies one.
   */
  @NonNull
  public final RecyclerView rvRollView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  private ViewGraphicRollViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ImageView ivNext,
      @NonNull RecyclerView rvRollView, @NonNull View topLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.ivNext = ivNext;
    this.rvRollView = rvRollView;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphicRollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphicRollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root, and parent only supplies layout
    // params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_graphic_roll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphicRollViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and the first null result breaks out to the error path.
    // With ivNext missing, the later rvRollView, topLine and tvTitle are never looked up.
    missingId: {
      id = R.id.clRootLayout;
      ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootLayout == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rvRollView;
      RecyclerView rvRollView = ViewBindings.findChildViewById(rootView, id);
      if (rvRollView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException here even though all five children were
      // found.
      return new ViewGraphicRollViewBinding((FrameLayout) rootView, clRootLayout, ivNext, rvRollView,
          topLine, tvTitle);
    }
    // Reached only by a break. The message names the missing child as package:type/entry, e.g.
    // ending in id/ivNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
