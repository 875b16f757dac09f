/*
 * Holds typed references to the title, message and OK views of the dialog_web_alert layout, so
 * callers can fill and wire the alert without their own lookups. Both inflate overloads inflate
 * the layout and hand its root to bind. bind is also the entry point for a root inflated
 * elsewhere. It checks the three ids in turn and either builds the binding or throws, naming the
 * first missing id.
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

public final class DialogWebAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private DialogWebAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonOk,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    // Only bind calls this, and only after all three lookups have succeeded.
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to shape layout params; addView below does the attach.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_web_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonOK;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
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

      // The root must be a RelativeLayout; a different root type fails with ClassCastException.
      return new DialogWebAlertBinding((RelativeLayout) rootView, buttonOk, textViewMessage,
          textViewTitle);
    }
    // Reached only through a break, so id names the view that was absent, such as textViewMessage
    // when the OK view was found but the message view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
