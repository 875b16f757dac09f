/*
 * View binding for a layout with a RelativeLayout root. The root holds a title bar, a page-state
 * view, a refresh layout, a nested scroll view and an inner LinearLayout. inflate creates the
 * tree. bind resolves each child by id and builds the binding only when all are present; otherwise
 * it throws with the missing id's resource name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.NormalTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEduBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NormalTitleBar educationTitleBar;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private; only bind calls it, so each field is guaranteed non-null.
   */
  private ActivityEduBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull NormalTitleBar educationTitleBar,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.educationTitleBar = educationTitleBar;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled manually after an unattached inflate, because inflate with attach
    // true returns the parent rather than this layout's root. Passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_edu_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a failed check breaks to the throw after the block. That way
    // the exception always reports the first missing view, in the order written here.
    missingId: {
      // llRootLayout is a child LinearLayout stored as contentLayout; it is not the binding's
      // root, which is the RelativeLayout.
      id = R.id.llRootLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.myEducationTitle;
      NormalTitleBar educationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (educationTitleBar == null) {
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

      id = R.id.svEduBarLayout;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityEduBarBinding((RelativeLayout) rootView, contentLayout, educationTitleBar,
          pageStateView, refreshLayout, scrollView);
    }
    // Converts the failed id to its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
