/*
 * Shows one course's detail page: a player on top, with lecturer, series, practice, comment and
 * recommendation sections below, all filled from one course-detail request. onCreate wires the
 * shared video view, its listeners and the click handlers, then reads the intent extras (a local
 * open starts playback at once) and requests the detail. bindPlayerData copies the response into
 * fields such as course, goods, lecturer and accessFlag, and the click handlers, the preview
 * callback and playCurrentMedia read those fields later. Follow, collect, play-list, praise and
 * study-record calls all use RxJava bound to DESTROY. EventBus events keep follow state, praise
 * counts, comment counts and the comment panel in step.
 */
package com.jaltetra.kby.edu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.valdenix.polyvcourse.player.PolyvPlayerPlayErrorView;
import com.valdenix.polyvcourse.player.PolyvPlayerPlayRouteView;
import com.valdenix.polyvcourse.player.PolyvPlayerPreviewView;
import com.valdenix.polyvcourse.utils.PlayerNetworkHelper;
import com.jaltetra.kby.R;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.edu.CourseDetailAlbumCourseBean;
import com.jaltetra.kby.beans.edu.CourseDetailCommentBean;
import com.jaltetra.kby.beans.edu.CourseDetailExercisesBean;
import com.jaltetra.kby.beans.edu.CourseDetailGoodsBean;
import com.jaltetra.kby.beans.edu.CourseDetailIntroduceBean;
import com.jaltetra.kby.beans.edu.CourseDetailLecturerBean;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.edu.CourseDetailRecommendBean;
import com.jaltetra.kby.beans.edu.CourseDetailResult;
import com.jaltetra.kby.beans.edu.MakeFocusEvent;
import com.jaltetra.kby.beans.edu.PlayListResult;
import com.jaltetra.kby.beans.edu.PolyvDownloadInfo;
import com.jaltetra.kby.beans.edu.ShareInfoBean;
import com.jaltetra.kby.beans.edu.lecturerAddFocusResult;
import com.jaltetra.kby.beans.edu.lecturerCancelFocusResult;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.edu.CloseCourseFragmentEvent;
import com.jaltetra.kby.beans.event.edu.CollectListRefreshEvent;
import com.jaltetra.kby.beans.event.edu.PraiseSuccessEvent;
import com.jaltetra.kby.beans.event.edu.ReportSuccessEvent;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.databinding.ActivityEduCourseDetailBinding;
import com.jaltetra.kby.edu.adapter.EduCourseAlbumAdapter;
import com.jaltetra.kby.edu.adapter.EduCourseCommentsAdapter;
import com.jaltetra.kby.edu.adapter.EduCoursePracticeAdapter;
import com.jaltetra.kby.edu.adapter.EduCourseRecommendAdapter;
import com.jaltetra.kby.edu.fragment.EduCourseCommentFragment;
import com.jaltetra.kby.edu.manager.VideoPlayManager;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.jaltetra.kby.views.dialog.EduCommonDialog;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.edu.EduItemDecoration;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.po.PolyvViewerInfo;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayeErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.trello.rxlifecycle4.android.ActivityEvent;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import app.calendar.DownloadDatabase;

import app.common.UrlBuilder;
import app.common.UserSession;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import systembar.SystemBarHelper;

/**
 * Keeps all page state in fields because the detail response arrives asynchronously. Handlers that
 * read course, goods, lecturer or shareInfo rely on bindPlayerData having stored a response first.
 */
public class EduCourseDetailActivity extends BaseActivity {

  /**
   * Values held by currentTab: hideAllTag means the comment panel is hidden. commentsTag is also
   * the fragment-manager tag of the comment fragment, so switchCommentTab can match a fragment to
   * the requested tab by its tag.
   */
  private static final String hideAllTag = "hideAll";
  private static final String commentsTag = "comments";
  private ActivityEduCourseDetailBinding binding;
  private DownloadDatabase downloadManager;
  private PolyvVideoView videoView;
  private PlayerNetworkHelper playerHelper;
  private View.OnClickListener retryClickListener;
  /**
   * useTranLoading picks which loading view requestCourseDetail shows. isFullScreen mirrors the
   * media controller's full-screen callback.
   */
  private boolean useTranLoading, isFullScreen;
  /**
   * reloadFlag is set true only on the report-success path, so bindPlayerData rebinds the sections
   * without restarting playback or adding another comment fragment. isCached mirrors the download
   * database for the current mediaId.
   */
  private boolean reloadFlag, isLocal, startNow, isMustFromLocal, isCached = false;
  /**
   * Bitrate passed to setVid. A local open defaults it to the automatic bitrate number; otherwise
   * it keeps the int default 0 until startPlayback stores a value.
   */
  private int bitrate;
  private EduCourseCommentsAdapter commentsAdapter;
  private FragmentManager fragmentManager;
  private EduCourseCommentFragment commentFragment;
  /**
   * Starts hidden; onSaveInstanceState saves it and onCreate restores it after recreation.
   */
  private String currentTab = hideAllTag;
  /**
   * Sections of the latest detail response; bindPlayerData replaces them together and they are
   * null until the first response is bound.
   */
  private ShareInfoBean shareInfo;
  private CourseDetailGoodsBean goods;
  private CourseDetailLecturerBean lecturer;
  private CourseDetailIntroduceBean course;
  private CourseDetailExercisesBean exercises;
  private CourseDetailRecommendBean recommend;
  private CourseDetailAlbumCourseBean albumCourse;
  private CourseDetailCommentBean commentCourse;
  /**
   * String flags compared with "1" or "2": accessFlag "1" means the full course may be watched,
   * addPlayListState "2" means it is already in the play list, and isAccessable "1" means the
   * course is open. goodsId, albumItemSort and albumItemGoodsId make up the detail request body.
   */
  private String goodsId, albumItemSort, imgUrl, refererSource, sourceScreen, accessFlag,
      addPlayListState, isAccessable, albumItemGoodsId, shareUserId;
  /**
   * Media id loaded into the player; it may be the full media or the trial media, and it is also
   * the key for download lookups.
   */
  private String mediaId;
  private String pvId;
  /**
   * Snapshot of course.favoriteFlag taken at bind time; notifyCollectListChanged compares it with
   * the current flag to tell whether the collection state changed while the page was open.
   */
  private String favoriteFlag;
  /**
   * Roots of sections inflated from ViewStubs on demand. Each stays null until its section first
   * has data, which is why every hide branch checks for null.
   */
  private View recommendLayout, introductionLayout, seriesLayout, commentLayout, practiceLayout,
      noCommentView, practiceAll, commentClose;
  private TextView commentsNumView;
  private RecyclerView commentList;
  /**
   * Seek target in milliseconds, built up across one swipe gesture. 0 means no gesture is in
   * progress, so the next callback seeds it from the current position. The left swipe uses -1 to
   * mean "before the start" so that 0 keeps its meaning.
   */
  private int seekPosition = 0;

