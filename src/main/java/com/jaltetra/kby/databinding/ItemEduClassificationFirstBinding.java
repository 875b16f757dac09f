/*
 * Binds the first-level course classification item, whose FrameLayout root holds a single
 * course-sort label. inflate creates the view and hands it to bind, which requires tvCourseSort
 * and throws an exception carrying its resource name when it is absent.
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

public final class ItemEduClassificationFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView courseSort;

  private ItemEduClassificationFirstBinding(@NonNull FrameLayout rootView,
      @NonNull TextView courseSort) {
    this.rootView = rootView;
    this.courseSort = courseSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduClassificationFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduClassificationFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_edu_classification_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduClassificationFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvCourseSort;
      TextView courseSort = ViewBindings.findChildViewById(rootView, id);
      if (courseSort == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-view exception.
      return new ItemEduClassificationFirstBinding((FrameLayout) rootView, courseSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
