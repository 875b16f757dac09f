/*
 * Binds the dialog_auth_not layout, whose nine required children include four plain View lines and
 * five text views. The inflate overloads create the tree and hand it to bind, which searches the
 * children by id in a fixed order and builds the instance only when all nine are found. The first
 * failed lookup stops the sequence and becomes the id named in the thrown exception.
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

public final class DialogAuthNotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * line through line3 are bound as plain View, so only View members are reachable through these
   * fields.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvAddValdeNix;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvNotAuth;

  @NonNull
  public final TextView tvStartAuth;

  private DialogAuthNotBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView textViewTitle, @NonNull TextView tvAddValdeNix,
      @NonNull TextView tvGoSetting, @NonNull TextView tvNotAuth, @NonNull TextView tvStartAuth) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.textViewTitle = textViewTitle;
    this.tvAddValdeNix = tvAddValdeNix;
    this.tvGoSetting = tvGoSetting;
    this.tvNotAuth = tvNotAuth;
    this.tvStartAuth = tvStartAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthNotBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; attachment happens only through addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auth_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthNotBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // A break out of this block skips the constructor; id then holds the lookup that returned
    // null, e.g. a layout lacking tvGoSetting reports that id, and tvNotAuth and tvStartAuth are
    // not searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvAddValdeNix;
      TextView tvAddValdeNix = ViewBindings.findChildViewById(rootView, id);
      if (tvAddValdeNix == null) {
        break missingId;
      }

      id = R.id.tvGoSetting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tvNotAuth;
      TextView tvNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAuth == null) {
        break missingId;
      }

      id = R.id.tvStartAuth;
      TextView tvStartAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAuth == null) {
        break missingId;
      }

      // Casting here requires the inflated root to be a RelativeLayout, or ClassCastException is
      // thrown after all nine lookups.
      return new DialogAuthNotBinding((RelativeLayout) rootView, line, line1, line2, line3,
          textViewTitle, tvAddValdeNix, tvGoSetting, tvNotAuth, tvStartAuth);
    }
    // The resource name replaces the numeric id so the message points at the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
