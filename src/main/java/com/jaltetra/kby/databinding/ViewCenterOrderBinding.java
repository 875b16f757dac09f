/*
 * Wraps the view tree inflated from the view_center_order layout and keeps typed references to
 * sixteen of its child views. inflate builds the tree and hands it to bind, or callers pass an
 * existing tree to bind directly. bind checks each required id in turn and fails on the first one
 * absent, so a returned instance always has every field filled. The references never change after
 * construction.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.baselibrary.views.GradientTextView;
import com.jaltetra.kby.R;

public final class ViewCenterOrderBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to FrameLayout only after all sixteen lookups
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields, constructor parameters, lookups and the constructor call all follow alphabetical order
   * by id, which is why llForth sits between llFirst and llSecond. Adding a view means inserting
   * it at the matching place in all four.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * The Guideline is bound like any other child, so a layout without an element of this id fails
   * bind.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llForth;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final GradientTextView tvFirst;

  @NonNull
  public final GradientTextView tvForth;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final GradientTextView tvSecond;

  @NonNull
  public final GradientTextView tvThird;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCenterLine;

  /**
   * Arguments are positional, and several share a type: four LinearLayouts, four GradientTextViews
   * and four TextViews. Swapping two of the same type still compiles but binds the wrong views.
   */
  private ViewCenterOrderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull Guideline guideLine,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llForth, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llThird, @NonNull View topLine, @NonNull TextView tvCurrentTime,
      @NonNull GradientTextView tvFirst, @NonNull GradientTextView tvForth,
      @NonNull TextView tvHint, @NonNull TextView tvMore, @NonNull GradientTextView tvSecond,
      @NonNull GradientTextView tvThird, @NonNull TextView tvTitle, @NonNull View vCenterLine) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.guideLine = guideLine;
    this.llFirst = llFirst;
    this.llForth = llForth;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.topLine = topLine;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFirst = tvFirst;
    this.tvForth = tvForth;
    this.tvHint = tvHint;
    this.tvMore = tvMore;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvTitle = tvTitle;
    this.vCenterLine = vCenterLine;
  }

  /**
   * Returns the view given to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ViewCenterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; attaching is a separate addView call, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewCenterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_center_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Labelled block: each failed lookup breaks out past the return, leaving id set to the missing
    // view's id for the throw below.
    missingId: {
      id = R.id.clContentView;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llForth;
      LinearLayout llForth = ViewBindings.findChildViewById(rootView, id);
      if (llForth == null) {
        break missingId;
      }

      id = R.id.llSecond;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.llThird;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the declared type, so a view with
      // this id but a class other than GradientTextView fails with a ClassCastException, not the
      // missing-view error.
      id = R.id.tvFirst;
      GradientTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvForth;
      GradientTextView tvForth = ViewBindings.findChildViewById(rootView, id);
      if (tvForth == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      GradientTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      GradientTextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCenterLine;
      View vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new ViewCenterOrderBinding((FrameLayout) rootView, clContentView, guideLine, llFirst,
          llForth, llSecond, llThird, topLine, tvCurrentTime, tvFirst, tvForth, tvHint, tvMore,
          tvSecond, tvThird, tvTitle, vCenterLine);
    }
    // Only the first missing id is reported. If tvHint and tvMore were both absent, the message
    // would end in id/tvHint and tvMore would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
