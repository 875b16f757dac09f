/*
 * Bottom-anchored panel that shows the user's course play list, fetched from the server and handed
 * both to a RecyclerView adapter and to the shared VideoPlayManager singleton. In onCreate,
 * setupList must build the adapter before setupListeners attaches the item, delete and loop-mode
 * handlers to it; loadPlayList then fills the list on the main thread. Removals go through
 * postRemoveRequest. Its result handler either empties everything (type "0") or drops one entry
 * and tells the manager. The list callbacks and the player's completion, pause and play callbacks
 * share the playList field and the paused and selectedPosition pair. The loop mode is persisted
 * under "eduPlayState" and mirrored on hintText.
 */
package com.jaltetra.kby.edu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.PlayListResult;
import com.jaltetra.kby.databinding.ActivityEduPlayerBinding;
import com.jaltetra.kby.edu.adapter.EduPlayListAdapter;
import com.jaltetra.kby.edu.manager.VideoPlayManager;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.dimen.CacheManager;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

public class EduPlayListActivity extends BaseActivity
{

    /**
     * Set false when a row is chosen in switchPlayIndex and set true by each player callback.
     * Delete clicks are ignored while it is false.
     */
    private boolean paused = true;
    private EduPlayListAdapter adapter;
    private ActivityEduPlayerBinding binding;


    /**
     * Index last chosen through switchPlayIndex, or -1 when nothing is selected, the list was
     * cleared, or the selected entry was removed.
     */
    private int selectedPosition = -1;
    /**
     * Reassigned once in setupListeners. After that, handleListResult clears and refills it, then
     * hands it again to the adapter and to the manager.
     */
    private List<PlayListResult.BodyBean> playList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEduPlayerBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // Pins the window to the bottom edge and stretches it to the full screen width, so the
        // activity shows as a bottom panel.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpParams = window.getAttributes();
        lpParams.width = DensityUtil.getScreenWidth(appContext);
        window.setAttributes(lpParams);

