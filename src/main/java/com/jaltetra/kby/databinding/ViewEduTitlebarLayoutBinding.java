/*
 * Gives typed access to the views of the view_edu_titlebar_layout resource: a LinearLayout root
 * plus eight children found by ID. inflate builds the layout and hands the new root to bind, and
 * bind can also be called on a hierarchy that already exists. Because bind resolves every child
 * before the private constructor runs, an instance only exists once all eight were found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewEduTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View grayBottomLine;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final View stateBarView;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final TextView tvRight;

  private ViewEduTitlebarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View grayBottomLine, @NonNull ImageView ivRight1, @NonNull ImageView ivRight2,
      @NonNull View stateBarView, @NonNull ImageView titleBarBack, @NonNull TextView titleBarTitle,
      @NonNull RelativeLayout titleContent, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.grayBottomLine = grayBottomLine;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.stateBarView = stateBarView;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.titleContent = titleContent;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEduTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent is passed only so the root gets layout params that fit
    // it, and attaching is done by addView below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_edu_titlebar_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduTitlebarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on null, leaving id set to that child's ID, and
    // the return inside runs only when all eight succeed. Lookups go in field order, so with
    // ivRight1 and tvRight both absent only ivRight1 is reported.
    missingId: {
      id = R.id.grayBottomLine;
      View grayBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (grayBottomLine == null) {
        break missingId;
      }

      id = R.id.ivRight1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.ivRight2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.stateBarView;
      View stateBarView = ViewBindings.findChildViewById(rootView, id);
      if (stateBarView == null) {
        break missingId;
      }

      id = R.id.titleBarBack;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RelativeLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new ViewEduTitlebarLayoutBinding((LinearLayout) rootView, grayBottomLine, ivRight1,
          ivRight2, stateBarView, titleBarBack, titleBarTitle, titleContent, tvRight);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form, so a missing
    // ivRight1 yields a message ending in id/ivRight1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
