/*
 * Binds each share option's icon resource and label into the share row of the full-screen poster
 * page.
 */
package com.jaltetra.kby.poster.dapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareBean;

import java.util.List;

public class PosterShowShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    public PosterShowShareAdapter(List<ShareBean> data) {
        super(R.layout.item_poster_show_share, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShareBean item) {
        // imageId must be a drawable resource id, such as the ones set up in
        // PosterShowActivity.initShareList.
        helper.setImageResource(R.id.ivPosterShare, item.imageId);
        helper.setText(R.id.tvPosterShareName, item.name);
    }
}
