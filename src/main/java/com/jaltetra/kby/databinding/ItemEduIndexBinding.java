/*
 * Binds the item_edu_index layout, whose root is a RelativeLayout, to typed references for fifteen
 * required child views so callers can reach them without their own lookups. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be called alone on a view
 * inflated elsewhere. bind resolves each child by resource ID, checks it is not null, and only
 * then calls the private constructor, so every public field of a returned binding is non-null. A
 * missing child makes bind throw instead of returning a partial binding.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemEduIndexBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to RelativeLayout, so a layout whose
   * root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View firstVLine;

  @NonNull
  public final ImageView firstPoster;

  @NonNull
  public final ImageView firstRecommendTag;

  @NonNull
  public final ImageView secPoster;

  @NonNull
  public final ImageView shelves;

  @NonNull
  public final LinearLayout productDesc;

  /**
   * This field and buttons take the Java type declared here, not the one their ID prefix hints at;
   * the lookup assigns with an unchecked cast, so a mismatch with the layout throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout typeSecond;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RecyclerView secTag;

  @NonNull
  public final View secVLine;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView secData;

  @NonNull
  public final TextView secName;

  @NonNull
  public final TextView secShare;

  /**
   * Private, so bind is the only way to obtain an instance, which keeps the non-null guarantee of
   * every field.
   */
  private ItemEduIndexBinding(@NonNull RelativeLayout rootView, @NonNull View firstVLine,
      @NonNull ImageView firstPoster, @NonNull ImageView firstRecommendTag,
      @NonNull ImageView secPoster, @NonNull ImageView shelves, @NonNull LinearLayout productDesc,
      @NonNull RelativeLayout typeSecond, @NonNull LinearLayout buttons,
      @NonNull RecyclerView secTag, @NonNull View secVLine, @NonNull TextView discount,
      @NonNull TextView price, @NonNull TextView secData, @NonNull TextView secName,
      @NonNull TextView secShare) {
    this.rootView = rootView;
    this.firstVLine = firstVLine;
    this.firstPoster = firstPoster;
    this.firstRecommendTag = firstRecommendTag;
    this.secPoster = secPoster;
    this.shelves = shelves;
    this.productDesc = productDesc;
    this.typeSecond = typeSecond;
    this.buttons = buttons;
    this.secTag = secTag;
    this.secVLine = secVLine;
    this.discount = discount;
    this.price = price;
    this.secData = secData;
    this.secName = secName;
    this.secShare = secShare;
  }

  /**
   * Returns the same root object that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to build LayoutParams from, so
   * they are dropped until a parent later assigns its own.
   */
  @NonNull
  public static ItemEduIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater build LayoutParams that fit the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_edu_index, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id before its null check, so when a break jumps out of this block, id
    // always holds the ID of the view that was not found.
    missingId: {
      id = R.id.firstVLine;
      View firstVLine = ViewBindings.findChildViewById(rootView, id);
      if (firstVLine == null) {
        break missingId;
      }

      id = R.id.ivFirstPoster;
      ImageView firstPoster = ViewBindings.findChildViewById(rootView, id);
      if (firstPoster == null) {
        break missingId;
      }

      id = R.id.ivFirstRecommendTag;
      ImageView firstRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (firstRecommendTag == null) {
        break missingId;
      }

      id = R.id.ivSecPoster;
      ImageView secPoster = ViewBindings.findChildViewById(rootView, id);
      if (secPoster == null) {
        break missingId;
      }

      id = R.id.ivShelves;
      ImageView shelves = ViewBindings.findChildViewById(rootView, id);
      if (shelves == null) {
        break missingId;
      }

      id = R.id.llProductDesc;
      LinearLayout productDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.llTypeSecond;
      RelativeLayout typeSecond = ViewBindings.findChildViewById(rootView, id);
      if (typeSecond == null) {
        break missingId;
      }

      id = R.id.rlButtons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.rvSecTag;
      RecyclerView secTag = ViewBindings.findChildViewById(rootView, id);
      if (secTag == null) {
        break missingId;
      }

      id = R.id.secVLine;
      View secVLine = ViewBindings.findChildViewById(rootView, id);
      if (secVLine == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvSecData;
      TextView secData = ViewBindings.findChildViewById(rootView, id);
      if (secData == null) {
        break missingId;
      }

      id = R.id.tvSecName;
      TextView secName = ViewBindings.findChildViewById(rootView, id);
      if (secName == null) {
        break missingId;
      }

      id = R.id.tvSecShare;
      TextView secShare = ViewBindings.findChildViewById(rootView, id);
      if (secShare == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so each argument is non-null.
      return new ItemEduIndexBinding((RelativeLayout) rootView, firstVLine, firstPoster,
          firstRecommendTag, secPoster, shelves, productDesc, typeSecond, buttons, secTag, secVLine,
          discount, price, secData, secName, secShare);
    }
    // getResourceName gives the full package:type/name form of the missing ID, which makes the
    // exception message point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
