/*
 * Wraps the view tree built from the view_calendar layout and keeps typed references to nine of
 * its child views, so callers need no findViewById calls. Callers get an instance in one of two
 * ways: inflate builds the tree from the layout and passes it to bind, or they call bind on a tree
 * they already have. bind looks up every required id in a fixed order and throws on the first one
 * it cannot find. All references are set once by the private constructor and never change.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to FrameLayout after all lookups succeed,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout rlCalendarEvent;

  @NonNull
  public final RecyclerView rvCalendarEvents;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCalendarMore;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewVLine;

  /**
   * Private, so every instance comes from bind, which has already rejected a null result for each
   * of these views.
   */
  private ViewCalendarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull RelativeLayout rlCalendarEvent, @NonNull RecyclerView rvCalendarEvents,
      @NonNull View topLine, @NonNull TextView tvCalendarMore, @NonNull TextView tvEventTitle,
      @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull View viewVLine) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rlCalendarEvent = rlCalendarEvent;
    this.rvCalendarEvents = rvCalendarEvents;
    this.topLine = topLine;
    this.tvCalendarMore = tvCalendarMore;
    this.tvEventTitle = tvEventTitle;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewVLine = viewVLine;
  }

  /**
   * Returns the exact view handed to bind, typed more narrowly than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout params; attaching happens
   * separately through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Labelled block: a failed lookup breaks out of it and skips the return, so control reaches
    // the throw with id still holding the id of the missing view.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rlCalendarEvent;
      RelativeLayout rlCalendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendarEvent == null) {
        break missingId;
      }

      id = R.id.rvCalendarEvents;
      RecyclerView rvCalendarEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarEvents == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvCalendarMore;
      TextView tvCalendarMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMore == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewVLine;
      View viewVLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the argument order must match
      // the constructor's parameter order.
      return new ViewCalendarBinding((FrameLayout) rootView, clTitle, rlCalendarEvent,
          rvCalendarEvents, topLine, tvCalendarMore, tvEventTitle, tvNext, tvTitle, viewVLine);
    }
    // getResourceName turns the int id into its full resource name. For example, a missing tvNext
    // gives a message ending in id/tvNext, and tvTitle and viewVLine are never checked after that
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
