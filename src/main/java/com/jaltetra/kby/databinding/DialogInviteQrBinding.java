/*
 * Holds the views of the invite QR dialog layout: two image views and a text view beneath a
 * RelativeLayout root. inflate creates the layout and hands its root to bind. bind resolves
 * ivInvite, ivInviteCenter and tvInvite in that order, then either constructs the holder or throws
 * for the first one missing.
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

/**
 * 邀请二维码弹窗
 */
public final class DialogInviteQrBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because it is private and final, the root seen by callers is always the
   * one passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final ImageView inviteCenterImage;

  @NonNull
  public final TextView inviteText;

  private DialogInviteQrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView inviteImage,
      @NonNull ImageView inviteCenterImage, @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.inviteImage = inviteImage;
    this.inviteCenterImage = inviteCenterImage;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block replaces nested ifs, so every failure jumps to the single throw below. With
    // ivInvite present and ivInviteCenter missing, the throw names ivInviteCenter and tvInvite is
    // never searched.
    missingId: {
      id = R.id.ivInvite;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.ivInviteCenter;
      ImageView inviteCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteCenterImage == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, so each @NonNull field holds
      // a real view.
      return new DialogInviteQrBinding((RelativeLayout) rootView, inviteImage, inviteCenterImage,
          inviteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
