/*
 * Binds the home feed's staggered cards, choosing per item between a product card and a single
 * poster image from whether recommendType is empty. Card heights come from the screen width and
 * are computed once, then cached. Product cards fill a name, a horizontal tag list coloured by
 * IncomeItemTagAdapter, condition lines, a formatted minimum price, and throttled "data" and
 * "share" buttons. Poster cards show one image that forwards taps. Taps reach listeners set
 * through the setter methods, and a listener that is null is skipped.
 */
package com.jaltetra.kby.home.index;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.FeedItemBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.home.IndexItemTagDecoration;
import com.jakewharton.rxbinding4.view.RxView;

import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import kotlin.Unit;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeIndexAdapter extends BaseQuickAdapter<FeedItemBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Both heights stay 0 until their getter first runs, and 0 is the signal to compute them.
     */
    private int imageHigh;//封面高度，高宽比为：0.75
    private int feedPosterHigh;//海报高度，高宽比为：1.36

    /**
     * Always renders two decimals, so a price of "12.5" is shown as 12.50.
     */
    private DecimalFormat priceFormat;
    /**
     * A single decoration instance is shared by every tag RecyclerView, which lets convert remove
     * it before adding it again.
     */
    private IndexItemTagDecoration tagDecoration;

    public HomeIndexAdapter(@Nullable List<FeedItemBean> data, Context context) {
        super(R.layout.item_home_index, data);
        priceFormat = new DecimalFormat("0.00");
        tagDecoration = new IndexItemTagDecoration(DensityUtil.dp2px(context, 3f), DensityUtil.dp2px(context, 10f));
    }

    /**
     * Column width is half of the screen width minus 30dp. At 1080px wide and density 3 that gives
     * (1080 - 90) / 2 = 495, and 495 × 1.36 = 673.2, truncated to 673.
     */
    private int getFeedPosterHigh() {
        if (feedPosterHigh != 0) {
            return feedPosterHigh;
        }
        int width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 30f)) / 2;
        feedPosterHigh = (int) (width * 1.36);
        return feedPosterHigh;
    }

    /**
     * Uses the same column width as getFeedPosterHigh, so 495 × 0.75 = 371.25 becomes 371.
     */
    private int getImageHigh() {
        if (imageHigh != 0) {
            return imageHigh;
        }
        int width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 30f)) / 2;
        imageHigh = (int) (width * 0.75);
        return imageHigh;
    }

    private OnPosterClickListener posterClickListener;
    private OnItemClickListener itemClickListener;
    private OnShareClickListener shareClickListener;

    /**
     * The throttled clicks pass a Unit that is ignored, and the item captured at bind time is what
     * reaches the listener. The throws clause matches the RxJava consumer signature.
     */
    private void onSecondDataClick(FeedItemBean item, Unit clickEvent) throws Throwable {
        if (posterClickListener != null) {
            posterClickListener.onPosterClick(item);
        }
    }

    private void onShareClick(FeedItemBean item, Unit clickEvent) throws Throwable {
        if (shareClickListener != null) {
            shareClickListener.onShareClick(item);
        }
    }

    private void onFirstPosterClick(FeedItemBean item, Unit clickEvent) throws Throwable {
        if (posterClickListener != null) {
            posterClickListener.onPosterClick(item);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FeedItemBean item) {
        // Each holder carries both layouts, so every bind must set the visibility of both;
        // otherwise a recycled row could show both layouts or neither.
        View llTypeSecond = holder.getView(R.id.llTypeSecond);
        ImageView ivFirst = holder.getView(R.id.ivFirstPoster);
        if (TextUtils.isEmpty(item.recommendType)) {
            llTypeSecond.setVisibility(View.VISIBLE);
            ivFirst.setVisibility(View.GONE);

            ImageView ivSecPoster = holder.getView(R.id.ivSecPoster);
            TextView tvSecName = holder.getView(R.id.tvSecName);
            RecyclerView rvSecTag = holder.getView(R.id.rvSecTag);
            LinearLayout llProductDesc = holder.getView(R.id.llProductDesc);
            TextView tvSecPrice = holder.getView(R.id.tvPrice);
            View vSecLine = holder.getView(R.id.secVLine);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            View vFirstLine = holder.getView(R.id.firstVLine);
            TextView tvData = holder.getView(R.id.tvSecData);
            TextView tvShare = holder.getView(R.id.tvSecShare);
            ImageView ivRecommendTag = holder.getView(R.id.ivFirstRecommendTag);
            if (TextUtils.isEmpty(item.cornerPicUrl)) {
                ivRecommendTag.setVisibility(View.GONE);
            } else {
                ivRecommendTag.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithPlaceholder(item.cornerPicUrl, ivRecommendTag, 0);
            }
            // This cast assumes ivSecPoster's parent is a RelativeLayout, while ivFirst's parent
            // is a FrameLayout.
            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivSecPoster.getLayoutParams();
            ivParams.height = getImageHigh();
            ivSecPoster.setLayoutParams(ivParams);

            GlideUtil.loadImageWithPlaceholder(item.homeHeaderImgPath, ivSecPoster, R.drawable.zhanwei);
            if (!TextUtils.isEmpty(item.productName)) {
                tvSecName.setVisibility(View.VISIBLE);
                tvSecName.setText(item.productName);
            } else {
                tvSecName.setVisibility(View.GONE);
            }

            // getRedCount below tells the tag adapter how many of these leading tags are drawn
            // red.
            List<String> tagList = item.getAllLabels();//产品标签列表
            if (!CollectionUtil.isListEmpty(tagList)) {
                rvSecTag.setVisibility(View.VISIBLE);
                rvSecTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // If the decoration were added again without being removed, its spacing would
                // stack each time the row is rebound.
                rvSecTag.removeItemDecoration(tagDecoration);
                rvSecTag.addItemDecoration(tagDecoration);
                IncomeItemTagAdapter itemTagAdapter = new IncomeItemTagAdapter(tagList, item.getRedCount());
                rvSecTag.setAdapter(itemTagAdapter);
            } else {
                rvSecTag.setVisibility(View.GONE);
            }

            if (!CollectionUtil.isListEmpty(item.conditionLabels)) {//产品购买条件
                llProductDesc.setVisibility(View.VISIBLE);
                // Old label views are cleared first, because a recycled row would otherwise add
                // its previous item's conditions to the new ones.
                llProductDesc.removeAllViews();
                for (String labels : item.conditionLabels) {
                    TextView labelTv = new TextView(getContext());
                    labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_3));
                    labelTv.setText(labels);
                    llProductDesc.addView(labelTv);
                    // After addView the label's layout params are the LinearLayout type, which
                    // makes this cast and the 8dp top margin possible.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelTv.getLayoutParams();
                    params.topMargin = DensityUtil.dp2px(getContext(), 8f);
                    labelTv.setLayoutParams(params);
                }
            } else {
                llProductDesc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.minPrem)) {//产品售价
                tvSecPrice.setVisibility(View.VISIBLE);
                // minPrem must be parseable as a float or parseFloat throws NumberFormatException;
                // "99" becomes "¥ 99.00元 起".
                tvSecPrice.setText("\u00A5 ".concat(priceFormat.format(Float.parseFloat(item.minPrem))).concat("元 起"));
            } else {
                tvSecPrice.setVisibility(View.GONE);
            }
            // In the product card layout the second divider and the discount text are always
            // hidden, and the first divider and data button are always shown.
            vSecLine.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
            vFirstLine.setVisibility(View.VISIBLE);
            tvData.setVisibility(View.VISIBLE);

            // throttleFirst passes the first tap and then drops any further taps for one second.
            RxView.clicks(tvData).throttleFirst(1, TimeUnit.SECONDS).subscribe((clickEvent) -> onSecondDataClick(item, clickEvent));
            RxView.clicks(tvShare).throttleFirst(1, TimeUnit.SECONDS).subscribe((clickEvent) -> onShareClick(item, clickEvent));
        } else {
            ivFirst.setVisibility(View.VISIBLE);
            llTypeSecond.setVisibility(View.GONE);

            // The poster height is set before loading so the image fills a 1.36-ratio box even
            // while it shows the placeholder.
            FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) ivFirst.getLayoutParams();
            ivParams.height = getFeedPosterHigh();
            ivFirst.setLayoutParams(ivParams);

            GlideUtil.loadImageWithPlaceholder(item.feedPicUrl, ivFirst, R.drawable.zhanwei);

            RxView.clicks(ivFirst).throttleFirst(1, TimeUnit.SECONDS).subscribe((clickEvent) -> onFirstPosterClick(item, clickEvent));
        }

    }

    /**
     * Each setter replaces the previous listener, and passing null turns that callback off.
     */
    public void setPosterClickListener(OnPosterClickListener posterClickListener) {
        this.posterClickListener = posterClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public interface OnPosterClickListener {
        void onPosterClick(FeedItemBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(FeedItemBean bean);
    }

    public interface OnShareClickListener {
        void onShareClick(FeedItemBean bean);
    }

}
