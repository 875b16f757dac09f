/*
 * Binds the three required views of the activity_edu_show_poster layout, rooted at a
 * RelativeLayout: a PhotoView from the PhotoView library, an ImageView and a LinearLayout. inflate
 * creates the layout detached, optionally attaches it, and passes it to bind. bind returns a
 * filled instance or throws, naming the first ID not found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityEduShowPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImage;

  /**
   * Declared as PhotoView, so the view under ivVisiblePoster in this layout must be a PhotoView; a
   * plain ImageView there would make bind throw ClassCastException.
   */
  @NonNull
  public final PhotoView visiblePosterView;

  @NonNull
  public final LinearLayout gridLayout;

  private ActivityEduShowPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridImage, @NonNull PhotoView visiblePosterView,
      @NonNull LinearLayout gridLayout) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.visiblePosterView = visiblePosterView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduShowPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduShowPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edu_show_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduShowPosterBinding bind(@NonNull View rootView) {
    int id;
    // If ivGrid is present but ivVisiblePoster is missing, id is left at R.id.ivVisiblePoster and
    // the llGrid lookup never runs.
    missingId: {
      id = R.id.ivGrid;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.ivVisiblePoster;
      PhotoView visiblePosterView = ViewBindings.findChildViewById(rootView, id);
      if (visiblePosterView == null) {
        break missingId;
      }

      id = R.id.llGrid;
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      return new ActivityEduShowPosterBinding((RelativeLayout) rootView, gridImage,
          visiblePosterView, gridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
