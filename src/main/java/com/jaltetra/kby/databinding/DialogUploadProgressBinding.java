/*
 * Wraps the dialog_upload_progress layout. It has a title, a ProgressBar, and three TextViews for
 * size, status and progress text. inflate builds the tree, optionally attaches it, and defers to
 * bind. bind resolves the five children in order and returns a holder, or throws a
 * NullPointerException naming the first id it cannot find. Callers update the progress views
 * through the final public fields.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogUploadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downLoadTitle;

  /**
   * Typed as ProgressBar, so progress values are set directly without a cast.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvChangeStatus;

  @NonNull
  public final TextView tvProgress;

  private DialogUploadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downLoadTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tvApkSize, @NonNull TextView tvChangeStatus,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.downLoadTitle = downLoadTitle;
    this.progressBar = progressBar;
    this.tvApkSize = tvApkSize;
    this.tvChangeStatus = tvChangeStatus;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding whose root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and addView attaches. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadProgressBinding bind(@NonNull View rootView) {
    int id;
    // If progressBar is missing, downLoadTitle resolves first, id becomes R.id.progressBar, and
    // the break skips tvApkSize, tvChangeStatus and tvProgress.
    missingId: {
      id = R.id.downLoadTitle;
      TextView downLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downLoadTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view with this id that is not a ProgressBar throws ClassCastException here instead of
      // producing the missing-id message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvApkSize;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tvChangeStatus;
      TextView tvChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeStatus == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new DialogUploadProgressBinding((RelativeLayout) rootView, downLoadTitle, progressBar,
          tvApkSize, tvChangeStatus, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
