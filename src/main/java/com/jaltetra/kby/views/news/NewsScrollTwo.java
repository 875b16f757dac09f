/*
 * Shows a two-line headline ticker beside a news image with a "more" label, driven the same way as
 * NewsScrollOne. setData styles the label and ticker from the first model's attributes, attaches
 * click handlers and loads the image. If an info URL is set, it also fetches headlines and starts
 * scrolling. The latest response is stored in oneScroll and read by the item click handler at tap
 * time. Item taps build a new click target from the tapped item's path, while taps on the more
 * label forward the first model's auth unchanged.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.NewsOneScrollResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.news.scrollView.TwoLineView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.common.UrlBuilder;

import app.colorlog.ColorUtils;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 新闻轮播滚动
 */
public class NewsScrollTwo extends NewsBaseView {

    private Context mContext;
    private TwoLineView scrollTwoLineView;
    private TextView tvMore;
    private ImageView ivNewsImage;
    private NewsOneScrollResult oneScroll;
    private View topLine;
    private IOnViewClickCallBack onViewClickCallBack;

    public NewsScrollTwo(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public NewsScrollTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public NewsScrollTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with attachToRoot true adds the layout's views under this view, so the lookups
        // below search this view's own children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_news_scroll_two, this, true);
        scrollTwoLineView = view.findViewById(R.id.scrollTwoLineView);
        ivNewsImage = view.findViewById(R.id.ivNewsImage);
        tvMore = view.findViewById(R.id.tvMore);
        topLine = view.findViewById(R.id.topLine);

    }

    /**
     * Requires scrollDatas to be non-empty and its first child to hold at least one model, whose
     * attr and auth drive everything here.
     */
    public void setData(LifecycleTransformer lifecycleProvider,
                        List<ContentBean.ChildrenBean> scrollDatas) {
        AttrBean attr = scrollDatas.get(0).model.get(0).attr;
        // A style flag is on whenever its attribute string is non-empty. For example, an empty
        // baseLinksLine with a set baseLinksFW gives bold text without an underline.
        setText(ColorUtils.parseColor(attr.baseLinksColor), attr.baseLinksText,
                !TextUtils.isEmpty(attr.baseLinksFW),
                !TextUtils.isEmpty(attr.baseLinksFS),
                !TextUtils.isEmpty(attr.baseLinksLine));

        scrollTwoLineView.setTextStyle(ColorUtils.parseColor(attr.headlinesTextColor),
                !TextUtils.isEmpty(attr.headlinesTextFS),
                !TextUtils.isEmpty(attr.headlinesTextFW),
                !TextUtils.isEmpty(attr.headlinesTextLine));

        // Only the first model's auth is captured here, and the more label later hands that same
        // object to the callback.
        setClickListeners(scrollDatas.get(0).model.get(0).auth);
        setNewsImage(attr.headlinesImg);
        if (!TextUtils.isEmpty(scrollDatas.get(0).model.get(0).auth.infUrl)) {
            String url = UrlBuilder.withAuthParams(scrollDatas.get(0).model.get(0).auth.infUrl);
            // The lifecycle transformer ends the request with its lifecycle. The fetch runs on the
            // io scheduler and the handler runs on the main thread, so it may touch the ticker.
            ApiClient2.getInstance().getApiService().getNewsScroll(url
            ).compose(lifecycleProvider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object newsOneScrollResult) throws Throwable {
                    oneScroll = (NewsOneScrollResult) newsOneScrollResult;
                    if (oneScroll != null) {
                        //填充数据
                        ArrayList<String> mDatas = new ArrayList<>();
                        // Titles keep response order, so a tapped ticker position indexes the same
                        // entry in oneScroll.datas.
                        for (NewsOneScrollResult.DatasBean item : oneScroll.datas) {
                            mDatas.add(item.title);
                        }
                        scrollTwoLineView.setText(14.0F, 5);
                        scrollTwoLineView.setTextList(mDatas);
                        scrollTwoLineView.setAnimTime();
                        //开始滚动
                        scrollTwoLineView.startScroll();
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(@NonNull Object throwable) throws Throwable {
                    // Request failed; the view keeps its current content.
                }
            });
        }
    }


    /**
     * Title: setNewsImage
     * Description: 设置新闻图片
     */
    public void setNewsImage(String headlinesImg) {
        GlideUtil.loadImageWithPlaceholder(headlinesImg, ivNewsImage, R.drawable.zhanwei);
    }

    public void setClickListeners(AuthBean authBean) {
        //设置条目点击事件
        scrollTwoLineView.setOnItemClickListener(position -> {
            //此处添加神策埋点
            HomeSensorBean nonCompulsoryBean = new HomeSensorBean();
            // A new target is built for each tap from the tapped item's path. It reads oneScroll
            // at tap time, so it uses the last response received.
            AuthBean newsTwoAuthBean = new AuthBean("1", oneScroll.datas.get(position).path, "1");
            newsTwoAuthBean.sensorBean = nonCompulsoryBean;
            onViewClickCallBack.onViewClick(newsTwoAuthBean);
        });
        //更多文字点击事件
        tvMore.setOnClickListener(v -> {
            // The auth given to setClickListeners is forwarded as is, with no tracking fields
            // written to it first.
            onViewClickCallBack.onViewClick(authBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Must be set before any tap, since both listeners call it without a null check.
     */
    public void setScrollTextClick(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public NewsScrollTwo setText(@ColorInt int textColor, String titleText, boolean isBold,
                                 boolean isItalic, boolean isUnderLine) {
        // Two flags give four cases, for example bold true and italic true gives BOLD_ITALIC, and
        // neither gives NORMAL, always in the sans-serif family.
        if (isBold && isItalic) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isBold) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else if (isItalic) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderLine) {
            // Unlike the else branch, which clears one bit, this replaces the whole flag set with
            // exactly underline plus anti-alias.
            tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvMore.setPaintFlags(tvMore.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // A 0 color and an empty title each leave the label's current value in place.
        if (textColor != 0) {
            tvMore.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(titleText)) {
            tvMore.setText(titleText);
        }

        return this;
    }

    public void setTitleBgColor(@ColorInt int bgColor) {
        // A 0 color keeps the existing background.
        if (bgColor != 0) {
            this.setBackgroundColor(bgColor);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        topLine.setVisibility(visible);
    }

}
