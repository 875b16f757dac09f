/*
 * Gives typed access to the fragment_edu_lecturer_list layout: a RelativeLayout root holding
 * pageStateView, refreshLayout and rvMyAttentionList. inflate builds the view tree and hands it to
 * bind, which checks each child in a fixed order and throws on the first one missing. Callers
 * therefore get all three views or an exception, never a partial binding.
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

public final class FragmentEduLecturerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyAttentionList;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentEduLecturerListBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMyAttentionList) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rvMyAttentionList = rvMyAttentionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduLecturerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduLecturerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only shapes the root's layout params; the explicit
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edu_lecturer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduLecturerListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView rather than rootView itself. The order of
      // these checks decides which id is reported: with both pageStateView and refreshLayout
      // absent, only pageStateView is named.
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      RecyclerView rvMyAttentionList = ViewBindings.findChildViewById(rootView, R.id.rvMyAttentionList);
      if (rvMyAttentionList == null) {
        id = R.id.rvMyAttentionList;
        break missingId;
      }
      return new FragmentEduLecturerListBinding((RelativeLayout) rootView, pageStateView,
          refreshLayout, rvMyAttentionList);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
