/*
 * Inflates or wraps the activity_record_upload layout and exposes its 33 required child views as
 * final fields, with the RelativeLayout root kept private and returned by getRoot. Both inflate
 * overloads lead into bind, which finds every view by id in a fixed order and builds the instance
 * only when all of them are present. The first id that finds nothing stops the search and becomes
 * a NullPointerException naming that resource, so a binding either exists with every field set or
 * is never created. Instances hold only these references, and none of them change after
 * construction.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.LoadingView;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.record.CircleProgressBar;
import com.jaltetra.kby.views.record.TextureVideoView;
import com.jaltetra.kby.views.title.NormalTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRecordUploadBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to RelativeLayout. It stays private and is reachable
   * only through getRoot, so callers attach the whole tree through that method and reach the
   * children through the public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a lookup that bind
   * has already checked for null, so holders of a binding can use them without null checks. They
   * are the live views in the tree under getRoot, so changes made through them show on screen.
   */
  @NonNull
  public final CircleProgressBar cpbUploadProgress;

  @NonNull
  public final TextView hintImage;

  @NonNull
  public final TextView hintUpload;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final ImageView ivStartVideo;

  @NonNull
  public final ImageView ivUploadHint;

  @NonNull
  public final ImageView ivUploadStatue;

  @NonNull
  public final ImageView ivVideoBG;

  @NonNull
  public final RoundedImageView ivVideoFirstImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLoadVideo;

  @NonNull
  public final LinearLayout llUploadProgress;

  @NonNull
  public final LinearLayout llVideoInfo;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final LoadingView progressVideo;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SeekBar sbPlayProgress;

  @NonNull
  public final TextView tvInsureNum;

  @NonNull
  public final TextView tvOrderCompany;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPauseHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSaveVideo;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvUploadStatue;

  @NonNull
  public final TextView tvUploadVideo;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final NormalTitleBar uploadVideoTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextureVideoView vvStartVideo;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * argument order at bind's call must match this parameter list: many neighbouring parameters
   * share a type (eleven TextViews in a row, from tvInsureNum to tvVideoSize), so a swap would
   * still compile and silently wire the wrong views.
   */
  private ActivityRecordUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar cpbUploadProgress,
      @NonNull TextView hintImage, @NonNull TextView hintUpload, @NonNull ImageView ivDeleteVideo,
      @NonNull ImageView ivStartVideo, @NonNull ImageView ivUploadHint,
      @NonNull ImageView ivUploadStatue, @NonNull ImageView ivVideoBG,
      @NonNull RoundedImageView ivVideoFirstImage, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llLoadVideo, @NonNull LinearLayout llUploadProgress,
      @NonNull LinearLayout llVideoInfo, @NonNull PageStateView pageStateView,
      @NonNull LoadingView progressVideo, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlVideo,
      @NonNull SeekBar sbPlayProgress, @NonNull TextView tvInsureNum,
      @NonNull TextView tvOrderCompany, @NonNull TextView tvOrderName, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPauseHint, @NonNull TextView tvProgress, @NonNull TextView tvSaveVideo,
      @NonNull TextView tvUploadHint, @NonNull TextView tvUploadStatue,
      @NonNull TextView tvUploadVideo, @NonNull TextView tvVideoSize,
      @NonNull NormalTitleBar uploadVideoTitle, @NonNull View viewLine,
      @NonNull TextureVideoView vvStartVideo) {
    this.rootView = rootView;
    this.cpbUploadProgress = cpbUploadProgress;
    this.hintImage = hintImage;
    this.hintUpload = hintUpload;
    this.ivDeleteVideo = ivDeleteVideo;
    this.ivStartVideo = ivStartVideo;
    this.ivUploadHint = ivUploadHint;
    this.ivUploadStatue = ivUploadStatue;
    this.ivVideoBG = ivVideoBG;
    this.ivVideoFirstImage = ivVideoFirstImage;
    this.llBottom = llBottom;
    this.llLoadVideo = llLoadVideo;
    this.llUploadProgress = llUploadProgress;
    this.llVideoInfo = llVideoInfo;
    this.pageStateView = pageStateView;
    this.progressVideo = progressVideo;
    this.rlImage = rlImage;
    this.rlInfo = rlInfo;
    this.rlVideo = rlVideo;
    this.sbPlayProgress = sbPlayProgress;
    this.tvInsureNum = tvInsureNum;
    this.tvOrderCompany = tvOrderCompany;
    this.tvOrderName = tvOrderName;
    this.tvOrderNum = tvOrderNum;
    this.tvPauseHint = tvPauseHint;
    this.tvProgress = tvProgress;
    this.tvSaveVideo = tvSaveVideo;
    this.tvUploadHint = tvUploadHint;
    this.tvUploadStatue = tvUploadStatue;
    this.tvUploadVideo = tvUploadVideo;
    this.tvVideoSize = tvVideoSize;
    this.uploadVideoTitle = uploadVideoTitle;
    this.viewLine = viewLine;
    this.vvStartVideo = vvStartVideo;
  }

  /**
   * Returns the same RelativeLayout that bind was given, which is the view to attach to a window
   * or parent. It is never null, because bind constructs only after its cast succeeds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater does not turn the
   * root's layout_ attributes into LayoutParams, so whoever later adds the root supplies them.
   */
  @NonNull
  public static ActivityRecordUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, since it
   * is used directly to add the new root.
   */
  @NonNull
  public static ActivityRecordUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. Inflating with true would
    // return parent instead of the new root, and bind needs the new root. A non-null parent still
    // lets the inflater build LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_record_upload, parent, false);
    // Attaching after inflation gives the same tree as attaching during it, but keeps root as the
    // value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before the lookups run, so if bind throws, parent already holds
    // the new root.
    return bind(root);
  }

  /**
   * Wraps an already inflated view whose class must be RelativeLayout, and checks the 33 ids in
   * field order. Each assignment's type is checked only at runtime, so a view whose class differs
   * from its field throws ClassCastException here rather than failing to compile.
   */
  @NonNull
  public static ActivityRecordUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every check below leaves this labeled block on failure and skips the return. Reaching the
    // code after the block therefore always means one lookup returned null, and id still holds
    // that lookup's id.
    missingId: {
      // Setting id before each lookup is what lets the message name the right view. For example,
      // if cpbUploadProgress and hintImage are found but hintUpload is not, id is R.id.hintUpload
      // at the break, the two found views are dropped, and the message ends in id/hintUpload.
      id = R.id.cpbUploadProgress;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches, which is the only condition these checks test.
      CircleProgressBar cpbUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbUploadProgress == null) {
        break missingId;
      }

      id = R.id.hintImage;
      TextView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.hintUpload;
      TextView hintUpload = ViewBindings.findChildViewById(rootView, id);
      if (hintUpload == null) {
        break missingId;
      }

      id = R.id.ivDeleteVideo;
      ImageView ivDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVideo == null) {
        break missingId;
      }

      id = R.id.ivStartVideo;
      ImageView ivStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartVideo == null) {
        break missingId;
      }

      id = R.id.ivUploadHint;
      ImageView ivUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadHint == null) {
        break missingId;
      }

      id = R.id.ivUploadStatue;
      ImageView ivUploadStatue = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadStatue == null) {
        break missingId;
      }

      id = R.id.ivVideoBG;
      ImageView ivVideoBG = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBG == null) {
        break missingId;
      }

      id = R.id.ivVideoFirstImage;
      RoundedImageView ivVideoFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirstImage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llLoadVideo;
      LinearLayout llLoadVideo = ViewBindings.findChildViewById(rootView, id);
      if (llLoadVideo == null) {
        break missingId;
      }

      id = R.id.llUploadProgress;
      LinearLayout llUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (llUploadProgress == null) {
        break missingId;
      }

      id = R.id.llVideoInfo;
      LinearLayout llVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVideoInfo == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.progressVideo;
      LoadingView progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.sbPlayProgress;
      SeekBar sbPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayProgress == null) {
        break missingId;
      }

      id = R.id.tvInsureNum;
      TextView tvInsureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInsureNum == null) {
        break missingId;
      }

      id = R.id.tvOrderCompany;
      TextView tvOrderCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompany == null) {
        break missingId;
      }

      id = R.id.tvOrderName;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPauseHint;
      TextView tvPauseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseHint == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSaveVideo;
      TextView tvSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveVideo == null) {
        break missingId;
      }

      id = R.id.tvUploadHint;
      TextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      id = R.id.tvUploadStatue;
      TextView tvUploadStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatue == null) {
        break missingId;
      }

      id = R.id.tvUploadVideo;
      TextView tvUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVideo == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.uploadVideoTitle;
      NormalTitleBar uploadVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vvStartVideo;
      TextureVideoView vvStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvStartVideo == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The cast of rootView happens only here, so a
      // root that is not a RelativeLayout fails with ClassCastException after every child was
      // found, not with the missing-view message.
      return new ActivityRecordUploadBinding((RelativeLayout) rootView,
          cpbUploadProgress, hintImage, hintUpload, ivDeleteVideo, ivStartVideo, ivUploadHint,
          ivUploadStatue, ivVideoBG, ivVideoFirstImage, llBottom, llLoadVideo, llUploadProgress,
          llVideoInfo, pageStateView, progressVideo, rlImage, rlInfo, rlVideo, sbPlayProgress,
          tvInsureNum, tvOrderCompany, tvOrderName, tvOrderNum, tvPauseHint, tvProgress,
          tvSaveVideo, tvUploadHint, tvUploadStatue, tvUploadVideo, tvVideoSize, uploadVideoTitle,
          viewLine, vvStartVideo);
    }
    // getResourceName gives the full package:type/entry name for the id left by the failed lookup,
    // so the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a missing view.
    // Only the first missing id is reported, because the search stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
