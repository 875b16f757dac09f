/*
 * Gives typed access to the popwin_poster_index layout: a RecyclerView for the menu and a text for
 * the class name, under a RelativeLayout root. inflate builds the views and bind fetches both
 * children by id. bind throws with the resource name of the first child that is absent.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class PopwinPosterIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView className;

  private PopwinPosterIndexBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView menu,
      @NonNull TextView className) {
    this.rootView = rootView;
    this.menu = menu;
    this.className = className;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinPosterIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinPosterIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching layout params; attachToParent true
    // with no parent fails at addView.
    View root = inflater.inflate(R.layout.popwin_poster_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinPosterIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.rvPosterMenu;
      // The RecyclerView is only located here; this holder sets no adapter or layout manager on
      // it.
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Reached only after rvPosterMenu exists; the view with id tvClass is stored in the
      // className field.
      id = R.id.tvClass;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      return new PopwinPosterIndexBinding((RelativeLayout) rootView, menu, className);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
