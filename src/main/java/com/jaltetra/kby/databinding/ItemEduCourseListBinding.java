/*
 * Gives typed access to the item_edu_course_list layout: two ImageViews for a video picture and
 * state icon, two TextViews for time and title, an inner cell container, and the root itself.
 * Construction always goes through bind, either directly or via inflate. bind resolves the five
 * children by id, stops at the first missing one with an exception, and then wraps the root. The
 * field names drop the item and relative prefixes of their ids.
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

public final class ItemEduCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView commonVideoPic;

  @NonNull
  public final ImageView commonVideoState;

  @NonNull
  public final TextView commonVideoTime;

  @NonNull
  public final TextView commonVideoTitle;

  @NonNull
  public final RelativeLayout commonCell;

  /**
   * The same object as root, taken by casting the root view rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemEduCourseListBinding(@NonNull RelativeLayout root,
      @NonNull ImageView commonVideoPic, @NonNull ImageView commonVideoState,
      @NonNull TextView commonVideoTime, @NonNull TextView commonVideoTitle,
      @NonNull RelativeLayout commonCell, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.commonVideoPic = commonVideoPic;
    this.commonVideoState = commonVideoState;
    this.commonVideoTime = commonVideoTime;
    this.commonVideoTitle = commonVideoTitle;
    this.commonCell = commonCell;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the view is created without parent layout params and left
   * detached.
   */
  @NonNull
  public static ItemEduCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent in place of the item root, which
    // would make bind search the wrong view.
    View root = inflater.inflate(R.layout.item_edu_course_list, parent, false);
    // Requires a non-null parent when true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCourseListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.itemCommonVideoPic;
      ImageView commonVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (commonVideoPic == null) {
        break missingId;
      }

      id = R.id.itemCommonVideoState;
      ImageView commonVideoState = ViewBindings.findChildViewById(rootView, id);
      if (commonVideoState == null) {
        break missingId;
      }

      id = R.id.itemCommonVideoTime;
      TextView commonVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (commonVideoTime == null) {
        break missingId;
      }

      id = R.id.itemCommonVideoTitle;
      TextView commonVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonVideoTitle == null) {
        break missingId;
      }

      // The collection and double-row layouts use the same id name. The lookup is scoped to
      // rootView's children, so each binding finds its own cell.
      id = R.id.relativeCommonCell;
      RelativeLayout commonCell = ViewBindings.findChildViewById(rootView, id);
      if (commonCell == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so the root is cast instead of looked
      // up. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemEduCourseListBinding((RelativeLayout) rootView, commonVideoPic,
          commonVideoState, commonVideoTime, commonVideoTitle, commonCell, rootLayout);
    }
    // Only reached via a break. For example, if itemCommonVideoPic and itemCommonVideoState are
    // present but itemCommonVideoTime is absent, id holds itemCommonVideoTime and the
    // NullPointerException message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
