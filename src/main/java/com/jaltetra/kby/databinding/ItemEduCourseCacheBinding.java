/*
 * Binds the course-cache list item, exposing the video thumbnail and title, download progress text
 * and state icon, a delete-cache area, a common cell container, and a cache image and text.
 * inflate creates the view and sends it to bind, which checks eight child IDs in order and throws
 * an exception naming the first absent one. The layout field is taken from the root itself. Once a
 * binding exists, callers therefore hold every view non-null.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemEduCourseCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final ImageView downloadState;

  @NonNull
  public final ImageView videoPic;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout deleteCache;

  @NonNull
  public final RelativeLayout commonCell;

  /**
   * Same object as rootView, exposed publicly so callers can reach the root container by this name
   * as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * This must be an ImageView in the layout; the typed local in bind makes any other class fail
   * with ClassCastException.
   */
  @NonNull
  public final ImageView cacheImage;

  @NonNull
  public final TextView cacheText;

  private ItemEduCourseCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadProgress, @NonNull ImageView downloadState,
      @NonNull ImageView videoPic, @NonNull TextView videoTitle,
      @NonNull LinearLayout deleteCache, @NonNull RelativeLayout commonCell,
      @NonNull RelativeLayout layout, @NonNull ImageView cacheImage, @NonNull TextView cacheText) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.downloadState = downloadState;
    this.videoPic = videoPic;
    this.videoTitle = videoTitle;
    this.deleteCache = deleteCache;
    this.commonCell = commonCell;
    this.layout = layout;
    this.cacheImage = cacheImage;
    this.cacheText = cacheText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCourseCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_edu_course_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCourseCacheBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The ID resource is spelled downLoadProgress while the field is downloadProgress, so a
      // missing view here is reported under the resource spelling.
      id = R.id.downLoadProgress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadState;
      ImageView downloadState = ViewBindings.findChildViewById(rootView, id);
      if (downloadState == null) {
        break missingId;
      }

      id = R.id.itemCacheVideoPic;
      ImageView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      id = R.id.itemCacheVideoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.llDeleteCache;
      LinearLayout deleteCache = ViewBindings.findChildViewById(rootView, id);
      if (deleteCache == null) {
        break missingId;
      }

      id = R.id.relativeCommonCell;
      RelativeLayout commonCell = ViewBindings.findChildViewById(rootView, id);
      if (commonCell == null) {
        break missingId;
      }

      // The root is taken between lookups. The cast cannot be replaced by a lookup because
      // findChildViewById skips the root. It throws ClassCastException for a non-RelativeLayout
      // root before the last two views are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvCacheImage;
      ImageView cacheImage = ViewBindings.findChildViewById(rootView, id);
      if (cacheImage == null) {
        break missingId;
      }

      id = R.id.tvCacheText;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      return new ItemEduCourseCacheBinding((RelativeLayout) rootView, downloadProgress,
          downloadState, videoPic, videoTitle, deleteCache, commonCell, layout, cacheImage,
          cacheText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
