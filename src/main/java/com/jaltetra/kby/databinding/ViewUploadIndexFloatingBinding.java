/*
 * Binds the view_upload_index_floating layout resource, whose root is a DragFrameLayout holding
 * one UploadIndexView with id dragView. inflate builds the tree, and bind checks for that single
 * child. It returns a binding only when the child is found, and otherwise throws a
 * NullPointerException with the child's resource name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.drag.DragFrameLayout;
import com.jaltetra.kby.views.record.UploadIndexView;

public final class ViewUploadIndexFloatingBinding implements ViewBinding {
  /**
   * bind casts the root to DragFrameLayout, so a tree whose root is of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final DragFrameLayout rootView;

  @NonNull
  public final UploadIndexView dragView;

  private ViewUploadIndexFloatingBinding(@NonNull DragFrameLayout rootView,
      @NonNull UploadIndexView dragView) {
    this.rootView = rootView;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public DragFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadIndexFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadIndexFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding the view happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_upload_index_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadIndexFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.dragView;
      // With a single lookup, id is always R.id.dragView when the block is left.
      UploadIndexView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      // A child of a class other than UploadIndexView fails the implicit cast above, so reaching
      // here means both root and child have the expected types.
      return new ViewUploadIndexFloatingBinding((DragFrameLayout) rootView, dragView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
