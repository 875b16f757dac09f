/*
 * Binds the activity_feed_psoter_show layout to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind, which looks up the two required children by id and builds the
 * instance.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.title.RightTextTitleBar;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityFeedPsoterShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView ivVisiblePoster;

  @NonNull
  public final RightTextTitleBar titleFeedPoster;

  private ActivityFeedPsoterShowBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView ivVisiblePoster, @NonNull RightTextTitleBar titleFeedPoster) {
    this.rootView = rootView;
    this.ivVisiblePoster = ivVisiblePoster;
    this.titleFeedPoster = titleFeedPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedPsoterShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedPsoterShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.activity_feed_psoter_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedPsoterShowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed, so the exception names the first missing
    // view. For example, if the PhotoView is found but the title bar is not, the message carries
    // the titleFeedPoster resource name.
    missingId: {
      id = R.id.ivVisiblePoster;
      PhotoView ivVisiblePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivVisiblePoster == null) {
        break missingId;
      }

      id = R.id.titleFeedPoster;
      RightTextTitleBar titleFeedPoster = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedPoster == null) {
        break missingId;
      }

      return new ActivityFeedPsoterShowBinding((RelativeLayout) rootView, ivVisiblePoster,
          titleFeedPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
