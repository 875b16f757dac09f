/*
 * Wraps the dialog_upload_forced_app layout. It has the same image, confirm, inform and message
 * views as the non-forced variant but no cancel view. inflate builds the tree and passes the root
 * to bind. bind checks the four children in order and returns a holder or throws naming the first
 * missing id. The RelativeLayout root from getRoot is what callers show.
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

public final class DialogUploadForcedAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpdateImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvMessage;

  private DialogUploadForcedAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUpdateImage, @NonNull TextView tvConfirm, @NonNull TextView tvInform,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivUpdateImage = ivUpdateImage;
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
  public static DialogUploadForcedAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadForcedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.dialog_upload_forced_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadForcedAppBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. A missing tvInform leaves id as R.id.tvInform after
    // ivUpdateImage and tvConfirm resolved, and tvMessage is skipped.
    missingId: {
      id = R.id.ivUpdateImage;
      ImageView ivUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateImage == null) {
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

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new DialogUploadForcedAppBinding((RelativeLayout) rootView, ivUpdateImage, tvConfirm,
          tvInform, tvMessage);
    }
    // Only reachable via break, so the named id is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
