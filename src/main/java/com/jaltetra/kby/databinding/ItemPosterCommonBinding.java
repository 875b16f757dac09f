/*
 * Binds R.layout.item_poster_common, whose CardView root is exposed through getRoot and as card,
 * with three required children: two ImageViews and a plain View. inflate builds the view and
 * forwards it to bind. bind casts the root first, then finds ivPoster, ivPosterEdit and viewBg by
 * id, and throws with the first missing name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemPosterCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterEdit;

  /**
   * Typed as View, so a view of any class may carry this id.
   */
  @NonNull
  public final View viewBg;

  private ItemPosterCommonBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView ivPoster, @NonNull ImageView ivPosterEdit, @NonNull View viewBg) {
    this.rootView = rootView;
    this.card = card;
    this.ivPoster = ivPoster;
    this.ivPosterEdit = ivPosterEdit;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams; attaching is done separately, so bind receives the CardView
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_poster_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if children are also missing.
      CardView card = (CardView) rootView;

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivPosterEdit;
      ImageView ivPosterEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterEdit == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as card.
      return new ItemPosterCommonBinding((CardView) rootView, card, ivPoster, ivPosterEdit, viewBg);
    }
    // A layout without ivPosterEdit gives a message ending in id/ivPosterEdit, since ivPoster is
    // checked and found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
