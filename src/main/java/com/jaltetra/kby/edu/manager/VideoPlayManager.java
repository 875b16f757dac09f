/*
 * Keeps one shared Polyv video view and a playlist of course items in a process-wide singleton,
 * and reports viewing progress to the server. Screens get the view through getVideoView or
 * recreateVideoView. They start playback with playSingle, which puts one item at the front of the
 * list, or playAt, which plays a list position. The timer methods report watch time every ten
 * seconds. playList, playIndex, courseId, playState and playMode are shared state: the mediaId,
 * goodsId and pvId getters read playList at playIndex, updatePlayIndex derives the index again
 * from the view's current video, and release or releaseWithContext destroys the view and resets
 * this state.
 */
package com.jaltetra.kby.edu.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.edu.PlayListResult;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;

import app.common.UserSession;

import app.dimen.CollectionUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 点播视频播放管理（单例）
 */
public class VideoPlayManager {

    /**
     * Only LOOP_MODE_LIST continues list playback after an item is removed; playSingle sets
     * LOOP_MODE_NONE.
     */
    public static final int LOOP_MODE_LIST = 1;
    public static final int LOOP_MODE_SINGLE = 2;

    public static final int LOOP_MODE_NEXT = 3;
    public static final int LOOP_MODE_NONE = 4;
    public static final int PLAY_MODE_SINGLE = 1; // 单个视频播放
    public static final int PLAY_MODE_LIST = 2; // 列表播放
    /**
     * Values stored in playState; PLAY_STATE_STOPPED is 0, so a fresh instance starts stopped.
     */
    public static final int PLAY_STATE_STOPPED = 0;
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;
    /**
     * loopMode starts as LOOP_MODE_LIST.
     */
    private int loopMode = LOOP_MODE_LIST;
    private int playState;
    /**
     * Starts at 0, which matches neither play mode, until a play call, setPlayList or
     * setPlayListMode sets it.
     */
    private int playMode;
    /**
     * Set only by playSingle, from the item's pvId, and sent with reports when non-empty; playAt
     * keeps the previous value.
     */
    private String sourceId;
    /**
     * Regenerated by playAt and playSingle; setPlayId lets callers replace it.
     */
    private String playId;
    private String source = ""; // 当前来源字符串

    /**
     * 生成播放ID（去掉连字符的UUID），每一次视频开始加载时生成一次。
     *
     * @return 新的播放ID
     */
    private String generatePlayId() {
        // For example, a 36-character UUID becomes 32 hex characters once its four hyphens are
        // removed.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        playId = uuid;
        return uuid;
    }

    private boolean isAutoPlay;
    private boolean openAd;
    /**
     * One view shared by all screens; it is null until createVideoView runs and again after
     * release.
     */
    private PolyvVideoView polyvVideoView = null;
    private String courseId;
    /**
     * Items are read by index; playSingle pushes items to the front, so repeated single plays make
     * the list grow.
     */
    private LinkedList<PlayListResult.BodyBean> playList = new LinkedList<>();
    private int playIndex = -1; // -1代表没有在播放列表中播放
    private IPolyvOnPlayPauseListener playPauseListener;
    // 定时器，用于定时上报用户观看时长
    private CountDownTimer autoCloseTimer;
    /**
     * Sent as orginSource in reports: "0" after playAt, the caller's value after playSingle, and
     * null before either has run.
     */
    private String orginSource;

    /**
     * Holder class: the static field is created when the holder is first used, and getInstance
     * relies on this.
     */
    public static class InstanceHolder {

        private static VideoPlayManager instance = new VideoPlayManager();

        private InstanceHolder() {
        }

        public static VideoPlayManager getInstance() {
            return instance;
        }
    }

    private void initialize() {
    }

    private void clearPlayList() {
        if (playList != null) {
            playList.clear();
        }
        // 清空播放列表需要更新PlayIndex
        updatePlayIndex();
    }

    private void removeByGoodsId(String goodsId) {
        // Removes every item with the given goodsId, not just one; the explicit iterator lets
        // items be removed during the walk without a ConcurrentModificationException.
        Iterator<PlayListResult.BodyBean> iterator = playList.iterator();
        while (iterator.hasNext()) {
            PlayListResult.BodyBean item = iterator.next();
            if (TextUtils.equals(goodsId, item.goodsId)) {
                iterator.remove();
            }
        }
    }

    public static VideoPlayManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private String getUserId(Context context) {
        // 获取用户id。
        return TextUtils.isEmpty(UserSession.getInstance().getId()) ? "C0000000000" : UserSession.getInstance().getId();
    }

