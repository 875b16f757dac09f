/*
 * Binds the welcome layout's six required child views to typed fields under a ConstraintLayout
 * root. inflate detaches the inflated layout, attaches it to a parent only on request, and
 * delegates to bind. bind tries each id in a fixed order and stops at the first missing view,
 * reporting it by resource name in a NullPointerException. transStatusView is typed as a plain
 * View, so any view class with that id satisfies its lookup.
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

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;

/**
 * Each public field holds a view found by bind; the root stays private and is reached through
 * getRoot.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddBtnbg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWelComeBg;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final View transStatusView;

  @NonNull
  public final TextView tvLogin;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddBtnbg, @NonNull ImageView ivSetting, @NonNull ImageView ivWelComeBg,
      @NonNull PageStateView pageStateView, @NonNull View transStatusView,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivAddBtnbg = ivAddBtnbg;
    this.ivSetting = ivSetting;
    this.ivWelComeBg = ivWelComeBg;
    this.pageStateView = pageStateView;
    this.transStatusView = transStatusView;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below does the attaching, and it
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null result breaks out with id still set; for example, if ivSetting and ivAddBtnbg are
    // found but ivWelComeBg is not, the message names R.id.ivWelComeBg.
    missingId: {
      id = R.id.ivAddBtnbg;
      ImageView ivAddBtnbg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBtnbg == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivWelComeBg;
      ImageView ivWelComeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelComeBg == null) {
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

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, ivAddBtnbg, ivSetting,
          ivWelComeBg, pageStateView, transStatusView, tvLogin);
    }
    // Converts the failing id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
