/*
 * Renders play-list entries as rows and marks the row whose course is currently loaded in the
 * VideoPlayManager singleton. `convert` compares each row's `courseId` with the manager's course
 * and play state. It shows a pause drawable while playing and a play drawable while paused, both
 * with a red title, and otherwise hides the icon. Rows only change when they are rebound, so the
 * caller must refresh the adapter after a play-state change. Delete taps go to the registered
 * OnDeleteClickListener and are then tracked through the Sensors helper.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.PlayListResult;
import com.jaltetra.kby.edu.manager.VideoPlayManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class EduPlayListAdapter extends BaseQuickAdapter<PlayListResult.BodyBean, BaseViewHolder> {

    /**
     * Optional receiver for delete taps; while it is null a tap is only tracked.
     */
    private OnDeleteClickListener listener;
    /**
     * Used solely to resolve drawables and colours while binding rows.
     */
    private Context context;

    public EduPlayListAdapter(Context context, List<PlayListResult.BodyBean> dataList) {
        super(R.layout.item_edu_player_list, dataList);
        this.context = context;
    }

    /**
     * Every branch sets both the icon visibility and the title colour, because rows are recycled
     * and would otherwise keep the previous row's icon or red title.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, PlayListResult.BodyBean item) {
        ImageView icon = holder.getView(R.id.ivPlayIcon);
        TextView tvTitle = holder.getView(R.id.xb_player_cell_title);
        // play state 1: playing, 2: paused
        if (TextUtils.equals(item.courseId, VideoPlayManager.getInstance().getCourseId())
                && VideoPlayManager.getInstance().getPlayState() == VideoPlayManager.PLAY_STATE_PLAYING) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_play_video_pause));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
        } else if (TextUtils.equals(item.courseId, VideoPlayManager.getInstance().getCourseId())
                && VideoPlayManager.getInstance().getPlayState() == VideoPlayManager.PLAY_STATE_PAUSED) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edu_play_video_play));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
        } else {
            // Reached for every other course and when the manager's course does not match, so the
            // icon is removed from layout.
            icon.setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_3));
        }
        tvTitle.setText(item.title);
        ImageView ivDeleteItem = holder.getView(R.id.deleteItem);
        // The row's delete button fires OnDeleteClickListener.
        ivDeleteItem.setOnClickListener(v -> onDeleteItemClick(holder, item, v));
    }

    /**
     * The position is read at tap time, so it reflects moves since binding, and RecyclerView can
     * report -1 while a layout update is pending; tracking runs even when no listener is set.
     */
    @SensorsDataInstrumented
    private void onDeleteItemClick(BaseViewHolder holder, PlayListResult.BodyBean item, View v) {
        if (null != this.listener) {
            this.listener.onDeleteClick(holder.getAdapterPosition(), item.goodsId, item.mediaId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier listener; passing null turns delete callbacks off.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String goodsId, String mediaId);
    }

}
