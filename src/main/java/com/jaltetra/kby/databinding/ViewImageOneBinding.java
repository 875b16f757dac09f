/*
 * Wraps the view_image_one layout, exposing one image view and a top line beside the FrameLayout
 * root. Both inflate overloads end in bind, which resolves the two children and throws if either
 * is missing.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewImageOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final View topLine;

  /**
   * Private; bind calls it once both children are found.
   */
  private ViewImageOneBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFirst,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below if requested.
    View root = inflater.inflate(R.layout.view_image_one, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageOneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // ivFirst is checked first, so if both children are missing, only R.id.ivFirst is reported.
      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or a ClassCastException is thrown.
      return new ViewImageOneBinding((FrameLayout) rootView, ivFirst, topLine);
    }
    // id here is whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
