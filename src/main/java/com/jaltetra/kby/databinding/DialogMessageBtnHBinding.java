/*
 * Holds the views of a dialog with two side-by-side buttons: left and right text buttons, a
 * message, a title and a vertical line view, all under a RelativeLayout root. inflate creates the
 * layout, and bind resolves the five children in a fixed order. The holder is built only when all
 * five are present; otherwise bind throws a NullPointerException naming the first missing ID.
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
 * 两个横排按钮的界面
 */
public final class DialogMessageBtnHBinding implements ViewBinding {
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
   * Typed as a plain View, so any view type with the viewVLine ID satisfies bind.
   */
  @NonNull
  public final View verticalLine;

  private DialogMessageBtnHBinding(@NonNull RelativeLayout rootView,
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
  public static DialogMessageBtnHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBtnHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set to true, the root is added by hand after inflation, which needs a
    // non-null parent. With false, the parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_message_btn_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBtnHBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search order is buttonLeft, buttonRight, textViewMessage, textViewTitle, then viewVLine.
    // With only viewVLine missing, four searches succeed and the fifth breaks out, naming
    // viewVLine.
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

      // All five lookups have succeeded by this point. The cast additionally requires the root to
      // be a RelativeLayout.
      return new DialogMessageBtnHBinding((RelativeLayout) rootView, leftButton, rightButton,
          messageText, titleText, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
