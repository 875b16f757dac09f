/*
 * Binds the course-list screen layout, exposing its RelativeLayout root together with a
 * FrameLayout and a title bar. inflate produces the root and passes it to bind, which checks the
 * two children in order and throws naming whichever is missing first.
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
import com.jaltetra.kby.views.edu.EduTitleBar;

public final class ActivityEduCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout attentionLayout;

  @NonNull
  public final EduTitleBar eduCourseTitle;

  private ActivityEduCourseListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout attentionLayout, @NonNull EduTitleBar eduCourseTitle) {
    this.rootLayout = rootLayout;
    this.attentionLayout = attentionLayout;
    this.eduCourseTitle = eduCourseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edu_course_list, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduCourseListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the code after this block knows which view failed;
    // attentionLayout is checked before eduCourseTitle.
    missingId: {
      id = R.id.attentionLayout;
      FrameLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.eduCourseTitle;
      EduTitleBar eduCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (eduCourseTitle == null) {
        break missingId;
      }

      return new ActivityEduCourseListBinding((RelativeLayout) rootView, attentionLayout,
          eduCourseTitle);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
