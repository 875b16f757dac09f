/*
 * Binds recording steps to rows. Each row turns its inPicFlag, speechFlag and ocrFlag into up to
 * three pass or fail badges and picks a pass or fail icon from them. It also hides the connecting
 * line above the first row and below the last. The HTML title is parsed on a background thread,
 * and a tap on tvRerecord passes the step's configId to the listener.
 */
package com.jaltetra.kby.record.screen;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.record.RecordStepSQLBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class StepAdapter extends BaseQuickAdapter<RecordStepSQLBean, BaseViewHolder> {

    /**
     * This field is public and is also set by setOnSelectListener; when it is null, a tap is only
     * tracked.
     */
    public OnConfigSelectListener listener;

    public interface OnConfigSelectListener {

        void onSelect(String id);
    }

    public StepAdapter(@Nullable List<RecordStepSQLBean> data) {
        super(R.layout.item_camera_step, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordStepSQLBean item) {
        TextView tvAllInScreen = holder.getView(R.id.tvAllInScreen);
        TextView tvSpeechFlag = holder.getView(R.id.tvSpeechFlag);
        TextView tvOcrFlag = holder.getView(R.id.tvOcrFlag);
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        // allPass starts as true, and only a flag equal to "0" clears it, so empty or unrecognised
        // flags count as passed.
        boolean allPass = true;
        // An empty flag hides its badge, "1" shows a green pass badge and "0" a red fail badge.
        // Any other value leaves the badge as this recycled view last showed it.
        if (TextUtils.isEmpty(item.inPicFlag)) {
            tvAllInScreen.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1", item.inPicFlag)) {
                tvAllInScreen.setVisibility(View.VISIBLE);
                tvAllInScreen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_green0cd688));
                tvAllInScreen.setText("同框");
                tvAllInScreen.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dffff3));
            } else if (TextUtils.equals("0", item.inPicFlag)) {
                allPass = false;
                tvAllInScreen.setVisibility(View.VISIBLE);
                tvAllInScreen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_redff3333));
                tvAllInScreen.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ffc2c2));
                tvAllInScreen.setText("未同框");
            }
        }

        // Same rule as inPicFlag, applied to speechFlag.
        if (TextUtils.isEmpty(item.speechFlag)) {
            tvSpeechFlag.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1", item.speechFlag)) {
                tvSpeechFlag.setVisibility(View.VISIBLE);
                tvSpeechFlag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_green0cd688));
                tvSpeechFlag.setText("语音识别通过");
                tvSpeechFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dffff3));
            } else if (TextUtils.equals("0", item.speechFlag)) {
                allPass = false;
                tvSpeechFlag.setVisibility(View.VISIBLE);
                tvSpeechFlag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_redff3333));
                tvSpeechFlag.setText("语音识别不通过");
                tvSpeechFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ffc2c2));
            }
        }

        // Same rule again, applied to ocrFlag.
        if (TextUtils.isEmpty(item.ocrFlag)) {
            tvOcrFlag.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1", item.ocrFlag)) {
                tvOcrFlag.setVisibility(View.VISIBLE);
                tvOcrFlag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_green0cd688));
                tvOcrFlag.setText("影像识别通过");
                tvOcrFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dffff3));
            } else if (TextUtils.equals("0", item.ocrFlag)) {
                allPass = false;
                tvOcrFlag.setVisibility(View.VISIBLE);
                tvOcrFlag.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_redff3333));
                tvOcrFlag.setText("影像识别不通过");
                tvOcrFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ffc2c2));
            }
        }
        // For inPicFlag "1", speechFlag "0" and an empty ocrFlag, allPass is false, so the unpass
        // icon is shown.
        if (allPass) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_step_pass));
        } else {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.record_step_unpass));
        }

        // indexOf uses equals and finds the first match, so duplicate items all get the first
        // one's position. Both lines are shown again before the ends are hidden.
        holder.getView(R.id.lineBottom).setVisibility(View.VISIBLE);
        holder.getView(R.id.lineTop).setVisibility(View.VISIBLE);
        // With a single item, index 0 is also the last index, so only the bottom line is hidden
        // and the top line stays visible.
        if (getData().indexOf(item) == getData().size() - 1) {
            holder.getView(R.id.lineBottom).setVisibility(View.INVISIBLE);
        } else if (getData().indexOf(item) == 0) {
            holder.getView(R.id.lineTop).setVisibility(View.INVISIBLE);
        }
        // The HTML title is parsed off the main thread and set back on the main thread. A failure
        // leaves the old text in place, and a late result for an item no longer bound is dropped.
        View tvStepName = holder.getView(R.id.tvStepName);
        // The item is stored under the view's own id as the tag key.
        tvStepName.setTag(R.id.tvStepName, item);
        // Observable.just rejects null, so a null title throws here, on the binding thread,
        // instead of reaching the error handler.
        Observable.just(item.title).map(StepAdapter::toSpanned)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepName -> {
                            // The check compares references, so an equal but different object
                            // bound since then also counts as stale.
                            if (tvStepName.getTag(R.id.tvStepName) == item) {
                                setStepName(holder, stepName);
                            }
                        },
                        throwable -> ignoreError(throwable));
        // A new click listener is set on every bind, so a recycled row reports the item it now
        // shows.
        holder.getView(R.id.tvRerecord).setOnClickListener(v -> onRerecordClick(item, v));
    }

    @SensorsDataInstrumented
    private void onRerecordClick(RecordStepSQLBean item, View v) {
        if (listener != null) {
            listener.onSelect(item.configId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void setStepName(BaseViewHolder holder, Spanned spanned) throws Throwable {
        holder.setText(R.id.tvStepName, spanned);
    }

    /**
     * Runs on the io scheduler from convert, and any exception it throws goes to ignoreError.
     */
    private static Spanned toSpanned(String str) throws Throwable {
        return Html.fromHtml(str);
    }

    /**
     * Receives any error from the title pipeline and does nothing with it.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
        // ignore
    }

    /**
     * Replaces any earlier listener and returns the adapter, so the call can be chained after
     * construction.
     */
    public StepAdapter setOnSelectListener(OnConfigSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
