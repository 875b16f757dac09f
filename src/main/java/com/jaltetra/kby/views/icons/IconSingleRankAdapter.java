/*
 * A grid adapter that binds each child to the SingleRankView in item_icon_rank_single. It passes
 * the source and both callbacks, then the child's first model with the shared image size and
 * lifecycle transformer. It has no expand or collapse callback.
 */
package com.jaltetra.kby.views.icons;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IconSingleRankAdapter extends BaseQuickAdapter<ContentBean.ChildrenBean, BaseViewHolder> {

    private int imageSize;
    private LifecycleTransformer transformer;
    private IInsertDataCallBack insertDataCallBack;
    private IOnViewClickCallBack onViewClickCallBack;
    private String source;

    public IconSingleRankAdapter(@Nullable List<ContentBean.ChildrenBean> data, int imageSize, LifecycleTransformer transformer, IInsertDataCallBack insertDataCallBack, IOnViewClickCallBack onViewClickCallBack, String source) {
        super(R.layout.item_icon_rank_single, data);
        this.imageSize = imageSize;
        this.onViewClickCallBack = onViewClickCallBack;
        this.insertDataCallBack = insertDataCallBack;
        this.transformer = transformer;
        this.source = source;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContentBean.ChildrenBean baseComponentBean) {
        SingleRankView singleRankView = helper.findView(R.id.singleRankView);
        singleRankView.setSource(source);
        singleRankView.setInsertDataCallBack(insertDataCallBack);
        singleRankView.setOnViewClickCallBack(onViewClickCallBack);

        singleRankView.setData(transformer, imageSize, baseComponentBean.model.get(0));
    }
}
