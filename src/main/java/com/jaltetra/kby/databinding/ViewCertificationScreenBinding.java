/*
 * Wraps the view tree inflated from the view_certification_screen layout. It keeps typed
 * references to nine required child views: four PhotoView instances, three LinearLayouts and two
 * TextViews. inflate builds the tree and hands it to bind, and callers can also call bind on an
 * existing tree. bind checks the ids in a fixed order and fails on the first one absent. All
 * fields are set once in the constructor and never change.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ViewCertificationScreenBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to ConstraintLayout only after every lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four PhotoView fields come from the photoview library. bind casts each lookup result to
   * PhotoView, so a layout element with one of these ids but another view class fails with a
   * ClassCastException.
   */
  @NonNull
  public final PhotoView ivHorizontalBg;

  @NonNull
  public final PhotoView ivHorizontalFg;

  @NonNull
  public final PhotoView ivVerticalBg;

  @NonNull
  public final PhotoView ivVerticalFg;

  @NonNull
  public final LinearLayout llHintText;

  @NonNull
  public final LinearLayout llIdCardHorizontal;

  @NonNull
  public final LinearLayout llIdCardVertical;

  @NonNull
  public final TextView tvHintText1;

  @NonNull
  public final TextView tvHintText2;

  /**
   * Arguments are positional, and the four PhotoViews and three LinearLayouts share types, so
   * swapping two of a kind compiles but binds the wrong view. The order matches the alphabetical
   * order of the lookups in bind.
   */
  private ViewCertificationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivHorizontalBg, @NonNull PhotoView ivHorizontalFg,
      @NonNull PhotoView ivVerticalBg, @NonNull PhotoView ivVerticalFg,
      @NonNull LinearLayout llHintText, @NonNull LinearLayout llIdCardHorizontal,
      @NonNull LinearLayout llIdCardVertical, @NonNull TextView tvHintText1,
      @NonNull TextView tvHintText2) {
    this.rootView = rootView;
    this.ivHorizontalBg = ivHorizontalBg;
    this.ivHorizontalFg = ivHorizontalFg;
    this.ivVerticalBg = ivVerticalBg;
    this.ivVerticalFg = ivVerticalFg;
    this.llHintText = llHintText;
    this.llIdCardHorizontal = llIdCardHorizontal;
    this.llIdCardVertical = llIdCardVertical;
    this.tvHintText1 = tvHintText1;
    this.tvHintText2 = tvHintText2;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static ViewCertificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout params; attaching is a separate addView call, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewCertificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_certification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertificationScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Labelled block: a missing view breaks out past the return, and id still holds that view's id
    // for the throw below.
    missingId: {
      id = R.id.ivHorizontalBg;
      PhotoView ivHorizontalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalBg == null) {
        break missingId;
      }

      id = R.id.ivHorizontalFg;
      PhotoView ivHorizontalFg = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalFg == null) {
        break missingId;
      }

      id = R.id.ivVerticalBg;
      PhotoView ivVerticalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalBg == null) {
        break missingId;
      }

      id = R.id.ivVerticalFg;
      PhotoView ivVerticalFg = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalFg == null) {
        break missingId;
      }

      id = R.id.llHintText;
      LinearLayout llHintText = ViewBindings.findChildViewById(rootView, id);
      if (llHintText == null) {
        break missingId;
      }

      id = R.id.llIdCardHorizontal;
      LinearLayout llIdCardHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardHorizontal == null) {
        break missingId;
      }

      id = R.id.llIdCardVertical;
      LinearLayout llIdCardVertical = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardVertical == null) {
        break missingId;
      }

      id = R.id.tvHintText1;
      TextView tvHintText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText1 == null) {
        break missingId;
      }

      id = R.id.tvHintText2;
      TextView tvHintText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ViewCertificationScreenBinding((ConstraintLayout) rootView, ivHorizontalBg,
          ivHorizontalFg, ivVerticalBg, ivVerticalFg, llHintText, llIdCardHorizontal,
          llIdCardVertical, tvHintText1, tvHintText2);
    }
    // Reports only the first miss. For example, if llIdCardVertical is absent the message ends in
    // id/llIdCardVertical, and tvHintText1 and tvHintText2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
