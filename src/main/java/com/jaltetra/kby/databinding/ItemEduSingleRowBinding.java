/*
 * Binds the item_edu_single_row layout, a RelativeLayout root with a picture, a state image, time
 * and title texts and an inner cell layout, to typed fields. bind checks the five looked-up
 * children in order and throws with the missing ID's name if one is absent. The root is exposed
 * twice, through getRoot and through the container field.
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

public final class ItemEduSingleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout commonCell;

  /**
   * Holds the very same object as rootView, because bind passes the root for both constructor
   * parameters instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemEduSingleRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pic,
      @NonNull ImageView state, @NonNull TextView time, @NonNull TextView title,
      @NonNull RelativeLayout commonCell, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.pic = pic;
    this.state = state;
    this.time = time;
    this.title = title;
    this.commonCell = commonCell;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edu_single_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduSingleRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the ID that was not found.
    missingId: {
      id = R.id.itemIndexVideoPic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // Uses itemIndexVideoState, the same resource ID the lecturer index item binds as its video
      // state icon.
      id = R.id.itemIndexVideoState;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.relativeCommonCell;
      RelativeLayout commonCell = ViewBindings.findChildViewById(rootView, id);
      if (commonCell == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      RelativeLayout container = (RelativeLayout) rootView;

      // Both the root argument and container are the same view, cast once each; a
      // non-RelativeLayout root fails at the earlier container cast.
      return new ItemEduSingleRowBinding((RelativeLayout) rootView, pic, state, time, title,
          commonCell, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
