/*
 * Holds typed references to the views of the activity_edu_course_detail layout, so callers reach
 * each child through a field instead of repeated lookups. A caller gets an instance from one of
 * the inflate methods, which inflate the layout and pass its root to bind, or calls bind directly
 * on a hierarchy that is already inflated. bind looks up every required child id in a fixed order
 * and, only when all are found, hands them to the private constructor, which stores each in a
 * final field. If any lookup fails, no instance is created and a NullPointerException naming the
 * first missing id is thrown. An instance holds nothing beyond these references; getRoot returns
 * the root that contains all of them.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.polyvcourse.player.PolyvPlayerAudioCoverView;
import com.valdenix.polyvcourse.player.PolyvPlayerAuxiliaryView;
import com.valdenix.polyvcourse.player.PolyvPlayerLightView;
import com.valdenix.polyvcourse.player.PolyvPlayerMediaController;
import com.valdenix.polyvcourse.player.PolyvPlayerPlayErrorView;
import com.valdenix.polyvcourse.player.PolyvPlayerPlayRouteView;
import com.valdenix.polyvcourse.player.PolyvPlayerPreviewView;
import com.valdenix.polyvcourse.player.PolyvPlayerProgressView;
import com.valdenix.polyvcourse.player.PolyvPlayerVolumeView;
import com.valdenix.polyvcourse.view.PolyvLoadingLayout;
import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so it can be handed to code that only knows that interface; the class is
 * final and its constructor private, so bind is the single place an instance can come from, and
 * every instance therefore has all its fields non-null.
 */
public final class ActivityEduCourseDetailBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; its RelativeLayout type comes from the
   * cast in bind, so a root of any other type fails there, not here.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView addAttention;

  @NonNull
  public final ProgressBar auxiliaryLoadingProgress;

  @NonNull
  public final TextView cancelFlowPlayButton;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView courseCollection;

  @NonNull
  public final TextView courseDownload;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseShare;

  @NonNull
  public final LinearLayout detailFragment;

  @NonNull
  public final TextView flowPlayButton;

  @NonNull
  public final LinearLayout flowPlayLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * CircleImageView comes from the de.hdodenhof library rather than the platform, so the layout
   * must declare that same class for this id, or the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivCourseCopyright;

  @NonNull
  public final ImageView ivShortVideo;

  @NonNull
  public final ImageView ivVlmCover;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCourseRight;

  @NonNull
  public final ImageView newCourseLabel;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout playerViewLayout;

  /**
   * polyvAuxiliaryVideoView is the one view here from the com.easefun.polyvsdk package; the other
   * player views below come from com.valdenix.polyvcourse.
   */
  @NonNull
  public final PolyvAuxiliaryVideoView polyvAuxiliaryVideoView;

  /**
   * polyvCoverView and polyvSourceAudioCover (further down) share the type
   * PolyvPlayerAudioCoverView, so only their ids tell them apart; swapping the ids in the layout
   * would still compile and bind without error, but each field would then point at the other view.
   */
  @NonNull
  public final PolyvPlayerAudioCoverView polyvCoverView;

  @NonNull
  public final PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView;

  @NonNull
  public final PolyvPlayerPlayErrorView polyvPlayerErrorView;

  @NonNull
  public final PolyvPlayerPreviewView polyvPlayerFirstStartView;

  @NonNull
  public final PolyvPlayerLightView polyvPlayerLightView;

  @NonNull
  public final PolyvPlayerMediaController polyvPlayerMediaController;

  @NonNull
  public final PolyvPlayerProgressView polyvPlayerProgressView;

  @NonNull
  public final PolyvPlayerPlayRouteView polyvPlayerRouteView;

  @NonNull
  public final PolyvPlayerVolumeView polyvPlayerVolumeView;

  @NonNull
  public final PolyvPlayerAudioCoverView polyvSourceAudioCover;

  @NonNull
  public final PolyvLoadingLayout polyvloadingLayout;

  @NonNull
  public final TextView premissionUser;

  @NonNull
  public final TextView priceBuyComment;

  @NonNull
  public final RelativeLayout rlBuyNow;

  /**
   * As a RecyclerView, rvSecTag shows no items until the caller gives it a layout manager and an
   * adapter; this class sets neither.
   */
  @NonNull
  public final RecyclerView rvSecTag;

  @NonNull
  public final TextView srt;

  /**
   * svDetail is a NestedScrollView, which holds a single direct child; whatever scrolls on this
   * screen sits inside that child.
   */
  @NonNull
  public final NestedScrollView svDetail;

  @NonNull
  public final RelativeLayout teacherInfoLayout;

  @NonNull
  public final TextView timesToPlay;

  /**
   * EduTitleBar is a view type from this app's own views package, bound here like the platform
   * widgets with no extra setup.
   */
  @NonNull
  public final EduTitleBar titleBarCourseDetail;

  @NonNull
  public final FrameLayout transfer;

  @NonNull
  public final TextView tvAddPlayList;

  @NonNull
  public final TextView tvAuthorFans;

  @NonNull
  public final TextView tvAuthorInfo;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvCourseWare;

  /**
   * verticalLine1 is typed as plain View, so only View methods reach it without a cast; the layout
   * may declare any View subclass for this id.
   */
  @NonNull
  public final View verticalLine1;

  @NonNull
  public final FrameLayout videoViewLayout;

  /**
   * The five ViewStub fields keep pointing at the stub objects. Once a stub is inflated it removes
   * itself from the hierarchy, so content shown through a stub must be reached through the view
   * its inflate call returns, not through these fields.
   */
  @NonNull
  public final ViewStub vsDetailComment;

  @NonNull
  public final ViewStub vsDetailIntroduction;

  @NonNull
  public final ViewStub vsDetailPractice;

  @NonNull
  public final ViewStub vsDetailRecommend;

  @NonNull
  public final ViewStub vsSeriesDetailList;

  /**
   * Private, so only bind builds an instance, and only after every lookup succeeds. Many
   * parameters share a type (more than twenty are TextView), so an argument placed out of order in
   * bind would still compile but would bind the wrong view to a field; the order of the arguments
   * in bind must match this list exactly.
   */
  private ActivityEduCourseDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView addAttention, @NonNull ProgressBar auxiliaryLoadingProgress,
      @NonNull TextView cancelFlowPlayButton, @NonNull TextView countDown,
      @NonNull TextView courseCollection, @NonNull TextView courseDownload,
      @NonNull TextView courseName, @NonNull TextView courseShare,
      @NonNull LinearLayout detailFragment, @NonNull TextView flowPlayButton,
      @NonNull LinearLayout flowPlayLayout, @NonNull FrameLayout fragmentContent,
      @NonNull CircleImageView ivAuthorAvatar, @NonNull ImageView ivCourseCopyright,
      @NonNull ImageView ivShortVideo, @NonNull ImageView ivVlmCover,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCourseRight,
      @NonNull ImageView newCourseLabel, @NonNull PageStateView pageStateView,
      @NonNull RelativeLayout playerViewLayout,
      @NonNull PolyvAuxiliaryVideoView polyvAuxiliaryVideoView,
      @NonNull PolyvPlayerAudioCoverView polyvCoverView,
      @NonNull PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView,
      @NonNull PolyvPlayerPlayErrorView polyvPlayerErrorView,
      @NonNull PolyvPlayerPreviewView polyvPlayerFirstStartView,
      @NonNull PolyvPlayerLightView polyvPlayerLightView,
      @NonNull PolyvPlayerMediaController polyvPlayerMediaController,
      @NonNull PolyvPlayerProgressView polyvPlayerProgressView,
      @NonNull PolyvPlayerPlayRouteView polyvPlayerRouteView,
      @NonNull PolyvPlayerVolumeView polyvPlayerVolumeView,
      @NonNull PolyvPlayerAudioCoverView polyvSourceAudioCover,
      @NonNull PolyvLoadingLayout polyvloadingLayout, @NonNull TextView premissionUser,
      @NonNull TextView priceBuyComment, @NonNull RelativeLayout rlBuyNow,
      @NonNull RecyclerView rvSecTag, @NonNull TextView srt, @NonNull NestedScrollView svDetail,
      @NonNull RelativeLayout teacherInfoLayout, @NonNull TextView timesToPlay,
      @NonNull EduTitleBar titleBarCourseDetail, @NonNull FrameLayout transfer,
      @NonNull TextView tvAddPlayList, @NonNull TextView tvAuthorFans,
      @NonNull TextView tvAuthorInfo, @NonNull TextView tvAuthorName, @NonNull TextView tvCopyRight,
      @NonNull TextView tvCourseWare, @NonNull View verticalLine1,
      @NonNull FrameLayout videoViewLayout, @NonNull ViewStub vsDetailComment,
      @NonNull ViewStub vsDetailIntroduction, @NonNull ViewStub vsDetailPractice,
      @NonNull ViewStub vsDetailRecommend, @NonNull ViewStub vsSeriesDetailList) {
    // Each assignment only stores a reference; no view is changed, measured or given a listener
    // here.
    this.rootLayout = rootLayout;
    this.addAttention = addAttention;
    this.auxiliaryLoadingProgress = auxiliaryLoadingProgress;
    this.cancelFlowPlayButton = cancelFlowPlayButton;
    this.countDown = countDown;
    this.courseCollection = courseCollection;
    this.courseDownload = courseDownload;
    this.courseName = courseName;
    this.courseShare = courseShare;
    this.detailFragment = detailFragment;
    this.flowPlayButton = flowPlayButton;
    this.flowPlayLayout = flowPlayLayout;
    this.fragmentContent = fragmentContent;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivCourseCopyright = ivCourseCopyright;
    this.ivShortVideo = ivShortVideo;
    this.ivVlmCover = ivVlmCover;
    this.llBottomView = llBottomView;
    this.llCourseRight = llCourseRight;
    this.newCourseLabel = newCourseLabel;
    this.pageStateView = pageStateView;
    this.playerViewLayout = playerViewLayout;
    this.polyvAuxiliaryVideoView = polyvAuxiliaryVideoView;
    this.polyvCoverView = polyvCoverView;
    this.polyvPlayerAuxiliaryView = polyvPlayerAuxiliaryView;
    this.polyvPlayerErrorView = polyvPlayerErrorView;
    this.polyvPlayerFirstStartView = polyvPlayerFirstStartView;
    this.polyvPlayerLightView = polyvPlayerLightView;
    this.polyvPlayerMediaController = polyvPlayerMediaController;
    this.polyvPlayerProgressView = polyvPlayerProgressView;
    this.polyvPlayerRouteView = polyvPlayerRouteView;
    this.polyvPlayerVolumeView = polyvPlayerVolumeView;
    this.polyvSourceAudioCover = polyvSourceAudioCover;
    this.polyvloadingLayout = polyvloadingLayout;
    this.premissionUser = premissionUser;
    this.priceBuyComment = priceBuyComment;
    this.rlBuyNow = rlBuyNow;
    this.rvSecTag = rvSecTag;
    this.srt = srt;
    this.svDetail = svDetail;
    this.teacherInfoLayout = teacherInfoLayout;
    this.timesToPlay = timesToPlay;
    this.titleBarCourseDetail = titleBarCourseDetail;
    this.transfer = transfer;
    this.tvAddPlayList = tvAddPlayList;
    this.tvAuthorFans = tvAuthorFans;
    this.tvAuthorInfo = tvAuthorInfo;
    this.tvAuthorName = tvAuthorName;
    this.tvCopyRight = tvCopyRight;
    this.tvCourseWare = tvCourseWare;
    this.verticalLine1 = verticalLine1;
    this.videoViewLayout = videoViewLayout;
    this.vsDetailComment = vsDetailComment;
    this.vsDetailIntroduction = vsDetailIntroduction;
    this.vsDetailPractice = vsDetailPractice;
    this.vsDetailRecommend = vsDetailRecommend;
    this.vsSeriesDetailList = vsSeriesDetailList;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers that
   * need RelativeLayout methods on the root do not have to cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, so the root is created with no parent; with no parent,
   * LayoutInflater creates no layout params for the root, and the root's layout_ attributes take
   * effect only once it is added to a container.
   */
  @NonNull
  public static ActivityEduCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException after the layout has already been inflated. With a parent and
   * false, the root gets layout params from that parent but is not added to it.
   */
  @NonNull
  public static ActivityEduCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, whatever the caller asked for. The parent is still passed
    // so the root's layout params are built for it; attaching happens by hand below, so that
    // inflate returns the layout's own root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_edu_course_detail, parent, false);
    // Attaches only after inflating, so the root already has its layout params when addView adds
    // it to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached; an attached root is already a child of
    // parent when bind runs, and a failed lookup then throws with the root left in the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose hierarchy holds every id below with a
   * matching view type. A wrong root type throws a ClassCastException at the return statement, a
   * missing id throws the NullPointerException at the end, and a view of the wrong type throws a
   * ClassCastException where its local variable is assigned.
   */
  @NonNull
  public static ActivityEduCourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave the block with one break and fall through to
    // the error code below; the return statement at the end of the block is reached only if all 57
    // lookups succeed. For example, if addAttention and auxiliaryLoadingProgress are found but
    // cancelFlowPlayButton is not, the break leaves id equal to R.id.cancelFlowPlayButton, the
    // remaining lookups never run, and only that one missing id is reported even if others are
    // missing too.
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the first missing id in
      // this order is the one reported.
      id = R.id.addAttention;
      // findChildViewById returns its result typed to match the variable, so a view of another
      // class under this id fails with a ClassCastException here rather than being reported as
      // missing.
      ImageView addAttention = ViewBindings.findChildViewById(rootView, id);
      if (addAttention == null) {
        break missingId;
      }

      id = R.id.auxiliaryLoadingProgress;
      ProgressBar auxiliaryLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryLoadingProgress == null) {
        break missingId;
      }

      id = R.id.cancelFlowPlayButton;
      TextView cancelFlowPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlowPlayButton == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.courseCollection;
      TextView courseCollection = ViewBindings.findChildViewById(rootView, id);
      if (courseCollection == null) {
        break missingId;
      }

      id = R.id.courseDownload;
      TextView courseDownload = ViewBindings.findChildViewById(rootView, id);
      if (courseDownload == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.courseShare;
      TextView courseShare = ViewBindings.findChildViewById(rootView, id);
      if (courseShare == null) {
        break missingId;
      }

      id = R.id.detailFragment;
      LinearLayout detailFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailFragment == null) {
        break missingId;
      }

      id = R.id.flowPlayButton;
      TextView flowPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (flowPlayButton == null) {
        break missingId;
      }

      id = R.id.flowPlayLayout;
      LinearLayout flowPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowPlayLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.ivAuthorAvatar;
      CircleImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivCourseCopyright;
      ImageView ivCourseCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCopyright == null) {
        break missingId;
      }

      id = R.id.ivShortVideo;
      ImageView ivShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShortVideo == null) {
        break missingId;
      }

      id = R.id.ivVlmCover;
      ImageView ivVlmCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVlmCover == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llCourseRight;
      LinearLayout llCourseRight = ViewBindings.findChildViewById(rootView, id);
      if (llCourseRight == null) {
        break missingId;
      }

      id = R.id.newCourseLabel;
      ImageView newCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (newCourseLabel == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.playerViewLayout;
      RelativeLayout playerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerViewLayout == null) {
        break missingId;
      }

      // The player views from here to polyvloadingLayout are looked up and checked like every
      // other child; a missing player view stops binding of the whole screen in the same way.
      id = R.id.polyvAuxiliaryVideoView;
      PolyvAuxiliaryVideoView polyvAuxiliaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (polyvAuxiliaryVideoView == null) {
        break missingId;
      }

      id = R.id.polyvCoverView;
      PolyvPlayerAudioCoverView polyvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (polyvCoverView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerAuxiliaryView;
      PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerAuxiliaryView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerErrorView;
      PolyvPlayerPlayErrorView polyvPlayerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerErrorView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerFirstStartView;
      PolyvPlayerPreviewView polyvPlayerFirstStartView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerFirstStartView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerLightView;
      PolyvPlayerLightView polyvPlayerLightView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerLightView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerMediaController;
      PolyvPlayerMediaController polyvPlayerMediaController = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerMediaController == null) {
        break missingId;
      }

      id = R.id.polyvPlayerProgressView;
      PolyvPlayerProgressView polyvPlayerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerProgressView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerRouteView;
      PolyvPlayerPlayRouteView polyvPlayerRouteView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerRouteView == null) {
        break missingId;
      }

      id = R.id.polyvPlayerVolumeView;
      PolyvPlayerVolumeView polyvPlayerVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (polyvPlayerVolumeView == null) {
        break missingId;
      }

      id = R.id.polyvSourceAudioCover;
      PolyvPlayerAudioCoverView polyvSourceAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (polyvSourceAudioCover == null) {
        break missingId;
      }

      id = R.id.polyvloadingLayout;
      PolyvLoadingLayout polyvloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (polyvloadingLayout == null) {
        break missingId;
      }

      id = R.id.premissionUser;
      TextView premissionUser = ViewBindings.findChildViewById(rootView, id);
      if (premissionUser == null) {
        break missingId;
      }

      id = R.id.priceBuyComment;
      TextView priceBuyComment = ViewBindings.findChildViewById(rootView, id);
      if (priceBuyComment == null) {
        break missingId;
      }

      id = R.id.rlBuyNow;
      RelativeLayout rlBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyNow == null) {
        break missingId;
      }

      id = R.id.rvSecTag;
      RecyclerView rvSecTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSecTag == null) {
        break missingId;
      }

      id = R.id.srt;
      TextView srt = ViewBindings.findChildViewById(rootView, id);
      if (srt == null) {
        break missingId;
      }

      id = R.id.svDetail;
      NestedScrollView svDetail = ViewBindings.findChildViewById(rootView, id);
      if (svDetail == null) {
        break missingId;
      }

      id = R.id.teacherInfoLayout;
      RelativeLayout teacherInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoLayout == null) {
        break missingId;
      }

      id = R.id.timesToPlay;
      TextView timesToPlay = ViewBindings.findChildViewById(rootView, id);
      if (timesToPlay == null) {
        break missingId;
      }

      id = R.id.titleBarCourseDetail;
      EduTitleBar titleBarCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCourseDetail == null) {
        break missingId;
      }

      id = R.id.transfer;
      FrameLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.tvAddPlayList;
      TextView tvAddPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayList == null) {
        break missingId;
      }

      id = R.id.tvAuthorFans;
      TextView tvAuthorFans = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFans == null) {
        break missingId;
      }

      id = R.id.tvAuthorInfo;
      TextView tvAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCopyRight;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tvCourseWare;
      TextView tvCourseWare = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseWare == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.videoViewLayout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      // The stub lookups succeed only while the stubs are still in the hierarchy; calling bind on
      // a root where a stub has already been inflated makes its lookup fail, and binding stops
      // with that stub's id reported.
      id = R.id.vsDetailComment;
      ViewStub vsDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (vsDetailComment == null) {
        break missingId;
      }

      id = R.id.vsDetailIntroduction;
      ViewStub vsDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (vsDetailIntroduction == null) {
        break missingId;
      }

      id = R.id.vsDetailPractice;
      ViewStub vsDetailPractice = ViewBindings.findChildViewById(rootView, id);
      if (vsDetailPractice == null) {
        break missingId;
      }

      id = R.id.vsDetailRecommend;
      ViewStub vsDetailRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vsDetailRecommend == null) {
        break missingId;
      }

      id = R.id.vsSeriesDetailList;
      ViewStub vsSeriesDetailList = ViewBindings.findChildViewById(rootView, id);
      if (vsSeriesDetailList == null) {
        break missingId;
      }

      // Reached only when every local above is non-null. The cast of rootView to RelativeLayout
      // happens here, after all lookups, so a root of the wrong type is reported only once every
      // child has been found.
      return new ActivityEduCourseDetailBinding((RelativeLayout) rootView, addAttention,
          auxiliaryLoadingProgress, cancelFlowPlayButton, countDown, courseCollection,
          courseDownload, courseName, courseShare, detailFragment, flowPlayButton, flowPlayLayout,
          fragmentContent, ivAuthorAvatar, ivCourseCopyright, ivShortVideo, ivVlmCover,
          llBottomView, llCourseRight, newCourseLabel, pageStateView, playerViewLayout,
          polyvAuxiliaryVideoView, polyvCoverView, polyvPlayerAuxiliaryView, polyvPlayerErrorView,
          polyvPlayerFirstStartView, polyvPlayerLightView, polyvPlayerMediaController,
          polyvPlayerProgressView, polyvPlayerRouteView, polyvPlayerVolumeView, polyvSourceAudioCover,
          polyvloadingLayout, premissionUser, priceBuyComment, rlBuyNow, rvSecTag, srt, svDetail,
          teacherInfoLayout, timesToPlay, titleBarCourseDetail, transfer, tvAddPlayList, tvAuthorFans,
          tvAuthorInfo, tvAuthorName, tvCopyRight, tvCourseWare, verticalLine1, videoViewLayout,
          vsDetailComment, vsDetailIntroduction, vsDetailPractice, vsDetailRecommend,
          vsSeriesDetailList);
    }
    // Runs only after a break, so id holds the id whose lookup just returned null; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound instance; the message is the fixed prefix joined to the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
