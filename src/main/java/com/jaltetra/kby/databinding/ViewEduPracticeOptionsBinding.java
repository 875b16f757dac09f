/*
 * Binds the view_edu_practice_options layout: a RelativeLayout root with an ImageView at ivState
 * and a TextView at optionContent, both required. The inflate overloads inflate the layout and
 * defer to bind. bind returns a binding only when both lookups succeed, and otherwise throws
 * naming the absent ID.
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

import com.jaltetra.kby.R;

public final class ViewEduPracticeOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView optionText;

  private ViewEduPracticeOptionsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView stateImage, @NonNull TextView optionText) {
    this.rootLayout = rootLayout;
    this.stateImage = stateImage;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEduPracticeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduPracticeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so passing attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_edu_practice_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduPracticeOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If ivState is absent, optionContent is never
    // searched and the message names ivState.
    missingId: {
      id = R.id.ivState;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.optionContent;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewEduPracticeOptionsBinding((RelativeLayout) rootView, stateImage, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
