/*
 * Binds the dialog_record_hint layout, whose root is a ConstraintLayout. inflate creates the tree
 * and optionally adds it to a parent before handing the root to bind. bind fetches two TextViews,
 * an ImageView, a LinearLayout and two plain Views, in that order. It either builds an instance
 * from all six or throws a NullPointerException naming the first id that is missing. getRoot and
 * the public fields are the only way callers reach the views.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogRecordHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final TextView buttonRight;

  @NonNull
  public final ImageView ivUploadHint;

  @NonNull
  public final LinearLayout llBtnLayout;

  /**
   * Typed as plain View, so callers can change visibility, size or background but nothing
   * widget-specific without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVLine;

  private DialogRecordHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLeft, @NonNull TextView buttonRight, @NonNull ImageView ivUploadHint,
      @NonNull LinearLayout llBtnLayout, @NonNull View viewLine, @NonNull View viewVLine) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.ivUploadHint = ivUploadHint;
    this.llBtnLayout = llBtnLayout;
    this.viewLine = viewLine;
    this.viewVLine = viewVLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. It is applied below by addView, so the
    // binding is complete whether or not the root is attached, and parent must be non-null when it
    // is true.
    View root = inflater.inflate(R.layout.dialog_record_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHintBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. When llBtnLayout is missing, id equals
    // R.id.llBtnLayout at the break, and the message below names it; viewLine and viewVLine are
    // skipped.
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

      id = R.id.ivUploadHint;
      ImageView ivUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadHint == null) {
        break missingId;
      }

      id = R.id.llBtnLayout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // The declared type is View, so any widget carrying this id is accepted; only absence can
      // fail here.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewVLine;
      View viewVLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVLine == null) {
        break missingId;
      }

      // Requires the root of the layout to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new DialogRecordHintBinding((ConstraintLayout) rootView, buttonLeft, buttonRight,
          ivUploadHint, llBtnLayout, viewLine, viewVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
