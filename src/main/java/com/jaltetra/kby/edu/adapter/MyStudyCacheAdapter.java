/*
 * Lists cached Polyv videos and drives their downloads from the list itself. Each bind sizes the
 * thumbnail, looks up the downloader for the item's vid and bitrate, and renders the stored state:
 * "0" as completed, "1" as downloading, and anything else as paused. The bind also starts or stops
 * that downloader to match the state. A DownloadProgressListener is then attached; it writes
 * progress and state to DownloadDatabase under the current user's id and updates the row's text
 * and icon. The status icon's tag mirrors the state ("1" downloading, "2" paused, "3" completed),
 * and `onStateClick` switches on that tag, persisting each change before touching the downloader.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.PolyvDownloadInfo;
import com.jaltetra.kby.util.GlideUtil;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.GridItemSize;
import app.dimen.TextFormatUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.common.UserSession;

import app.calendar.DownloadDatabase;

public class MyStudyCacheAdapter extends BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder> {

    private Context context;
    /**
     * Receives delete taps with the row position; may be null, in which case taps are only
     * tracked.
     */
    private callback.CacheItemListener listener;
    /**
     * Shared store used by `onStateClick` to persist each state change for the current user.
     */
    private DownloadDatabase cacheStore;

    public MyStudyCacheAdapter(Context context, callback.CacheItemListener listener, List<PolyvDownloadInfo> cacheList) {
        super(R.layout.item_edu_course_cache, cacheList);
        this.listener = listener;
        this.context = context;
        this.cacheStore = DownloadDatabase.getInstance(context);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PolyvDownloadInfo item) {
        ImageView ivVideoPic = holder.getView(R.id.itemCacheVideoPic);
        ImageView ivDownLoadStatus = holder.getView(R.id.downloadState);

        // The cast requires the thumbnail's parent to be a RelativeLayout, and the same params
        // object is given to the status icon so the overlay matches the thumbnail size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivVideoPic.getLayoutParams();
        params.width = GridItemSize.getItemWidth(context);
        params.height = GridItemSize.getItemHeight(context);
        ivVideoPic.setLayoutParams(params);
        ivDownLoadStatus.setLayoutParams(params);
        GlideUtil.loadRoundedImageFitXY(item.getImageUrl(), ivVideoPic, R.drawable.zhanwei);
        TextView tvTitle = holder.getView(R.id.itemCacheVideoTitle);
        tvTitle.setText(item.getTitle());
        TextView tvDownLoadState = holder.getView(R.id.downLoadProgress);
        // This one downloader instance is shared by the click handler and the progress listener
        // created below for this row.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(item.getVid(), item.getBitrate());
        ivDownLoadStatus.setOnClickListener(v -> onStateClick(ivDownLoadStatus, item, downloader, tvDownLoadState, v));
        // Binding has side effects: a row stored as "1" calls `start` on every rebind and a paused
        // row calls `stop`, so scrolling re-asserts each download's state.
        if (TextUtils.equals("0", item.getState())) {
            ivDownLoadStatus.setVisibility(View.GONE);
            ivDownLoadStatus.setTag("3");
            tvDownLoadState.setText("已完成 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
        } else if (TextUtils.equals("1", item.getState())) {
            ivDownLoadStatus.setTag("1");
            downloader.start(context);
            ivDownLoadStatus.setVisibility(View.VISIBLE);
            ivDownLoadStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_study_cache_downloading));
            tvDownLoadState.setText("缓存中 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.green_32B16C));
        } else if (TextUtils.equals("2", item.getState())) {
            ivDownLoadStatus.setTag("2");
            downloader.stop();
            ivDownLoadStatus.setVisibility(View.VISIBLE);
            ivDownLoadStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_study_cache_pause));
            tvDownLoadState.setText("已暂停 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
        } else {
            ivDownLoadStatus.setTag("2");
            downloader.stop();
            ivDownLoadStatus.setVisibility(View.VISIBLE);
            ivDownLoadStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_study_cache_pause));
            tvDownLoadState.setText("已暂停 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
        }
        // Attached after the branches with the bind-time position and this row's views, so
        // progress text lands on whichever row holds these views.
        downloader.setPolyvDownloadProressListener(new DownloadProgressListener(
                holder.getAdapterPosition(), item, tvDownLoadState, ivDownLoadStatus, context));

        holder.getView(R.id.llDeleteCache).setOnClickListener(v -> onDeleteClick(holder, v));
    }

    @SensorsDataInstrumented
    private void onDeleteClick(BaseViewHolder holder, View v) {
        if (null != listener) {
            listener.onDeleteCache(holder.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dispatches on the icon tag rather than `item.getState()`, since the tag is also updated by
     * `onDownloadSuccess`; for example, tag "1" becomes "2" with the downloader stopped, and "2"
     * becomes "1" with it restarted.
     */
    @SensorsDataInstrumented
    private void onStateClick(ImageView ivDownLoadStatus,
                              PolyvDownloadInfo item,
                              PolyvDownloader downloader,
                              TextView tvDownLoadState,
                              View v) {
        if (TextUtils.equals(String.valueOf(ivDownLoadStatus.getTag()), "1")) {
            item.setState("2");
            cacheStore.updateState(UserSession.getInstance().getId(), item);
            downloader.stop();
            ivDownLoadStatus.setTag("2");
            ivDownLoadStatus.setVisibility(View.VISIBLE);
            ivDownLoadStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_study_cache_pause));
            tvDownLoadState.setText("已暂停 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
        } else if (TextUtils.equals(String.valueOf(ivDownLoadStatus.getTag()), "2")) {
            item.setState("1");
            cacheStore.updateState(UserSession.getInstance().getId(), item);
            downloader.start(context);
            ivDownLoadStatus.setTag("1");
            ivDownLoadStatus.setVisibility(View.VISIBLE);
            ivDownLoadStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_study_cache_downloading));
            tvDownLoadState.setText("缓存中 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.green_32B16C));
        } else {
            item.setState("0");
            cacheStore.updateState(UserSession.getInstance().getId(), item);
            ivDownLoadStatus.setVisibility(View.GONE);
            ivDownLoadStatus.setTag("3");
            tvDownLoadState.setText("已完成 ".concat(item.getDownloadProgress()));
            tvDownLoadState.setTextColor(ContextCompat.getColor(context, R.color.gray_ac));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Gives the inner listener the adapter's context for its database lookup and status text.
     */
    public static Context contextOf(MyStudyCacheAdapter adapter) {
        return adapter.context;
    }


    /**
     * 下载进度监听器
     */
    public class DownloadProgressListener implements IPolyvDownloaderProgressListener {

        private int position;
        private PolyvDownloadInfo info;
        private DownloadDatabase cacheStore;
        /**
         * Views and context are held weakly, so a callback arriving after the row is gone skips UI
         * work but still updates the item and the database.
         */
        private WeakReference<TextView> progressViewRef;
        private WeakReference<Context> contextRef;
        private WeakReference<ImageView> iconRef;
        /**
         * Captured once at construction and shown as the total in the progress text.
         */
        private float fileSizeM;
        /**
         * Last total reported by `onDownload`, reused by `onDownloadSuccess`; it stays 0 if no
         * progress callback arrived.
         */
        private long totalBytes;

        public DownloadProgressListener(int position, PolyvDownloadInfo info, TextView progressView, ImageView icon, Context context) {
            this.position = position;
            this.info = info;
            this.progressViewRef = new WeakReference<>(progressView);
            this.contextRef = new WeakReference<>(context);
            this.iconRef = new WeakReference<>(icon);
            this.fileSizeM = info.getFileSizeM();
            this.cacheStore = DownloadDatabase.getInstance(contextOf(MyStudyCacheAdapter.this));
        }

        // 下载进度回调
        @Override
        public void onDownload(long current, long total) {
            // Progress and the "1" state are persisted before any view check, so storage stays
            // current even when the row's views have been collected.
            this.totalBytes = total;
            if (null != info) {
                info.setPercent(current);
                info.setTotal(total);
                this.cacheStore.updateProgress(UserSession.getInstance().getId(), info, current, total);
                this.info.setState("1");
                this.cacheStore.updateState(UserSession.getInstance().getId(), info);
                // Whole-number percentage, e.g. current 250 of total 1000 gives 25.
                int progress = (int) (current * 100 / total);
                //计算完成大小
                float finFileSize = Float.valueOf(info.getFilesize() / 100 * progress) / 1024 / 1024;
                // With filesize 10485760 and progress 50, the finished bytes come to about
                // 5242880, and the two divisions by 1024 round here to 5.0.
                finFileSize = new BigDecimal(finFileSize).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // E.g. "5.0M/10.0M" when fileSizeM is 10.0; it is stored on the item so a later
                // bind shows the same figure.
                String progressStr = finFileSize + "M/" + this.fileSizeM + "M";
                this.info.setDownloadProgress(progressStr);
                // The item and database were already updated, so only the visible text is skipped.
                if (null == progressViewRef.get()) {
                    return;
                }
                progressViewRef.get().setText("缓存中" + "  " + progressStr);
            }

        }


        // 下载失败回调
        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            if (null == info) {
                return;
            }

            // Storing "2" makes the next bind render the row as paused and call `stop` on its
            // downloader.
            info.setState("2");
            cacheStore.updateState(UserSession.getInstance().getId(), info);
            if (null == progressViewRef.get()) {
                return;
            }
            TextView downloadView = progressViewRef.get();
            // The status text is built with the adapter's context, while the grey colour is
            // applied only if the weakly held context still exists.
            downloadView.setText(TextFormatUtil.colorizeStatus(contextOf(MyStudyCacheAdapter.this), "下载失败"));
            if (null == contextRef.get()) {
                return;
            }
            downloadView.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.gray_ac));
        }

        // 下载成功回调
        @Override
        public void onDownloadSuccess() {
            if (null == info) {
                return;
            }
            // Forces a nonzero total so percent and total are both saved as equal values, which
            // records the item as fully downloaded even without progress events.
            if (this.totalBytes == 0l) {
                this.totalBytes = 1l;
            }
            info.setPercent(this.totalBytes);
            info.setTotal(this.totalBytes);
            this.cacheStore.updateProgress(UserSession.getInstance().getId(), info, this.totalBytes, this.totalBytes);
            // The completed state "0" makes later binds hide the icon and show the completed
            // label.
            this.info.setState("0");
            cacheStore.updateState(UserSession.getInstance().getId(), info);
            if (null != progressViewRef.get()) {
                TextView downloadView = progressViewRef.get();
                downloadView.setText("已完成 ".concat(info.getDownloadSuccessProgress()));
                if (null != contextRef.get()) {
                    downloadView.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.gray_ac));
                }
            }

            if (null == iconRef.get()) {
                return;
            }
            ImageView downLoadIcon = iconRef.get();
            // Setting the tag to "3" sends any later `onStateClick` on this view to the completed
            // branch instead of restarting the download.
            downLoadIcon.setVisibility(View.GONE);
            downLoadIcon.setTag("3");

        }
    }

}
