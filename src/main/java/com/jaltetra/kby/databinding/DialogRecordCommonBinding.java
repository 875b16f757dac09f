/*
 * Wraps the dialog_record_common layout for code that shows it as a dialog. inflate reads the
 * layout, attaches it to a parent only on request, and passes the root to bind. bind resolves six
 * child views in a fixed order: one LinearLayout and five TextViews. A full lookup yields a holder
 * whose final fields never change. The first id not found ends the lookup with a
 * NullPointerException naming that id.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogRecordCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two "button" fields are TextViews, so click handling goes through the plain View listener
   * methods.
   */
  @NonNull
  public final TextView buttonNO;

  @NonNull
  public final TextView buttonSetting;

  @NonNull
  public final TextView hintDialog;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvContent;

  private DialogRecordCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonNO,
      @NonNull TextView buttonSetting, @NonNull TextView hintDialog,
      @NonNull LinearLayout llContent, @NonNull TextView textViewTitle,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buttonNO = buttonNO;
    this.buttonSetting = buttonSetting;
    this.hintDialog = hintDialog;
    this.llContent = llContent;
    this.textViewTitle = textViewTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and never attaches. The explicit addView
    // below does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordCommonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and stop at the first miss. If hintDialog is absent, buttonNO
    // and buttonSetting are found, id becomes R.id.hintDialog, and llContent, textViewTitle and
    // tvContent are never searched.
    missingId: {
      id = R.id.buttonNO;
      TextView buttonNO = ViewBindings.findChildViewById(rootView, id);
      if (buttonNO == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      TextView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.hintDialog;
      TextView hintDialog = ViewBindings.findChildViewById(rootView, id);
      if (hintDialog == null) {
        break missingId;
      }

      id = R.id.llContent;
      // findChildViewById returns the requested type through a generic cast. A view with this id
      // that is not a LinearLayout fails this assignment with ClassCastException rather than
      // taking the missing-id path.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogRecordCommonBinding((RelativeLayout) rootView, buttonNO, buttonSetting,
          hintDialog, llContent, textViewTitle, tvContent);
    }
    // getResourceName turns the numeric id kept in id into its full resource name, so the message
    // points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
