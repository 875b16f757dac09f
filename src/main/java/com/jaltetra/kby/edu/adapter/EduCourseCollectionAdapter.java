/*
 * Binds the user's collected courses into a list that can page in more rows. Each row shows a
 * cover at the GridItemSize cell size, a title, a new badge, the duration and a collect button.
 * The button's text, color and border follow the bean's isCollection flag. A click on it is passed
 * to the listener given through setListener, together with the row position and the item's
 * goodsId. The adapter never changes isCollection itself, so the button only changes its look
 * after the caller updates the bean and rebinds the row.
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
import com.jaltetra.kby.beans.edu.CourseCollectBean;
import com.jaltetra.kby.util.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.GridItemSize;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Describe: 我的收藏 课程
 */
public class EduCourseCollectionAdapter extends BaseQuickAdapter<CourseCollectBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used to resolve strings, colors and drawables, and to get the grid cell size.
     */
    private Context context;

    public EduCourseCollectionAdapter(Context context, List<CourseCollectBean> mData) {
        super(R.layout.item_edu_course_collection, mData);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseCollectBean bean) {

        // 视频封面
        ImageView videoCover = holder.getView(R.id.itemCollectionVideoPic);
        // The cover size is reset on every bind so that a recycled row always matches the grid
        // cell. The cast requires a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
        layoutParams.width = GridItemSize.getItemWidth(context);
        layoutParams.height = GridItemSize.getItemHeight(context);
        videoCover.setLayoutParams(layoutParams);
        GlideUtil.loadImage(bean.imgUrl, videoCover, R.drawable.zhanwei);

        holder.setText(R.id.itemCollectionVideoTitle, bean.title);// 标题

        ImageView videoState = holder.getView(R.id.itemCollectionVideoState);
        // The badge is shown only when isNew is exactly "1". A null or any other value hides it,
        // and GONE also removes the space it takes up.
        if (TextUtils.equals(bean.isNew, "1")) {
            videoState.setVisibility(View.VISIBLE);
        } else {
            videoState.setVisibility(View.GONE);
        }

        // 时长
        TextView tvTime = holder.getView(R.id.itemCollectionVideoTime);
        tvTime.setText(bean.totalTime);

        // 收藏状态
        View llCancelCollection = holder.getView(R.id.llCancelCollection);
        // An isCollection of "1" means the course is still collected, so the button shows the
        // cancel text with a red border. Any other value, null included, shows "已取消" in grey with
        // a grey border.
        if (TextUtils.equals(bean.isCollection, "1")) {
            TextView tvState = holder.getView(R.id.collectionText);
            tvState.setText(context.getString(R.string.cancel_collection));
            tvState.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
            llCancelCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_stroke_radius12_redd94c3d));
        } else {
            TextView tvState = holder.getView(R.id.collectionText);
            tvState.setText("已取消");
            tvState.setTextColor(ContextCompat.getColor(context, R.color.black_57));
            llCancelCollection.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_stroke_radius12_grayc1));
        }

        // 取消收藏
        llCancelCollection.setOnClickListener(v -> onCollectClick(bean, holder, v));
    }

    @SensorsDataInstrumented
    private void onCollectClick(CourseCollectBean item, BaseViewHolder holder, View v) {
        // A flag of "1" calls onCollect and any other value calls onCancelCollection. The position
        // comes from getAdapterPosition, which is -1 (NO_POSITION) while the row is being removed
        // or the data is still changing.
        if (listener != null) {
            if (TextUtils.equals(item.isCollection, "1")) {
                listener.onCollect(holder.getAdapterPosition(), item.goodsId);
            } else {
                listener.onCancelCollection(holder.getAdapterPosition(), item.goodsId);
            }
        }
        // The click is sent to Sensors analytics whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stays null until setListener is called. Until then a click is only tracked.
     */
    private CollectionListener listener;

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the row position, for a targeted refresh, and the item's goodsId.
     */
    public interface CollectionListener {
        void onCollect(int position, String id);

        void onCancelCollection(int position, String id);
    }
}
