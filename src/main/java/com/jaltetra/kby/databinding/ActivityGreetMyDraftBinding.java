/*
 * Holds direct references to the four child views of the activity_greet_my_draft layout: a title
 * bar, a page-state view, a RecyclerView and a SmartRefreshLayout. inflate builds the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up each id in turn
 * and throws a NullPointerException naming the first one it cannot find.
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
import com.jaltetra.kby.views.title.NormalTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGreetMyDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalTitleBar greetDraftTitle;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView recyclerGreetList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so only bind creates instances. By then every argument has been checked for null.
   */
  private ActivityGreetMyDraftBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalTitleBar greetDraftTitle, @NonNull PageStateView pageStateView,
      @NonNull RecyclerView recyclerGreetList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.greetDraftTitle = greetDraftTitle;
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
  public static ActivityGreetMyDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetMyDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // expects. Any attaching happens on the next line, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_greet_my_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetMyDraftBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // id always holds the id being searched for. For example, if the title bar and page-state
      // view are found but the RecyclerView is not, the message names recyclerGreetList.
      id = R.id.greetDraftTitle;
      NormalTitleBar greetDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetDraftTitle == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.recyclerGreetList;
      RecyclerView recyclerGreetList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGreetList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Binding a tree whose root is another class throws
      // ClassCastException here.
      return new ActivityGreetMyDraftBinding((RelativeLayout) rootView, greetDraftTitle,
          pageStateView, recyclerGreetList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