    public int getLoopMode() {
        return loopMode;
    }

    /**
     * 创建播放器实例
     *
     * @param context 上下文
     * @return VideoView 实例
     */
    public PolyvVideoView createVideoView(Context context, boolean openAd, boolean isAutoPlay) {

        // Reuses the existing view if there is one; only the options are applied again.
        if (polyvVideoView == null) {
            polyvVideoView = new PolyvVideoView(context);
        }
        this.openAd = openAd;
        this.isAutoPlay = isAutoPlay;
        // openAd also drives the teaser, SRT, auto-continue and gesture-detector settings below,
        // so one flag controls all of them.
        polyvVideoView.setOpenAd(openAd);
        polyvVideoView.setOpenTeaser(openAd);
        polyvVideoView.setSeekType(0);
        polyvVideoView.setAudioSeekType(0);
        polyvVideoView.setOpenSRT(openAd);
        polyvVideoView.setOpenPreload(true, 2);
        polyvVideoView.setAutoContinue(openAd);
        polyvVideoView.setNeedGestureDetector(openAd);
        // 暂停，继续播放事件
        polyvVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                if (playPauseListener != null) {
                    playPauseListener.onPause();
                }
            }

            @Override
            public void onPlay() {
                if (playPauseListener != null) {
                    playPauseListener.onPlay();
                }
            }

