/*
 * Binds the dialog_web_save_image layout, whose root is a LinearLayout holding two views, both
 * typed as TextView. The inflate overloads create the view tree and delegate to bind. bind finds
 * the two children by id and throws a NullPointerException naming the first absent one. Otherwise
 * it returns a binding whose getRoot gives back the LinearLayout.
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

public final class DialogWebSaveImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDialogCancel;

  @NonNull
  public final TextView buttonDialogSaveImage;

  private DialogWebSaveImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDialogCancel, @NonNull TextView buttonDialogSaveImage) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogSaveImage = buttonDialogSaveImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.dialog_web_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebSaveImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonDialogCancel;
      // Only descendants of rootView are searched, and the view found must be a TextView or the
      // assignment throws ClassCastException.
      TextView buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSaveImage;
      TextView buttonDialogSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSaveImage == null) {
        break missingId;
      }

      return new DialogWebSaveImageBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogSaveImage);
    }
    // id still holds the last id assigned before the break, so a missing buttonDialogSaveImage is
    // reported under its own name, not under buttonDialogCancel's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
