/*
 * Lists the current user's downloaded course videos from DownloadDatabase and lets the user delete
 * one or all of them, or open one for local playback. onCreate builds the list, the clear-all
 * dialog and the item click; onResume calls loadCache, which rereads the database and swaps in the
 * rows only when their sequence of video ids differs from the shown list. Deletes remove the video
 * file through the Polyv downloader when the database still lists its vid, then remove this user's
 * database row and update the downloads list the adapter displays.
 */
package com.jaltetra.kby.edu.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CacheItemListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.edu.PolyvDownloadInfo;
import com.jaltetra.kby.databinding.ActivityEduCourseCacheBinding;
import com.jaltetra.kby.edu.adapter.MyStudyCacheAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.views.edu.decoration.EduItemStudyCacheDecoration;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import app.calendar.DownloadDatabase;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.common.UserSession;

public class EduCourseCacheActivity extends BaseActivity implements CacheItemListener {
    private ActivityEduCourseCacheBinding binding;
    /**
     * The list the adapter was built on; loadCache and both delete paths change it in place.
     */
    private List<PolyvDownloadInfo> downloads;   //缓存课程集合
    /**
     * Local download store from onCreate; rows are read and deleted per user id.
     */
    private DownloadDatabase cacheManager;
    private MyStudyCacheAdapter cacheAdapter;

