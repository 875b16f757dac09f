/*
 * Gives typed access to the fragment_edu_lecturer_intro layout: its root FrameLayout and the
 * introRoot child. Both inflate overloads end in bind, which looks the child up once and throws if
 * it is absent, so a returned instance never holds a null view.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class FragmentEduLecturerIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout introRoot;

  private FragmentEduLecturerIntroBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout introRoot) {
    this.rootView = rootView;
    this.introRoot = introRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduLecturerIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduLecturerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the parent only supplies layout params for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edu_lecturer_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduLecturerIntroBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      RelativeLayout introRoot = ViewBindings.findChildViewById(rootView, R.id.introRoot);
      if (introRoot == null) {
        id = R.id.introRoot;
        break missingId;
      }
      // The layout's root must be a FrameLayout, or this cast throws ClassCastException before any
      // instance exists.
      return new FragmentEduLecturerIntroBinding((FrameLayout) rootView, introRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
