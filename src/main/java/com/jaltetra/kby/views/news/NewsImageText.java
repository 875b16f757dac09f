/*
 * Image-and-text news block: initView inflates the image-text layout and finds the title,
 * subtitle, description, image and top line. setData applies the component background, accepts a
 * list of exactly three items and loads the first item's first-model btnImg into ivImage with a
 * placeholder. onClick maps four image ids to item indexes and passes the chosen item's auth to
 * the callback from setOnViewClickCallBack; setTitle, setTitleBgColor and setMarginTop style the
 * block as in the four-image views.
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

public class NewsImageText extends NewsBaseView implements View.OnClickListener {

  private Context mContext;
  private ImageView ivNext;
  private ImageView ivImage;
  private TextView textSubTitle;
  private TextView tvTitle;
  private TextView tvDesc;

  private IOnViewClickCallBack onViewClickCallBack;
  private View topLine;
  /**
   * Assigned only when setData accepts a three-item list.
   */
  private List<ContentBean.ChildrenBean> mDatas;

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int selectPos;
    // Ids ivFirst to ivFore map to indexes 0 to 3; any other id is tracked and returns without a
    // callback.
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
    // The chosen item's first model is read with get(0), so it must exist.
    if (onViewClickCallBack != null) {
      onViewClickCallBack.onViewClick(mDatas.get(selectPos).model.get(0).auth);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public NewsImageText(@NonNull Context context) {
    super(context);
  }

  public NewsImageText(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NewsImageText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void initView(Context mContext, AttributeSet attrs) {
    this.mContext = mContext;
    View navView = LayoutInflater.from(mContext).inflate(R.layout.view_news_image_text, this, true);
    tvTitle = navView.findViewById(R.id.tvTitle);
    ivNext = navView.findViewById(R.id.ivNext);
    ivImage = navView.findViewById(R.id.ivImage);
    textSubTitle = navView.findViewById(R.id.textSubTitle);
    tvDesc = navView.findViewById(R.id.tvDesc);
    topLine = navView.findViewById(R.id.topLine);
  }

  public void setData(AttrBean attrBean, List<ContentBean.ChildrenBean> mDatas) {
    // Parsing and applying componentBg happens before the size check, so even a rejected list
    // updates the background unless the parsed color is 0.
    setTitleBgColor(ColorUtils.parseColor(attrBean.componentBg));
    // Exactly three items are required; null, empty, two or four items log and return, keeping any
    // earlier list.
    if (CollectionUtil.isListEmpty(mDatas) || mDatas.size() != 3) {
      LogUtils.logInfo("GridThree", "填充数据错误");
      return;
    }
    this.mDatas = mDatas;
    // Only the first item's btnImg is loaded here, and no click listener is registered in this
    // method.
    GlideUtil.loadImageWithPlaceholder(
        mDatas.get(0).model.get(0).attr.btnImg, ivImage, R.drawable.zhanwei);
  }

  /** 控制距离上一个模块的高度 */
  public void setMarginTop(String topMargin, ViewGroup.MarginLayoutParams marginLayoutParams) {
    // Code 2 gives a 5 dp margin through mContext, code 3 shows the top line with no margin, and
    // code 1 or any other code gives no margin and hides the line; null throws.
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
  public NewsImageText setTitle(
      @ColorInt int titleColor, String title, boolean isBold, boolean isItalic, boolean needDivide) {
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
      // Underlining replaces the paint flags with underline and anti-alias only; when needDivide
      // is false they stay unchanged.
      tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    // A color of 0 keeps the current color, and an empty title keeps the current text.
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
    if (titleBgcolor != 0) {
      setBackgroundColor(titleBgcolor);
    }
  }

  /**
   * 设置TopLine可见
   */
  public void setTopLineVisible(int visible) {
    // topLine is looked up in initView during construction, before any outside call can reach
    // here.
    topLine.setVisibility(visible);
  }
}
