/*
 * A grid adapter whose every cell is a SingleRankView from item_icon_rank_single. convert hands
 * each view the source, both click callbacks and the expand/collapse callback, then binds the
 * child's first model. When a holder is recycled, clearData is called on its SingleRankView before
 * the holder is reused.
 */
package com.jaltetra.kby.views.icons;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.List;

import androidx.annotation.Nullable;

public class IconFiveRankAdapter extends BaseQuickAdapter<ContentBean.ChildrenBean, BaseViewHolder> {

    private int imageSize;
    private LifecycleTransformer transformer;
    private IInsertDataCallBack insertDataCallBack;
    private IOnViewClickCallBack onViewClickCallBack;
    /**
     * Receives expand and collapse requests; the expandable grid helper gives each of its two
     * adapters one that calls back into the helper.
     */
    private IShowHintClick showHintClick;
    private String source;

    public IconFiveRankAdapter(@Nullable List<ContentBean.ChildrenBean> data, int imageSize, LifecycleTransformer transformer, IInsertDataCallBack insertDataCallBack, IOnViewClickCallBack onViewClickCallBack, IShowHintClick showHintClick, String source) {
        super(R.layout.item_icon_rank_single, data);
        this.imageSize = imageSize;
        this.onViewClickCallBack = onViewClickCallBack;
        this.insertDataCallBack = insertDataCallBack;
        this.transformer = transformer;
        this.showHintClick = showHintClick;
        this.source = source;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContentBean.ChildrenBean baseComponentBean) {
        SingleRankView singleRankView = helper.findView(R.id.singleRankView);
        singleRankView.setSource(source);
        singleRankView.setInsertDataCallBack(insertDataCallBack);
        singleRankView.setOnViewClickCallBack(onViewClickCallBack);
        singleRankView.setOnClickShowHint(showHintClick);

        singleRankView.setData(transformer, imageSize, baseComponentBean.model.get(0));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ((SingleRankView) holder.findView(R.id.singleRankView)).clearData();
    }
}
