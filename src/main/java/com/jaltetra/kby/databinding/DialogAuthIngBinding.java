/*
 * Exposes the dialog_auth_ing layout's views as typed fields. The inflate overloads build the tree
 * and delegate to bind, which locates four required children by id and either returns a new
 * instance or throws naming the first one not found.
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

public final class DialogAuthIngBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonNO;

  @NonNull
  public final TextView buttonSetting;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewLine;

  private DialogAuthIngBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonNO,
      @NonNull TextView buttonSetting, @NonNull TextView textViewTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonNO = buttonNO;
    this.buttonSetting = buttonSetting;
    this.textViewTitle = textViewTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthIngBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false and then calling addView keeps attachment under
    // this method's control; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_auth_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthIngBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // Each search first records its id, so a break carries the failing id to the error path below;
    // the order buttonNO, buttonSetting, textViewTitle, viewLine decides which id is named when
    // several are absent.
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new DialogAuthIngBinding((RelativeLayout) rootView, buttonNO, buttonSetting,
          textViewTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
