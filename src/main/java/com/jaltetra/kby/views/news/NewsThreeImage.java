/*
 * Shows three tappable images side by side, each bound to one child of the component data.
 * initView inflates the layout and must run before setData, since the image and divider fields are
 * only assigned there. setData sets the background, checks for exactly three children, loads each
 * child's first-model btnImg and registers this view as the click listener. onClick maps the
 * tapped view to a child index and forwards that child's auth. setMarginTop turns a string code
 * into a top margin and divider visibility.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

/**
 * @Description: 新闻三个图片组成
 */
public class NewsThreeImage extends NewsBaseView implements View.OnClickListener {

    private Context mContext;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private List<ContentBean.ChildrenBean> mDatas;
    private View topLine;
    private IOnViewClickCallBack onViewClickCallBack;

    public NewsThreeImage(@NonNull Context context) {
        super(context);
    }

    public NewsThreeImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsThreeImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_news_three, this, true);
        ivFirst = view.findViewById(R.id.ivFirst);
        ivSecond = view.findViewById(R.id.ivSecond);
        ivThird = view.findViewById(R.id.ivThird);
        topLine = view.findViewById(R.id.topLine);
    }

    public void setData(AttrBean attrBean, List<ContentBean.ChildrenBean> mDatas) {
        // The background is applied before the size check, so it changes even when the data is
        // rejected.
        setTitleBgColor(ColorUtils.parseColor(attrBean.componentBg));
        // Anything other than exactly three children is logged and ignored, leaving earlier
        // images, mDatas and listeners in place. For example, two children return here.
        if (CollectionUtil.isListEmpty(mDatas) || mDatas.size() != 3) {
            LogUtils.logInfo("GridThree", "填充数据错误");
            return;
        }
        // Kept for onClick, which reads index 0, 1 or 2.
        this.mDatas = mDatas;
        GlideUtil.loadImageWithPlaceholder(mDatas.get(0).model.get(0).attr.btnImg, ivFirst, R.drawable.zhanwei);
        GlideUtil.loadImageWithPlaceholder(mDatas.get(1).model.get(0).attr.btnImg, ivSecond, R.drawable.zhanwei);
        GlideUtil.loadImageWithPlaceholder(mDatas.get(2).model.get(0).attr.btnImg, ivThird, R.drawable.zhanwei);

        ivFirst.setOnClickListener(this);
        ivSecond.setOnClickListener(this);
        ivThird.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i;
        // For example, a tap on ivSecond gives i = 1 and forwards mDatas.get(1).model.get(0).auth.
        // ivNext and tvTitle map to the first child, and any other id is only tracked, not
        // forwarded.
        switch (view.getId()) {
            case R.id.ivFirst:
            case R.id.ivNext:
            case R.id.tvTitle:
                i = 0;
                break;
            case R.id.ivSecond:
                i = 1;
                break;
            case R.id.ivThird:
                i = 2;
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        // Without a callback the tap is still tracked below but not forwarded.
        if (onViewClickCallBack != null) {
            onViewClickCallBack.onViewClick(mDatas.get(i).model.get(0).auth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the code to a margin type: "1" to 3, "2" to 0, "3" to 1, anything else to -1. Types 3
     * and -1 both reach the default branch of the private overload. A null code throws, since a
     * String switch dereferences its value.
     */
    public void setMarginTop(String marginTop, ViewGroup.MarginLayoutParams params) {
        switch (marginTop) {
            case "1":
                setMarginTop(3, params);
                break;
            case "2":
                setMarginTop(0, params);
                break;
            case "3":
                setMarginTop(1, params);
                break;
            default:
                setMarginTop(-1, params);
                break;
        }
    }

    /**
     * Type 0 hides the divider and sets a 5 dp top margin converted to pixels. Type 1 shows the
     * divider with no margin, and any other type hides it with no margin. Only the params object
     * is changed; setLayoutParams is not called here.
     */
    private void setMarginTop(int marginType, ViewGroup.MarginLayoutParams params) {
        switch (marginType) {
            case 0:
                setTopLineVisible(GONE);
                params.topMargin = DensityUtil.dp2px(mContext, 5.0F);
                break;
            case 1:
                params.topMargin = 0;
                setTopLineVisible(VISIBLE);
                break;
            default:
                setTopLineVisible(GONE);
                params.topMargin = 0;
                break;
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setTitleBgColor(@ColorInt int bgColor) {
        // A 0 color keeps the existing background.
        if (bgColor != 0) {
            this.setBackgroundColor(bgColor);
        }
    }

    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }
}
