/*
 * Gives code typed access to the fragment_camera layout: a texture view, a title bar, a frame, two
 * image views, a linear layout and two text views under a RelativeLayout root. Two inflate
 * overloads build the tree from that layout and pass the root to bind. Callers may also call bind
 * with a root inflated elsewhere. bind resolves eight ids in a fixed order and throws a
 * NullPointerException naming the first that is absent. It calls the private constructor only
 * after all eight are found, so no field of a returned binding is null.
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

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextureView autoFitTextureView;

  /**
   * Typed as NormalTitleBar; the layout must declare that class at cameraTitle, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final NormalTitleBar cameraTitle;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivCameraTake;

  @NonNull
  public final ImageView ivImageCorp;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final TextView tvCameraPrompt;

  @NonNull
  public final TextView tvCameraTitle;

  /**
   * Private, so the null checks in bind cannot be bypassed when creating a binding.
   */
  private FragmentCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextureView autoFitTextureView, @NonNull NormalTitleBar cameraTitle,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivCameraTake, @NonNull ImageView ivImageCorp,
      @NonNull LinearLayout llTakePhoto, @NonNull TextView tvCameraPrompt,
      @NonNull TextView tvCameraTitle) {
    this.rootView = rootView;
    this.autoFitTextureView = autoFitTextureView;
    this.cameraTitle = cameraTitle;
    this.flTitle = flTitle;
    this.ivCameraTake = ivCameraTake;
    this.ivImageCorp = ivImageCorp;
    this.llTakePhoto = llTakePhoto;
    this.tvCameraPrompt = tvCameraPrompt;
    this.tvCameraTitle = tvCameraTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from its layout_ attributes until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but attaching waits for addView below; attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups skip rootView itself and search only its descendants.
      id = R.id.autoFitTextureView;
      AutoFitTextureView autoFitTextureView = ViewBindings.findChildViewById(rootView, id);
      if (autoFitTextureView == null) {
        break missingId;
      }

      id = R.id.cameraTitle;
      NormalTitleBar cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivCameraTake;
      ImageView ivCameraTake = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTake == null) {
        break missingId;
      }

      id = R.id.ivImageCorp;
      ImageView ivImageCorp = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCorp == null) {
        break missingId;
      }

      id = R.id.llTakePhoto;
      LinearLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvCameraPrompt;
      TextView tvCameraPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPrompt == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentCameraBinding((RelativeLayout) rootView, autoFitTextureView, cameraTitle,
          flTitle, ivCameraTake, ivImageCorp, llTakePhoto, tvCameraPrompt, tvCameraTitle);
    }
    // Because the checks run in order, a missing tvCameraTitle, checked last, is reported only
    // when the seven views before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
