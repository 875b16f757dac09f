/*
 * Binds the item_edu_double_row layout, exposing a video picture and state icon, time and title
 * text, an inner cell container, and the root as rootLayout. Its shape matches the course list
 * binding, but its fields are filled from itemIndex ids instead. inflate produces the root and
 * calls bind, which checks the five children in order and throws on the first absent one. Only
 * then does it construct the instance, so no field is ever null.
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

public final class ItemEduDoubleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView indexVideoPic;

  @NonNull
  public final ImageView indexVideoState;

  @NonNull
  public final TextView indexVideoTime;

  @NonNull
  public final TextView indexVideoTitle;

  @NonNull
  public final RelativeLayout commonCell;

  /**
   * Refers to the same RelativeLayout as root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemEduDoubleRowBinding(@NonNull RelativeLayout root, @NonNull ImageView indexVideoPic,
      @NonNull ImageView indexVideoState, @NonNull TextView indexVideoTime,
      @NonNull TextView indexVideoTitle, @NonNull RelativeLayout commonCell,
      @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.indexVideoPic = indexVideoPic;
    this.indexVideoState = indexVideoState;
    this.indexVideoTime = indexVideoTime;
    this.indexVideoTitle = indexVideoTitle;
    this.commonCell = commonCell;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEduDoubleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduDoubleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root. With a non-null parent, the
    // root still gets layout params from that parent.
    View root = inflater.inflate(R.layout.item_edu_double_row, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduDoubleRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.itemIndexVideoPic;
      ImageView indexVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (indexVideoPic == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoState;
      ImageView indexVideoState = ViewBindings.findChildViewById(rootView, id);
      if (indexVideoState == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoTime;
      TextView indexVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (indexVideoTime == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoTitle;
      TextView indexVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexVideoTitle == null) {
        break missingId;
      }

      // The list and collection layouts use the same id name; the lookup searches only within this
      // rootView.
      id = R.id.relativeCommonCell;
      RelativeLayout commonCell = ViewBindings.findChildViewById(rootView, id);
      if (commonCell == null) {
        break missingId;
      }

      // The root is outside findChildViewById's search, so it is cast. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemEduDoubleRowBinding((RelativeLayout) rootView, indexVideoPic, indexVideoState,
          indexVideoTime, indexVideoTitle, commonCell, rootLayout);
    }
    // For example, if every view up to itemIndexVideoTitle is present but relativeCommonCell is
    // missing, id is relativeCommonCell and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
