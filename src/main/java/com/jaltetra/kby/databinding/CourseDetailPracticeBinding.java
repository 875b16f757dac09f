/*
 * Binds the course practice layout, a LinearLayout root with one required RecyclerView. inflate
 * loads the layout detached, optionally attaches it to a parent, and calls bind. practiceView is
 * the root itself. A missing rvPractice is reported as a NullPointerException naming its resource.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class CourseDetailPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout practiceView;

  @NonNull
  public final RecyclerView rvPractice;

  private CourseDetailPracticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout practiceView, @NonNull RecyclerView rvPractice) {
    this.rootView = rootView;
    this.practiceView = practiceView;
    this.rvPractice = rvPractice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.course_detail_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailPracticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing view can be reported.
      LinearLayout practiceView = (LinearLayout) rootView;

      id = R.id.rvPractice;
      RecyclerView rvPractice = ViewBindings.findChildViewById(rootView, id);
      if (rvPractice == null) {
        break missingId;
      }

      return new CourseDetailPracticeBinding((LinearLayout) rootView, practiceView, rvPractice);
    }
    // Only rvPractice is looked up, so this message can only name R.id.rvPractice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
