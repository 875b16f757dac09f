/*
 * View binding for the camera screen layout, which has a RelativeLayout root. It holds the preview
 * surface, the title bar and its frame, the shutter and crop buttons with the layout around them,
 * and two text views. inflate builds the tree and passes the root to bind. bind finds every child
 * by id before calling the private constructor, and it throws naming the first id that is missing.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.camera.AutoFitTextureView;
import com.jaltetra.kby.views.title.NormalTitleBar;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextureView cameraPreview;

  @NonNull
  public final NormalTitleBar titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final ImageView cropImageButton;

  @NonNull
  public final LinearLayout takePhotoLayout;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, once all eight children are non-null.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextureView cameraPreview, @NonNull NormalTitleBar titleBar,
      @NonNull FrameLayout titleLayout, @NonNull ImageView takePhotoButton,
      @NonNull ImageView cropImageButton, @NonNull LinearLayout takePhotoLayout,
      @NonNull TextView promptText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.takePhotoButton = takePhotoButton;
    this.cropImageButton = cropImageButton;
    this.takePhotoLayout = takePhotoLayout;
    this.promptText = promptText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout root, not the parent, reaches bind. It
    // is then added manually when asked. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup currently being tried. A break carries it to the throw below the
    // block, so the exception names that view.
    missingId: {
      // Field names differ from ids: autoFitTextureView is stored as cameraPreview and ivImageCorp
      // as cropImageButton. Error messages use the id names.
      id = R.id.autoFitTextureView;
      AutoFitTextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cameraTitle;
      NormalTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ivCameraTake;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.ivImageCorp;
      ImageView cropImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cropImageButton == null) {
        break missingId;
      }

      id = R.id.llTakePhoto;
      LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.tvCameraPrompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityCameraBinding((RelativeLayout) rootView, cameraPreview, titleBar,
          titleLayout, takePhotoButton, cropImageButton, takePhotoLayout, promptText, titleText);
    }
    // Reached only through a break. The resource name, such as "package:id/tvCameraTitle",
    // identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
