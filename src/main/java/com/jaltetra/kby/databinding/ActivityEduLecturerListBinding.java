/*
 * Binds the lecturer-list screen layout, exposing its RelativeLayout root, a FrameLayout and an
 * EduTitleSearchBar. Either inflate overload ends in bind, which resolves both children in order
 * and throws naming the first one absent; the binding itself is immutable.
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
import com.jaltetra.kby.views.edu.EduTitleSearchBar;

public final class ActivityEduLecturerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout attentionLayout;

  /**
   * Typed EduTitleSearchBar, so a view with this ID of another class fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final EduTitleSearchBar attentionTitle;

  private ActivityEduLecturerListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout attentionLayout, @NonNull EduTitleSearchBar attentionTitle) {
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
  public static ActivityEduLecturerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduLecturerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edu_lecturer_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduLecturerListBinding bind(@NonNull View rootView) {
    int id;
    // Checks attentionLayout then attentionTitle; whichever is null first is the ID left in id
    // when the block is exited.
    missingId: {
      id = R.id.attentionLayout;
      FrameLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.attentionTitle;
      EduTitleSearchBar attentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attentionTitle == null) {
        break missingId;
      }

      return new ActivityEduLecturerListBinding((RelativeLayout) rootView, attentionLayout,
          attentionTitle);
    }
    // Builds the readable ID name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
