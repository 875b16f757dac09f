/*
 * Supplies item_edu_index rows for a feed of FeedItemBean that can page in more items. convert
 * writes nothing from the bean, so each row shows only what the layout itself contains.
 */
package com.jaltetra.kby.edu.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.FeedItemBean;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Describe:教育首页列表
 *
 */
public class EduIndexAdapter extends BaseQuickAdapter<FeedItemBean, BaseViewHolder> implements LoadMoreModule {

    public EduIndexAdapter(@Nullable List<FeedItemBean> data, Context context) {
        super(R.layout.item_edu_index, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FeedItemBean itemBean) {
    }
}
