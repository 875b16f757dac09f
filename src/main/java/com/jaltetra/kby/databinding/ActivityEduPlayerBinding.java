/*
 * Holds typed references to the views of the activity_edu_player layout, so callers reach them
 * without repeated findViewById calls. Callers get an instance from an inflate overload, which
 * inflates the layout and passes the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required ID in turn and builds the instance only when every
 * lookup succeeds; otherwise it throws, naming the first ID it could not find. The fields are
 * final and are set once in the private constructor.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEduPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View playerLineView;

  /**
   * This is the same FrameLayout object as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ActivityEduPlayerBinding(@NonNull FrameLayout rootView, @NonNull View lineView,
      @NonNull PageStateView pageStateView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView playerList, @NonNull TextView closeText, @NonNull TextView clearText,
      @NonNull TextView hintText, @NonNull View playerLineView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.pageStateView = pageStateView;
    this.refreshLayout = refreshLayout;
    this.playerList = playerList;
    this.closeText = closeText;
    this.clearText = clearText;
    this.hintText = hintText;
    this.playerLineView = playerLineView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent still supplies the root's
    // layout params, and the root is attached just below only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_edu_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduPlayerBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup returns null and the block is left,
    // the code after it can report exactly that ID.
    int id;
    missingId: {
      id = R.id.line;
      // findChildViewById searches rootView's descendants, and its generic result is cast to the
      // declared local type, so a view of another class under this ID fails here with
      // ClassCastException.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      id = R.id.rvEduPlayer;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.xb_player_clear;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.xb_player_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.xb_player_line;
      View playerLineView = ViewBindings.findChildViewById(rootView, id);
      if (playerLineView == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ActivityEduPlayerBinding((FrameLayout) rootView, lineView, pageStateView,
          refreshLayout, playerList, closeText, clearText, hintText, playerLineView, rootLayout);
    }
    // Reached only through a break; the local name missingId does not clash with the block label,
    // since labels and variables use separate namespaces. Example: if rvEduPlayer is absent, the
    // first three lookups pass and the message names rvEduPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
