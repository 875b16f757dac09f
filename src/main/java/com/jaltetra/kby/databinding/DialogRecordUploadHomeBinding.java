/*
 * Wraps the dialog_record_upload_home layout. Its root is a RelativeLayout holding two text
 * buttons, a close image, a title, a message and a plain divider View. inflate produces the tree
 * and passes the root to bind. bind looks the six children up one by one, returning an instance
 * only when every one exists. Otherwise it throws with the name of the id that stopped it. The
 * instance is read-only: its fields are final references to the found views.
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

public final class DialogRecordUploadHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final TextView buttonRight;

  /**
   * An ImageView, unlike the text buttons, so it is looked up and typed separately.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewVLine;

  private DialogRecordUploadHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLeft, @NonNull TextView buttonRight, @NonNull ImageView ivClose,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle,
      @NonNull View viewVLine) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.ivClose = ivClose;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewVLine = viewVLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordUploadHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, producing a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordUploadHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when asked for, is the separate
    // addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record_upload_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordUploadHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // set. For example, a missing textViewMessage leaves id as R.id.textViewMessage after
    // buttonLeft, buttonRight and ivClose resolved, and textViewTitle and viewVLine are not
    // searched.
    missingId: {
      id = R.id.buttonLeft;
      TextView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      TextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewVLine;
      // Any View type is accepted for this id, so only a missing view can fail this step.
      View viewVLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a root of another type throws
      // ClassCastException even when all six children exist.
      return new DialogRecordUploadHomeBinding((RelativeLayout) rootView, buttonLeft, buttonRight,
          ivClose, textViewMessage, textViewTitle, viewVLine);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
