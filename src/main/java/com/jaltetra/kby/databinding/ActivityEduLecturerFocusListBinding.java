/*
 * Binds the lecturer focus-list screen layout, exposing its RelativeLayout root, a FrameLayout and
 * an EduTitleBar. Inflation always finishes in bind, which looks up the two children in order and
 * either constructs the binding or throws naming the first missing one.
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

public final class ActivityEduLecturerFocusListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout attentionLayout;

  @NonNull
  public final EduTitleBar attentionTitle;

  private ActivityEduLecturerFocusListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout attentionLayout, @NonNull EduTitleBar attentionTitle) {
    this.rootLayout = rootLayout;
    this.attentionLayout = attentionLayout;
    this.attentionTitle = attentionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduLecturerFocusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduLecturerFocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; attaching to parent happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.activity_edu_lecturer_focus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduLecturerFocusListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing ID; if attentionLayout is absent,
    // attentionTitle is never searched.
    missingId: {
      id = R.id.attentionLayout;
      FrameLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.attentionTitle;
      EduTitleBar attentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attentionTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which the layout's top element must be.
      return new ActivityEduLecturerFocusListBinding((RelativeLayout) rootView, attentionLayout,
          attentionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
