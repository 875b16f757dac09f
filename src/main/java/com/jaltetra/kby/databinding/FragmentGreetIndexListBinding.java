/*
 * Gives typed access to the fragment_greet_index_list layout: a RelativeLayout root with
 * pageStateView, recyclerGreetList and refreshLayout beneath it. Both inflate overloads build the
 * tree and pass it to bind. bind resolves the three children in turn and throws
 * NullPointerException naming the first one absent, so a returned binding has every field set.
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

public final class FragmentGreetIndexListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView recyclerGreetList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private FragmentGreetIndexListBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull RecyclerView recyclerGreetList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.recyclerGreetList = recyclerGreetList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is never attached here; addView below attaches it only on
    // request, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_greet_index_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetIndexListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      // Lookups run in declaration order. If only refreshLayout is missing, the first two searches
      // still succeed before the break.
      RecyclerView recyclerGreetList = ViewBindings.findChildViewById(rootView, R.id.recyclerGreetList);
      if (recyclerGreetList == null) {
        id = R.id.recyclerGreetList;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentGreetIndexListBinding((RelativeLayout) rootView, pageStateView,
          recyclerGreetList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
