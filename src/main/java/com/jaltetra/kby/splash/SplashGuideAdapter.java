/*
 * Adapts the guide pager's list to pages, binding each item's decoded bitmap into the item
 * layout's image view.
 */
package com.jaltetra.kby.splash;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.splash.SplashGuideBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SplashGuideAdapter extends BaseQuickAdapter<SplashGuideBean, BaseViewHolder> {

  public SplashGuideAdapter(List<SplashGuideBean> data) {
    super(R.layout.item_splash_guide, data);
  }

  /**
   * The bitmap decoded in SplashActivity.setupGuidePages is set directly, with no loading step.
   */
  @Override public void convert(@NotNull BaseViewHolder holder, SplashGuideBean item) {
    ImageView ivGuide = holder.getView(R.id.ivGuideImage);
    ivGuide.setImageBitmap(item.bitmap);
  }
}
