/*
 * Maps the view_bottom_five layout into typed fields for five slots named First, Second, Third,
 * Fore and Five. Each slot has a RelativeLayout, a BG and an FG ImageView, a TextView and a Sub
 * TextView; there is also a topLine View and an extra ivFirstBackToTop image in the First slot
 * only. The inflate methods create the FrameLayout root and hand it to bind. bind finds all 27
 * children in a fixed order, throws at the first one missing, and otherwise passes them
 * positionally to the private constructor.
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

import com.jaltetra.kby.R;

public final class ViewBottomFiveBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot, which returns it typed as FrameLayout
   * rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageView fields come in BG and FG pairs, one pair per slot. The First pair is split by
   * ivFirstBackToTop, the only image that belongs to no pair.
   */
  @NonNull
  public final ImageView ivFirstBG;

  @NonNull
  public final ImageView ivFirstBackToTop;

  @NonNull
  public final ImageView ivFirstFG;

  @NonNull
  public final ImageView ivFiveBG;

  @NonNull
  public final ImageView ivFiveFG;

  @NonNull
  public final ImageView ivForeBG;

  @NonNull
  public final ImageView ivForeFG;

  @NonNull
  public final ImageView ivSecondBG;

  @NonNull
  public final ImageView ivSecondFG;

  @NonNull
  public final ImageView ivThirdBG;

  @NonNull
  public final ImageView ivThirdFG;

  /**
   * Five RelativeLayouts, one per slot, all looked up in bind straight after the eleven
   * ImageViews.
   */
  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlFive;

  @NonNull
  public final RelativeLayout rlFore;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlThird;

  /**
   * topLine is the only plain View child and the only field not tied to a slot name.
   */
  @NonNull
  public final View topLine;

  /**
   * Each slot has a Sub TextView, tvBottomFirstSub through tvBottomThirdSub, alongside its
   * tvFirst-style TextView below; bind requires all ten.
   */
  @NonNull
  public final TextView tvBottomFirstSub;

  @NonNull
  public final TextView tvBottomFiveSub;

  @NonNull
  public final TextView tvBottomForeSub;

  @NonNull
  public final TextView tvBottomSecondSub;

  @NonNull
  public final TextView tvBottomThirdSub;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFore;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Arguments are positional, and bind passes them in the same order. Because several neighbours
   * share a type, such as the eleven ImageViews, swapping two in either list still compiles but
   * wires fields to the wrong views.
   */
  private ViewBottomFiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFirstBG,
      @NonNull ImageView ivFirstBackToTop, @NonNull ImageView ivFirstFG,
      @NonNull ImageView ivFiveBG, @NonNull ImageView ivFiveFG, @NonNull ImageView ivForeBG,
      @NonNull ImageView ivForeFG, @NonNull ImageView ivSecondBG, @NonNull ImageView ivSecondFG,
      @NonNull ImageView ivThirdBG, @NonNull ImageView ivThirdFG, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlFive, @NonNull RelativeLayout rlFore,
      @NonNull RelativeLayout rlSecond, @NonNull RelativeLayout rlThird, @NonNull View topLine,
      @NonNull TextView tvBottomFirstSub, @NonNull TextView tvBottomFiveSub,
      @NonNull TextView tvBottomForeSub, @NonNull TextView tvBottomSecondSub,
      @NonNull TextView tvBottomThirdSub, @NonNull TextView tvFirst, @NonNull TextView tvFive,
      @NonNull TextView tvFore, @NonNull TextView tvSecond, @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.ivFirstBG = ivFirstBG;
    this.ivFirstBackToTop = ivFirstBackToTop;
    this.ivFirstFG = ivFirstFG;
    this.ivFiveBG = ivFiveBG;
    this.ivFiveFG = ivFiveFG;
    this.ivForeBG = ivForeBG;
    this.ivForeFG = ivForeFG;
    this.ivSecondBG = ivSecondBG;
    this.ivSecondFG = ivSecondFG;
    this.ivThirdBG = ivThirdBG;
    this.ivThirdFG = ivThirdFG;
    this.rlFirst = rlFirst;
    this.rlFive = rlFive;
    this.rlFore = rlFore;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
    this.topLine = topLine;
    this.tvBottomFirstSub = tvBottomFirstSub;
    this.tvBottomFiveSub = tvBottomFiveSub;
    this.tvBottomForeSub = tvBottomForeSub;
    this.tvBottomSecondSub = tvBottomSecondSub;
    this.tvBottomThirdSub = tvBottomThirdSub;
    this.tvFirst = tvFirst;
    this.tvFive = tvFive;
    this.tvFore = tvFore;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root for bind. When attachToParent is
    // true, the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_bottom_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomFiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out, so when several views are
      // missing only the earliest one in this order is reported, starting with ivFirstBG.
      id = R.id.ivFirstBG;
      ImageView ivFirstBG = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBG == null) {
        break missingId;
      }

      // Every lookup also casts to the declared type, so a view with this id of another class
      // raises ClassCastException rather than the missing-view error.
      id = R.id.ivFirstBackToTop;
      ImageView ivFirstBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBackToTop == null) {
        break missingId;
      }

      id = R.id.ivFirstFG;
      ImageView ivFirstFG = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFG == null) {
        break missingId;
      }

      id = R.id.ivFiveBG;
      ImageView ivFiveBG = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveBG == null) {
        break missingId;
      }

      id = R.id.ivFiveFG;
      ImageView ivFiveFG = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveFG == null) {
        break missingId;
      }

      id = R.id.ivForeBG;
      ImageView ivForeBG = ViewBindings.findChildViewById(rootView, id);
      if (ivForeBG == null) {
        break missingId;
      }

      id = R.id.ivForeFG;
      ImageView ivForeFG = ViewBindings.findChildViewById(rootView, id);
      if (ivForeFG == null) {
        break missingId;
      }

      id = R.id.ivSecondBG;
      ImageView ivSecondBG = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondBG == null) {
        break missingId;
      }

      id = R.id.ivSecondFG;
      ImageView ivSecondFG = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondFG == null) {
        break missingId;
      }

      id = R.id.ivThirdBG;
      ImageView ivThirdBG = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdBG == null) {
        break missingId;
      }

      id = R.id.ivThirdFG;
      ImageView ivThirdFG = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdFG == null) {
        break missingId;
      }

      id = R.id.rlFirst;
      RelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rlFive;
      RelativeLayout rlFive = ViewBindings.findChildViewById(rootView, id);
      if (rlFive == null) {
        break missingId;
      }

      id = R.id.rlFore;
      RelativeLayout rlFore = ViewBindings.findChildViewById(rootView, id);
      if (rlFore == null) {
        break missingId;
      }

      id = R.id.rlSecond;
      RelativeLayout rlSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlSecond == null) {
        break missingId;
      }

      id = R.id.rlThird;
      RelativeLayout rlThird = ViewBindings.findChildViewById(rootView, id);
      if (rlThird == null) {
        break missingId;
      }

      // topLine is looked up as a plain View, so any view class under this id is accepted.
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvBottomFirstSub;
      TextView tvBottomFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFirstSub == null) {
        break missingId;
      }

      id = R.id.tvBottomFiveSub;
      TextView tvBottomFiveSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFiveSub == null) {
        break missingId;
      }

      id = R.id.tvBottomForeSub;
      TextView tvBottomForeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomForeSub == null) {
        break missingId;
      }

      id = R.id.tvBottomSecondSub;
      TextView tvBottomSecondSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSecondSub == null) {
        break missingId;
      }

      id = R.id.tvBottomThirdSub;
      TextView tvBottomThirdSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomThirdSub == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFore;
      TextView tvFore = ViewBindings.findChildViewById(rootView, id);
      if (tvFore == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The argument order must match the constructor's
      // parameter order exactly, and the root cast needs a FrameLayout at the top of the layout.
      return new ViewBottomFiveBinding((FrameLayout) rootView, ivFirstBG, ivFirstBackToTop,
          ivFirstFG, ivFiveBG, ivFiveFG, ivForeBG, ivForeFG, ivSecondBG, ivSecondFG, ivThirdBG,
          ivThirdFG, rlFirst, rlFive, rlFore, rlSecond, rlThird, topLine, tvBottomFirstSub,
          tvBottomFiveSub, tvBottomForeSub, tvBottomSecondSub, tvBottomThirdSub, tvFirst, tvFive,
          tvFore, tvSecond, tvThird);
    }
    // id holds the failing lookup. A layout lacking only tvFore, for example, passes the first 24
    // checks and produces a message ending in id/tvFore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
