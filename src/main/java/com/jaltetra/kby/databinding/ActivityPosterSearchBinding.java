/*
 * Holds typed references to the poster search screen's views: an EditText, two ImageViews, a
 * PageStateView, a SmartRefreshLayout, three RelativeLayouts, two RecyclerViews, three TextViews
 * and a plain View, all beneath a RelativeLayout root. Callers either use an inflate overload,
 * which inflates activity_poster_search and ends in bind, or pass an already inflated root
 * straight to bind. bind resolves every id before the private constructor runs, so a built
 * instance never holds a null view. getRoot returns the same object the lookups were made against.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityPosterSearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivSearchRight;

  @NonNull
  public final ImageView ivSearchRightCancel;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSearchHistory;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, and only after all fourteen child lookups have
   * returned non-null views; the references are stored without further checks.
   */
  private ActivityPosterSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView ivSearchRight,
      @NonNull ImageView ivSearchRightCancel, @NonNull PageStateView pageStateView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlSearchHistory, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvSearchHistory, @NonNull RecyclerView rvSearchResult,
      @NonNull TextView tvDeleteHistory, @NonNull TextView tvSearchHistory,
      @NonNull TextView tvTitleRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivSearchRight = ivSearchRight;
    this.ivSearchRightCancel = ivSearchRightCancel;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlSearchHistory = rlSearchHistory;
    this.rlTitle = rlTitle;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResult = rvSearchResult;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvSearchHistory = tvSearchHistory;
    this.tvTitleRight = tvTitleRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout root's own layout parameters until something
    // later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false, so the call returns the layout's own root rather than
    // the parent; attaching is done separately, and bind searches the layout's root, not the
    // container.
    View root = inflater.inflate(R.layout.activity_poster_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor; the block ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.etSearchContent;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss; for example, if etSearchContent is
      // found but ivSearchRight is not, id still holds R.id.ivSearchRight when the block is left,
      // so that name is reported and no later id is tried.
      id = R.id.ivSearchRight;
      ImageView ivSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRight == null) {
        break missingId;
      }

      id = R.id.ivSearchRightCancel;
      ImageView ivSearchRightCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRightCancel == null) {
        break missingId;
      }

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

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlSearchHistory;
      RelativeLayout rlSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchHistory == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvDeleteHistory;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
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

      // The root is cast without a check, so bind needs a RelativeLayout root; any other root type
      // throws ClassCastException here, even though every child was found.
      return new ActivityPosterSearchBinding((RelativeLayout) rootView, etSearchContent,
          ivSearchRight, ivSearchRightCancel, pageStateView, refreshLayout, rlContent,
          rlSearchHistory, rlTitle, rvSearchHistory, rvSearchResult, tvDeleteHistory,
          tvSearchHistory, tvTitleRight, viewLine);
    }
    // Because only a break leads here, id is the first id whose view was absent, and
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name, for example "com.jaltetra.kby:id/viewLine",
    // names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
