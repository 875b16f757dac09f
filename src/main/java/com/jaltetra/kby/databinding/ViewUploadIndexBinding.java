/*
 * Binds the five child views of the view_upload_index layout resource, including a
 * CircleProgressBar and a RoundedImageView, to typed fields under a FrameLayout root. inflate
 * creates the tree and hands it to bind. bind finds each child by id; it stops at the first one
 * that is absent and throws a NullPointerException naming it, or else builds the binding through
 * the private constructor.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.record.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewUploadIndexBinding implements ViewBinding {
  /**
   * The FrameLayout cast in bind is what fixes this type; getRoot returns the same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressBar cpbUploadProgress;

  @NonNull
  public final ImageView ivUploadStatue;

  @NonNull
  public final RoundedImageView ivVideoFirstImage;

  @NonNull
  public final TextView tvUploadStatue;

  @NonNull
  public final View viewTransBg;

  private ViewUploadIndexBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressBar cpbUploadProgress, @NonNull ImageView ivUploadStatue,
      @NonNull RoundedImageView ivVideoFirstImage, @NonNull TextView tvUploadStatue,
      @NonNull View viewTransBg) {
    this.rootView = rootView;
    this.cpbUploadProgress = cpbUploadProgress;
    this.ivUploadStatue = ivUploadStatue;
    this.ivVideoFirstImage = ivVideoFirstImage;
    this.tvUploadStatue = tvUploadStatue;
    this.viewTransBg = viewTransBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the parent is used there
    // without a check.
    View root = inflater.inflate(R.layout.view_upload_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order of these lookups decides which id is named when several are absent: with both
    // ivUploadStatue and viewTransBg gone, the message names ivUploadStatue.
    missingId: {
      id = R.id.cpbUploadProgress;
      // A view with this id that is not a CircleProgressBar is not treated as missing; the
      // implicit cast throws ClassCastException instead.
      CircleProgressBar cpbUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbUploadProgress == null) {
        break missingId;
      }

      id = R.id.ivUploadStatue;
      ImageView ivUploadStatue = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadStatue == null) {
        break missingId;
      }

      id = R.id.ivVideoFirstImage;
      RoundedImageView ivVideoFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirstImage == null) {
        break missingId;
      }

      id = R.id.tvUploadStatue;
      TextView tvUploadStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatue == null) {
        break missingId;
      }

      id = R.id.viewTransBg;
      View viewTransBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTransBg == null) {
        break missingId;
      }

      // Every argument is known non-null here, matching the @NonNull field declarations.
      return new ViewUploadIndexBinding((FrameLayout) rootView, cpbUploadProgress, ivUploadStatue,
          ivVideoFirstImage, tvUploadStatue, viewTransBg);
    }
    // Converts the id of the absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
