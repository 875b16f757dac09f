/*
 * Wraps the splash screen layout so callers get its views as typed fields instead of repeated id
 * lookups. inflate loads the layout without attaching it, adds it to a parent when asked, and
 * passes the root to bind. bind looks up eight required children in a fixed order and stops at the
 * first one that is missing. It then throws a NullPointerException naming that view, so a binding
 * only exists when every field is filled.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltetra.kby.R;

/**
 * Every field is final and set once by the private constructor, so instances can only come from
 * inflate or bind.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView preloadImage;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView stringStartImage;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final ViewPager2 vpGuidePager;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImage,
      @NonNull ImageView channelLogo, @NonNull ImageView preloadImage, @NonNull ImageView start,
      @NonNull ImageView startIcon, @NonNull ImageView stringStartImage, @NonNull TextView tvJump,
      @NonNull ViewPager2 vpGuidePager) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.channelLogo = channelLogo;
    this.preloadImage = preloadImage;
    this.start = start;
    this.startIcon = startIcon;
    this.stringStartImage = stringStartImage;
    this.tvJump = tvJump;
    this.vpGuidePager = vpGuidePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the parent only supplies layout params
    // here and the adding is left to addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and leaves id on the lookup that
    // failed; for example, if ivAdImage is found but ivChannelLogo is not, id still equals
    // R.id.ivChannelLogo at the throw.
    missingId: {
      id = R.id.ivAdImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ivChannelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.ivPreloadImage;
      ImageView preloadImage = ViewBindings.findChildViewById(rootView, id);
      if (preloadImage == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.ivStartIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.ivStringStartImage;
      ImageView stringStartImage = ViewBindings.findChildViewById(rootView, id);
      if (stringStartImage == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.vpGuidePager;
      ViewPager2 vpGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (vpGuidePager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, adImage, channelLogo,
          preloadImage, start, startIcon, stringStartImage, tvJump, vpGuidePager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
