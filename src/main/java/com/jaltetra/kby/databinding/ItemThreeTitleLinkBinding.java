/*
 * Wraps the item_three_title_link layout, a FrameLayout root holding one required image. bind
 * looks up ivThreeTitleLinkItem and builds the holder. Both inflate overloads end in bind, with
 * the one-argument form passing no parent and no attachment.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemThreeTitleLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView linkImage;

  private ItemThreeTitleLinkBinding(@NonNull FrameLayout rootView, @NonNull ImageView linkImage) {
    this.rootView = rootView;
    this.linkImage = linkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeTitleLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeTitleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params while attaching is done separately. Calling
    // with a null parent and attachToParent false is therefore the same as the one-argument
    // overload.
    View root = inflater.inflate(R.layout.item_three_title_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeTitleLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ivThreeTitleLinkItem;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, the type returned by getRoot; another root type throws
      // ClassCastException after the image was found.
      return new ItemThreeTitleLinkBinding((FrameLayout) rootView, linkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
