/*
 * Holds the views of the input dialog layout, an OK text button and an EditText for the message,
 * under a RelativeLayout root. Inflation goes through bind, which resolves buttonOK and then
 * textViewMessage. It throws a NullPointerException carrying the resource name of whichever one is
 * absent first.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

/**
 * 输入框弹窗
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView okButton;

  /**
   * Bound from textViewMessage. The assignment in bind fails with ClassCastException if that view
   * is not an EditText.
   */
  @NonNull
  public final EditText messageInput;

  private DialogInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView okButton,
      @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.messageInput = messageInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent set to true, the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.buttonOK;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      return new DialogInputBinding((RelativeLayout) rootView, okButton, messageInput);
    }
    // Reached only by a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
