/*
 * Binds greeting-card draft rows and turns their buttons into callbacks. The full bind sizes the
 * poster, fills the text and flags, lays out the delete and copy buttons by card status, and wires
 * the more, delete and copy clicks to the listener. The payload bind only animates the llMore
 * panel in or out, following each bean's isSelected flag. The owner sets the listener, flips
 * isSelected, and then asks for a payload refresh to get the animation rather than a full rebind.
 */
package com.jaltetra.kby.greetcard.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetItemBean;
import com.jaltetra.kby.util.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.DensityUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;


public class GreetDraftListAdapter extends BaseQuickAdapter<GreetItemBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Loaded lazily on first need, then one instance per direction is shared by every row, and
     * each use replaces its animation listener.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * May stay null; every click handler checks it before calling, so clicks are ignored until
     * setListener runs.
     */
    private ItemActionListener listener;
    /**
     * Pixel size forced onto every poster so rows line up regardless of image size.
     */
    private int itemWidth;
    private int itemHeight;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The caller works out the poster width and height in pixels; the adapter applies them as
     * given.
     */
    public GreetDraftListAdapter(List<GreetItemBean> data, int itemWidth, int itemHeight) {
        super(R.layout.item_greet_draft, data);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GreetItemBean bean) {

        CardView itemView = helper.getView(R.id.itemView);
        ImageView ivPoster = helper.getView(R.id.ivPoster);

        FrameLayout flState = helper.getView(R.id.flStateSoldOut);
        TextView tvMenuName = helper.getView(R.id.tvMenuName);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvAudio = helper.getView(R.id.tvAudio);
        TextView tvUpdateTime = helper.getView(R.id.tvUpdateTime);
        ImageView ivItemMore = helper.getView(R.id.ivItemMore);
        View llMore = helper.getView(R.id.llMore);
        View llDelete = helper.getView(R.id.llDelete);
        View llCopy = helper.getView(R.id.llCopy);

        // The cast needs ivPoster to sit inside a RelativeLayout in item_greet_draft; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoster.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        ivPoster.setLayoutParams(params);


        // 封面
        GlideUtil.loadImageWithPlaceholder(bean.pictureUrl, ivPoster, R.drawable.zhanwei);
        // 名称
        tvMenuName.setText(bean.title);
        // 更新时间
        tvUpdateTime.setText("更新于 " + bean.updateTime);

        // 文字祝福
        tvContent.setVisibility(TextUtils.equals("1", bean.hasWord) ? View.VISIBLE : View.GONE);
        // 语音祝福
        tvAudio.setVisibility(TextUtils.equals("1", bean.hasVoice) ? View.VISIBLE : View.GONE);


        // 卡片是否可用
        if (!TextUtils.equals(bean.status, "1")) {
            // 卡片不可用
            flState.setVisibility(View.VISIBLE);
            // Status other than "1", including null, counts as unusable: the state overlay shows
            // and copy is hidden. With copy gone, delete keeps 12dp, 13dp and 20dp margins but
            // gets a 12dp bottom margin instead of 8dp.
            llCopy.setVisibility(View.GONE);
            LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) llDelete.getLayoutParams();
            deleteParams.setMargins(DensityUtil.dp2px(getContext(), 12f), DensityUtil.dp2px(getContext(), 13f), DensityUtil.dp2px(getContext(), 20f), DensityUtil.dp2px(getContext(), 12f));
        } else {
            flState.setVisibility(View.GONE);
            llCopy.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) llDelete.getLayoutParams();
            deleteParams.setMargins(DensityUtil.dp2px(getContext(), 12f), DensityUtil.dp2px(getContext(), 13f), DensityUtil.dp2px(getContext(), 20f), DensityUtil.dp2px(getContext(), 8f));
        }

        // The full bind sets the panel at once without animation; unselected uses INVISIBLE, while
        // the payload bind hides it with GONE.
        if (bean.isSelected) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.INVISIBLE);
        }

        // Each bind makes new handlers that capture this row's bean, so a recycled view always
        // reports its current item.
        ivItemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The position is looked up when the click happens: indexOf returns the first
                    // element equal to bean, or -1 if the bean has left the data list.
                    listener.onMoreClick(GreetDraftListAdapter.this.getData().indexOf(bean), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(GreetDraftListAdapter.this.getData().indexOf(bean), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCopyClick(GreetDraftListAdapter.this.getData().indexOf(bean), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    // Partial refresh: animates the "more" menu in or out according to the selection state
    @Override
    public void convert(@NonNull BaseViewHolder helper, GreetItemBean item, @NonNull List<?> payloads) {
        // Only the selection flag is read; the payload contents are ignored, so any payload leads
        // here.
        View moreView = helper.getView(R.id.llMore);

        if (item.isSelected) {
            // Running only when the panel is not already VISIBLE covers both INVISIBLE from the
            // full bind and GONE from an earlier hide, and avoids replaying the show on rows
            // already open.
            if (moreView.getVisibility() != View.VISIBLE) {
                if (showAnimation == null) {
                    showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.appear_bottom_right_in);
                }
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The panel is made visible as the animation starts, because a hidden view
                        // would not draw the show animation.
                        moreView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                moreView.startAnimation(showAnimation);
            }
        } else {
            // A panel that is already hidden is left as is, so unselected rows do not play the
            // hide animation.
            if (moreView.getVisibility() == View.VISIBLE) {
                if (hideAnimation == null) {
                    hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.appear_bottom_right_out);
                }
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE is set only at the end so the out animation stays visible while it
                        // plays.
                        moreView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                moreView.startAnimation(hideAnimation);
            }
        }
    }


    /**
     * Every callback gets the bean and its current index in the data list, which is -1 when the
     * bean is no longer there.
     */
    public interface ItemActionListener {
        void onMoreClick(int position, GreetItemBean bean);

        void onCopyClick(int position, GreetItemBean bean);

        void onDeleteClick(int position, GreetItemBean bean);
    }
}
