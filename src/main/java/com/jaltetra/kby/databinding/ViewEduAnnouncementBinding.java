/*
 * Binds the view_edu_announcement layout, whose RelativeLayout root holds three required TextViews
 * looked up as announceContent, tvIKnow and tvTitle. Both inflate methods funnel into bind. bind
 * builds the binding only after all three views are found, and otherwise throws a
 * NullPointerException naming the absent ID.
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

public final class ViewEduAnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView announceContent;

  /**
   * Filled from the tvIKnow ID.
   */
  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView titleText;

  private ViewEduAnnouncementBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView announceContent, @NonNull TextView knowText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.announceContent = announceContent;
    this.knowText = knowText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewEduAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEduAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the inflater uses parent only for layout params. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_edu_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEduAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announceContent;
      TextView announceContent = ViewBindings.findChildViewById(rootView, id);
      if (announceContent == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewEduAnnouncementBinding((RelativeLayout) rootView, announceContent, knowText,
          titleText);
    }
    // Example: if announceContent and tvIKnow resolve but tvTitle does not, id is still
    // R.id.tvTitle, and getResourceName supplies the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
