/*
 * Binds the item_greet_common layout, whose root is a CardView, to a card field for that root and
 * a required poster image found by ID, throwing with the missing ID's name when the poster is
 * absent.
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

public final class ItemGreetCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView poster;

  private ItemGreetCommonBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView poster) {
    this.rootView = rootView;
    this.card = card;
    this.poster = poster;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreetCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_greet_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is also exposed as a field.
      CardView card = (CardView) rootView;

      // The only lookup, so it is the only way to reach the throw; the CardView cast above has
      // already run before this ID is checked.
      id = R.id.ivPoster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // Reached only with a non-null poster and a root that passed the CardView cast.
      return new ItemGreetCommonBinding((CardView) rootView, card, poster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
