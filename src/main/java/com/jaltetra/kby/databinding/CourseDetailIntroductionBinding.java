/*
 * Binds the course introduction layout, a FrameLayout holding one required text view. inflate
 * loads it detached, attaches it to a parent on request, and hands the root to bind.
 * introductionView is the root itself rather than a looked-up child. A missing introduceContent is
 * reported as a NullPointerException naming its resource.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class CourseDetailIntroductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView introduceContent;

  @NonNull
  public final FrameLayout introductionView;

  private CourseDetailIntroductionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView introduceContent, @NonNull FrameLayout introductionView) {
    this.rootView = rootView;
    this.introduceContent = introduceContent;
    this.introductionView = introductionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent lets it set the root's layout params while leaving attachment
    // to addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_detail_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailIntroductionBinding bind(@NonNull View rootView) {
    // Only one lookup can fail here, so whenever the break is taken id holds
    // R.id.introduceContent.
    int id;
    missingId: {
      id = R.id.introduceContent;
      TextView introduceContent = ViewBindings.findChildViewById(rootView, id);
      if (introduceContent == null) {
        break missingId;
      }

      // This is the root cast, not a search, so introductionView and getRoot return the same
      // FrameLayout; a root of another class throws ClassCastException here.
      FrameLayout introductionView = (FrameLayout) rootView;

      return new CourseDetailIntroductionBinding((FrameLayout) rootView, introduceContent,
          introductionView);
    }
    // The failing id becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
