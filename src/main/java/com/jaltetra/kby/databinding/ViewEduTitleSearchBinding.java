/*
 * Binds the view_edu_title_search layout, whose LinearLayout root holds a Button, two ImageViews
 * and a ClearEditText from the app's views package. inflate produces the tree, and bind resolves
 * the four IDs in order. The binding is built only when all four views are present; otherwise bind
 * throws a NullPointerException with the resource name of the first absent ID.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.ClearEditText;

public final class ViewEduTitleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightImage;

  /**
   * Filled from titleBar_btn_back. Likewise, rightImage comes from ivTitleRight and rightButton
   * from buttonRight.
   */
  @NonNull
  public final ImageView backImage;

  /**
   * Found by title_search and typed as ClearEditText, so that view must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ClearEditText searchInput;

  private ViewEduTitleSearchBinding(@NonNull LinearLayout rootLayout, @NonNull Button rightButton,
      @NonNull ImageView rightImage, @NonNull ImageView backImage,
      @NonNull ClearEditText searchInput) {
    this.rootLayout = rootLayout;
    this.rightButton = rightButton;
    this.rightImage = rightImage;
    this.backImage = backImage;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEduTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView call below does so only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_edu_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduTitleSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonRight;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleBar_btn_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title_search;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ViewEduTitleSearchBinding((LinearLayout) rootView, rightButton, rightImage,
          backImage, searchInput);
    }
    // Example: if buttonRight and ivTitleRight are found but titleBar_btn_back is absent, id is
    // R.id.titleBar_btn_back, and title_search is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
