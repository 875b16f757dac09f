/*
 * Binds the activity_photo_show layout, whose root is a ConstraintLayout. Unlike the other fields,
 * container is not searched for: bind casts the root itself to fill it, so container and getRoot()
 * return the same object. The other four views are found by ID in order, and the first one that is
 * absent ends in an exception.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.title.NormalTitleBar;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the view passed in.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NormalTitleBar photoTitle;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvReTackPhoto;

  @NonNull
  public final TextView tvUseThisImage;

  private ActivityPhotoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NormalTitleBar photoTitle,
      @NonNull PhotoView photoView, @NonNull TextView tvReTackPhoto,
      @NonNull TextView tvUseThisImage) {
    this.rootView = rootView;
    this.container = container;
    this.photoTitle = photoTitle;
    this.photoView = photoView;
    this.tvReTackPhoto = tvReTackPhoto;
    this.tvUseThisImage = tvUseThisImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoShowBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // The root is taken directly because the child lookup searches only below the root and would
      // not find the root's own ID. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // With container settled, a missing-view error can only name one of the four IDs that
      // follow.
      id = R.id.photoTitle;
      NormalTitleBar photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tvReTackPhoto;
      TextView tvReTackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvReTackPhoto == null) {
        break missingId;
      }

      id = R.id.tvUseThisImage;
      TextView tvUseThisImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUseThisImage == null) {
        break missingId;
      }

      // The same root is cast a second time for the rootView field; both casts succeed or fail
      // together.
      return new ActivityPhotoShowBinding((ConstraintLayout) rootView, container, photoTitle,
          photoView, tvReTackPhoto, tvUseThisImage);
    }
    // id holds the last ID tried; for example, it is photoView when the title bar was found but
    // the photo view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
