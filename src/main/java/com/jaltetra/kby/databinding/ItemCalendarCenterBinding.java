/*
 * Gives typed access to the item_calendar_center layout: a FrameLayout root, imHLine, three
 * TextViews and viewHasTap. inflate builds the tree and passes it to bind, which checks each child
 * in alphabetical id order and throws on the first one missing. Unlike the other children,
 * rootFrame is not searched for: it is the root itself, so getRoot() and rootFrame return the same
 * object.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemCalendarCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View imHLine;

  /**
   * Same instance as rootView; changes made through either reference affect one view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvDayState;

  @NonNull
  public final View viewHasTap;

  /**
   * rootView and rootFrame receive the same argument from bind.
   */
  private ItemCalendarCenterBinding(@NonNull FrameLayout rootView, @NonNull View imHLine,
      @NonNull FrameLayout rootFrame, @NonNull TextView tvDayOfMonth,
      @NonNull TextView tvDayOfWeek, @NonNull TextView tvDayState, @NonNull View viewHasTap) {
    this.rootView = rootView;
    this.imHLine = imHLine;
    this.rootFrame = rootFrame;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvDayState = tvDayState;
    this.viewHasTap = viewHasTap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; attaching is done afterwards by hand, and
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_calendar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarCenterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById looks only beneath rootView, which is why rootFrame below cannot be
      // found this way and is taken from the root directly.
      View imHLine = ViewBindings.findChildViewById(rootView, R.id.imHLine);
      if (imHLine == null) {
        id = R.id.imHLine;
        break missingId;
      }
      // No null check is needed because rootView is non-null. The cast does run after imHLine is
      // found but before the TextView lookups, so a non-FrameLayout root fails with
      // ClassCastException at this point.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // The three TextView lookups run in order; if tvDayOfWeek and tvDayState are both absent,
      // only tvDayOfWeek is reported.
      TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, R.id.tvDayOfMonth);
      if (tvDayOfMonth == null) {
        id = R.id.tvDayOfMonth;
        break missingId;
      }
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, R.id.tvDayOfWeek);
      if (tvDayOfWeek == null) {
        id = R.id.tvDayOfWeek;
        break missingId;
      }
      TextView tvDayState = ViewBindings.findChildViewById(rootView, R.id.tvDayState);
      if (tvDayState == null) {
        id = R.id.tvDayState;
        break missingId;
      }
      View viewHasTap = ViewBindings.findChildViewById(rootView, R.id.viewHasTap);
      if (viewHasTap == null) {
        id = R.id.viewHasTap;
        break missingId;
      }
      // rootFrame fills both the root slot and the rootFrame field.
      return new ItemCalendarCenterBinding(rootFrame, imHLine, rootFrame, tvDayOfMonth,
          tvDayOfWeek, tvDayState, viewHasTap);
    }
    // The recorded id is resolved to its resource name so the exception names the absent child,
    // for example the name of viewHasTap if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
