/*
 * Wraps the inflated activity_poster_common layout in an object that holds typed references to its
 * root ConstraintLayout and to 19 child views, so callers reach each view through a field instead
 * of looking it up again. Both inflate overloads inflate the layout and hand the new root to bind.
 * bind looks up every child by id in a fixed order and then calls the private constructor. bind
 * can also be called directly on a view already inflated from this layout. Every reference is
 * final and set once, so an instance stays tied to the one view tree it was built from.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.RightTextTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPosterCommonBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; its ConstraintLayout type depends on the
   * cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivLauncher;

  @NonNull
  public final ImageView ivPoster;

  /**
   * ivQRCode and ivQrCode differ only in letter case and are bound from two separate ids,
   * R.id.ivQRCode and R.id.ivQrCode, so each field holds its own view.
   */
  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RightTextTitleBar posterTitle;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlNoDataQrCode;

  @NonNull
  public final RelativeLayout rlQRCode;

  @NonNull
  public final RelativeLayout rlSaveBitmap;

  @NonNull
  public final ScrollView svPoster;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosterPhone;

  @NonNull
  public final TextView tvPosterPractice;

  @NonNull
  public final TextView tvPosterWeiChat;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null for the life of the instance.
   */
  private ActivityPosterCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPoster, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCompanyLogo, @NonNull ImageView ivLauncher, @NonNull ImageView ivPoster,
      @NonNull ImageView ivQRCode, @NonNull ImageView ivQrCode,
      @NonNull PageStateView pageStateView, @NonNull RightTextTitleBar posterTitle,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlNoDataQrCode,
      @NonNull RelativeLayout rlQRCode, @NonNull RelativeLayout rlSaveBitmap,
      @NonNull ScrollView svPoster, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPosterPhone, @NonNull TextView tvPosterPractice,
      @NonNull TextView tvPosterWeiChat) {
    this.rootView = rootView;
    this.clPoster = clPoster;
    this.ivAvatar = ivAvatar;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivLauncher = ivLauncher;
    this.ivPoster = ivPoster;
    this.ivQRCode = ivQRCode;
    this.ivQrCode = ivQrCode;
    this.pageStateView = pageStateView;
    this.posterTitle = posterTitle;
    this.rlInfo = rlInfo;
    this.rlNoDataQrCode = rlNoDataQrCode;
    this.rlQRCode = rlQRCode;
    this.rlSaveBitmap = rlSaveBitmap;
    this.svPoster = svPoster;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPosterPhone = tvPosterPhone;
    this.tvPosterPractice = tvPosterPractice;
    this.tvPosterWeiChat = tvPosterWeiChat;
  }

  /**
   * Returns the same root passed to bind, typed as ConstraintLayout rather than the plain View
   * declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPosterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root instead
    // of parent, which is the view bind needs; parent still supplies LayoutParams, and attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_poster_common, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterCommonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labelled block holds every lookup; a normal finish returns from inside it, so the code
    // after it runs only when a break leaves the block early.
    missingId: {
      id = R.id.clPoster;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // yields null for every id if rootView is not a ViewGroup; in that case clPoster is the id
      // reported.
      ConstraintLayout clPoster = ViewBindings.findChildViewById(rootView, id);
      if (clPoster == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCompanyLogo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ivLauncher;
      ImageView ivLauncher = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.posterTitle;
      RightTextTitleBar posterTitle = ViewBindings.findChildViewById(rootView, id);
      if (posterTitle == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlNoDataQrCode;
      RelativeLayout rlNoDataQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDataQrCode == null) {
        break missingId;
      }

      id = R.id.rlQRCode;
      RelativeLayout rlQRCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQRCode == null) {
        break missingId;
      }

      id = R.id.rlSaveBitmap;
      RelativeLayout rlSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveBitmap == null) {
        break missingId;
      }

      id = R.id.svPoster;
      ScrollView svPoster = ViewBindings.findChildViewById(rootView, id);
      if (svPoster == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosterPhone;
      TextView tvPosterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterPhone == null) {
        break missingId;
      }

      id = R.id.tvPosterPractice;
      TextView tvPosterPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterPractice == null) {
        break missingId;
      }

      id = R.id.tvPosterWeiChat;
      TextView tvPosterWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterWeiChat == null) {
        break missingId;
      }

      // The cast expects the root of activity_poster_common to be a ConstraintLayout; passing any
      // other view to bind throws ClassCastException here even when all 19 children are found.
      return new ActivityPosterCommonBinding((ConstraintLayout) rootView, clPoster, ivAvatar,
          ivCompanyLogo, ivLauncher, ivPoster, ivQRCode, ivQrCode, pageStateView, posterTitle,
          rlInfo, rlNoDataQrCode, rlQRCode, rlSaveBitmap, svPoster, tvDesc, tvName, tvPosterPhone,
          tvPosterPractice, tvPosterWeiChat);
    }
    // Only the first missing id in lookup order is reported, since later ids are never checked;
    // getResourceName turns the int id into a readable name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
