/*
 * Wraps the views of the R.layout.item_greet_draft layout in one object whose final fields hold
 * direct references to each view. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each required descendant by id in a fixed order and throws with the first
 * missing id; otherwise it passes every view to the private constructor. The root must be a
 * CardView, which is held privately for getRoot and also published as card.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemGreetDraftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flStateSoldOut;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivItemMore;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivStateSoldOut;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before calling this.
   */
  private ItemGreetDraftBinding(@NonNull CardView rootView, @NonNull FrameLayout flStateSoldOut,
      @NonNull CardView card, @NonNull ImageView ivItemMore,
      @NonNull ImageView ivPoster, @NonNull ImageView ivStateSoldOut,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llMore, @NonNull RelativeLayout rlInfo, @NonNull TextView tvAudio,
      @NonNull TextView tvContent, @NonNull TextView tvMenuName, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.flStateSoldOut = flStateSoldOut;
    this.card = card;
    this.ivItemMore = ivItemMore;
    this.ivPoster = ivPoster;
    this.ivStateSoldOut = ivStateSoldOut;
    this.llContent = llContent;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llMore = llMore;
    this.rlInfo = rlInfo;
    this.tvAudio = tvAudio;
    this.tvContent = tvContent;
    this.tvMenuName = tvMenuName;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreetDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from it, while false keeps
    // the view detached, so this returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_greet_draft, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetDraftBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one: with ivPoster and tvAudio both missing, the error names ivPoster.
    missingId: {
      id = R.id.flStateSoldOut;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // FrameLayout on assignment, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      FrameLayout flStateSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (flStateSoldOut == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed; a root that is not a CardView throws
      // ClassCastException here, before the remaining lookups.
      CardView card = (CardView) rootView;

      id = R.id.ivItemMore;
      ImageView ivItemMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMore == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivStateSoldOut;
      ImageView ivStateSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivStateSoldOut == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is passed twice, as the private
      // root and as card.
      return new ItemGreetDraftBinding((CardView) rootView, flStateSoldOut, card, ivItemMore,
          ivPoster, ivStateSoldOut, llContent, llCopy, llDelete, llMore, rlInfo, tvAudio, tvContent,
          tvMenuName, tvUpdateTime);
    }
    // getResourceName turns the int id into its package:id/name form, so a missing llCopy gives a
    // message ending in id/llCopy; the String may share its name with the block label because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
