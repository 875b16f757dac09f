/*
 * Same four-image grid as the untitled four-image view, inflated from the titled four-image
 * layout. setData accepts exactly four items, loads each item's first-model btnImg with a
 * placeholder and then makes this view the listener for the four images; onClick maps the tapped
 * image to its index and hands that item's auth to the callback. The title, background and
 * top-line helpers style the block.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import java.util.List;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

public class NewsForeTitleImage extends NewsBaseView implements View.OnClickListener {

  private Context mContext;
  private ImageView ivNext;
  private ImageView ivFirst;
  private ImageView ivSecond;
  private ImageView ivThird;
  private ImageView ivFore;
  private TextView tvTitle;

  private IOnViewClickCallBack onViewClickCallBack;
  private View topLine;
  /**
   * Stays null until a four-item list is accepted; listeners are registered only after it is set.
   */
  private List<ContentBean.ChildrenBean> mDatas;

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int selectPos;
    // ivFirst to ivFore give indexes 0 to 3; for example ivSecond gives 1 and forwards the second
    // item's auth. Other ids are only tracked.
    switch (v.getId()) {
      case R.id.ivFirst:
        selectPos = 0;
        break;
      case R.id.ivSecond:
        selectPos = 1;
        break;
      case R.id.ivThird:
        selectPos = 2;
        break;
      case R.id.ivFore:
        selectPos = 3;
        break;
      default:
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
    }
    if (onViewClickCallBack != null) {
      onViewClickCallBack.onViewClick(mDatas.get(selectPos).model.get(0).auth);
    }
    // Tracking runs whether or not a callback is set.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public NewsForeTitleImage(@NonNull Context context) {
    super(context);
  }

  public NewsForeTitleImage(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NewsForeTitleImage(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void initView(Context mContext, AttributeSet attrs) {
    this.mContext = mContext;
    // Inflated into this view; the lookups below use the same ids as the untitled four-image view.
    View navView = LayoutInflater.from(mContext).inflate(R.layout.view_news_title_fore, this, true);
    tvTitle = navView.findViewById(R.id.tvTitle);
    ivNext = navView.findViewById(R.id.ivNext);
    ivFirst = navView.findViewById(R.id.ivFirst);
    ivSecond = navView.findViewById(R.id.ivSecond);
    ivThird = navView.findViewById(R.id.ivThird);
    ivFore = navView.findViewById(R.id.ivFore);
    topLine = navView.findViewById(R.id.topLine);
  }

  public void setData(AttrBean attrBean, List<ContentBean.ChildrenBean> mDatas) {
    // componentBg is parsed and applied before validation, so a rejected list still changes the
    // background, while a parsed 0 leaves it unchanged.
    setTitleBgColor(ColorUtils.parseColor(attrBean.componentBg));
    // Only exactly four items are bound; a rejected list keeps any previous data.
    if (CollectionUtil.isListEmpty(mDatas) || mDatas.size() != 4) {
      LogUtils.logInfo("GridThree", "填充数据错误");
      return;
    }
    this.mDatas = mDatas;
    GlideUtil.loadImageWithPlaceholder(
        mDatas.get(0).model.get(0).attr.btnImg, ivFirst, R.drawable.zhanwei);
    GlideUtil.loadImageWithPlaceholder(
        mDatas.get(1).model.get(0).attr.btnImg, ivSecond, R.drawable.zhanwei);
    GlideUtil.loadImageWithPlaceholder(
        mDatas.get(2).model.get(0).attr.btnImg, ivThird, R.drawable.zhanwei);
    GlideUtil.loadImageWithPlaceholder(
        mDatas.get(3).model.get(0).attr.btnImg, ivFore, R.drawable.zhanwei);
    ivFirst.setOnClickListener(this);
    ivSecond.setOnClickListener(this);
    ivThird.setOnClickListener(this);
    ivFore.setOnClickListener(this);
  }

  /** 控制距离上一个模块的高度 */
  public void setMarginTop(String topMargin, ViewGroup.MarginLayoutParams marginLayoutParams) {
    // Code 1 gives 0 px and hides the top line, 2 gives 5 dp converted with the stored context, 3
    // gives 0 px and shows the line, and any other code gives 0 px and hides it; only the passed
    // params are written.
    switch (topMargin) {
      case "1":
        setTopLineVisible(View.GONE);
        marginLayoutParams.topMargin = 0;
        break;
      case "2":
        setTopLineVisible(View.GONE);
        marginLayoutParams.topMargin = DensityUtil.dp2px(mContext, 5f);
        break;
      case "3":
        marginLayoutParams.topMargin = 0;
        setTopLineVisible(View.VISIBLE);
        break;
      default:
        marginLayoutParams.topMargin = 0;
        setTopLineVisible(View.GONE);
        break;
    }
  }

  public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
    this.onViewClickCallBack = onViewClickCallBack;
  }

  /**
   * 设置标题
   *
   * @param title 标题文字
   * @param needDivide 是否需要下划线
   * @param titleColor 标题的颜色
   */
  public NewsForeTitleImage setTitle(
      @ColorInt int titleColor, String title, boolean isBold, boolean isItalic, boolean needDivide) {
    // Picks one of four SANS_SERIF styles; bold with italic is tested first.
    if (isItalic && isBold) {// 既加黑加斜
      tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
    } else if (isItalic) {// 斜体
      tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
    } else if (isBold) {// 粗体
      tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    } else {
      tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);// 正常显示
    }
    if (needDivide) {
      // setFlags replaces the paint's whole flag set with underline plus anti-alias, and when
      // needDivide is false the flags are left as they were, so an earlier underline stays.
      tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    // A color of 0 keeps the current color and a null or empty title keeps the current text; the
    // view is returned for chaining.
    if (titleColor != 0) {
      tvTitle.setTextColor(titleColor);
    }
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
    return this;
  }

  /**
   * 设置标题背景色
   */
  public void setTitleBgColor(@ColorInt int titleBgcolor) {
    // A color of 0 is treated as unset and leaves the background alone.
    if (titleBgcolor != 0) {
      setBackgroundColor(titleBgcolor);
    }
  }

  /**
   * 设置TopLine可见
   */
  public void setTopLineVisible(int visible) {
    topLine.setVisibility(visible);
  }
}
