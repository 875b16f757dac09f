/*
 * Gives typed access to the fragment_edu_course_comments layout. The layout has a close image, a
 * nested RelativeLayout, two text views, a PageStateView, a SmartRefreshLayout and a RecyclerView,
 * all under a RelativeLayout root. The inflate overloads inflate the layout and pass its root to
 * bind, which can also be used on a root inflated elsewhere. bind resolves seven ids in a fixed
 * order and throws a NullPointerException naming the first absent one. Only when all seven are
 * found does it build the binding, so its fields are never null.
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

public final class FragmentEduCourseCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentsClose;

  /**
   * This is a RelativeLayout separate from rootView. Lookups never match the root itself, so the
   * commentsLayout id must be set on a descendant, not on the root.
   */
  @NonNull
  public final RelativeLayout commentsLayout;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final PageStateView pageStateView;

  /**
   * Typed as SmartRefreshLayout; the view at refreshLayout must be that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvComments;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded.
   */
  private FragmentEduCourseCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commentsClose, @NonNull RelativeLayout commentsLayout,
      @NonNull TextView commentsNum, @NonNull PageStateView pageStateView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvComments,
      @NonNull TextView tvComments) {
    this.rootView = rootView;
    this.commentsClose = commentsClose;
    this.commentsLayout = commentsLayout;
    this.commentsNum = commentsNum;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.rvComments = rvComments;
    this.tvComments = tvComments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduCourseCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no layout params until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduCourseCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params, and addView below does the attach; attachToParent true with
    // a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_edu_course_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduCourseCommentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.commentsClose;
      ImageView commentsClose = ViewBindings.findChildViewById(rootView, id);
      if (commentsClose == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      RelativeLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.commentsNum;
      TextView commentsNum = ViewBindings.findChildViewById(rootView, id);
      if (commentsNum == null) {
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

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException even when
      // all seven views exist.
      return new FragmentEduCourseCommentsBinding((RelativeLayout) rootView, commentsClose,
          commentsLayout, commentsNum, pageStateView, refreshLayout, rvComments, tvComments);
    }
    // id holds the id whose lookup failed, so a missing refreshLayout gives a message ending in
    // id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
