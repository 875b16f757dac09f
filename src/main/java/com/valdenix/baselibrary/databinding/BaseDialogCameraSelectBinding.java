package com.valdenix.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.baselibrary.R;

/**
 * Bottom sheet: take a photo or pick one from the album (CameraSelectDialog).
 */
public final class BaseDialogCameraSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView buttonTakePhoto;

  @NonNull
  public final TextView buttonPhotoAlbum;

  @NonNull
  public final TextView buttonCancel;

  private BaseDialogCameraSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView buttonTakePhoto,
      @NonNull TextView buttonPhotoAlbum, @NonNull TextView buttonCancel) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.buttonTakePhoto = buttonTakePhoto;
    this.buttonPhotoAlbum = buttonPhotoAlbum;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCameraSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.base_dialog_camera_select, null, false));
  }

  @NonNull
  public static BaseDialogCameraSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto;
      TextView buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.buttonPhotoAlbum;
      TextView buttonPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      return new BaseDialogCameraSelectBinding((LinearLayout) rootView, textViewTitle,
          buttonTakePhoto, buttonPhotoAlbum, buttonCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
