/*
 * View binding for the about-us layout, which has a ConstraintLayout root. inflate builds the view
 * tree and passes the root to bind. bind looks up each required child by id and only then calls
 * the private constructor, so every public field is non-null. If any child is missing, bind throws
 * instead of returning a partly filled binding.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.title.NormalTitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final TextView privateRightText;

  @NonNull
  public final NormalTitleBar titleBar;

  @NonNull
  public final TextView serviceRightText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView appIcon, @NonNull TextView appVersion, @NonNull TextView checkUpdate,
      @NonNull TextView companyName, @NonNull TextView icpText, @NonNull TextView privateRightText,
      @NonNull NormalTitleBar titleBar, @NonNull TextView serviceRightText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.checkUpdate = checkUpdate;
    this.companyName = companyName;
    this.icpText = icpText;
    this.privateRightText = privateRightText;
    this.titleBar = titleBar;
    this.serviceRightText = serviceRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. With attach true, inflate
    // would return the parent, but bind needs the layout's own root. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the check. A break skips the return and reaches the
    // throw with that id still set, so the error names the first view found missing. For example,
    // if tvICP is absent, the message ends in the package name followed by ":id/tvICP".
    missingId: {
      id = R.id.aboutUsTitle;
      // The lookup order differs from the field order. When several views are missing, only the
      // first one in this order is reported.
      NormalTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.bottom_lin;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.tvComp;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tvICP;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.tvPrivateRight;
      TextView privateRightText = ViewBindings.findChildViewById(rootView, id);
      if (privateRightText == null) {
        break missingId;
      }

      id = R.id.tvServiceRight;
      TextView serviceRightText = ViewBindings.findChildViewById(rootView, id);
      if (serviceRightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, bottomLayout, appIcon,
          appVersion, checkUpdate, companyName, icpText, privateRightText, titleBar,
          serviceRightText);
    }
    // getResourceName returns the full form "package:id/name", which is more useful in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
