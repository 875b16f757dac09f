/*
 * View binding for the comment-detail layout, which has a RelativeLayout root. It holds a title
 * bar, a page-state view, a refresh layout and a RecyclerView for the comments. inflate produces
 * the tree, and bind finds the four children by id in a fixed order. The binding is built only
 * when every one is found. A missing child ends in a NullPointerException that names its resource
 * id.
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
import com.jaltetra.kby.views.edu.EduTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEduCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EduTitleBar titleBar;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Only bind constructs this, after confirming that every view exists.
   */
  private ActivityEduCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EduTitleBar titleBar, @NonNull PageStateView pageStateView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView commentRecyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.commentRecyclerView = commentRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so that bind gets the layout root. When attachment is
    // requested, the root is added manually, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_edu_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check skips the return. id still holds the failing lookup, so the
    // message names the view: for example "...:id/rvCommentDetail" when the list is absent.
    missingId: {
      id = R.id.commentDetailTitle;
      EduTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // rvCommentDetail is exposed as commentRecyclerView; error text uses the id name, not the
      // field name.
      id = R.id.rvCommentDetail;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActivityEduCommentDetailBinding((RelativeLayout) rootView, titleBar, pageStateView,
          refreshLayout, commentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
