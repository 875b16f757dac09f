/*
 * Wraps dialog_camera_select, whose root is a LinearLayout, exposing a cancel text view, a title
 * and two LinearLayout rows as typed fields. Inflating builds the tree and passes it to bind,
 * which looks up the four children by id and throws naming the first absent one.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogCameraSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDialogCancel;

  @NonNull
  public final LinearLayout llPhotoAlbum;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final TextView tvCameraTitle;

  private DialogCameraSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDialogCancel, @NonNull LinearLayout llPhotoAlbum,
      @NonNull LinearLayout llTakePhoto, @NonNull TextView tvCameraTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.llPhotoAlbum = llPhotoAlbum;
    this.llTakePhoto = llTakePhoto;
    this.tvCameraTitle = tvCameraTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater never attaches by itself; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_camera_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // The lookup order buttonDialogCancel, llPhotoAlbum, llTakePhoto, tvCameraTitle decides which
    // id is reported; id is set before each search so a break carries the failing one out.
    missingId: {
      id = R.id.buttonDialogCancel;
      TextView buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.llPhotoAlbum;
      LinearLayout llPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.llTakePhoto;
      LinearLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogCameraSelectBinding((LinearLayout) rootView, buttonDialogCancel,
          llPhotoAlbum, llTakePhoto, tvCameraTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
