/*
 * Binds the item_edu_index_lecturer layout, a RelativeLayout root with an avatar image, a name
 * text and a video state image, to typed fields. inflate creates the tree and passes it to bind,
 * which checks the three children in order and throws a NullPointerException naming the first ID
 * it cannot find.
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

public final class ItemEduIndexLecturerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Looked up by itemIndexVideoState, the same resource ID that the single-row item binding uses
   * for its state icon.
   */
  @NonNull
  public final ImageView videoState;

  private ItemEduIndexLecturerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull ImageView videoState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.videoState = videoState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduIndexLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduIndexLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; adding to the parent happens below and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_edu_index_lecturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduIndexLecturerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemIndexLecturerAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.itemIndexLecturerName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.itemIndexVideoState;
      ImageView videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root is of another
      // class.
      return new ItemEduIndexLecturerBinding((RelativeLayout) rootView, avatar, name, videoState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
