/*
 * Gives typed access to the fragment_poster_index_list layout: a RelativeLayout root containing
 * pageStateView, recyclerPosterList and refreshLayout. inflate builds the view tree and passes it
 * to bind, which checks the three children in a fixed order. bind throws naming the first missing
 * one, so callers get a complete binding or an exception.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPosterIndexListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView recyclerPosterList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so bind's null checks always run before an instance exists.
   */
  private FragmentPosterIndexListBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull RecyclerView recyclerPosterList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.recyclerPosterList = recyclerPosterList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosterIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosterIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation so parent only shapes the root's layout params. The
    // manual addView then attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poster_index_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosterIndexListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so with every child missing the exception names pageStateView.
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      RecyclerView recyclerPosterList = ViewBindings.findChildViewById(rootView, R.id.recyclerPosterList);
      if (recyclerPosterList == null) {
        id = R.id.recyclerPosterList;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      // The root must be a RelativeLayout, or the cast throws ClassCastException after all three
      // lookups have succeeded.
      return new FragmentPosterIndexListBinding((RelativeLayout) rootView, pageStateView,
          recyclerPosterList, refreshLayout);
    }
    // getResourceName maps the recorded id back to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
