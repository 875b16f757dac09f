/*
 * Holds typed references to the views of the camera-step item layout, so callers can reach the
 * icon, the two connector lines, the result area and the status texts without repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind can also be called
 * directly on a view inflated elsewhere. It looks up every required child by ID and builds the
 * instance. A layout lacking any of the nine looked-up views fails at once with an exception
 * naming the first missing ID, instead of yielding a binding with null fields.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemCameraStepBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which narrows the ViewBinding
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout identificationResult;

  @NonNull
  public final TextView allInScreenText;

  @NonNull
  public final TextView ocrFlag;

  @NonNull
  public final TextView rerecordText;

  @NonNull
  public final TextView speechFlag;

  @NonNull
  public final TextView stepName;

  private ItemCameraStepBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull LinearLayout identificationResult, @NonNull TextView allInScreenText,
      @NonNull TextView ocrFlag, @NonNull TextView rerecordText, @NonNull TextView speechFlag,
      @NonNull TextView stepName) {
    this.rootView = rootView;
    this.icon = icon;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.identificationResult = identificationResult;
    this.allInScreenText = allInScreenText;
    this.ocrFlag = ocrFlag;
    this.rerecordText = rerecordText;
    this.speechFlag = speechFlag;
    this.stepName = stepName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached, and its layout_*
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that parent only supplies the root's LayoutParams. Attaching, when
    // asked, is done by hand below, so the inflated root rather than the parent is what reaches
    // bind. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraStepBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id first. If ivIcon and lineBottom are found but lineTop is
    // not, the break leaves id at R.id.lineTop and the message names that view; the later IDs are
    // never checked.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llIdentificationResult;
      LinearLayout identificationResult = ViewBindings.findChildViewById(rootView, id);
      if (identificationResult == null) {
        break missingId;
      }

      id = R.id.tvAllInScreen;
      TextView allInScreenText = ViewBindings.findChildViewById(rootView, id);
      if (allInScreenText == null) {
        break missingId;
      }

      id = R.id.tvOcrFlag;
      TextView ocrFlag = ViewBindings.findChildViewById(rootView, id);
      if (ocrFlag == null) {
        break missingId;
      }

      id = R.id.tvRerecord;
      TextView rerecordText = ViewBindings.findChildViewById(rootView, id);
      if (rerecordText == null) {
        break missingId;
      }

      id = R.id.tvSpeechFlag;
      TextView speechFlag = ViewBindings.findChildViewById(rootView, id);
      if (speechFlag == null) {
        break missingId;
      }

      id = R.id.tvStepName;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      return new ItemCameraStepBinding((RelativeLayout) rootView, icon, lineBottom, lineTop,
          identificationResult, allInScreenText, ocrFlag, rerecordText, speechFlag, stepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
