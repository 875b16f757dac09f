/*
 * Gives typed access to the fragment_camera2 layout: a RelativeLayout root holding an
 * AutoFitTextureView, a FaceView and an ImageView. The inflate overloads build the view tree and
 * call bind. bind resolves the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.camera.AutoFitTextureView;
import com.jaltetra.kby.views.record.FaceView;

public final class FragmentCamera2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AutoFitTextureView, so the layout must declare that class, or a subclass of it, at
   * this id. A plain TextureView there makes bind throw ClassCastException.
   */
  @NonNull
  public final AutoFitTextureView autoFitTextureView;

  /**
   * Same typing rule as above: the view at faceView must be a FaceView.
   */
  @NonNull
  public final FaceView faceView;

  @NonNull
  public final ImageView ivPlate;

  private FragmentCamera2Binding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextureView autoFitTextureView, @NonNull FaceView faceView,
      @NonNull ImageView ivPlate) {
    this.rootView = rootView;
    this.autoFitTextureView = autoFitTextureView;
    this.faceView = faceView;
    this.ivPlate = ivPlate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the root's layout_ attributes until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamera2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.autoFitTextureView;
      AutoFitTextureView autoFitTextureView = ViewBindings.findChildViewById(rootView, id);
      if (autoFitTextureView == null) {
        break missingId;
      }

      id = R.id.faceView;
      FaceView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.ivPlate;
      ImageView ivPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivPlate == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentCamera2Binding((RelativeLayout) rootView, autoFitTextureView, faceView,
          ivPlate);
    }
    // With all three present this line is never reached; otherwise id names the first absent view,
    // for example faceView when the texture view exists but the face view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
