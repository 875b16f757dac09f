/*
 * Binds the dialog_alert_birthday layout to typed fields. Both inflate overloads create the tree
 * and pass it to bind, which resolves five children by id in declaration order and throws on the
 * first that cannot be found; a tree inflated elsewhere can be passed to bind directly.
 * rlImageLayout is a child found by its own id, not the root returned by getRoot.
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

public final class DialogAlertBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBirthdayImage;

  @NonNull
  public final RelativeLayout rlImageLayout;

  @NonNull
  public final TextView tvJumpVoucher;

  @NonNull
  public final TextView tvNameAndMessage;

  /**
   * Held as a plain View, so callers get only View methods, such as setting a click listener,
   * without a cast.
   */
  @NonNull
  public final View viewClose;

  private DialogAlertBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBirthdayImage, @NonNull RelativeLayout rlImageLayout,
      @NonNull TextView tvJumpVoucher, @NonNull TextView tvNameAndMessage,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.ivBirthdayImage = ivBirthdayImage;
    this.rlImageLayout = rlImageLayout;
    this.tvJumpVoucher = tvJumpVoucher;
    this.tvNameAndMessage = tvNameAndMessage;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is left to the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBirthdayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path with id still set to the lookup that returned null; e.g. if tvJumpVoucher is absent,
    // tvNameAndMessage and viewClose are never searched.
    missingId: {
      id = R.id.ivBirthdayImage;
      ImageView ivBirthdayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayImage == null) {
        break missingId;
      }

      id = R.id.rlImageLayout;
      RelativeLayout rlImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlImageLayout == null) {
        break missingId;
      }

      id = R.id.tvJumpVoucher;
      TextView tvJumpVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpVoucher == null) {
        break missingId;
      }

      id = R.id.tvNameAndMessage;
      TextView tvNameAndMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndMessage == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new DialogAlertBirthdayBinding((RelativeLayout) rootView, ivBirthdayImage,
          rlImageLayout, tvJumpVoucher, tvNameAndMessage, viewClose);
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
