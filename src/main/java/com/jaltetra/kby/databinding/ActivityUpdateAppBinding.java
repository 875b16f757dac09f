/*
 * Gives typed access to the five required views of the update layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which searches the root for each id in turn.
 * The first lookup that returns null aborts the search and is reported by resource name in a
 * NullPointerException. The private constructor only stores references, so every non-null field
 * comes from a successful lookup.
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

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonAccept;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final ImageView ivUpdateImage;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvMessage;

  private ActivityUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonAccept, @NonNull TextView buttonCancel,
      @NonNull ImageView ivUpdateImage, @NonNull TextView tvInform, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonCancel = buttonCancel;
    this.ivUpdateImage = ivUpdateImage;
    this.tvInform = tvInform;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand lets parent still shape the root's
    // layout params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order; if button_accept exists but button_cancel does not, the break
    // leaves id at R.id.button_cancel and the message below names it.
    missingId: {
      id = R.id.button_accept;
      TextView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.ivUpdateImage;
      ImageView ivUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateImage == null) {
        break missingId;
      }

      id = R.id.tvInform;
      TextView tvInform = ViewBindings.findChildViewById(rootView, id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new ActivityUpdateAppBinding((RelativeLayout) rootView, buttonAccept, buttonCancel,
          ivUpdateImage, tvInform, tvMessage);
    }
    // The failing id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
