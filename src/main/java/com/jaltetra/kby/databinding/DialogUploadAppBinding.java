/*
 * Wraps the dialog_upload_app layout. It holds an image, cancel and confirm TextViews, and two
 * text fields for informational and message text. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the five children in order and throws with
 * the first missing id's name if any is absent. getRoot supplies the RelativeLayout root for use
 * as dialog content.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogUploadAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpdateImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvMessage;

  private DialogUploadAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUpdateImage, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvInform, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivUpdateImage = ivUpdateImage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInform = tvInform;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView performs the attach, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If tvConfirm is missing, id is R.id.tvConfirm, and tvInform
    // and tvMessage are never searched.
    missingId: {
      id = R.id.ivUpdateImage;
      // A view with this id of a type other than ImageView throws ClassCastException at this
      // assignment instead of reaching the missing-id message.
      ImageView ivUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInform;
      TextView tvInform = ViewBindings.findChildViewById(rootView, id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogUploadAppBinding((RelativeLayout) rootView, ivUpdateImage, tvCancel,
          tvConfirm, tvInform, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
