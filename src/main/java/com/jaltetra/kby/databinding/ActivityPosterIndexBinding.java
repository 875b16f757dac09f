/*
 * Binds the activity_poster_index layout to typed, non-null references for thirteen of its views.
 * Both inflate overloads end in bind. bind looks up each required id under the root in field order
 * and builds the binding only when every lookup succeeds. If any view is absent, it throws a
 * NullPointerException naming the first missing id, so a finished binding never holds a null
 * field.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.flyco.tablayout.AdaptTabLayout;

public final class ActivityPosterIndexBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose RelativeLayout return type narrows the View declared by
   * ViewBinding so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchRight;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final AdaptTabLayout tlPosterIndex;

  @NonNull
  public final TextView tvMoreTab;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final ViewPager vpPosterIndex;

  private ActivityPosterIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearchRight, @NonNull PageStateView pageStateView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTabLayout,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView titleLeft,
      @NonNull AdaptTabLayout tlPosterIndex, @NonNull TextView tvMoreTab,
      @NonNull TextView tvSearchHint, @NonNull TextView tvTitleRight, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull ViewPager vpPosterIndex) {
    this.rootView = rootView;
    this.ivSearchRight = ivSearchRight;
    this.pageStateView = pageStateView;
    this.rlContent = rlContent;
    this.rlTabLayout = rlTabLayout;
    this.rlTitle = rlTitle;
    this.titleLeft = titleLeft;
    this.tlPosterIndex = tlPosterIndex;
    this.tvMoreTab = tvMoreTab;
    this.tvSearchHint = tvSearchHint;
    this.tvTitleRight = tvTitleRight;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.vpPosterIndex = vpPosterIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are built from it,
    // while attaching is done separately; this keeps the returned view the inflated root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_poster_index, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error path with id still set to the failed lookup.
    // Lookups run in field order, so if ivSearchRight is found but pageStateView is not,
    // R.id.pageStateView is reported even when later views are also missing.
    missingId: {
      id = R.id.ivSearchRight;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries this id.
      ImageView ivSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRight == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTabLayout;
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.tlPosterIndex;
      AdaptTabLayout tlPosterIndex = ViewBindings.findChildViewById(rootView, id);
      if (tlPosterIndex == null) {
        break missingId;
      }

      id = R.id.tvMoreTab;
      TextView tvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTab == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.vpPosterIndex;
      ViewPager vpPosterIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpPosterIndex == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new ActivityPosterIndexBinding((RelativeLayout) rootView, ivSearchRight, pageStateView,
          rlContent, rlTabLayout, rlTitle, titleLeft, tlPosterIndex, tvMoreTab, tvSearchHint,
          tvTitleRight, viewLine1, viewLine2, vpPosterIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
