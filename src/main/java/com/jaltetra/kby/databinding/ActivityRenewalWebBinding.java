/*
 * Inflates or wraps the activity_renewal_web layout and exposes its eleven required child views,
 * among them a ViewPager, an AdaptTabLayout and a PageStateView, as final fields beside the
 * private RelativeLayout root. The inflate overloads pass the new root to bind, which looks up
 * each id in field order, stops at the first absent one and throws a NullPointerException carrying
 * that id's resource name. The constructor runs only when every lookup succeeds, so no field of a
 * returned binding is null.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityRenewalWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitleLeft;

  @NonNull
  public final ImageView ivTitleLeft;

  /**
   * Found under the id name pageStateView, the same name the record-upload binding uses; each
   * binding finds its own instance inside its own root.
   */
  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout renewalWebTitle;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final AdaptTabLayout tlRenewalWebIndex;

  /**
   * Declared as ImageView whatever its prefix suggests, so it offers image methods such as
   * setImageResource and no setText.
   */
  @NonNull
  public final ImageView tvMoreTab;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine and viewLine1 are plain View references under separate ids, and both must be present
   * or bind throws.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final ViewPager vpRenewalWebIndex;

  /**
   * Called only from bind with checked, non-null views. viewLine and viewLine1 are adjacent
   * parameters of the same type, so their order at the call must follow this list.
   */
  private ActivityRenewalWebBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleLeft, @NonNull ImageView ivTitleLeft,
      @NonNull PageStateView pageStateView, @NonNull RelativeLayout renewalWebTitle,
      @NonNull RelativeLayout rlTabLayout, @NonNull AdaptTabLayout tlRenewalWebIndex,
      @NonNull ImageView tvMoreTab, @NonNull TextView tvTitle, @NonNull View viewLine,
      @NonNull View viewLine1, @NonNull ViewPager vpRenewalWebIndex) {
    this.rootView = rootView;
    this.flTitleLeft = flTitleLeft;
    this.ivTitleLeft = ivTitleLeft;
    this.pageStateView = pageStateView;
    this.renewalWebTitle = renewalWebTitle;
    this.rlTabLayout = rlTabLayout;
    this.tlRenewalWebIndex = tlRenewalWebIndex;
    this.tvMoreTab = tvMoreTab;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.vpRenewalWebIndex = vpRenewalWebIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which receives the root before bind runs. If
   * a view is then missing, parent keeps the root even though bind throws.
   */
  @NonNull
  public static ActivityRenewalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the result, since attaching during inflation would
    // return parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_renewal_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout containing all eleven ids as descendants. A view found
   * with a class other than its field's type throws ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityRenewalWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, so the code after it runs only
    // with id holding the id that found nothing.
    missingId: {
      id = R.id.flTitleLeft;
      FrameLayout flTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (flTitleLeft == null) {
        break missingId;
      }

      id = R.id.ivTitleLeft;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.renewalWebTitle;
      RelativeLayout renewalWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalWebTitle == null) {
        break missingId;
      }

      id = R.id.rlTabLayout;
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.tlRenewalWebIndex;
      AdaptTabLayout tlRenewalWebIndex = ViewBindings.findChildViewById(rootView, id);
      if (tlRenewalWebIndex == null) {
        break missingId;
      }

      id = R.id.tvMoreTab;
      ImageView tvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.vpRenewalWebIndex;
      ViewPager vpRenewalWebIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpRenewalWebIndex == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, and only here is rootView cast to
      // RelativeLayout.
      return new ActivityRenewalWebBinding((RelativeLayout) rootView, flTitleLeft, ivTitleLeft,
          pageStateView, renewalWebTitle, rlTabLayout, tlRenewalWebIndex, tvMoreTab, tvTitle,
          viewLine, viewLine1, vpRenewalWebIndex);
    }
    // If, say, viewLine1 is absent, id equals R.id.viewLine1 here and the exception message ends
    // in id/viewLine1; later ids such as vpRenewalWebIndex are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