        // Order matters: setupListeners registers click and delete listeners on the adapter that
        // setupList creates.
        this.setupList();
        this.setupListeners();
        // The loading view stays until a response with non-null data arrives; an error replaces it
        // with the error view.
        this.binding.pageStateView.startLoadView();
        loadPlayList();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.startBottomTransition();
        // Playback keeps running after the panel closes only if the manager reports it is playing;
        // otherwise the player is released.
        if (!VideoPlayManager.getInstance().isPlaying())
        {
            VideoPlayManager.getInstance().release();
        }
    }

    /**
     * Static entry point that lets ClearAllClickListener, a separate class, reach the private
     * postRemoveRequest.
     */
    static void requestRemove(EduPlayListActivity activity, String opeType, int pos, String goodsId)
    {
        activity.postRemoveRequest(opeType, pos, goodsId);
    }

    /**
     * 切换播放视频, 并更改指定播放视频的UI.
     *
     * @param selectIndex 指定播放视频
     */
    private void switchPlayIndex(int selectIndex)
    {
        // Acts only when playback is flagged paused or a different row is chosen. Example:
        // selectedPosition 2 with paused false, tapping row 2 does nothing, while tapping row 3
        // calls playAt(3).
        if (this.paused || this.selectedPosition != selectIndex)
        {
            this.selectedPosition = selectIndex;
            this.paused = false;
            // If the manager is already on this index, the tap toggles between pause and resume
            // instead of restarting the video.
            if (VideoPlayManager.getInstance().getCurrentIndex() == selectIndex)
            { // 选在当前播放视频
                if (VideoPlayManager.getInstance().getPlayState() == VideoPlayManager.PLAY_STATE_PLAYING)
                {
                    VideoPlayManager.getInstance().pause();
                }
                else if (VideoPlayManager.getInstance().getPlayState() == VideoPlayManager.PLAY_STATE_PAUSED)
                {
                    VideoPlayManager.getInstance().resumePlay();
                }
            }
            else
            { // 选中非当前播放视频则直接切换播放
                VideoPlayManager.getInstance().playAt(this.appContext, selectIndex);
            }
            // Refreshes just the tapped row so its playing state redraws.
            this.adapter.notifyItemChanged(selectIndex);
        }
    }


    /**
     * 初始化列表视图
     */
    private void setupList()
    {
        this.binding.playerList.setLayoutManager(new LinearLayoutManager(this.appContext, RecyclerView.VERTICAL, false));
        this.adapter = new EduPlayListAdapter(this.appContext, this.playList);
        this.binding.playerList.setAdapter(adapter);

        // Pull-to-refresh reloads the whole list; both result handlers close the refresh
        // indicator.
        this.binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadPlayList());

        // Restores the persisted loop mode, defaulting to list looping. The label shows a count of
        // 0 until updateCycleButton runs after the first load. A stored value other than list or
        // single leaves the manager's mode and the label unchanged.
        int loopMode = CacheManager.getInstance().getInt("eduPlayState", VideoPlayManager.LOOP_MODE_LIST);
        if (loopMode == VideoPlayManager.LOOP_MODE_LIST)
        {
            VideoPlayManager.getInstance().setLoopMode(VideoPlayManager.LOOP_MODE_LIST);
            this.binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_list), null, null, null);
            this.binding.hintText.setText("列表循环(0)");
        }
        else if (loopMode == VideoPlayManager.LOOP_MODE_SINGLE)
        {
            VideoPlayManager.getInstance().setLoopMode(VideoPlayManager.LOOP_MODE_SINGLE);
            this.binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_single), null, null, null);
            this.binding.hintText.setText("单节循环(0)");
        }
    }


    private void loadPlayList()
    {
        // Sends an empty JSON body. The subscription is disposed on DESTROY, and results and
        // errors are handled on the main thread.
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient2.getInstance().getApiService()
                .getPlayListInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleListResult(result), e -> handleListError(e));
    }

    private void handleListResult(PlayListResult result) throws Throwable
    {
        if (this.binding.refreshLayout.isRefreshing())
        {
            this.binding.refreshLayout.finishRefresh();
        }

        // The list is cleared before data is checked, so a response with null datas leaves an
        // empty list and shows the empty-state hint.
        this.playList.clear();
        if (result.datas != null)
        {
            this.binding.pageStateView.stopLoadView();
            this.playList.addAll(result.datas);
            // The same list object goes to both the adapter and the manager, so positions from
            // click and delete callbacks index the entries the player uses.
            this.adapter.setNewInstance(this.playList);

            VideoPlayManager.getInstance().setPlayList(this.playList);
            this.updateCycleButton();
            this.binding.clearText.setVisibility(View.VISIBLE);

            // The clear button gets ClearAllClickListener here; after a single-item removal of a
            // type "2" entry, handleRemoveResult rebinds it to a lambda calling clearLists. Both
            // paths send type "0".
            this.binding.clearText.setOnClickListener(new ClearAllClickListener(this));
        }
        else
        {
            this.adapter.notifyDataSetChanged();
            this.binding.clearText.setVisibility(View.GONE);
            this.binding.pageStateView.startNoTextView("先去课程详情页添加喜欢的课程吧~");
        }
    }

    private void handleListError(Throwable e) throws Throwable
    {
        if (this.binding.refreshLayout.isRefreshing())
        {
            this.binding.refreshLayout.finishRefresh();
        }
        this.binding.pageStateView.startErrorView();
        // Falls back to a fixed load-failure text when the throwable carries no message.
        String errMsg = e.getMessage();
        if (TextUtils.isEmpty(errMsg))
        {
            errMsg = "获取课程失败";
        }

        ToastUtil.showShortToastText(this.appContext, errMsg);
    }

    /**
     * 清空播放列表
     */
    private void clearLists()
    {
        // Clears the whole list: type "0" with position -1 and an empty goods id selects the first
        // branch of handleRemoveResult.
        this.postRemoveRequest("0", -1, "");
    }

    /**
     * opeType "0" clears the list and "1" removes one entry. pos and goodsId are captured in the
     * lambda, so local state is changed only after the server responds.
     */
    private void postRemoveRequest(String opeType, int pos, String goodsId)
    {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("goodsId", goodsId);
        params.put("type", opeType);

        ApiClient2.getInstance().getApiService()
                .clearPlayList(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleRemoveResult(opeType, pos, goodsId, result), error -> handleRemoveError(error));
    }

    private void removeGoods(String goodsId)
    {
        // Removes every entry whose goodsId matches, so duplicates all go, and resets the
        // selection when any match is found. TextUtils.equals also treats two nulls as equal.
        Iterator<PlayListResult.BodyBean> iterator = this.playList.iterator();
        while (iterator.hasNext())
        {
            if (TextUtils.equals(goodsId, iterator.next().goodsId))
            {
                this.selectedPosition = -1;
                iterator.remove();
            }
        }
    }

    private void updateCycleButton()
    {
        // Refreshes the loop label. Only list mode shows the current entry count, so three entries
        // give "(3)"; other modes leave the label as it was.
        if (VideoPlayManager.getInstance().getLoopMode() == VideoPlayManager.LOOP_MODE_SINGLE)
        {
            this.binding.hintText.setText("单节循环");
            this.binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_single), null, null, null);
        }
        else if (VideoPlayManager.getInstance().getLoopMode() == VideoPlayManager.LOOP_MODE_LIST)
        {
            this.binding.hintText.setText("列表循环(" + this.playList.size() + ")");
            this.binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_list), null, null, null);
        }
    }

    private void handleRemoveError(Throwable e) throws Throwable
    {
        // Shows the server's message, or a fixed delete-failure text when there is none.
        String errMsg = e.getMessage();
        if (TextUtils.isEmpty(errMsg))
        {
            errMsg = "删除课程失败";
        }

        ToastUtil.showShortToastText(this.appContext, errMsg);
    }

    /**
     * The result body is not inspected; any successful emission counts as confirmation. The
     * branches are: clear all, stale position, courseType "2" removed by goodsId, and any other
     * entry removed by index.
     */
    private void handleRemoveResult(String opeType, int pos, String goodsId, PlayListResult result) throws Throwable
    {
        if (TextUtils.equals("0", opeType))
        { // 清空列表操作
            this.selectedPosition = -1;

            this.binding.clearText.setVisibility(View.GONE);
            this.binding.pageStateView.startNoTextView("先去课程详情页添加喜欢的课程吧~");
            this.playList.clear();
            this.adapter.notifyDataSetChanged();

            // With the list now empty, list mode shows a count of 0.
            this.updateCycleButton();

            /* 清空列表之后, 如果有正在播放的视频则关闭 */
            if (VideoPlayManager.getInstance().isPlaying())
            {
                VideoPlayManager.getInstance().release();
            }
        }
        else if (pos >= this.playList.size())
        { // 列表已变化, 重新加载
            // A position past the end means the local list shrank since the delete was tapped, so
            // the server copy is fetched again instead of touching a row. Example: size 2 and pos
            // 2 trigger a reload.
            this.loadPlayList();
        }
        else if (TextUtils.equals(this.playList.get(pos).courseType, "2"))
        { // 删除视频操作
            // Type "2" entries are removed by goodsId match rather than by index; the manager is
            // then told the original position and id.
            this.removeGoods(goodsId);
            this.adapter.notifyDataSetChanged();

            VideoPlayManager.getInstance().onItemRemoved(this.appContext, pos, goodsId);
            this.updateCycleButton();
            if (!CollectionUtil.isListEmpty(this.playList))
            {
                this.binding.clearText.setVisibility(View.VISIBLE);
                // Rebinds the clear button to call clearLists, replacing the listener set on load.
                this.binding.clearText.setOnClickListener(v -> clearLists());
            }
            else
            {
                this.binding.clearText.setVisibility(View.GONE);
            }
        }
        else
        { // 删除视频操作
            // Clears the selection only when the removed row is the selected one.
            if (this.selectedPosition == pos)
            {
                this.selectedPosition = -1;
            }

            // Reached only with opeType other than "0", because "0" is handled by the first
            // branch. The manager is notified before the entry at pos is removed by index.
            if (!TextUtils.equals("0", opeType))
            {
                VideoPlayManager.getInstance().onItemRemoved(this.appContext, pos, goodsId);
                this.playList.remove(pos);
                this.adapter.notifyDataSetChanged();
            }

            this.updateCycleButton();

            // When the list ends up empty, the clear button hides and the empty-state hint
            // appears.
            if (CollectionUtil.isListEmpty(this.playList))
            {
                this.binding.clearText.setVisibility(View.GONE);
            }

            if (this.playList.size() == 0)
            {
                this.binding.pageStateView.startNoTextView("先去课程详情页添加喜欢的课程吧~");
            }
        }
    }


    private void setupListeners()
    {
        // Replaces the list field with a new empty list after setupList passed the previous one to
        // the adapter. handleListResult later gives the adapter this field's list through
        // setNewInstance.
        this.playList = new ArrayList<>();
        this.binding.closeText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Toggles between list and single looping and saves the choice under "eduPlayState", so
        // setupList restores it next time. Any other current mode leaves everything unchanged.
        this.binding.hintText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (VideoPlayManager.getInstance().getLoopMode() == VideoPlayManager.LOOP_MODE_LIST)
                {
                    CacheManager.getInstance().putInt("eduPlayState", VideoPlayManager.LOOP_MODE_SINGLE);
                    VideoPlayManager.getInstance().setLoopMode(VideoPlayManager.LOOP_MODE_SINGLE);
                    binding.hintText.setText("单节循环");
                    binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_single), null, null, null);
                }
                else if (VideoPlayManager.getInstance().getLoopMode() == VideoPlayManager.LOOP_MODE_SINGLE)
                {
                    CacheManager.getInstance().putInt("eduPlayState", VideoPlayManager.LOOP_MODE_LIST);
                    VideoPlayManager.getInstance().setLoopMode(VideoPlayManager.LOOP_MODE_LIST);
                    binding.hintText.setText("列表循环(" + playList.size() + ")");
                    binding.hintText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.edu_cycle_list), null, null, null);
                }
            }
        });

        this.adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                switchPlayIndex(position);
            }
        });

        // Deletion is ignored while paused is false, that is, after a row was chosen and before
        // any player callback sets the flag back. Otherwise it requests removal of one entry with
        // type "1".
        this.adapter.setOnDeleteClickListener(new EduPlayListAdapter.OnDeleteClickListener()
        {
            @Override
            public void onDeleteClick(int position, String goodsId, String mediaId)
            {
                if (!paused)
                {
                    return;
                }

                postRemoveRequest("1", position, goodsId);
            }
        });

        // Requests the manager's video view with the same flags the completion handler uses,
        // before the play/pause listener is attached.
        VideoPlayManager.getInstance().getVideoView(this.appContext, false, true);

        VideoPlayManager.getInstance().setPlayPauseListener(new IPolyvOnPlayPauseListener()
        {
            @Override
            public void onCompletion()
            {
                // After the manager updates its index, the loop mode picks the next step: single
                // seeks to 0 and restarts, list wraps from the last index to 0, next stops at the
                // end, and none pauses or releases.
                paused = true;

                VideoPlayManager.getInstance().updatePlayIndex();
                int loopMode = VideoPlayManager.getInstance().getLoopMode();
                switch (loopMode)
                {
                    case VideoPlayManager.LOOP_MODE_SINGLE: // 单节循环
                        VideoPlayManager.getInstance()
                                .getVideoView(appContext, false, true)
                                .seekTo(0);
                        VideoPlayManager.getInstance()
                                .getVideoView(appContext, false,true)
                                .start();
                        break;
                    case VideoPlayManager.LOOP_MODE_LIST: // 列表循环
                        // Example: with size 3 and current index 2, the item is the last one, so
                        // playback wraps to 0; with current index 1, it plays 2.
                        if ((VideoPlayManager.getInstance().getPlayListSize() - 1) == VideoPlayManager.getInstance().getCurrentIndex())
                        { // to loop first position
                            VideoPlayManager.getInstance().playAt(appContext, 0);
                        }
                        else
                        { // to next position
                            VideoPlayManager.getInstance().playAt(appContext, VideoPlayManager.getInstance().getCurrentIndex() + 1);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case VideoPlayManager.LOOP_MODE_NEXT: // 自动下一个
                        // If the activity is already destroyed, reaching the last item releases
                        // the player; while the activity is alive, the last item only pauses.
                        if (isDestroyed())
                        {
                            if ((VideoPlayManager.getInstance().getPlayListSize() - 1) == VideoPlayManager.getInstance().getCurrentIndex())
                            { // to list last position
                                VideoPlayManager.getInstance().release();
                            }
                            else
                            { // to next position
                                VideoPlayManager.getInstance().playAt(appContext, VideoPlayManager.getInstance().getCurrentIndex() + 1);
                            }
                        }
                        else
                        {
                            if ((VideoPlayManager.getInstance().getPlayListSize() - 1) == VideoPlayManager.getInstance().getCurrentIndex())
                            { // to list last position
                                VideoPlayManager.getInstance().pause();
                            }
                            else
                            { // to next position
                                VideoPlayManager.getInstance().playAt(appContext, VideoPlayManager.getInstance().getCurrentIndex() + 1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case VideoPlayManager.LOOP_MODE_NONE:
                        if (!isDestroyed())
                        {
                            VideoPlayManager.getInstance().pause();
                        }
                        else
                        {
                            VideoPlayManager.getInstance().release();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;

                }
                // The watch timer stops on every completion, whatever the loop mode.
                VideoPlayManager.getInstance().stopWatchTimer(appContext);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPause()
            {
                paused = true;

                VideoPlayManager.getInstance().stopWatchTimer(appContext);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPlay()
            {
                // paused is set true here as well, so every player callback re-enables delete
                // clicks.
                paused = true;
                // A failure to start the watch timer is swallowed, so playback continues.
                try
                {
                    VideoPlayManager.getInstance().startWatchTimer(appContext);
                }
                catch (Exception e)
                {
                }
            }
        });
    }


}
