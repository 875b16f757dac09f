/*
 * Binds the R.layout.item_greet_index_menu layout, whose LinearLayout root is exposed both through
 * getRoot and as container, plus one required TextView found by id. The inflate overloads build
 * the view and defer to bind, which throws with the resource name when tvMenuName is absent.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemGreetIndexMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMenuName;

  private ItemGreetIndexMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.container = container;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreetIndexMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetIndexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_greet_index_menu, parent, false);
    // A true flag needs a non-null parent; the inflater call never attaches, so the view is added
    // here exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetIndexMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root doubles as container; a root that is not a LinearLayout throws ClassCastException
      // before the text lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new ItemGreetIndexMenuBinding((LinearLayout) rootView, container, tvMenuName);
    }
    // Only tvMenuName can break out of the block, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
