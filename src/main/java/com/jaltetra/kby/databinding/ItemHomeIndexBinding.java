/*
 * Binds the R.layout.item_home_index layout: a RelativeLayout root with fifteen required
 * descendants of mixed types, among them a RecyclerView and plain Views. inflate builds the view
 * tree, and bind looks up each child by id. Each lookup assigns its id into the shared local
 * inside the call, so the failure path can name the view. The first missing id aborts with a
 * NullPointerException; otherwise the constructor stores the root and all children.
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

public final class ItemHomeIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View firstVLine;

  @NonNull
  public final ImageView ivFirstPoster;

  @NonNull
  public final ImageView ivFirstRecommendTag;

  @NonNull
  public final ImageView ivSecPoster;

  @NonNull
  public final ImageView ivShelves;

  @NonNull
  public final LinearLayout llProductDesc;

  /**
   * bind casts the found view to RelativeLayout, so the layout's view with this id must be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llTypeSecond;

  /**
   * bind casts the found view to LinearLayout, so the layout's view with this id must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlButtons;

  /**
   * This is the AndroidX RecyclerView; bind only locates it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSecTag;

  @NonNull
  public final View secVLine;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecData;

  @NonNull
  public final TextView tvSecName;

  @NonNull
  public final TextView tvSecShare;

  /**
   * Stores references only, with no checks of its own; it relies on bind having rejected nulls.
   */
  private ItemHomeIndexBinding(@NonNull RelativeLayout rootView, @NonNull View firstVLine,
      @NonNull ImageView ivFirstPoster, @NonNull ImageView ivFirstRecommendTag,
      @NonNull ImageView ivSecPoster, @NonNull ImageView ivShelves,
      @NonNull LinearLayout llProductDesc, @NonNull RelativeLayout llTypeSecond,
      @NonNull LinearLayout rlButtons, @NonNull RecyclerView rvSecTag, @NonNull View secVLine,
      @NonNull TextView tvDiscount, @NonNull TextView tvPrice, @NonNull TextView tvSecData,
      @NonNull TextView tvSecName, @NonNull TextView tvSecShare) {
    this.rootView = rootView;
    this.firstVLine = firstVLine;
    this.ivFirstPoster = ivFirstPoster;
    this.ivFirstRecommendTag = ivFirstRecommendTag;
    this.ivSecPoster = ivSecPoster;
    this.ivShelves = ivShelves;
    this.llProductDesc = llProductDesc;
    this.llTypeSecond = llTypeSecond;
    this.rlButtons = rlButtons;
    this.rvSecTag = rvSecTag;
    this.secVLine = secVLine;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvSecData = tvSecData;
    this.tvSecName = tvSecName;
    this.tvSecShare = tvSecShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; attachment is handled below, so the returned root
    // is the layout's own view.
    View root = inflater.inflate(R.layout.item_home_index, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Because id is assigned inside each argument, it always names the view being sought when a
    // null result breaks out; if only ivShelves is missing, four lookups succeed and the message
    // names ivShelves.
    missingId: {
      View firstVLine = ViewBindings.findChildViewById(rootView, id = R.id.firstVLine);
      if (firstVLine == null) {
        break missingId;
      }

      ImageView ivFirstPoster = ViewBindings.findChildViewById(rootView, id = R.id.ivFirstPoster);
      if (ivFirstPoster == null) {
        break missingId;
      }

      // The wrapped argument still assigns id before findChildViewById runs.
      ImageView ivFirstRecommendTag = ViewBindings.findChildViewById(rootView,
          id = R.id.ivFirstRecommendTag);
      if (ivFirstRecommendTag == null) {
        break missingId;
      }

      ImageView ivSecPoster = ViewBindings.findChildViewById(rootView, id = R.id.ivSecPoster);
      if (ivSecPoster == null) {
        break missingId;
      }

      ImageView ivShelves = ViewBindings.findChildViewById(rootView, id = R.id.ivShelves);
      if (ivShelves == null) {
        break missingId;
      }

      LinearLayout llProductDesc = ViewBindings.findChildViewById(rootView, id = R.id.llProductDesc);
      if (llProductDesc == null) {
        break missingId;
      }

      RelativeLayout llTypeSecond = ViewBindings.findChildViewById(rootView, id = R.id.llTypeSecond);
      if (llTypeSecond == null) {
        break missingId;
      }

      LinearLayout rlButtons = ViewBindings.findChildViewById(rootView, id = R.id.rlButtons);
      if (rlButtons == null) {
        break missingId;
      }

      // As with every lookup here, a view with this id but of another class fails with
      // ClassCastException on assignment, not with the missing-view message.
      RecyclerView rvSecTag = ViewBindings.findChildViewById(rootView, id = R.id.rvSecTag);
      if (rvSecTag == null) {
        break missingId;
      }

      View secVLine = ViewBindings.findChildViewById(rootView, id = R.id.secVLine);
      if (secVLine == null) {
        break missingId;
      }

      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id = R.id.tvDiscount);
      if (tvDiscount == null) {
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      TextView tvSecData = ViewBindings.findChildViewById(rootView, id = R.id.tvSecData);
      if (tvSecData == null) {
        break missingId;
      }

      TextView tvSecName = ViewBindings.findChildViewById(rootView, id = R.id.tvSecName);
      if (tvSecName == null) {
        break missingId;
      }

      TextView tvSecShare = ViewBindings.findChildViewById(rootView, id = R.id.tvSecShare);
      if (tvSecShare == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only here, so a root of another type is reported only
      // after every child lookup has passed.
      return new ItemHomeIndexBinding((RelativeLayout) rootView, firstVLine, ivFirstPoster,
          ivFirstRecommendTag, ivSecPoster, ivShelves, llProductDesc, llTypeSecond, rlButtons,
          rvSecTag, secVLine, tvDiscount, tvPrice, tvSecData, tvSecName, tvSecShare);
    }
    // Converts the numeric id to its package:id/name form, so the message ends in id/tvPrice when
    // tvPrice was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
