/*
 * Holds the views of a dialog with two stacked buttons: left and right text buttons, a message, a
 * title and a line view, under a RelativeLayout root. It expects the same five IDs as the
 * side-by-side variant, so bind follows the same order: buttonLeft, buttonRight, textViewMessage,
 * textViewTitle, viewVLine. It stops with a NullPointerException at the first gap.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

/**
 * 两个竖排按钮的界面
 */
public final class DialogMessageBtnVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from viewVLine as a plain View, so bind only needs some view with that ID.
   */
  @NonNull
  public final View verticalLine;

  private DialogMessageBtnVBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView leftButton, @NonNull TextView rightButton, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBtnVBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBtnVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root. Attaching is done separately, and
    // bind still receives that root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_message_btn_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBtnVBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Two missing views, such as buttonRight and viewVLine, produce a message naming only
    // buttonRight, since the block is left at the first null.
    missingId: {
      id = R.id.buttonLeft;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewVLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException even
      // when every child exists.
      return new DialogMessageBtnVBinding((RelativeLayout) rootView, leftButton, rightButton,
          messageText, titleText, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