    /**
     * 对比集合内容是否发生改变
     */
    private boolean isListChanged(List preDownloadInfo, List tempDownloadInfo) {
        // Null on either side counts as unchanged. Only length and vid order are compared, so [a,
        // b] against [b, a] is a change, while the same vids with other fields changed are not.
        if (preDownloadInfo == null || tempDownloadInfo == null) {
            return false;
        }
        if (preDownloadInfo.size() != tempDownloadInfo.size()) {
            return true;
        } else {
            for (int i = 0; i < preDownloadInfo.size(); i++) {
                PolyvDownloadInfo preInfo = (PolyvDownloadInfo) preDownloadInfo.get(i);
                PolyvDownloadInfo tempInfo = (PolyvDownloadInfo) tempDownloadInfo.get(i);
                if (!TextUtils.equals(preInfo.getVid(), tempInfo.getVid())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * isForced skips the comparison and copies the rows without notifying the adapter or stopping
     * the loading view, leaving that to the caller. Without write-storage permission the database
     * is not read, so the page hides the clear button and shows the no-data view, as for an empty
     * result.
     */
    private void loadCache(boolean isForced) {
        LinkedList<PolyvDownloadInfo> temp = null;  //获取下载缓存的视频
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            temp = cacheManager.getDownloadsByUser(UserSession.getInstance().getId());
        }
        if (CollectionUtil.isListEmpty(temp)) {   //没有缓存数据
            binding.clearCacheButton.setVisibility(View.GONE);
            binding.pageStateView.startNoDataView();
        } else {  //对比视频缓存数据是否发生了改变
            binding.clearCacheButton.setVisibility(View.VISIBLE);
            if (!isForced) {
                // The loading view stops only on a change; on the first resume downloads is empty,
                // so any stored rows count as a change.
                if (isListChanged(temp, downloads)) {
                    binding.pageStateView.stopLoadView();
                    downloads.clear();
                    downloads.addAll(temp);
                    cacheAdapter.notifyDataSetChanged();
                }
            } else {
                downloads.clear();
                downloads.addAll(temp);
            }
        }
    }

    /**
     * position must lie inside downloads; the same list is handed back to the adapter and fully
     * redrawn.
     */
    public void updateItem(int position, PolyvDownloadInfo downloadInfo) {
        downloads.set(position, downloadInfo);
        cacheAdapter.setNewInstance(downloads);
        cacheAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduCourseCacheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cacheTitleBar.setTitles(R.string.cache)
                .setLineHidden(false)
                .setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EduCourseCacheActivity.this.onBackPressed();
                    }
                });

        binding.cacheRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        binding.cacheRecyclerView.addItemDecoration(new EduItemStudyCacheDecoration(DensityUtil.dp2px(appContext, 15f)));
        //初始化缓存课程的课程集合
        downloads = new ArrayList<>();
        // The adapter gets this activity as its CacheItemListener, so per-item callbacks such as
        // onDeleteCache arrive here.
        cacheAdapter = new MyStudyCacheAdapter(appContext, this, downloads);
        binding.cacheRecyclerView.setAdapter(cacheAdapter);

        //缓存管理器
        cacheManager = DownloadDatabase.getInstance(appContext);

        binding.clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageConfirmBtnDialogV(EduCourseCacheActivity.this)
                        .setTextViewTitle("提示")
                        .setTextViewMessage("确定删除所有视频？")
                        .setLeftBtnText(getString(R.string.cancel))
                        .setRightBtnText(getString(R.string.confirm))
                        .setClickListener(new IConfirmCancelClickListener() {
                            @Override
                            public void btnRightClick() {
                                // Each item's downloader is looked up by vid and bitrate; the file
                                // is deleted only while the database still lists the vid, which is
                                // checked before this user's row is removed.
                                for (int i = 0; i < downloads.size(); i++) {
                                    PolyvDownloadInfo downloadInfo = downloads.get(i);
                                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
                                    /**
                                     * 判断缓存数据库数据里面是是否包含这下载的对象
                                     */
                                    if (cacheManager.containsVideo(downloadInfo.getVid())) {
                                        downloader.deleteVideo();   //删除下载的视频
                                    }
                                    //更新缓存列表，根据用户id清除数据
                                    cacheManager.deleteDownload(UserSession.getInstance().getId(), downloadInfo);
                                }
                                // After the loop downloads is empty, so the check below always
                                // ends in the no-data view.
                                downloads.clear();
                                cacheAdapter.setNewInstance(downloads);
                                cacheAdapter.notifyDataSetChanged();

                                if (CollectionUtil.isListEmpty(downloads)) {
                                    binding.pageStateView.startNoDataView();
                                } else {
                                    binding.pageStateView.stopLoadView();
                                }
                            }

                            @Override
                            public void btnLeftClick() {

                            }
                        })
                        .show();
            }
        });

        cacheAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds play arguments for local-only playback of the tapped video from its goods
                // id, image, vid, bitrate and album sort, with source fields naming the
                // my-downloads entry.
                PolyvDownloadInfo downloadInfo = (PolyvDownloadInfo) adapter.getData().get(position);
                CourseDetailParamsBean params = new CourseDetailParamsBean();
                params.isLocal = true;   //是否是本地的
                params.goodsId = downloadInfo.getGoodsId();
                params.courseImg = downloadInfo.getImageUrl();
                params.playModeCode = 4;  //类型
                params.vid = downloadInfo.getVid();
                params.bitrate = downloadInfo.getBitrate();
                params.startNow = false;
                params.albumItemSort = downloadInfo.getSort();
                params.isMustFromLocal = true;
                params.source_screen = "我的";
                params.source_position = "我的下载";
                ActivityNavigator.startActivityWithExtras(EduCourseCacheActivity.this, EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(params));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once onCreate has set these fields; each return to this screen rereads the
        // database so changes made while away appear.
        if (cacheManager != null && downloads != null && cacheAdapter != null) {
            loadCache(false);
        }
    }

    /**
     * 确定是否删除
     */
    @Override
    public void onDeleteCache(int position) {
        // position is the item's index in downloads; nothing is removed until the user confirms.
        new MessageConfirmBtnDialogV(this)
                .setTextViewTitle("提示")
                .setTextViewMessage("确定删除视频？")
                .setLeftBtnText(getString(R.string.cancel))
                .setRightBtnText(getString(R.string.confirm))
                .setClickListener(new IConfirmCancelClickListener() {
                    @Override
                    public void btnRightClick() {    //确定删除
                        //更新缓存列表
                        PolyvDownloadInfo info = downloads.remove(position);
                        //根据vid 停止任务和清空任务
                        PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getBitrate());
                        // The file is deleted only while the database still lists the vid; this
                        // user's row is removed afterwards.
                        if (cacheManager.containsVideo(info.getVid())) {
                            downloader.deleteVideo();
                        }
                        //删除课程缓存列表中的指定课程数据
                        cacheManager.deleteDownload(UserSession.getInstance().getId(), info);
                        // The removal is followed by a full redraw; the empty check then picks the
                        // no-data view or the list.
                        cacheAdapter.notifyDataSetChanged();

                        if (CollectionUtil.isListEmpty(downloads)) {
                            binding.pageStateView.startNoDataView();
                        } else {
                            binding.pageStateView.stopLoadView();
                        }
                    }

                    @Override
                    public void btnLeftClick() {

                    }
                })
                .show();
    }
}
