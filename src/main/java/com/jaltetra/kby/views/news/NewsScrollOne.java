/*
 * Shows a one-line headline ticker beside a news image with a "more" label. setData styles the
 * label and the ticker from the first model's attributes, attaches click handlers and loads the
 * image. When an info URL is present it also fetches headlines and starts the ticker scrolling.
 * The latest response is kept in oneScroll, which the item click handler reads at tap time to turn
 * a tapped position into a title and path. Taps go to the callback given to setScrollTextClick,
 * and initView, which every constructor calls, must run before any method touches the child views.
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
import com.jaltetra.kby.beans.home.ModelBean;
import com.jaltetra.kby.beans.home.NewsOneScrollResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.news.scrollView.SingleLineTextView;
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
public class NewsScrollOne extends NewsBaseView {

    private Context mContext;
    private SingleLineTextView scrollSingleLineView;
    private TextView tvMore;
    private ImageView ivNewsImage;
    private NewsOneScrollResult oneScroll;
    private View topLine;
    private IOnViewClickCallBack onViewClickCallBack;

    public NewsScrollOne(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public NewsScrollOne(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public NewsScrollOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the returned view is this view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_news_scroll_one, this, true);
        scrollSingleLineView = view.findViewById(R.id.scrollSingleLineView);
        ivNewsImage = view.findViewById(R.id.ivNewsImage);
        tvMore = view.findViewById(R.id.tvMore);
        topLine = view.findViewById(R.id.topLine);

    }

    /**
     * Requires scrollDatas to be non-empty and its first child to hold at least one model. Only
     * that first model's attr and auth are used.
     */
    public void setData(LifecycleTransformer lifecycleProvider,
                        List<ContentBean.ChildrenBean> scrollDatas) {
        AttrBean attr = scrollDatas.get(0).model.get(0).attr;
        // Each style flag is true when its attribute string is non-empty, whatever it contains.
        // For example, baseLinksFW "x" with baseLinksFS empty gives a bold, non-italic label.
        setText(ColorUtils.parseColor(attr.baseLinksColor), attr.baseLinksText,
                !TextUtils.isEmpty(attr.baseLinksFW),
                !TextUtils.isEmpty(attr.baseLinksFS),
                !TextUtils.isEmpty(attr.baseLinksLine));

        scrollSingleLineView.setTextStyle(ColorUtils.parseColor(attr.headlinesTextColor),
                !TextUtils.isEmpty(attr.headlinesTextFS),
                !TextUtils.isEmpty(attr.headlinesTextFW),
                !TextUtils.isEmpty(attr.headlinesTextLine));

        // Listeners are attached before the request is made. They read oneScroll only when tapped,
        // so they see whichever response arrived last.
        setClickListeners(scrollDatas.get(0).model);
        setNewsImage(attr.headlinesImg);
        if (!TextUtils.isEmpty(scrollDatas.get(0).model.get(0).auth.infUrl)) {
            String url = UrlBuilder.withAuthParams(scrollDatas.get(0).model.get(0).auth.infUrl);
            // compose ties the request to the given lifecycle transformer so the stream ends with
            // that lifecycle. The call runs on the io scheduler and its result is delivered on the
            // main thread, where the ticker may be updated.
            ApiClient2.getInstance().getApiService().getNewsScroll(url
            ).compose(lifecycleProvider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(@NonNull Object newsOneScrollResult) throws Throwable {
                    oneScroll = (NewsOneScrollResult) newsOneScrollResult;
                    if (oneScroll != null) {
                        //填充数据
                        ArrayList<String> mDatas = new ArrayList<>();
                        // Titles are copied in response order, so ticker index n matches
                        // oneScroll.datas index n, which the item click handler relies on.
                        for (NewsOneScrollResult.DatasBean item : oneScroll.datas) {
                            mDatas.add(item.title);
                        }
                        scrollSingleLineView.setText(14.0F, 5);
                        scrollSingleLineView.setTextList(mDatas);
                        scrollSingleLineView.setAnimTime();
                        //开始滚动
                        scrollSingleLineView.startScroll();
                    }
                }
            }, throwable -> {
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

    public void setClickListeners(List<ModelBean> model) {
        //设置条目点击事件
        scrollSingleLineView.setOnItemClickListener(position -> {
            //此处添加神策埋点
            HomeSensorBean nonCompulsoryBean = new HomeSensorBean();
            // A new tracking bean is made for each tap. assemblyName is copied only when the first
            // model carries a sensorBean, and elementName is always the tapped headline's title.
            if (model != null && model.get(0).auth.sensorBean != null) {
                nonCompulsoryBean.assemblyName = model.get(0).auth.sensorBean.assemblyName;
            }
            nonCompulsoryBean.elementName = oneScroll.datas.get(position).title;
            AuthBean authBean = new AuthBean("1", oneScroll.datas.get(position).path, null);
            authBean.sensorBean = nonCompulsoryBean;
            onViewClickCallBack.onViewClick(authBean);
        });
        //更多文字点击事件
        tvMore.setOnClickListener(v -> {
            // As in the item click, sensorBean is checked before the element name is set.
            if (model.get(0).auth.sensorBean != null) {
                model.get(0).auth.sensorBean.elementName = model.get(0).attr.baseLinksText;
            }
            // The model's own auth object is passed, so the elementName written just above travels
            // with it and stays set on that shared bean afterwards.
            onViewClickCallBack.onViewClick(model.get(0).auth);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Must be called before any tap, since both listeners call this callback without a null check.
     */
    public void setScrollTextClick(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * Styles the more label and returns this for chaining. The typeface branch picks one of four
     * styles: bold and italic together give BOLD_ITALIC, bold alone gives BOLD, italic alone gives
     * ITALIC, and neither gives NORMAL.
     */
    public NewsScrollOne setText(@ColorInt int textColor, String titleText, boolean isBold,
                                 boolean isItalic, boolean isUnderLine) {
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
            // setFlags replaces all paint flags, so anti-aliasing is set again along with the
            // underline; with the flag off an earlier underline is removed.
            tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Only the underline bit is cleared here, so the other paint flags keep their current
            // values.
            tvMore.setPaintFlags(tvMore.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // A color of 0 leaves the current text color and an empty title leaves the current text,
        // so attributes only override what they supply.
        if (textColor != 0) {
            tvMore.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(titleText)) {
            tvMore.setText(titleText);
        }

        return this;
    }

    public void setTitleBgColor(@ColorInt int bgColor) {
        if (bgColor != 0) {
            this.setBackgroundColor(bgColor);
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        // The value goes straight to setVisibility, so callers pass VISIBLE, INVISIBLE or GONE.
        topLine.setVisibility(visible);
    }

}
