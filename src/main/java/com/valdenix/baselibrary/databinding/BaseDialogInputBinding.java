package com.valdenix.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.baselibrary.R;

/**
 * Text input with an OK button (InputDialog).
 */
public final class BaseDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final TextView buttonOK;

  private BaseDialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextInput,
      @NonNull TextView buttonOK) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
    this.buttonOK = buttonOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.base_dialog_input, null, false));
  }

  @NonNull
  public static BaseDialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextInput;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      TextView buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      return new BaseDialogInputBinding((LinearLayout) rootView, editTextInput, buttonOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
