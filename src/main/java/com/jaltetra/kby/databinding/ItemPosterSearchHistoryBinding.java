/*
 * Holds typed references to the item_poster_search_history layout's views: a delete icon, a key
 * text and a line, plus the root itself as container. inflate creates the tree and passes the root
 * to bind. bind checks the three children in a fixed order and either returns a complete holder or
 * throws naming the first absent id.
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

public final class ItemPosterSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView deleteKey;

  @NonNull
  public final TextView searchKey;

  @NonNull
  public final View line;

  private ItemPosterSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView deleteKey,
      @NonNull TextView searchKey, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.deleteKey = deleteKey;
    this.searchKey = searchKey;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent yields proper layout params without attaching. The explicit
    // addView below attaches only on request, so a null parent is fine unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_poster_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // container and rootView are the same object. The cast comes before any lookup, so a root
      // that is not a RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run in the order ivDeleteKey, tvPosterSearchKey, viewLine, and the first null
      // stops the search. If both ivDeleteKey and viewLine are missing, only ivDeleteKey is
      // reported.
      id = R.id.ivDeleteKey;
      ImageView deleteKey = ViewBindings.findChildViewById(rootView, id);
      if (deleteKey == null) {
        break missingId;
      }

      id = R.id.tvPosterSearchKey;
      TextView searchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchKey == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemPosterSearchHistoryBinding((RelativeLayout) rootView, container, deleteKey,
          searchKey, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
