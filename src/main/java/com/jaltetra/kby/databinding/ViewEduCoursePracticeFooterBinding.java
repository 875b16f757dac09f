/*
 * Binds the view_edu_course_practice_footer layout, exposing a RelativeLayout root, a LinearLayout
 * found by answerLayout and a TextView found by answerShow. inflate hands the inflated tree to
 * bind. bind requires both children and throws a NullPointerException naming the first ID that is
 * not present.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewEduCoursePracticeFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * Filled from the answerShow ID.
   */
  @NonNull
  public final TextView answerText;

  private ViewEduCoursePracticeFooterBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout answerLayout, @NonNull TextView answerText) {
    this.rootLayout = rootLayout;
    this.answerLayout = answerLayout;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEduCoursePracticeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduCoursePracticeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_edu_course_practice_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduCoursePracticeFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answerLayout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answerShow;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      return new ViewEduCoursePracticeFooterBinding((RelativeLayout) rootView, answerLayout,
          answerText);
    }
    // Example: if answerLayout is found and answerShow is not, id is R.id.answerShow, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
