/*
 * Draws the upload state of one video: a thumbnail taken from the video file, a circular progress
 * bar, a status icon and a status text. Each setter changes several of these together, so the
 * shown state is whatever was called last.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ViewUploadIndexBinding;
import com.valdenix.baselibrary.views.BaseView;

import java.io.File;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;

public class UploadIndexView extends BaseView {
    private ViewUploadIndexBinding mViewBinding;

    public UploadIndexView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public UploadIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public UploadIndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Clamps the value to 0..100 (130 shows 100, -5 shows 0) and shows the ring without touching
     * the icon or text. The status set by setPause or another setter therefore stays, which suits
     * restoring stored progress.
     */
    public UploadIndexView initProgress(int progress) {
        progress = progress > 100 ? 100 : progress;
        progress = progress < 0 ? 0 : progress;
        mViewBinding.cpbUploadProgress.setProgress(progress);
        mViewBinding.cpbUploadProgress.setVisibility(VISIBLE);
        return this;
    }

    public  void initView(Context context) {
        mViewBinding = ViewUploadIndexBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mViewBinding.getRoot());
    }

    /**
     * Hides the progress ring and shows the failure icon and text; the ring's value itself is left
     * unchanged.
     */
    public void setError() {
        mViewBinding.tvUploadStatue.setText("已暂停上传");
        mViewBinding.cpbUploadProgress.setVisibility(INVISIBLE);
        mViewBinding.tvUploadStatue.setText("上传失败");
        mViewBinding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_upload_fail));

    }

    /**
     * Changes only the icon and text; the ring's visibility and value stay as they were, so
     * restored progress remains visible.
     */
    public void setPause() {
        mViewBinding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_upload_reupload));
        mViewBinding.tvUploadStatue.setText("已暂停上传");
    }

    /**
     * Uses the same clamping as initProgress, then also switches to the uploading icon and a
     * percent text. With 42 the format yields 42 followed by a percent sign, because %% emits a
     * literal percent.
     */
    public UploadIndexView setProgress(int progress) {
        progress = progress > 100 ? 100 : progress;
        progress = progress < 0 ? 0 : progress;
        mViewBinding.cpbUploadProgress.setProgress(progress);
        mViewBinding.cpbUploadProgress.setVisibility(VISIBLE);
        mViewBinding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_upload_pause));
        mViewBinding.tvUploadStatue.setText(String.format(Locale.CHINA, "已上传%d%%", progress));
        return this;
    }

    public void setSuccess() {
        mViewBinding.cpbUploadProgress.setVisibility(INVISIBLE);
        mViewBinding.tvUploadStatue.setText("上传成功");
        mViewBinding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_upload_success));

    }

    /**
     * Returns without change when the file is missing. Glide's frame takes microseconds, so
     * 1000000L * 4 picks the frame at 4 seconds.
     */
    public UploadIndexView setVideoViewPath(String videoPath) {
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return this;
        }
        // show a video frame as the thumbnail
        Glide.with(getContext()).load(videoFile).apply(
                new RequestOptions()
                        .frame(1000000L * 4)
                        .centerCrop()).into(mViewBinding.ivVideoFirstImage);
        return this;
    }

    /**
     * Shows the ring at its current value with the uploading icon and text, before any progress
     * event arrives.
     */
    public void startUpload() {
        mViewBinding.cpbUploadProgress.setVisibility(VISIBLE);
        mViewBinding.ivUploadStatue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_upload_pause));
        mViewBinding.tvUploadStatue.setText("正在上传");
    }
}