  /**
   * Packs the extras that readIntentExtras and initPlayerListeners read back. albumItemGoodsId is
   * filled from the same goodsId, and playMode carries a ScreenOrientation code (3 landscape, 4
   * portrait).
   */
  public static Bundle buildPlayArguments(CourseDetailParamsBean params) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isLocal", params.isLocal);
    bundle.putString("goodsId", params.goodsId);
    bundle.putInt("playMode", params.playModeCode);
    bundle.putString("vid", params.vid);
    bundle.putString("albumItemSort", params.albumItemSort);
    bundle.putString("albumItemGoodsId", params.goodsId);
    bundle.putString("courseImg", params.courseImg);
    bundle.putInt("bitrate", params.bitrate);
    bundle.putBoolean("startNow", params.startNow);
    bundle.putBoolean("isMustFromLocal", params.isMustFromLocal);
    bundle.putString("sourcePosition", params.source_position);
    bundle.putString("sourceScreen", params.source_screen);
    bundle.putString("sourcePage", params.sourcePage);
    bundle.putString("shareUserId", params.shareUserId);
    bundle.putString("pvId", params.pvId);
    return bundle;
  }

  /**
   * Only delegates to the superclass; no page state is rebuilt here.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Setup order matters. The player and playerHelper must exist before readIntentExtras, because a
   * local open calls startPlayback at once, and startPlayback uses videoView, playerHelper and
   * retryClickListener.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityEduCourseDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // 状态栏配置
    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(appContext, R.color.black_2c));
    SystemBarHelper.setupWindow(this);
    // eventbus订阅
    EventBus.getDefault().register(this);
    fragmentManager = getSupportFragmentManager();
    // After recreation the fragment manager has already re-attached the comment fragment, so it is
    // found by tag rather than created again, and the saved tab is applied to it.
    if (savedInstanceState != null) {
      currentTab = savedInstanceState.getString("currentTab");
      commentFragment = (EduCourseCommentFragment) fragmentManager.findFragmentByTag(commentsTag);
      switchCommentTab(currentTab);
    }
    // Pauses whatever the shared play manager is playing before this page takes over its video
    // view.
    if (com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().isPlaying()) {
      com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().pause();
    }
    downloadManager = DownloadDatabase.getInstance(appContext);
    initTitleBarAndPlayer();
    initPlayerListeners();
    bindPlayErrorListeners();
    bindRouteListener();
    bindPlayerNetworkListener();
    bindClickListeners();
    // Extras are read before the request because the request body uses goodsId and the album sort
    // fields set here.
    readIntentExtras(getIntent());
    loadCourseDetail();
  }

  /**
   * Only local opens read vid, image, bitrate and start flags. They are marked open ("1") and
   * start playback before any network reply. Example: isLocal true with no bitrate extra gives
   * bitrate = PolyvBitRate.ziDong.getNum().
   */
  private void readIntentExtras(Intent intent) {
    isLocal = intent.getBooleanExtra("isLocal", false);
    goodsId = intent.getStringExtra("goodsId");
    refererSource = intent.getStringExtra("sourcePosition");
    sourceScreen = intent.getStringExtra("sourceScreen");
    albumItemSort = intent.getStringExtra("albumItemSort");
    albumItemGoodsId = intent.getStringExtra("albumItemGoodsId");
    shareUserId = intent.getStringExtra("shareUserId");
    pvId = intent.getStringExtra("pvId");
    if (isLocal) {
      mediaId = intent.getStringExtra("vid");
      imgUrl = intent.getStringExtra("courseImg");
      bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
      startNow = intent.getBooleanExtra("startNow", false);
      isMustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);
      isAccessable = "1";
      startPlayback(mediaId, bitrate, startNow, isMustFromLocal);
      // The preview is shown after startPlayback because startPlayback hides the preview view
      // while it resets the overlays.
      binding.polyvPlayerFirstStartView.showPreview(imgUrl);
      // Runs after startPlayback so the cache lookup uses the mediaId just stored.
      updateCacheState();
    }
  }

  /**
   * The video view comes from the shared VideoPlayManager instead of the layout and is added into
   * videoViewLayout. All later listener wiring and startPlayback use this one instance.
   */
  private void initTitleBarAndPlayer() {
    binding.titleBarCourseDetail.setTitleBarBackSrc(R.drawable.title_back_white)
        .setIvLeftClickListener(v -> onBackClick(v))
        .setBg(R.color.tran_p0)
        .setLineHidden(true);
    binding.tvCopyRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    binding.tvCopyRight.getPaint().setAntiAlias(true);
    videoView = com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().getVideoView(appContext, true, true);
    binding.videoViewLayout.addView(videoView);
  }

  /**
   * Connects the overlay views to the video view and registers one listener per player event. Most
   * listeners only update overlays. Completion, audio focus, gestures and ad clicks also control
   * playback.
   */
  private void initPlayerListeners() {
    binding.polyvPlayerMediaController.bindParentView(binding.playerViewLayout);
    binding.polyvPlayerMediaController.setAudioCoverView(binding.polyvCoverView);
    binding.polyvAuxiliaryVideoView.setPlayerBufferingIndicator(binding.auxiliaryLoadingProgress);
    binding.polyvPlayerAuxiliaryView.setPolyvVideoView(videoView);
    videoView.setMediaController(binding.polyvPlayerMediaController);
    videoView.setAuxiliaryVideoView(binding.polyvAuxiliaryVideoView);
    videoView.setPlayerBufferingIndicator(binding.polyvloadingLayout);
    binding.polyvloadingLayout.attachVideoView(videoView);
    // Full-screen changes from the controller go to onFullScreenChanged, which hides or shows the
    // page content under the player.
    binding.polyvPlayerMediaController.setVideoStateChangeListener(this::onFullScreenChanged);
    videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
      @Override public void onPrepared() {
        // For an mp3 source the audio cover view replaces the picture; otherwise any cover left
        // from a previous item is hidden.
        if (videoView.getVideo() != null && videoView.getVideo().isMp3Source()) {
          binding.polyvSourceAudioCover.showAudioSource(videoView);
        } else {
          binding.polyvSourceAudioCover.hideAudioSource();
        }
        binding.polyvPlayerMediaController.onVideoPrepared();
        // The progress view's range is set from the duration here because the duration is only
        // known once the media is prepared.
        binding.polyvPlayerProgressView.setViewMaxValue(videoView.getDuration());
      }
    });
    videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
      // Pausing stops the cover animation and the shared watch timer, and onPlay starts both
      // again, so the timer only counts while media plays.
      @SuppressLint("DefaultLocale") @Override public void onPause() {
        binding.polyvCoverView.stopAnimation();
        com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().stopWatchTimer(appContext);
      }

      @SuppressLint("DefaultLocale") @Override public void onPlay() {
        binding.polyvCoverView.startAnimation();
        com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().startWatchTimer(appContext);
      }

      // If the page is already destroyed, the shared player is released. Otherwise, when the
      // course is not open and a trial id exists, a toast says the full version needs permission,
      // and the preview image returns so the user can start again. Both branches reset the
      // controller to portrait and stop the watch timer.
      @Override public void onCompletion() {
        if (isDestroyed()) {
          if (videoView != null) {
            com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().release();
          }
        } else {
          if (!TextUtils.equals(isAccessable, "1") && !TextUtils.isEmpty(course.tempMediaId)) {
            ToastUtil.showShortToastText(appContext, "对不起！您暂无收听完整版权限…");
          }
          binding.polyvPlayerFirstStartView.showPreview(imgUrl);
        }
        binding.polyvPlayerMediaController.changeToPortrait();
        binding.polyvPlayerMediaController.resetOnCompletion();
        binding.polyvCoverView.stopAnimation();
        com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().stopWatchTimer(appContext);
      }
    });
    // Transient and permanent focus loss pause the player, and regaining focus resumes it. Other
    // focus values, such as ducking, match no case and change nothing.
    videoView.setOnAudioFocusChangeListener(new PolyvVideoView.OnAudioFocusChangeListener() {
      @Override public void onAudioFocusChange(IPolyvVideoView polyvVideoView, int focusChange) {
        switch (focusChange) {
          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          case AudioManager.AUDIOFOCUS_LOSS:
            if (polyvVideoView.isPlaying()) {
              polyvVideoView.pause(false, false);
            }
            break;
          case AudioManager.AUDIOFOCUS_GAIN:
            if (!polyvVideoView.isPlaying()) {
              polyvVideoView.start();
            }
            break;
        }
      }
    });
    videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
      @Override public void onChangeMode(String changedMode) {
        binding.polyvCoverView.onChangeMode(videoView, changedMode);
      }
    });
    videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
      // Shown on each buffer timeout; timeoutSecond and times are not used in the message.
      @Override public void onBufferTimeout(int timeoutSecond, int times) {
        ToastUtil.showShortToastText(appContext, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
      }
    });
    videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
      @Override public void onStatus(int state) {
        // Status codes below 60 are shown as a toast with the raw number; codes of 60 or more are
        // ignored.
        if (state < 60) {
          Toast.makeText(EduCourseDetailActivity.this, "状态错误 " + state, Toast.LENGTH_SHORT).show();
        }
      }
    });
    // Two error callbacks feed the same error view: this one passes a reason and a code as
    // strings.
    videoView.setOnVideoPlayerErrorListener(new IPolyvOnVideoPlayeErrorListener() {
      @Override
      public void onVideoPlayError(String errorReason, String errorMessage, String errorCode) {
        binding.polyvPlayerErrorView.showError(errorReason, errorCode, videoView);
      }
    });
    videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
      // Takes a PlayErrorReason int. Returning true reports to the SDK that the error was handled
      // here.
      @Override public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
        binding.polyvPlayerErrorView.showPlayError(errorReason, videoView);
        return true;
      }
    });
    videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
      @Override public void onOut(@NonNull PolyvADMatterVO polyvADMatterVO) {
        binding.polyvPlayerAuxiliaryView.showAdvertisement(polyvADMatterVO);
      }
    });
    // Each tick shows the remaining ad seconds; onEnd hides the counter and the auxiliary view
    // together.
    videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
      @Override public void onCountDown(int second) {
        binding.countDown.setText("广告也精彩：" + second + "秒");
        binding.countDown.setVisibility(View.VISIBLE);
      }

      @Override public void onEnd() {
        binding.countDown.setVisibility(View.GONE);
        binding.polyvPlayerAuxiliaryView.hideAuxiliary();
      }
    });
    videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
      @Override public void onShow(PolyvADMatterVO polyvADMatterVO) {

      }

      // The address is parsed with java.net.URL only as a check. A malformed address returns
      // without opening anything; otherwise an ACTION_VIEW intent opens it.
      @Override public void onClick(PolyvADMatterVO polyvADMatterVO) {
        if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
          try {
            new URL(polyvADMatterVO.getAddrUrl());
          } catch (MalformedURLException e) {
            return;
          }
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
          startActivity(intent);
        }
      }
    });
    videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
      @Override public void onOut(@NonNull String vid) {
        binding.polyvPlayerAuxiliaryView.showTeaser(vid);
      }
    });
    videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
      @Override public void onEnd() {
        binding.polyvPlayerAuxiliaryView.hideAuxiliary();
      }
    });
    videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
      @Override public void onVideoSRTPrepared() {
        binding.polyvPlayerMediaController.onSrtPrepared(videoView);
      }
    });
    videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
      @Override public void onVideoSRT(@Nullable PolyvSRTItemVO polyvSRTItemVO) {
        // A null item clears the text, but the subtitle view stays visible, so the empty line
        // keeps its place.
        if (polyvSRTItemVO == null) {
          binding.srt.setText("");
        } else {
          binding.srt.setText(polyvSRTItemVO.getSubTitle());
        }
        binding.srt.setVisibility(View.VISIBLE);
      }
    });
    // Each left-side upward gesture step raises brightness by 5 on a 0–100 scale, capped at 100;
    // 98 becomes 100. Gestures do nothing while the controller is locked.
    videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
      @Override public void callback(boolean start, boolean end) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        int brightness = videoView.getBrightness(EduCourseDetailActivity.this);
        brightness += 5;
        if (brightness > 100) {
          brightness = 100;
        }
        videoView.setBrightness(EduCourseDetailActivity.this, brightness);
        binding.polyvPlayerLightView.setBrightnessValue(brightness, end);
      }
    });
    // Each downward step lowers brightness by 5, floored at 0; 3 becomes 0.
    videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
      @Override public void callback(boolean start, boolean end) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        int brightness = videoView.getBrightness(EduCourseDetailActivity.this);
        brightness -= 5;
        if (brightness < 0) {
          brightness = 0;
        }
        videoView.setBrightness(EduCourseDetailActivity.this, brightness);
        binding.polyvPlayerLightView.setBrightnessValue(brightness, end);
      }
    });
    // Right-side upward steps raise volume by 10, capped at 100; 95 becomes 100.
    videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
      @Override public void callback(boolean start, boolean end) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        int volume = videoView.getVolume();
        volume += 10;
        if (volume > 100) {
          volume = 100;
        }
        videoView.setVolume(volume);
        binding.polyvPlayerVolumeView.setVolumeValue(volume, end);
      }
    });
    // Right-side downward steps lower volume by 10, floored at 0; 4 becomes 0.
    videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
      @Override public void callback(boolean start, boolean end) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        int volume = videoView.getVolume();
        volume -= 10;
        if (volume < 0) {
          volume = 0;
        }
        videoView.setVolume(volume);
        binding.polyvPlayerVolumeView.setVolumeValue(volume, end);
      }
    });
    // While the gesture runs, each callback moves the target back by swipeTime seconds. On the end
    // callback, -1 is clamped to 0. The seek runs only if the controller allows dragging to that
    // point, a completed video restarts, and seekPosition returns to 0. Example: at 30000 ms with
    // swipeTime 5 the target becomes 25000.
    videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
      @Override public void callback(boolean start, int swipeTime, boolean end) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        binding.polyvPlayerMediaController.prepareGestureSeek();

        // Seeds the target only at the first callback of a gesture, while seekPosition still holds
        // its idle value 0.
        if (seekPosition == 0) {
          seekPosition = videoView.getCurrentPosition();
        }
        if (end) {
          if (seekPosition < 0) {
            seekPosition = 0;
          }
          if (binding.polyvPlayerMediaController.canDragSeek(seekPosition)) {
            videoView.seekTo(seekPosition);
            if (videoView.isCompletedState()) {
              videoView.start();
            }
          }
          seekPosition = 0;
        } else {
          // 向左滑动
          seekPosition -= (swipeTime * 1000);
          // Reaching zero or below is stored as -1, not 0, so the next callback does not mistake
          // it for an idle state and reseed from the current position.
          if (seekPosition <= 0) {
            seekPosition = -1;
          }
        }
        // The last argument false tells the progress view this is a backward seek.
        binding.polyvPlayerProgressView.setViewProgressValue(seekPosition, videoView.getDuration(), end, false);
      }
    });
    // Mirrors the left swipe: the target grows by swipeTime seconds, clamped to the duration. The
    // commit runs when the third flag is true. A completed video only restarts if the target is
    // not the very end, so dragging to the end does not replay it.
    videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
      @Override public void callback(boolean seek, int swipeTime, boolean start) {
        if (binding.polyvPlayerMediaController.isLocked()) {
          return;
        }
        binding.polyvPlayerMediaController.prepareGestureSeek();
        if (seekPosition == 0) {
          seekPosition = videoView.getCurrentPosition();
        }
        if (start) {
          if (seekPosition > videoView.getDuration()) {
            seekPosition = videoView.getDuration();
          }
          if (binding.polyvPlayerMediaController.canDragSeek(seekPosition)) {
            if (!videoView.isCompletedState()) {
              videoView.seekTo(seekPosition);
            } else if (videoView.isCompletedState()
                && seekPosition != videoView.getDuration()) {
              videoView.seekTo(seekPosition);
              videoView.start();
            }
          }
          seekPosition = 0;
        } else {
          // 向右滑动
          seekPosition += (swipeTime * 1000);
          if (seekPosition > videoView.getDuration()) {
            seekPosition = videoView.getDuration();
          }
        }
        // The last argument true tells the progress view this is a forward seek.
        binding.polyvPlayerProgressView.setViewProgressValue(seekPosition, videoView.getDuration(), start, true);
      }
    });
    // A tap toggles the controller only while media is in a playback state or ended with an
    // exception; taps before playback are ignored.
    videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
      @Override public void callback(boolean start, boolean seek) {
        if (videoView.isInPlaybackState() || videoView.isExceptionCompleted()) {
          if (binding.polyvPlayerMediaController.isShowing()) {
            binding.polyvPlayerMediaController.hide();
          } else {
            binding.polyvPlayerMediaController.show();
          }
        }
      }
    });
    // The playMode extra holds a ScreenOrientation code. Unknown codes give null from fromCode and
    // fall back to portrait; for example, 7 gives portrait.
    SystemBarHelper.setupPlayerWindow(this);
    ScreenOrientation playMode = ScreenOrientation.fromCode(
        getIntent().getIntExtra("playMode", ScreenOrientation.portrait.getCode()));
    if (playMode == null) {
      playMode = ScreenOrientation.portrait;
    }
    switch (playMode) {
      case portrait:
        binding.polyvPlayerMediaController.changeToPortrait();
        break;
      case landScape:
        binding.polyvPlayerMediaController.changeToLandscape();
        break;
      default:
        break;
    }
  }

  private void bindPlayErrorListeners() {
    binding.polyvPlayerErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.RetryPlayListener() {
      @Override public void onRetry() {
        // Retrying starts at once (startNow true) with the last stored media, bitrate and
        // local-only flag.
        startPlayback(mediaId, bitrate, true, isMustFromLocal);
      }
    });
    binding.polyvPlayerErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.ShowRouteListener() {
      @Override public void onShowRoute() {
        binding.polyvPlayerRouteView.showRoutes(videoView);
      }
    });
  }

  private void bindRouteListener() {
    // Hides the error first so the overlay does not cover the player while the new line loads.
    binding.polyvPlayerRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.ChangeRouteListener() {
      @Override public void onChangeRoute(int lineIndex) {
        binding.polyvPlayerErrorView.hideError();
        videoView.changeRoute(lineIndex);
      }
    });
  }

  /**
   * The flow-play layout serves as a no-network overlay. Losing the connection without Wi-Fi
   * pauses online playback and shows the overlay with its cancel button hidden. When a connection
   * returns while the overlay is up, playback resumes in place, or the media reloads if the player
   * has left its playback state.
   */
  private void bindPlayerNetworkListener() {
    playerHelper = new PlayerNetworkHelper(this);
    // Kept in a field because startPlayback puts this same retry handler on the overlay's play
    // button when offline.
    retryClickListener = v -> {
      binding.flowPlayLayout.setVisibility(View.GONE);
      startPlayback(mediaId, bitrate, true, isMustFromLocal);
    };
    binding.polyvPlayerMediaController.bindNetworkHelper(playerHelper, binding.flowPlayLayout,
        binding.flowPlayButton, binding.cancelFlowPlayButton, 0);
    playerHelper.setNetworkChangeListener(new PlayerNetworkHelper.NetworkChangeListener() {
      @Override public void onNetworkChanged(int netState) {
        // Local playback does not depend on the network, so network changes are ignored for it.
        if (videoView.isLocalPlay()) return;
        if (playerHelper.isDisconnected()) {
          if (!playerHelper.isWifiConnected() && videoView.isPlaying()) {
            videoView.pause(true);
            binding.flowPlayLayout.setVisibility(View.VISIBLE);
            binding.cancelFlowPlayButton.setVisibility(View.GONE);
          }
        } else if (playerHelper.isConnected() && binding.flowPlayLayout.getVisibility() == View.VISIBLE) {
          binding.flowPlayLayout.setVisibility(View.GONE);
          if (videoView.isInPlaybackState()) {
            videoView.start();
          } else {
            startPlayback(mediaId, bitrate, true, isMustFromLocal);
          }
        }
      }
    });
  }

  /**
   * Most actions first require login and show a dialog whose button opens the web login page. They
   * then check isAccessable or accessFlag, and they read the course, goods and shareInfo beans
   * stored by bindPlayerData.
   */
  private void bindClickListeners() {
    binding.tvCopyRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        new MessageConfirmBtnDialogV(EduCourseDetailActivity.this).setTextViewTitle("版权声明")
            .setTextViewMessage(
                "内容版权归示例课堂所有，未经许可任何人不得盗版展示、盗版传播。对于不遵守本声明和/或其他侵权违法行为，将永久取消其观看示例课堂课程的权限，严重者示例课堂保留追究其法律责任的权利。")
            .setRightBtnText("确定")
            .show();
      }
    });
    // Toggles by the lecturer's followFlag: "1" unfollows and any other value follows. The button
    // icon changes later, through MakeFocusEvent.
    binding.addAttention.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        // 已关注,点击取消关注，未关注，点击加关注
        if (lecturer != null && lecturer.followFlag.equals("1")) {
          unfollowLecturer();
        } else {
          followLecturer();
        }
      }
    });
    // Opens the lecturer detail page for the lecturer bound from the last response.
    binding.teacherInfoLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", lecturer.id);
        ActivityNavigator.startActivityWithExtras(EduCourseDetailActivity.this, EduLecturerDetailActivity.class, bundle);
      }
    });
    // Toggles by course.favoriteFlag: "1" cancels the collection and any other value collects.
    binding.courseCollection.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        if (TextUtils.equals("1", course.favoriteFlag)) {
          cancelCollect();
        } else {
          collectCourse();
        }
      }
    });
    // Checks run in order: login, then the course is open, then cache state. Cached media opens
    // the cache screen. Uncached media re-checks the database for this user and mediaId, so a
    // record inserted since the last updateCacheState does not start a second download.
    binding.courseDownload.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        if (!TextUtils.equals(isAccessable, "1")) {
          ToastUtil.showShortToastText(appContext, "对不起，此课程并未对外开放");
          return;
        }
        if (isCached) {
          // 已缓存跳转缓存
          ActivityNavigator.startActivity(EduCourseDetailActivity.this,EduCourseCacheActivity.class);
        } else if (!downloadManager.hasDownloadForUser(UserSession.getInstance().getId(), mediaId)) {
          downloadVideo();
        }
      }
    });
    // Sharing needs goods.allowShareFlag "1". Both branches build the same bean with share type
    // "6"; only the first also copies the media URL, when one exists. The two strings list main
    // and extra share channels, separated by '|'.
    binding.courseShare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (TextUtils.equals(goods.allowShareFlag, "1")) {
          if (!TextUtils.isEmpty(shareInfo.shareMediaUrl)) {
            ShareMediaBean bean = new ShareMediaBean();
            bean.shareTitle = shareInfo.shareTitle;
            bean.shareType = "6";
            bean.shareDesc = shareInfo.shareDesc;
            bean.shareUrl = shareInfo.shareUrl;
            bean.shareIconUrl = shareInfo.shareIconUrl;
            bean.shareMediaUrl = shareInfo.shareMediaUrl;
            bean.sharePosterUrl = shareInfo.shareQRCodeUrl;
            bean.sharePosterAvatar = shareInfo.shareQRCodeAvatar;
            bean.sharePosterDesc = shareInfo.shareQRCodeDesc;
            bean.shareCopyContent = shareInfo.shareQRShareDesc;
            showShareChannels(bean, "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS", "Copy|MyTeam|Poster",null);
          } else {
            ShareMediaBean bean = new ShareMediaBean();
            bean.shareType = "6";
            bean.shareTitle = shareInfo.shareTitle;
            bean.shareDesc = shareInfo.shareDesc;
            bean.shareUrl = shareInfo.shareUrl;
            bean.shareIconUrl = shareInfo.shareIconUrl;
            bean.sharePosterUrl = shareInfo.shareQRCodeUrl;
            bean.sharePosterAvatar = shareInfo.shareQRCodeAvatar;
            bean.sharePosterDesc = shareInfo.shareQRCodeDesc;
            bean.shareCopyContent = shareInfo.shareQRShareDesc;
            showShareChannels(bean, "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS", "Copy|MyTeam|Poster",null);
          }
        } else {
          ToastUtil.showShortToastText(appContext, "该课程不可以分享哦");
        }
      }
    });
    // Needs login, an open course and full access (accessFlag "1"). An empty allowCommentFlag
    // counts as allowed; only a non-empty value other than "1" blocks commenting.
    binding.priceBuyComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        if (!TextUtils.equals(isAccessable, "1")) {
          ToastUtil.showShortToastText(appContext, "对不起，此课程并未对外开放");
          return;
        }
        if (TextUtils.equals(accessFlag, "1")) {
          if (!TextUtils.isEmpty(goods.allowCommentFlag) && !TextUtils.equals(goods.allowCommentFlag, "1")) {
            ToastUtil.showShortToastText(appContext, "该课程未开放评论功能");
          } else {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            bundle.putString("commentedFlag", commentCourse.commentedFlag);
            bundle.putString("courseTitle", course.title);
            ActivityNavigator.startActivityWithExtras(EduCourseDetailActivity.this, EduEvaluateClassActivity.class, bundle);
          }
        } else {
          ToastUtil.showShortToastText(appContext, "您没有购买课程，不可以评论");
        }
      }
    });
    // Courseware needs full access. The web page gets both attachment URLs and the share details
    // so it can offer sharing.
    binding.tvCourseWare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        if (TextUtils.equals(accessFlag, "1")) {
          Bundle bundle = new Bundle();
          bundle.putString("webViewUrl", course.attchFileUrl);
          bundle.putString("shareTitle", shareInfo.shareTitle);
          bundle.putString("shareContent", shareInfo.shareDesc);
          bundle.putString("shareImgPath", shareInfo.shareIconUrl);
          bundle.putString("attach2FileUrl", course.attach2FileUrl);
          ActivityNavigator.startActivityWithExtras(EduCourseDetailActivity.this, ShowLargeWebViewActivity.class, bundle);
        } else {
          ToastUtil.showShortToastText(appContext, "您没有购买课程，不可查看课件");
        }
      }
    });
    binding.tvAddPlayList.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
          new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
            ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
          }).show();
          return;
        }
        addToPlayList();
      }
    });
    binding.tvCopyRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        EduCommonDialog commonDialog = new EduCommonDialog(EduCourseDetailActivity.this);
        commonDialog.setTextTitle("版权声明")
            .setTextMessage(
                "内容版权归示例课堂所有，未经许可任何人不得盗版展示、盗版传播。对于不遵守本声明和/或其他侵权违法行为，将永久取消其观看示例课堂课程的权限，严重者示例课堂保留追究其法律责任的权利。")
            .show();
      }
    });
  }

  /**
   * State "2" means already added, so repeat taps send nothing. bindUntilEvent(DESTROY) disposes
   * the request if the page is destroyed first; the work runs on io and the result comes back on
   * the main thread.
   */
  private void addToPlayList() {
    if (TextUtils.equals(addPlayListState, "2")) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("goodsId", goodsId);
    ApiClient2.getInstance().getApiService().addToPlayList(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onAddPlayListSuccess, this::onAddPlayListError);
  }

  /**
   * Switches the shared manager to list mode and marks the state "2". The button takes the same
   * "added" style bindPlayerData uses, and the toast shows the server message or a default text.
   */
  private void onAddPlayListSuccess(BaseResult result) throws Throwable {
    if (com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().isPlaying()) {
      com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().setPlayListMode(VideoPlayManager.PLAY_MODE_LIST);
    }
    com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().setPlayListMode(VideoPlayManager.PLAY_MODE_LIST);
    addPlayListState = "2";
    binding.tvAddPlayList.setText("已添加到播放列表");
    binding.tvAddPlayList.setTextColor(ContextCompat.getColor(appContext, R.color.gray_99));
    binding.tvAddPlayList.setBackground(
        ContextCompat.getDrawable(appContext, R.drawable.corner_radius15_grayf5));
    binding.tvAddPlayList.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(result.resp_msg) ? "添加成功" : result.resp_msg);
  }

  /**
   * Shows the exception message, or a default text when the message is empty.
   */
  private void onAddPlayListError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "添加到播放列表失败" : throwable.getMessage());
  }

  /**
   * Copies every section of the response into fields and works out accessFlag. It then styles the
   * header, picks which media to load (full media with access, otherwise the trial media) and
   * fills each optional section.
   */
  private void bindPlayerData(CourseDetailResult.DatasBean datas, boolean playNow) {
    shareInfo = datas.shareInfo;
    goods = datas.goods;
    lecturer = datas.lecturer;
    course = datas.course;
    exercises = datas.exercises;
    recommend = datas.recommendResource;
    albumCourse = datas.albumCourse;
    commentCourse = datas.commentCourse;

    addPlayListState = datas.addPlayListButton;
    // Snapshot for notifyCollectListChanged; later collect and cancel calls change
    // course.favoriteFlag but not this field.
    favoriteFlag = course.favoriteFlag;
    isAccessable = datas.isAccessable;
    imgUrl = course.imgUrl;
    // 课件非空
    if (TextUtils.isEmpty(course.attchFileUrl)) {
      binding.tvCourseWare.setVisibility(View.GONE);
    } else {
      binding.tvCourseWare.setVisibility(View.VISIBLE);
    }
    // 是否可转赠
    if (TextUtils.equals("1", datas.allownTransfer)) {
      binding.transfer.setVisibility(View.VISIBLE);
    } else {
      binding.transfer.setVisibility(View.GONE);
    }
    // accessFlag课程是否可以观看的判断标志
    if (TextUtils.equals("1", datas.isMember)
        || isLocal
        || TextUtils.equals(datas.subscribed, "1")
        || TextUtils.equals(datas.isOwner, "1")
        || TextUtils.equals(goods.price, "0")
        || TextUtils.equals(datas.orderSts, "1")) {
      accessFlag = "1";
    }
    // new 标签
    if (TextUtils.equals(goods.isNew, "1")) {
      binding.newCourseLabel.setVisibility(View.VISIBLE);
    } else {
      binding.newCourseLabel.setVisibility(View.GONE);
    }
    // 课程标签
    bindFlagLabel(datas.flagType, datas.flagName);
    // 课程添加到播放列表的状态
    if (TextUtils.equals(addPlayListState, "2")) {
      binding.tvAddPlayList.setBackground(
          ContextCompat.getDrawable(appContext, R.drawable.corner_radius15_grayf5));
      binding.tvAddPlayList.setText("已添加到播放列表");
      binding.tvAddPlayList.setTextColor(ContextCompat.getColor(appContext, R.color.gray_99));
      binding.tvAddPlayList.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else if (TextUtils.equals(addPlayListState, "1")) {
      binding.tvAddPlayList.setTextColor(ContextCompat.getColor(appContext, R.color.red_D94C3D));
      binding.tvAddPlayList.setBackground(
          ContextCompat.getDrawable(appContext, R.drawable.corner_radius15_redfaeeed));
      binding.tvAddPlayList.setText("添加到播放列表");
      binding.tvAddPlayList.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(appContext, R.drawable.edu_add_play_list), null, null, null);
    }
    // 讲师信息
    GlideUtil.loadImageWithPlaceholder(
        lecturer.avatarImgUrl, binding.ivAuthorAvatar, R.drawable.user_img);
    binding.tvAuthorName.setText(lecturer.nickName);
    binding.tvAuthorFans.setText(String.format("%s粉丝", lecturer.followerCount));
    binding.tvAuthorInfo.setText(String.format("%s节课", lecturer.courseCount));
    // 课程是否可以分享
    if (TextUtils.equals(goods.allowShareFlag, "1")) {
      binding.courseShare.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edu_course_share_black, 0, 0);
      binding.courseShare.setTextColor(ContextCompat.getColor(appContext, R.color.black_3));
      binding.verticalLine1.setVisibility(View.GONE);
    } else {
      binding.courseShare.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edu_course_share_gray, 0, 0);
      binding.courseShare.setTextColor(ContextCompat.getColor(appContext, R.color.black_80_33));
      binding.verticalLine1.setVisibility(View.VISIBLE);
    }

    // Full access loads course.mediaId and styles the comment button, using muted colours when
    // comments are switched off. Without access the trial media id is used, if there is one, along
    // with its audition time. With no trial, mediaId keeps its previous value and the preview gets
    // audition time "0".
    if (TextUtils.equals("1", accessFlag)) {
      binding.tvCourseWare.setBackground(
          ContextCompat.getDrawable(appContext, R.drawable.corner_radius15_redfaeeed));
      mediaId = course.mediaId;
      if (TextUtils.isEmpty(goods.allowCommentFlag) || TextUtils.equals(goods.allowCommentFlag, "1")) {
        binding.priceBuyComment.setText(getString(R.string.edu_comment_now));
        binding.priceBuyComment.setBackgroundColor(ContextCompat.getColor(appContext, R.color.red_D94C3D));
        binding.priceBuyComment.setTextColor(ContextCompat.getColor(appContext, R.color.white));
      } else {
        binding.priceBuyComment.setText(getString(R.string.edu_comment_now));
        binding.priceBuyComment.setBackgroundColor(ContextCompat.getColor(appContext, R.color.red_eca59e));
        binding.priceBuyComment.setTextColor(ContextCompat.getColor(appContext, R.color.gray_f6d5d2));
      }
    } else {
      binding.tvCourseWare.setBackground(
          ContextCompat.getDrawable(appContext, R.drawable.corner_radius15_grayf5));
      if (!TextUtils.isEmpty(course.tempMediaId)) {
        mediaId = course.tempMediaId;
        binding.polyvPlayerFirstStartView.setAuditionTime(course.auditionTime);
      } else {
        binding.polyvPlayerFirstStartView.setAuditionTime("0");
      }
    }
    binding.courseName.setText(course.title);
    binding.timesToPlay.setText(course.playTimes + "次学习");
    // Playback and the comment fragment are set up only on a fresh online load. A local open has
    // already started playback in readIntentExtras, and a reload after a reported comment
    // (reloadFlag) keeps the running media and the existing fragment.
    if (!isLocal && !reloadFlag) {
      isMustFromLocal = false;
      startPlayback(mediaId, bitrate, startNow, false);
      binding.polyvPlayerFirstStartView.showPreview(imgUrl);
      updateCacheState();
      addCommentFragment();
    }
    // Section binders run last because each reads the fields assigned at the top of this method.
    updateFollowButton();
    updateCollectionState();
    bindIntroduction();
    bindSeriesList();
    bindPractice();
    bindCommentSection();
    bindRecommend();
  }

  /**
   * followFlag "1" shows the "following" icon; any other value shows the "follow" icon.
   */
  private void updateFollowButton() {
    if (TextUtils.equals(lecturer.followFlag, "1")) {
      binding.addAttention.setImageDrawable(
          ContextCompat.getDrawable(appContext, R.drawable.edu_lecturer_attention_after));
    } else {
      binding.addAttention.setImageDrawable(
          ContextCompat.getDrawable(appContext, R.drawable.edu_lecturer_attention_before));
    }
  }

  /**
   * "1" means collected. onCancelCollectSuccess writes "2", which shows the plain style.
   */
  private void updateCollectionState() {
    if (course.favoriteFlag.equals("1")) {
      binding.courseCollection.setCompoundDrawablesWithIntrinsicBounds(
          0, R.drawable.edu_course_collection_red, 0, 0);
      binding.courseCollection.setText(getString(R.string.collection_after));
      binding.courseCollection.setTextColor(ContextCompat.getColor(appContext, R.color.red_D94C3D));
    } else {
      binding.courseCollection.setCompoundDrawablesWithIntrinsicBounds(
          0, R.drawable.edu_course_collection_black, 0, 0);
      binding.courseCollection.setText(getString(R.string.collection));
      binding.courseCollection.setTextColor(ContextCompat.getColor(appContext, R.color.gray_39));
    }
  }

  /**
   * The cache lookup is keyed on the user id and the current mediaId, and it runs on the calling
   * thread.
   */
  private void updateCacheState() {
    isCached = downloadManager.hasDownloadForUser(UserSession.getInstance().getId(), mediaId);
    if (isCached) {
      binding.courseDownload.setText(getString(R.string.edu_cache_afte));
    } else {
      binding.courseDownload.setText(getString(R.string.edu_cache));
    }
  }

  /**
   * Asks for storage permission. On success it prepares the download directory and runs
   * startDownload on a new single-thread executor, because the video JSON is loaded synchronously
   * there. If permission is denied, nothing happens.
   */
  private void downloadVideo() {
    if (permissionHelper == null) {
      permissionHelper = new PermissionRequester(this);
    }
    permissionHelper.requestPermissionsWithCallback(
        new PermissionType[] { PermissionType.WRITE_EXTERNAL_STORAGE },
        new PermissionCallback() {
          @Override public void onSuccess() {
            ApplicationConfig.getInstance().initDownloadDir();
            Executors.newSingleThreadExecutor().submit(this::startDownload);
          }

          @Override public void onDenied() {
          }

          private void refreshCacheState() {
            updateCacheState();
          }

          private void startDownload() {
            try {
              PolyvVideoVO videoVO = PolyvSDKUtil.loadVideoJSON2Video(mediaId);
              if (videoVO == null) {
                ToastUtil.showShortToastText(appContext, "获取下载信息失败，请重试");
                return;
              }
              // Downloads at the highest bitrate the video offers, worked out from its definition
              // count, and records the file size for that bitrate.
              int bitrate = PolyvBitRate.getMaxBitRate(videoVO.getDfNum()).getNum();
              long fileSize = videoVO.getFileSizeMatchVideoType(bitrate);
              // Each bean is null-checked because the download can start while the page data is
              // only partly bound.
              String sort = albumCourse != null ? albumCourse.currentItemSort : null;
              String courseTitle = course != null ? course.title : null;
              String lecturerName = lecturer != null ? lecturer.nickName : null;
              PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(mediaId, sort, bitrate,
                  courseTitle, fileSize, lecturerName, goodsId, imgUrl, "1");
              // The record is inserted before the downloader starts, so hasDownloadForUser already
              // sees it when refreshCacheState runs on the UI thread.
              downloadManager.insertDownload(UserSession.getInstance().getId(), downloadInfo);
              PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(),
                  downloadInfo.getBitrate()).start(getApplicationContext());
              runOnUiThread(this::refreshCacheState);
            } catch (JSONException e) {
              e.printStackTrace();
              // The toast is posted to the UI thread because this catch runs on the executor
              // thread.
              runOnUiThread(() -> ToastUtil.showShortToastText(appContext, "获取下载信息失败，请重试"));
            }
          }
        });
  }

  /**
   * allow "0" means the lecturer is the user, and "-1" means already following. Otherwise result
   * "1" means followed, and the posted MakeFocusEvent updates this page's button through its own
   * subscriber, as well as any other subscriber.
   */
  private void onFollowSuccess(lecturerAddFocusResult result) throws Throwable {
    if (TextUtils.equals(result.datas.allow, "0")) {
      ToastUtil.showShortToastText(appContext, "不能关注自己");
    } else if (TextUtils.equals(result.datas.allow, "-1")) {
      ToastUtil.showShortToastText(appContext, "已关注，请勿重复关注");
    } else if (TextUtils.equals("1", result.datas.result)) {
      ToastUtil.showShortToastText(appContext, "已关注");
      EventBus.getDefault().post(new MakeFocusEvent(lecturer.id, "1"));
    } else {
      ToastUtil.showShortToastText(appContext, "添加关注失败");
    }
  }

  private void onFollowError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "添加关注失败" : throwable.getMessage());
  }

  /**
   * Shows no toast on success; the event with "0" makes the MakeFocusEvent handler set followFlag
   * to "2".
   */
  public void unfollowLecturer() {
    if (lecturer == null) return;
    Map<String, Object> params = new ArrayMap<>();
    params.put("lecturerId", lecturer.id);
    ApiClient2.getInstance().getApiService().cancelLecturerFocus(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onUnfollowSuccess, this::onUnfollowError);
  }

  private void onUnfollowSuccess(lecturerCancelFocusResult result) throws Throwable {
    EventBus.getDefault().post(new MakeFocusEvent(lecturer.id, "0"));
  }

  private void onUnfollowError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "取消关注失败" : throwable.getMessage());
  }

  /**
   * Adds the comment fragment capped at CREATED, so it exists but does not start until
   * switchCommentTab raises its maximum lifecycle. Each fresh bind adds a new fragment under the
   * same tag.
   */
  private void addCommentFragment() {
    commentFragment = new EduCourseCommentFragment();
    Bundle bundle = new Bundle();
    bundle.putString("courseId", goodsId);
    bundle.putString("courseTitle", course.title);
    commentFragment.setArguments(bundle);
    fragmentManager.beginTransaction()
        .add(R.id.fragmentContent, commentFragment, commentsTag)
        .setMaxLifecycle(commentFragment, Lifecycle.State.CREATED)
        .commitAllowingStateLoss(); // also from a login made on another screen, while this one is stopped
  }

  /**
   * The fragment matching tabTag is shown and may reach RESUMED; any other fragment is hidden and
   * capped at STARTED. null becomes hideAllTag, which matches no fragment and so hides the panel.
   * Example: commentsTag shows the comment fragment with the bottom slide animation.
   */
  public void switchCommentTab(String tabTag) {
    if (tabTag == null) tabTag = hideAllTag;
    List<Fragment> fragments = new ArrayList<>();
    if (commentFragment != null) {
      fragments.add(commentFragment);
    }
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(
        R.anim.appear_bottom_in, R.anim.appear_bottom_out);
    for (Fragment f : fragments) {
      if (tabTag.equals(f.getTag())) {
        if (!f.isHidden()) transaction.hide(f);
        transaction.show(f);
        transaction.setMaxLifecycle(f, Lifecycle.State.RESUMED);
      } else {
        transaction.hide(f);
        transaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
      }
    }
    transaction.commit();
    // Recorded for onBackPressed, the close event and saved state, which all compare it with
    // hideAllTag.
    currentTab = tabTag;
  }

  /**
   * Shown only when the details are non-blank after trimming. Once a ViewStub inflates it leaves
   * the view tree, so later binds find null and reuse the layout already inflated.
   */
  private void bindIntroduction() {
    if (course != null && !TextUtils.isEmpty(course.details.trim())) {
      ViewStub viewStub = findViewById(R.id.vsDetailIntroduction);
      if (viewStub != null) {
        viewStub.inflate();
      }
      introductionLayout = findViewById(R.id.llIntroductionLayout);
      TextView content = findViewById(R.id.introduceContent);
      content.setText(course.details);
    } else {
      if (introductionLayout != null) introductionLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The header reads "已更新" plus itemCount/albumSize; itemCount 3 and albumSize 10 give "已更新3/10".
   */
  private void bindSeriesList() {
    if (albumCourse != null && !CollectionUtil.isListEmpty(albumCourse.itemList)) {
      ViewStub viewStub = findViewById(R.id.vsSeriesDetailList);
      if (viewStub != null) {
        viewStub.inflate();
      }
      seriesLayout = findViewById(R.id.llSeriesLayout);
      seriesLayout.setVisibility(View.VISIBLE);
      RecyclerView seriesRecyclerView = findViewById(R.id.rvCourseSeries);
      TextView seriesState = findViewById(R.id.seriesState);
      TextView series = findViewById(R.id.series);
      ImageView ivSeriesNext = findViewById(R.id.ivSeriesNext);
      if (goods != null) {
        series.setText(TextUtils.concat("系列课：", goods.title));
      }
      seriesState.setText(
          TextUtils.concat(
              "已更新", albumCourse.itemCount, "/", albumCourse.albumSize));
      seriesRecyclerView.setLayoutManager(
          new LinearLayoutManager(
              EduCourseDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
      // The same RecyclerView is reused across binds, so the spacing decoration is added only
      // once.
      if (seriesRecyclerView.getItemDecorationCount() == 0) {
        seriesRecyclerView.addItemDecoration(
            new EduItemDecoration(
                DensityUtil.dpToPx(appContext, 5), DensityUtil.dpToPx(appContext, 15)));
      }
      EduCourseAlbumAdapter adapter =
          new EduCourseAlbumAdapter(appContext, albumCourse.itemList, albumCourse.currentItemSort);
      // Tapping an item switches the page to that item in place. The request keys are updated and
      // the detail reloaded with reloadFlag false, so the new item starts playback and gets a new
      // comment fragment. The referer fields are set before the reply arrives, so playCurrentMedia
      // reads them.
      adapter.setOnItemClickListener(
          new OnItemClickListener() {
            @Override
            public void onItemClick(
                @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
              goodsId = albumCourse.itemList.get(position).goodsId;
              albumItemSort = albumCourse.itemList.get(position).sort;
              albumItemGoodsId = albumCourse.itemList.get(position).goodsId;
              isLocal = false;
              reloadFlag = false;
              loadCourseDetail();
              refererSource = "系列课";
              sourceScreen = "课程详情";
            }
          });
      seriesRecyclerView.setAdapter(adapter);
      // Posted so ivSeriesNext has been measured. Its top margin centres it on the item image:
      // (imageHeight - arrowHeight) / 2, so image 120 and arrow 40 give 40.
      ivSeriesNext.post(
          new Runnable() {
            @Override
            public void run() {
              RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSeriesNext.getLayoutParams();
              Log.e("ivSeriesNext", String.valueOf(adapter.getImageHeight() - ivSeriesNext.getHeight() / 2));
              layoutParams.setMargins(
                  0, (adapter.getImageHeight() - ivSeriesNext.getHeight()) / 2, 0, 0);
              ivSeriesNext.setLayoutParams(layoutParams);
            }
          });
    } else {
      if (seriesLayout != null) seriesLayout.setVisibility(View.GONE);
    }
  }

  private void bindPractice() {
    if (exercises != null && !CollectionUtil.isListEmpty(exercises.topicList)) {
      ViewStub viewStub = findViewById(R.id.vsDetailPractice);
      if (viewStub != null) {
        viewStub.inflate();
      }
      practiceLayout = findViewById(R.id.llPracticeLayout);
      RecyclerView courseRecyclerView = findViewById(R.id.rvPractice);
      courseRecyclerView.setNestedScrollingEnabled(false);
      courseRecyclerView.setLayoutManager(
          new LinearLayoutManager(EduCourseDetailActivity.this, RecyclerView.VERTICAL, false));
      // Footer with the show-answer toggle; it is 40dp high with a -10dp top margin, which pulls
      // it up over the last item's bottom edge.
      final View footerView =
          LayoutInflater.from(appContext)
              .inflate(R.layout.view_edu_course_practice_footer, null);
      RecyclerView.LayoutParams layoutParams =
          new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.height = DensityUtil.dpToPx(appContext, 40);
      layoutParams.topMargin = DensityUtil.dpToPx(appContext, -10);
      footerView.setLayoutParams(layoutParams);
      TextView answerShow = footerView.findViewById(R.id.answerShow);
      LinearLayout answerLayout = footerView.findViewById(R.id.answerLayout);

      EduCoursePracticeAdapter practiceAdapter =
          new EduCoursePracticeAdapter(appContext, exercises.topicList);
      courseRecyclerView.setAdapter(practiceAdapter);
      practiceAdapter.setFooterView(footerView);
      answerShow.setOnClickListener(v -> toggleAnswerVisibility(practiceAdapter, answerLayout, v));
    } else {
      if (practiceLayout != null) practiceLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The section appears only when allowCommentFlag is exactly "1". An empty list shows "(0)" and
   * the no-comment view. Otherwise the count shows totalCount, not the list size, so it can exceed
   * the comments listed.
   */
  private void bindCommentSection() {
    if (goods != null && TextUtils.equals("1", goods.allowCommentFlag)) {
      ViewStub viewStub = findViewById(R.id.vsDetailComment);
      if (viewStub != null) {
        viewStub.inflate();
      }
      commentLayout = findViewById(R.id.llCommentLayout);

      RelativeLayout commentTitleLayout = findViewById(R.id.commentTitleLayout);
      commentList = findViewById(R.id.rxCourseComment);
      practiceAll = findViewById(R.id.practiceAll);
      commentClose = findViewById(R.id.commentClose);
      noCommentView = findViewById(R.id.noComment);
      commentsNumView = findViewById(R.id.commentsNum);
      if (CollectionUtil.isListEmpty(commentCourse.itemList)) {
        commentsNumView.setText("(0)");
        noCommentView.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.GONE);
        practiceAll.setVisibility(View.GONE);
        commentClose.setVisibility(View.GONE);
      } else {
        noCommentView.setVisibility(View.GONE);
        commentList.setVisibility(View.VISIBLE);
        practiceAll.setVisibility(View.VISIBLE);
        commentClose.setVisibility(View.VISIBLE);
        commentsNumView.setText("(" + commentCourse.totalCount + ")");
        // Tapping the title opens the full comment panel, after login.
        commentTitleLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!UserSession.getInstance().isLoggedIn()) {
              new LoginAlertDialog(EduCourseDetailActivity.this).setClickListener(() -> {
                ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
              }).show();
              return;
            }
            switchCommentTab(commentsTag);
          }
        });
        commentList.setNestedScrollingEnabled(false);
        commentList.setLayoutManager(
            new LinearLayoutManager(EduCourseDetailActivity.this, RecyclerView.VERTICAL, false));
        commentsAdapter = new EduCourseCommentsAdapter(appContext, commentCourse.itemList);
        commentList.setAdapter(commentsAdapter);
        // Each comment opens its detail page with the comment id and the course goods id.
        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
          @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("commentId", commentCourse.itemList.get(position).commentId);
            bundle.putString("goodsId", goodsId);
            ActivityNavigator.startActivityWithExtras(EduCourseDetailActivity.this, EduCommentDetailActivity.class, bundle);
          }
        });
        // Praise taps go to the praise request; the counts update only when PraiseSuccessEvent
        // comes back.
        commentsAdapter.setListener(id -> {
          onCommentPraiseClick(id);
        });
      }
    } else {
      if (commentLayout != null) commentLayout.setVisibility(View.GONE);
    }
  }

  /**
   * jumpType "1" reloads this page in place for the recommended course; any other type opens its
   * resourceUrl in the web activity.
   */
  private void bindRecommend() {
    if (recommend != null && !CollectionUtil.isListEmpty(recommend.dataList)) {
      ViewStub viewStub = findViewById(R.id.vsDetailRecommend);
      if (viewStub != null) {
        viewStub.inflate();
      }
      recommendLayout = findViewById(R.id.llRecommendLayout);
      RecyclerView courseRecyclerView = findViewById(R.id.rvCourseRecommend);
      courseRecyclerView.setLayoutManager(
          new LinearLayoutManager(
              EduCourseDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
      if (courseRecyclerView.getItemDecorationCount() == 0) {
        courseRecyclerView.addItemDecoration(
            new EduItemDecoration(
                DensityUtil.dpToPx(appContext, 5), DensityUtil.dpToPx(appContext, 15)));
      }
      EduCourseRecommendAdapter adapter =
          new EduCourseRecommendAdapter(appContext, recommend.dataList);
      adapter.setOnItemClickListener(
          new OnItemClickListener() {
            @Override
            public void onItemClick(
                @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
              if (recommend.dataList.get(position).jumpType.equals("1")) {
                goodsId = recommend.dataList.get(position).resourceId;
                isLocal = false;
                reloadFlag = false;
                loadCourseDetail();
                refererSource = "相关推荐";
                sourceScreen = "课程详情";
              } else {
                ActivityNavigator.startCommonWebActivity(EduCourseDetailActivity.this, recommend.dataList.get(position).resourceUrl);
              }
            }
          });
      courseRecyclerView.setAdapter(adapter);
    } else {
      if (recommendLayout != null) recommendLayout.setVisibility(View.GONE);
    }
  }

  /**
   * No-op until a lecturer is bound; the reply goes to onFollowSuccess, which tells the follow
   * outcomes apart.
   */
  private void followLecturer() {
    if (lecturer == null) return;
    Map<String, Object> params = new ArrayMap<>();
    params.put("lecturerId", lecturer.id);
    ApiClient2.getInstance().getApiService().addLecturerFocus(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onFollowSuccess, this::onFollowError);
  }

  /**
   * On success the local favoriteFlag becomes "1" without a reload.
   */
  private void collectCourse() {
    Map<String, Object> params = new ArrayMap<>();
    params.put("goodsId", goodsId);
    ApiClient2.getInstance().getApiService().collectCourse(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onCollectSuccess, this::onCollectError);
  }

  private void onCollectSuccess(BaseResult result) throws Throwable {
    ToastUtil.showShortToastText(appContext, "收藏成功");
    course.favoriteFlag = "1";
    updateCollectionState();
  }

  private void onCollectError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "收藏课程失败" : throwable.getMessage());
  }

  private void cancelCollect() {
    Map<String, Object> params = new ArrayMap<>();
    params.put("goodsId", goodsId);
    ApiClient2.getInstance().getApiService().cancelCollectCourse(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onCancelCollectSuccess, this::onCancelCollectError);
  }

  private void onCancelCollectSuccess(BaseResult result) throws Throwable {
    ToastUtil.showShortToastText(appContext, "已取消收藏");
    // "2" is the value this page uses for "not collected".
    course.favoriteFlag = "2";
    updateCollectionState();
  }

  private void onCancelCollectError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "取消收藏课程失败" : throwable.getMessage());
  }

  /**
   * Fresh loads pass playNow false; only the login event passes true.
   */
  private void loadCourseDetail() {
    requestCourseDetail(false);
  }

  /**
   * The album fields are sent only when a sort value exists. useTranLoading picks a full or a
   * translucent loading view.
   */
  private void requestCourseDetail(boolean playNow) {
    Map<String, Object> params = new ArrayMap<>();
    params.put("goodsId", goodsId);
    if (!TextUtils.isEmpty(albumItemSort)) {
      params.put("albumItemSort", albumItemSort);
      params.put("albumItemGoodsId", albumItemGoodsId);
    }
    if (!useTranLoading) {
      binding.pageStateView.startLoadView();
    } else {
      binding.pageStateView.startTranLoadView();
    }
    ApiClient2.getInstance().getApiService().getCourseVideoDetail(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> onCourseDetailLoaded(playNow, result),
            this::onCourseDetailError);
  }

  /**
   * Stops the loading view first; a reply with null datas leaves the page as it was.
   */
  private void onCourseDetailLoaded(boolean playNow, CourseDetailResult result) throws Throwable {
    binding.pageStateView.stopLoadView();
    if (result.datas != null) {
      bindPlayerData(result.datas, playNow);
    }
  }

  /**
   * Shows the error page and the exception message, or a default text.
   */
  private void onCourseDetailError(Throwable throwable) throws Throwable {
    binding.pageStateView.startErrorView();
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "课程详情接口请求失败" : throwable.getMessage());
  }

  private void onCommentPraiseClick(String commentId) {
    praiseComment(commentId);
  }

  /**
   * The reply posts PraiseSuccessEvent, which this activity also handles to update the count.
   */
  private void praiseComment(String commentId) {
    Map<String, Object> params = new ArrayMap<>();
    params.put("commentId", commentId);
    ApiClient2.getInstance().getApiService().likeComment(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> onPraiseSuccess(commentId, result),
            this::onPraiseError);
  }

  private static void onPraiseSuccess(String commentId, BaseResult result)
      throws Throwable {
    EventBus.getDefault().post(new PraiseSuccessEvent(commentId));
  }

  private void onPraiseError(Throwable throwable) throws Throwable {
    ToastUtil.showShortToastText(
        appContext, TextUtils.isEmpty(throwable.getMessage()) ? "点赞失败" : throwable.getMessage());
  }

  /**
   * Works one way: if answers are already shown it returns. Otherwise it asks the adapter to show
   * them and hides the toggle layout when the adapter returns true. INVISIBLE keeps the footer's
   * space.
   */
  private static void toggleAnswerVisibility(
      EduCoursePracticeAdapter adapter, LinearLayout answerLayout, View answerShowView) {
    if (adapter.isAnswerShown()) {
      return;
    }
    if (adapter.setAnswerShown(!adapter.isAnswerShown())) {
      answerLayout.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Full screen hides the detail content and the title bar so the player fills the screen.
   */
  private void onFullScreenChanged(boolean full) {
    isFullScreen = full;
    if (full) {
      binding.detailFragment.setVisibility(View.GONE);
      binding.titleBarCourseDetail.setVisibility(View.GONE);
    } else {
      binding.detailFragment.setVisibility(View.VISIBLE);
      binding.titleBarCourseDetail.setVisibility(View.VISIBLE);
    }
  }

  private void onBackClick(View v) {
    onBackPressed();
  }

  /**
   * Priority order: full screen returns to portrait, and an open comment panel closes. Otherwise
   * it posts the collection change, releases the shared player unless the course is in the play
   * list (state "2"), then finishes.
   */
  @Override public void onBackPressed() {
    if (binding.polyvPlayerMediaController.getVideoIsFull()) {
      binding.polyvPlayerMediaController.changeToPortrait();
    } else if (!currentTab.equals(hideAllTag)) {
      switchCommentTab(hideAllTag);
    } else {
      notifyCollectListChanged();
      if (!TextUtils.equals(addPlayListState, "2")) {
        com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().releaseWithContext(appContext);
      }
      super.onBackPressed();
    }
  }

  /**
   * The same goodsId keeps the page as it is. A different one reads the new extras, which may
   * start local playback. isLocal is then cleared, so the reply's bind starts playback with the
   * media it picks and adds a comment fragment.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (!TextUtils.equals(goodsId, intent.getStringExtra("goodsId"))) {
      readIntentExtras(intent);
      binding.polyvPlayerErrorView.setVisibility(View.GONE);
      isLocal = false;
      reloadFlag = false;
      loadCourseDetail();
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    // Saved so onCreate can restore which panel was open.
    outState.putString("currentTab", currentTab);
    super.onSaveInstanceState(outState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate, so events stop reaching a destroyed page.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Marks the first matching comment as praised and adds one to its thumbs string by parsing it,
   * so "12" becomes "13".
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PraiseSuccessEvent event) {
    for (int i = 0; i < commentCourse.itemList.size(); i++) {
      if (TextUtils.equals(commentCourse.itemList.get(i).commentId, event.commentId)) {
        commentCourse.itemList.get(i).isThumbs = "1";
        commentCourse.itemList
            .get(i)
            .thumbs = (String.valueOf(Integer.valueOf(commentCourse.itemList.get(i).thumbs) + 1));
        break;
      }
    }
    commentsAdapter.notifyDataSetChanged();
  }

  /**
   * Records study progress, hides the preview and hands a description of the item to the shared
   * manager. Course type "1" is reported as a single lesson, anything else as a series, and price
   * "0" as free.
   */
  private void playCurrentMedia() {
    submitStudyRecord();
    binding.polyvPlayerFirstStartView.hidePreview();

    PlayListResult.BodyBean bodyBean = new PlayListResult.BodyBean();
    bodyBean.title = goods.title;
    bodyBean.sort = albumItemSort;
    bodyBean.courseClassification = goods.courseClassification;
    bodyBean.courseId = course.videoCourseId;
    if (TextUtils.equals(course.courseType, "1")) {
      bodyBean.courseType = "单节课";
    } else {
      bodyBean.courseType = "系列课";
    }
    bodyBean.goodsId = goodsId;
    bodyBean.lecturerId = lecturer.id;
    bodyBean.lecturerName = lecturer.nickName;
    bodyBean.mediaId = mediaId;
    bodyBean.pvId = pvId;
    bodyBean.mediaType = course.mediaType;
    bodyBean.courseFirstCate = goods.courseFirstCate;
    bodyBean.courseSecondCate = goods.courseSecondCate;
    bodyBean.refererSource = refererSource;
    if (TextUtils.equals("0", goods.price)) {
      bodyBean.isCharge = "免费";
    } else {
      bodyBean.isCharge = "付费";
    }
    bodyBean.coursePrice = goods.price;
    // The source is "screen_referer" only when both are present; "课程详情" and "系列课" give "课程详情_系列课".
    // Otherwise it is empty.
    if (!TextUtils.isEmpty(sourceScreen) && !TextUtils.isEmpty(refererSource)) {
      com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().setSource(sourceScreen.concat("_").concat(refererSource));
    } else {
      com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().setSource("");
    }
    com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().playSingle(appContext, bodyBean, "0");
    binding.polyvPlayerMediaController.onStartPlay();
  }

  /**
   * Skipped when the course's media id equals its trial id; the comparison uses the course bean,
   * not the mediaId field. The static handlers discard the reply.
   */
  private void submitStudyRecord() {
    if (TextUtils.equals(course.mediaId, course.tempMediaId)) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("goodsId", goodsId);
    params.put("courseId", course.videoCourseId);
    ApiClient2.getInstance().getApiService().recordCourseViewing(JsonUtil.getInstance().toJsonRequestBody(params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(EduCourseDetailActivity::onStudyRecordSuccess, EduCourseDetailActivity::onStudyRecordError);
  }

  private static void onStudyRecordSuccess(BaseResult result) throws Throwable {
  }

  private static void onStudyRecordError(Throwable throwable) throws Throwable {
  }

  /**
   * "0" hides the label. Codes 1–5 and 7 use the public-course icon, while "6" and any unlisted
   * code use the permission icon with the given text.
   */
  private void bindFlagLabel(String code, String text) {
    switch (code) {
      case "0":
        binding.premissionUser.setVisibility(View.GONE);
        break;
      case "6":
        binding.premissionUser.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.edu_permission_user, 0, 0, 0);
        binding.premissionUser.setText(text);
        binding.premissionUser.setVisibility(View.VISIBLE);
        break;
      case "1":
      case "2":
      case "3":
      case "4":
      case "5":
      case "7":
        binding.premissionUser.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.edu_public_course, 0, 0, 0);
        binding.premissionUser.setText(text);
        binding.premissionUser.setVisibility(View.VISIBLE);
        break;
      default:
        binding.premissionUser.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.edu_permission_user, 0, 0, 0);
        binding.premissionUser.setText(text);
        binding.premissionUser.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * The flag is true when favoriteFlag differs from the bind-time snapshot; "2" at bind and "1"
   * now gives true. With no course bound it is false.
   */
  public void notifyCollectListChanged() {
    EventBus.getDefault().post(new CollectListRefreshEvent(course != null && !TextUtils.equals(favoriteFlag, course.favoriteFlag)));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CloseCourseFragmentEvent event) {
    // Only acts when the panel is open, so the hide transaction is not committed needlessly.
    if (!currentTab.equals(hideAllTag)) {
      switchCommentTab(hideAllTag);
    }
  }

  /**
   * Ignores events for other lecturers. "1" marks this one followed, and any other value sets "2",
   * before the icon is refreshed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MakeFocusEvent event) {
    if (lecturer == null) {
      return;
    }
    if (!TextUtils.equals(event.teacherId, lecturer.id)) {
      return;
    }
    if (TextUtils.equals(event.isFocus, "1")) {
      lecturer.followFlag = "1";
    } else {
      lecturer.followFlag = "2";
    }
    updateFollowButton();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginSuccessEvent event) {
    // Reloads the detail after login so the access and follow flags reflect the logged-in user.
    requestCourseDetail(true);
  }

  /**
   * Reads the count back from the "(n)" text, strips the brackets and subtracts one, so "(4)"
   * gives 3. Zero shows the empty state, and 1 to 3 removes the reported comment locally. A larger
   * count reloads with reloadFlag set, so only the sections rebind and playback keeps running.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ReportSuccessEvent event) {
    int commentsNumber =
        Integer.valueOf(commentsNumView.getText().toString().substring(1, commentsNumView.getText().length() - 1))
            - 1;
    if (commentsNumber == 0) {
      commentsNumView.setText("(0)");
      noCommentView.setVisibility(View.VISIBLE);
      commentList.setVisibility(View.GONE);
      practiceAll.setVisibility(View.GONE);
      commentClose.setVisibility(View.GONE);
    } else if (commentsNumber <= 3) {
      commentsNumView.setText("(" + commentsNumber + ")");
      for (int i = 0; i < commentCourse.itemList.size(); i++) {
        if (TextUtils.equals(commentCourse.itemList.get(i).commentId, event.commentId)) {
          commentCourse.itemList.remove(i);
          break;
        }
      }
      commentsAdapter.notifyDataSetChanged();
    } else {
      reloadFlag = true;
      requestCourseDetail(false);
    }
  }

  /**
   * Stores the arguments before the empty-id check, so retries reuse them. Offline without a local
   * copy, it shows the retry overlay and stops. Otherwise it resets every overlay, releases the
   * previous media and sets the viewer info. It then either plays at once or arms the preview
   * callback for the user's tap.
   */
  public void startPlayback(String mediaId, int bitrate, boolean startNow, boolean isMustFromLocal) {
    PolyvSDKClient.getInstance().enableHttpDns(true);
    this.mediaId = mediaId;
    this.bitrate = bitrate;
    this.isMustFromLocal = isMustFromLocal;
    if (TextUtils.isEmpty(mediaId)) {
      return;
    }
    if (playerHelper.isDisconnected() && !playerHelper.isWifiConnected()) {
      // 无网络的情况
      boolean hasLocalVideo;
      // A nonzero bitrate checks for that exact local file; 0 accepts a local copy at any bitrate.
      if (bitrate != 0) {
        hasLocalVideo =
            PolyvVideoUtil.validateLocalVideo(mediaId, bitrate).hasLocalVideo();
      } else {
        hasLocalVideo = PolyvVideoUtil.validateLocalVideo(mediaId).hasLocalVideo();
      }
      if (!hasLocalVideo) {
        binding.flowPlayButton.setOnClickListener(retryClickListener);
        binding.flowPlayLayout.setVisibility(View.VISIBLE);
        binding.cancelFlowPlayButton.setVisibility(View.GONE);
        return;
      }
    }
    if (binding.ivVlmCover.getVisibility() == View.VISIBLE) {
      binding.ivVlmCover.setVisibility(View.GONE);
    }

    // Releases the previous media before the overlays reset and a new vid is set.
    videoView.release();
    binding.srt.setVisibility(View.GONE);
    binding.polyvPlayerMediaController.hide();
    binding.polyvPlayerMediaController.resetView();
    binding.polyvloadingLayout.setVisibility(View.GONE);
    binding.polyvCoverView.hideCover();
    binding.polyvAuxiliaryVideoView.hide();
    binding.auxiliaryLoadingProgress.setVisibility(View.GONE);
    binding.countDown.setVisibility(View.GONE);
    binding.polyvSourceAudioCover.hideAudioSource();
    binding.polyvPlayerProgressView.resetViewValue();
    binding.polyvPlayerAuxiliaryView.hideAuxiliary();
    binding.polyvPlayerFirstStartView.hidePreview();
    binding.polyvPlayerProgressView.hideProgress();

    videoView.setPriorityMode("video");
    // The viewer id is empty for trial media. Otherwise it is the user id, or the fixed default
    // "C0000000000" when no user id is stored.
    String viewerId =
        course != null && TextUtils.equals(mediaId, course.tempMediaId) ? ""
            : (TextUtils.isEmpty(UserSession.getInstance().getId()) ? "C0000000000" : UserSession.getInstance().getId());
    PolyvViewerInfo viewerInfo = PolyvSDKClient.getInstance().getViewerInfo();
    viewerInfo.setViewerId(viewerId);
    viewerInfo.setViewerName("android");
    viewerInfo.setViewerExtraInfo1("0");
    if (startNow) {
      videoView.setVid(mediaId, bitrate, isMustFromLocal);
      binding.polyvPlayerMediaController.onStartPlay();
    } else {
      // A logged-in user of a closed course may only play trial media that is currently loaded,
      // while an open course plays. A logged-out user plays with accessFlag "1", and list mode is
      // set when the course is already in the play list. Without access, a trial id must exist.
      binding.polyvPlayerFirstStartView.setCallback(new PolyvPlayerPreviewView.PreviewCallback() {
        @Override public void onPreview() {
          if (UserSession.getInstance().isLoggedIn()) {
            // 已经登录的播放条件
            if (!TextUtils.equals(isAccessable, "1")) {
              if (!TextUtils.isEmpty(course.tempMediaId)
                  && TextUtils.equals(mediaId, course.tempMediaId)) {
                // 可以试听的播放条件
                playCurrentMedia();
              } else {
                ToastUtil.showShortToastText(appContext, "对不起，此课程并未对外开放");
              }
            } else {
              playCurrentMedia();
            }
          } else {// 未登录的播放
            if (TextUtils.equals("1", accessFlag)) {
              playCurrentMedia();
              if (TextUtils.equals(addPlayListState, "2")) {
                com.jaltetra.kby.edu.manager.VideoPlayManager.getInstance().setPlayListMode(2);
              }
            } else {
              if (!TextUtils.isEmpty(course.tempMediaId)) {
                // 可以试听的播放条件
                playCurrentMedia();
              } else {
                ToastUtil.showShortToastText(appContext, "对不起，此课程并未对外开放");
              }
            }
          }
        }
      });
    }
    // In video priority mode the audio cover stays hidden even for sources it would otherwise
    // cover.
    if ("video".equals(videoView.getPriorityMode())) {
      binding.polyvSourceAudioCover.hideAudioSource();
    }
  }

  /**
   * Codes 3 and 4 match the playMode extra written by buildPlayArguments.
   */
  public enum ScreenOrientation {

    landScape(3), portrait(4);

    ScreenOrientation(int code) {
      this.code = code;
    }

    /**
     * Returns null for any other code; initPlayerListeners turns that into portrait.
     */
    public static ScreenOrientation fromCode(int code) {
      switch (code) {
        case 3:
          return landScape;
        case 4:
          return portrait;
        default:
          return null;
      }
    }

    private final int code;

    public int getCode() {
      return code;
    }
  }
}
