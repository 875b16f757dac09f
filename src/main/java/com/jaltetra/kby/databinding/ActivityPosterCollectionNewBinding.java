/*
 * Binds the activity_poster_collection_new layout, which has eleven required views under a
 * RelativeLayout root. Callers go through inflate or bind. bind walks the IDs in one fixed order,
 * quits at the first one with no matching child, and otherwise passes all eleven views with the
 * root to the private constructor. After that the binding is immutable, so views are looked up
 * once and then read from its fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPosterCollectionNewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEditPoster;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvCollectPoster;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Declared as View, so whatever class this ID has in the layout is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private ActivityPosterCollectionNewBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlEditPoster, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvCollectPoster, @NonNull ImageView titleLeft,
      @NonNull TextView tvCollectTitle, @NonNull TextView tvDelete, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitleRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rlEditPoster = rlEditPoster;
    this.rlTitle = rlTitle;
    this.rvCollectPoster = rvCollectPoster;
    this.titleLeft = titleLeft;
    this.tvCollectTitle = tvCollectTitle;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
    this.tvTitleRight = tvTitleRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterCollectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached and with no parent; use the three-argument form to get layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterCollectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the layout root. If it were true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_poster_collection_new, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterCollectionNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // With eleven lookups, id tracks progress. For example, if only tvDelete and viewLine are
    // absent, seven lookups pass, the eighth breaks out, and the message names tvDelete.
    missingId: {
      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlEditPoster;
      RelativeLayout rlEditPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlEditPoster == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvCollectPoster;
      // A type mismatch between the layout and this declaration throws ClassCastException at
      // assignment, not the missing-view exception.
      RecyclerView rvCollectPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectPoster == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.tvCollectTitle;
      TextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTitle == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Several parameters share the TextView and
      // RelativeLayout types, so a swap compiles but binds fields to the wrong views.
      return new ActivityPosterCollectionNewBinding((RelativeLayout) rootView, pageStateView,
          refreshLayout, rlEditPoster, rlTitle, rvCollectPoster, titleLeft, tvCollectTitle,
          tvDelete, tvSelectAll, tvTitleRight, viewLine);
    }
    // Reached only by a break, so every successful binding returns before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
