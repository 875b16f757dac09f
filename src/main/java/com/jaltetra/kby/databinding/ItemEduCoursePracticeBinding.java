/*
 * Binds the item_edu_course_practice layout, whose LinearLayout root holds a question TextView, a
 * PracticeView and a rightKey TextView. inflate creates the layout and passes its root to bind.
 * bind resolves the three children in order and throws on the first absent one, so a returned
 * instance never holds a null child.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.edu.practice.PracticeView;

public final class ItemEduCoursePracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView practiceQuestion;

  /**
   * Typed as PracticeView, so the view with id practiceView must be that class; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PracticeView practiceView;

  @NonNull
  public final TextView rightKey;

  private ItemEduCoursePracticeBinding(@NonNull LinearLayout root,
      @NonNull TextView practiceQuestion, @NonNull PracticeView practiceView,
      @NonNull TextView rightKey) {
    this.root = root;
    this.practiceQuestion = practiceQuestion;
    this.practiceView = practiceView;
    this.rightKey = rightKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEduCoursePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCoursePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root that bind casts. When attaching is
    // requested, addView does it below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edu_course_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCoursePracticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.practiceQuestion;
      TextView practiceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (practiceQuestion == null) {
        break missingId;
      }

      id = R.id.practiceView;
      PracticeView practiceView = ViewBindings.findChildViewById(rootView, id);
      if (practiceView == null) {
        break missingId;
      }

      id = R.id.rightKey;
      TextView rightKey = ViewBindings.findChildViewById(rootView, id);
      if (rightKey == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the RelativeLayout roots of the other item
      // bindings here; otherwise this cast throws ClassCastException.
      return new ItemEduCoursePracticeBinding((LinearLayout) rootView, practiceQuestion,
          practiceView, rightKey);
    }
    // id names the lookup that failed. For example, it is rightKey when the question and the
    // PracticeView were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