            @Override
            public void onCompletion() {
                if (playPauseListener != null) {
                    playPauseListener.onCompletion();
                }
            }
        });
        return polyvVideoView;
    }

    public boolean isOpenAd() {
        return openAd;
    }

    public void pause() {
        if (polyvVideoView != null) {
            // playState changes only when a view exists.
            polyvVideoView.pause();
            playState = PLAY_STATE_PAUSED;
        }
    }

    public void playAt(Context context, int position) {
        // playIndex is set only for a non-empty list; playList.get(position) below still requires
        // a valid position.
        if (!CollectionUtil.isListEmpty(playList)) {
            playIndex = position;
        }
        orginSource = "0";
        playState = PLAY_STATE_PLAYING;
        playMode = PLAY_MODE_LIST;
        courseId = playList.get(position).courseId;
        // 列表播放时自动续播
        polyvVideoView.setAutoContinue(true);
        // getMediaId reads playList at the playIndex just set, so the index must be assigned
        // before this call; the bit rate passed is ziDong.
        polyvVideoView.setVidWithViewerId(getMediaId(), PolyvBitRate.ziDong.getNum(), false, getUserId(context));
        // 播放器每一次开始加载视频才会重新生成播放ID
        generatePlayId();
        // The list-page source replaces the previous one and is sent with the next report.
        setSource("播放列表页_播放列表");
    }

    public void playSingle(Context context, PlayListResult.BodyBean bean, String orginSource) {
        // 这里需要把它放到第一个位置上去播放
        addToFront(bean);
        sourceId = bean.pvId;
        playIndex = 0;// 放在第一个当然是0
        this.orginSource = orginSource;
        // 播放器每一次开始加载视频才会重新生成播放ID
        generatePlayId();
        loopMode = LOOP_MODE_NONE;
        playState = PLAY_STATE_PLAYING;
        playMode = PLAY_MODE_SINGLE;
        courseId = bean.courseId;
        // The auto-continue choice uses source as it stands before this call, so setSource must
        // run first for the study-plan rule to apply.
        if (TextUtils.equals("课程详情页_学习计划", source)) {
            // 学习计划来源不自动续播
            polyvVideoView.setAutoContinue(false);
        } else {
            // 其他来源自动续播
            polyvVideoView.setAutoContinue(true);
        }

        // Uses bean.mediaId directly; it matches getMediaId here because the bean is at index 0.
        polyvVideoView.setVidWithViewerId(bean.mediaId, PolyvBitRate.ziDong.getNum(), false, getUserId(context));
    }


    public void resumePlay() {
        if (polyvVideoView != null) {
            polyvVideoView.start();
            playState = PLAY_STATE_PLAYING;
        }
    }

    public boolean isPaused() {
        // These read the view's own state, not playState, so they can disagree with getPlayState.
        return polyvVideoView != null && polyvVideoView.isPauseState();
    }

    public boolean isPlaying() {
        return polyvVideoView != null && polyvVideoView.isPlayState();
    }

    public void seekToStart() {
        if (polyvVideoView != null) {
            polyvVideoView.seekTo(0);
        }
    }


    public void setPlayPauseListener(IPolyvOnPlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * 将外部列表置入播放器缓存列表
     *
     * @param list 外部传入的播放列表
     */
    public void setPlayList(List<PlayListResult.BodyBean> list) {
        // The index is found in the new list before playList is replaced. With no match, playIndex
        // becomes -1.
        playIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(courseId, list.get(i).courseId)) {
                playIndex = i;
                playState = PLAY_STATE_PLAYING;
                playMode = PLAY_MODE_LIST;
                break;
            }
        }
        // Both branches end with playList holding exactly the new items, and the list object
        // itself is kept.
        if (CollectionUtil.isListEmpty(playList)) {
            playList.addAll(list);
        } else {
            playList.clear();
            playList.addAll(list);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlayListMode(int playMode) {
        this.playMode = playMode;
    }


    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void startWatchTimer(Context context) {
        // Any earlier timer is cancelled first, so only one timer reports at a time.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        long totalTime = 24 * 60 * 60 * 1000;// 86400000
        // Runs for 24 hours with a tick every 10 seconds, so at most about 8640 reports; each tick
        // reports with the context captured here.
        autoCloseTimer = new CountDownTimer(totalTime, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 十秒执行一次，上报观看时长
                reportWatchTime(context);
            }

            @Override
            public void onFinish() {
                autoCloseTimer.cancel();
            }
        }.start();
    }

    /**
     * A null context stops the timer without a final report; release relies on this.
     */
    public void stopWatchTimer(Context context) {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        if (context != null) {
            reportWatchTime(context);
        }
    }

    public void reportWatchTime(Context context) {
        // Without a view there is nothing to read, and no request is sent.
        if (polyvVideoView == null) {
            return;
        }
        int watchTimeDuration = polyvVideoView.getWatchTimeDuration() + 5;
        // The view's position and duration are in milliseconds and are sent in seconds; for
        // example, 125000 ms becomes 125.
        int currentPosition = polyvVideoView.getCurrentPosition() / 1000;
        int duration = polyvVideoView.getDuration() / 1000;
        if (duration == 0) {
            duration = polyvVideoView.getDuration() / 1000;
        }

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("videoId", getMediaId());// 当前播放视频的mediaId。
        params.put("playDuration", watchTimeDuration);// 观看时长。
        params.put("currentTimes", currentPosition);// 当前播放到的进度，单位秒。
        params.put("duration", duration);// 当前视频总时长，单位秒。
        params.put("kbUserId", getUserId(context)); // 用户ID。
        params.put("source", source); // 当前来源字符串
        if (!TextUtils.isEmpty(sourceId)) {
            params.put("sourceId", sourceId);
        }
        params.put("kbSdk", "android"); // 操作系统。
        params.put("playId", playId); // 播放ID。
        params.put("isEmployee", UserSession.getInstance().isEmployee()); // 需要记录当前用户是否属于员工

        // Marks the video as played out when watch time plus 5 reaches the duration. A duration of
        // 0 never counts as played out.
        if (duration > 0 && watchTimeDuration >= duration) {
            params.put("isPlayOut", 1);// 是否播放完毕。1为完成；0为未完成
        } else {
            params.put("isPlayOut", 0);// 是否播放完毕。1为完成；0为未完成
        }
        params.put("campType", "0");

        params.put("orginSource", orginSource);
        params.put("courseId", getCourseId());
        params.put("goodsId", getGoodsId());
        // The request has no lifecycle binding and both outcomes are ignored, so reporting does
        // not affect playback.
        ApiClient2.getInstance().getApiService().addLearnTime(JsonUtil.getInstance().buildRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        VideoPlayManager::onReportSuccess,
                        VideoPlayManager::onReportError);
    }

    private static void onReportSuccess(BaseResult result) throws Throwable {
        // 上报播放时长成功。
    }

    private static void onReportError(Throwable throwable) throws Throwable {
        // 上报播放时长失败。
    }

    public void addToFront(PlayListResult.BodyBean bean) {
        // Does not change playIndex; callers such as playSingle set it.
        playList.addFirst(bean);
    }

    public void appendList(List<PlayListResult.BodyBean> list) {
        playList.addAll(list);
    }

    /**
     * 当播放器的缓存列表Item被移除时响应的方法
     *
     * @param position 列表位置
     * @param goodsId  商品ID
     */
    public void onItemRemoved(Context context, int position, String goodsId) {
        if (playList != null) {
            // An item with courseType "2" is removed together with every other item sharing its
            // goodsId; other items are removed by position only.
            if (TextUtils.equals(playList.get(position).courseType, "2")) {
                removeByGoodsId(goodsId);
            } else {
                playList.remove(position);
            }
        }
        // The index is recomputed from the current video before deciding whether playback
        // continues.
        updatePlayIndex();
        if (!CollectionUtil.isListEmpty(playList) // 列表不为空
                && isPlaying() // 当前在播放
                && getLoopMode() == LOOP_MODE_LIST) {
            // position now points at the item after the removed one; for example, removing index 4
            // of 5 leaves 4 items, so 4 > 3 and playback wraps to index 0.
            if (position > playList.size() - 1) {
                // 删除的是最后一项时，从第一个开始播放。
                playAt(context, 0);
            } else {
                playAt(context, position);
            }
        } else {
            if (playList != null) {
                // When playback does not continue, it pauses and the view is kept.
                pause();
            } else {
                release();
            }
        }
    }


    /**
     * 释放播放器
     */
    public void release() {
        // State is reset only if a view exists; with no view, the list and index are left as they
        // are.
        if (polyvVideoView != null) {
            // A null context stops the timer without a final report, unlike releaseWithContext.
            stopWatchTimer(null);
            polyvVideoView.destroy();
            polyvVideoView = null;
            courseId = null;
            playState = PLAY_STATE_STOPPED;
            // clearPlayList calls updatePlayIndex, which returns at once because the view is
            // already null, so playIndex is set explicitly afterwards.
            clearPlayList();
            playIndex = -1;
        }
    }

    public void releaseWithContext(Context context) {
        if (polyvVideoView != null) {
            // Same teardown as release, but one last watch-time report is sent before the view is
            // destroyed.
            stopWatchTimer(context);
            polyvVideoView.destroy();
            polyvVideoView = null;
            courseId = null;
            playState = PLAY_STATE_STOPPED;
            clearPlayList();
            playIndex = -1;
        }
    }

    /**
     * 更新当前视频在播放列表中的索引
     */
    public void updatePlayIndex() {
        // With no view, playIndex is left unchanged.
        if (polyvVideoView == null) {
            return;
        }
        if (CollectionUtil.isListEmpty(playList)) {
            playIndex = -1;
            return;
        }
        // The loop keeps the last match, so with duplicate mediaIds the highest index wins. No
        // match leaves the index at -1.
        if (playState == PLAY_STATE_STOPPED) {
            playIndex = -1;
            return;
        }
        playIndex = -1;
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).mediaId, polyvVideoView.getCurrentVideoId())) {
                playIndex = i;
            }

        }
    }

    // 先释放旧播放器，再创建新的播放器实例
    public PolyvVideoView recreateVideoView(Context context, boolean openAd, boolean isAutoPlay) {
        // release also clears the playlist and courseId, so the recreated view starts with no
        // list.
        release();
        return createVideoView(context, openAd, isAutoPlay);
    }

    public int getCurrentIndex() {
        return playIndex;
    }

    public String getPlayId() {
        return playId;
    }

    public boolean isListMode() {
        // True only while playing from a list; a list play that is paused returns false.
        return playState == PLAY_STATE_PLAYING
                && playMode == PLAY_MODE_LIST;
    }

    public int getPlayListSize() {
        return playList.size();
    }

    public String getCourseId() {
        return courseId;
    }

    public String getGoodsId() {
        // Returns an empty string rather than null when no item is selected, unlike getPvId and
        // getMediaId.
        if (!CollectionUtil.isListEmpty(playList)
                && playIndex != -1) {
            return playList.get(playIndex).goodsId;
        }
        return "";
    }

    public String getPvId() {
        if (!CollectionUtil.isListEmpty(playList)
                && playIndex != -1) {
            return playList.get(playIndex).pvId;
        }
        return null;
    }

    public String getMediaId() {
        if (!CollectionUtil.isListEmpty(playList)
                && playIndex != -1) {
            return playList.get(playIndex).mediaId;
        }
        return null;
    }

    /**
     * 创建播放器实例
     *
     * @param context 上下文
     * @return VideoView 实例
     */
    public PolyvVideoView getVideoView(Context context, boolean openAd, boolean isAutoPlay) {
        // The shared view leaves the layout of an earlier screen before a new screen adds it.
        if (polyvVideoView != null && polyvVideoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) polyvVideoView.getParent()).removeView(polyvVideoView);
        }
        // createVideoView reuses the detached view if one exists and applies the new options.
        return createVideoView(context, openAd, isAutoPlay);
    }

    public int getPlayState() {
        return playState;
    }
}
