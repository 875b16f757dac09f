/*
 * Gives callers typed references to the views of the dialog_wallet_verify layout, so they can
 * reach them without their own lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. Callers can also call bind directly with a root that was
 * inflated elsewhere. bind looks up eleven child views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it hands all eleven to the
 * private constructor, so every field of a returned binding is non-null.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogWalletVerifyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is RelativeLayout rather than
   * View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonOk;

  /**
   * The field is spelled etPassword, but the id it is read from is etPassWord, so a search by the
   * field name will not find the id.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flVerifyLoading;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivVerifyLoading;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rvForget;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvErrorToast;

  @NonNull
  public final TextView tvForgetToast;

  @NonNull
  public final TextView tvHint;

  /**
   * Reachable only from bind, which passes views it has already checked for null; each field is
   * set exactly once here.
   */
  private DialogWalletVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonOk,
      @NonNull EditText etPassword, @NonNull FrameLayout flVerifyLoading,
      @NonNull ImageView ivCancel, @NonNull ImageView ivVerifyLoading,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rvForget,
      @NonNull TextView textViewTitle, @NonNull TextView tvErrorToast,
      @NonNull TextView tvForgetToast, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.etPassword = etPassword;
    this.flVerifyLoading = flVerifyLoading;
    this.ivCancel = ivCancel;
    this.ivVerifyLoading = ivVerifyLoading;
    this.rlTitle = rlTitle;
    this.rvForget = rvForget;
    this.textViewTitle = textViewTitle;
    this.tvErrorToast = tvErrorToast;
    this.tvForgetToast = tvForgetToast;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_ attributes,
    // so the caller must supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params that suit
    // the parent's type, while the add is left to the next step. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wallet_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The block label and the later local String are both named missingId; Java keeps labels and
    // variables in separate namespaces, so both are legal.
    missingId: {
      id = R.id.buttonOK;
      // findChildViewById searches the root's descendants, so an id set on the root itself is not
      // matched. A view found under the id but of another class throws ClassCastException at this
      // assignment.
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.etPassWord;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.flVerifyLoading;
      FrameLayout flVerifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (flVerifyLoading == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivVerifyLoading;
      ImageView ivVerifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyLoading == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvForget;
      RelativeLayout rvForget = ViewBindings.findChildViewById(rootView, id);
      if (rvForget == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorToast;
      TextView tvErrorToast = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorToast == null) {
        break missingId;
      }

      id = R.id.tvForgetToast;
      TextView tvForgetToast = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetToast == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even when all eleven views were found.
      return new DialogWalletVerifyBinding((RelativeLayout) rootView, buttonOk, etPassword,
          flVerifyLoading, ivCancel, ivVerifyLoading, rlTitle, rvForget, textViewTitle,
          tvErrorToast, tvForgetToast, tvHint);
    }
    // getResourceName returns the full package:id/entry form, so a missing tvHint yields a message
    // that ends in id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
