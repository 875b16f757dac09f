/*
 * Binds the activity_greet_share layout, whose only named child is a NormalTitleBar. Either
 * inflate overload builds the tree and calls bind, which checks that one id before building the
 * binding.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.title.NormalTitleBar;

public final class ActivityGreetShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalTitleBar greetShareTitle;

  private ActivityGreetShareBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalTitleBar greetShareTitle) {
    this.rootView = rootView;
    this.greetShareTitle = greetShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_greet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetShareBinding bind(@NonNull View rootView) {
    // With a single view, one null check replaces the labeled block the larger bindings use. A
    // missing title bar is reported by its resource name.
    int id = R.id.greetShareTitle;
    NormalTitleBar greetShareTitle = ViewBindings.findChildViewById(rootView, id);
    if (greetShareTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only reached when the title bar was found. rootView must be a RelativeLayout, or the cast
    // throws.
    return new ActivityGreetShareBinding((RelativeLayout) rootView, greetShareTitle);
  }
}
