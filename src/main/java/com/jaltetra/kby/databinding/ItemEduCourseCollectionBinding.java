/*
 * Holds typed references to the views of the item_edu_course_collection layout, so callers can
 * reach its picture, state icon, time, title, collection text and cancel container without their
 * own findViewById calls. Callers either inflate the layout through one of the inflate overloads,
 * which pass the new view to bind, or call bind on a view they already have. bind looks up every
 * required child by id and throws an exception naming the first id it cannot find. Only after all
 * lookups succeed does it call the private constructor, so every public field of a built instance
 * is non-null.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemEduCourseCollectionBinding implements ViewBinding {
  /**
   * The same RelativeLayout object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final ImageView itemCollectionVideoPic;

  @NonNull
  public final ImageView itemCollectionVideoState;

  @NonNull
  public final TextView itemCollectionVideoTime;

  @NonNull
  public final TextView itemCollectionVideoTitle;

  @NonNull
  public final LinearLayout llCancelCollection;

  @NonNull
  public final RelativeLayout relativeCommonCell;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it refers to the same
   * object as root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances come only from bind, after every child has been checked to be non-null.
   */
  private ItemEduCourseCollectionBinding(@NonNull RelativeLayout root,
      @NonNull TextView collectionText, @NonNull ImageView itemCollectionVideoPic,
      @NonNull ImageView itemCollectionVideoState, @NonNull TextView itemCollectionVideoTime,
      @NonNull TextView itemCollectionVideoTitle, @NonNull LinearLayout llCancelCollection,
      @NonNull RelativeLayout relativeCommonCell, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.collectionText = collectionText;
    this.itemCollectionVideoPic = itemCollectionVideoPic;
    this.itemCollectionVideoState = itemCollectionVideoState;
    this.itemCollectionVideoTime = itemCollectionVideoTime;
    this.itemCollectionVideoTitle = itemCollectionVideoTitle;
    this.llCancelCollection = llCancelCollection;
    this.relativeCommonCell = relativeCommonCell;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so no parent LayoutParams are created for the root and the
   * view is left detached.
   */
  @NonNull
  public static ItemEduCourseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the item root rather than
    // parent, which is the view bind needs. A non-null parent is still used to create the root's
    // layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_edu_course_collection, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCourseCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.collectionText;
      TextView collectionText = ViewBindings.findChildViewById(rootView, id);
      if (collectionText == null) {
        break missingId;
      }

      id = R.id.itemCollectionVideoPic;
      ImageView itemCollectionVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectionVideoPic == null) {
        break missingId;
      }

      id = R.id.itemCollectionVideoState;
      ImageView itemCollectionVideoState = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectionVideoState == null) {
        break missingId;
      }

      id = R.id.itemCollectionVideoTime;
      TextView itemCollectionVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectionVideoTime == null) {
        break missingId;
      }

      id = R.id.itemCollectionVideoTitle;
      TextView itemCollectionVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectionVideoTitle == null) {
        break missingId;
      }

      id = R.id.llCancelCollection;
      LinearLayout llCancelCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCancelCollection == null) {
        break missingId;
      }

      id = R.id.relativeCommonCell;
      RelativeLayout relativeCommonCell = ViewBindings.findChildViewById(rootView, id);
      if (relativeCommonCell == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by id and is
      // cast instead. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemEduCourseCollectionBinding((RelativeLayout) rootView, collectionText,
          itemCollectionVideoPic, itemCollectionVideoState, itemCollectionVideoTime,
          itemCollectionVideoTitle, llCancelCollection, relativeCommonCell, rootLayout);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null. For
    // example, if collectionText is found but itemCollectionVideoPic is not, the message names
    // itemCollectionVideoPic in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
