/*
 * Maps the activity_order_web layout onto seven typed fields plus its RelativeLayout root. inflate
 * creates the tree and delegates to bind. bind resolves each ID under the root and either stops at
 * the first absent one and throws, or builds the instance through the private constructor.
 * Instances do not change after construction, and each field points into the same view tree that
 * getRoot returns.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.NormalTitleBar;
import com.flyco.tablayout.AdaptTabLayout;

public final class ActivityOrderWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalTitleBar orderWebTitle;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final AdaptTabLayout tlOrderWebIndex;

  /**
   * Declared as ImageView, so the view with this ID must be an ImageView in the layout or the
   * assignment in bind fails.
   */
  @NonNull
  public final ImageView tvMoreTab;

  /**
   * Typed as plain View, so any view class with this ID satisfies the binding.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final ViewPager vpOrderWebIndex;

  private ActivityOrderWebBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalTitleBar orderWebTitle, @NonNull PageStateView pageStateView,
      @NonNull RelativeLayout rlTabLayout, @NonNull AdaptTabLayout tlOrderWebIndex,
      @NonNull ImageView tvMoreTab, @NonNull View viewLine1,
      @NonNull ViewPager vpOrderWebIndex) {
    this.rootView = rootView;
    this.orderWebTitle = orderWebTitle;
    this.pageStateView = pageStateView;
    this.rlTabLayout = rlTabLayout;
    this.tlOrderWebIndex = tlOrderWebIndex;
    this.tvMoreTab = tvMoreTab;
    this.viewLine1 = viewLine1;
    this.vpOrderWebIndex = vpOrderWebIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_web, parent, false);
    // Adding happens after inflation, so the parent gains a child only on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderWebBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.orderWebTitle;
      // findChildViewById's result is cast to the declared type here, so a view with this ID but
      // another class throws ClassCastException instead of reaching the missing-view path.
      NormalTitleBar orderWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderWebTitle == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rlTabLayout;
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.tlOrderWebIndex;
      AdaptTabLayout tlOrderWebIndex = ViewBindings.findChildViewById(rootView, id);
      if (tlOrderWebIndex == null) {
        break missingId;
      }

      id = R.id.tvMoreTab;
      ImageView tvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTab == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.vpOrderWebIndex;
      ViewPager vpOrderWebIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpOrderWebIndex == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share the
      // RelativeLayout and View types, so a swap would still compile.
      return new ActivityOrderWebBinding((RelativeLayout) rootView, orderWebTitle, pageStateView,
          rlTabLayout, tlOrderWebIndex, tvMoreTab, viewLine1, vpOrderWebIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
