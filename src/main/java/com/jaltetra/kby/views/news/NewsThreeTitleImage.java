/*
 * Shows a styled title and a "more" label above three images whose data comes from a remote URL.
 * setData reads the styling from the first model of the first child and applies it through
 * setTitle and setMore. If that model's auth.infUrl is non-empty, setData also fetches the image
 * list on the io scheduler and handles the result on the main thread. The handler stores the list
 * in mData and binds positions 0, 1 and 2 to ivFirst, ivSecond and ivThird. A click on a bound
 * image maps the image back to its position and passes an AuthBean carrying that item's url to
 * onViewClickCallBack, so the callback must be set before clicks matter.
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
import com.jaltetra.kby.beans.home.NewsPicThreeResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.common.UrlBuilder;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class NewsThreeTitleImage extends NewsBaseView implements View.OnClickListener {
    private Context mContext;
    private View clContentView;
    private TextView tvTitle;
    private TextView tvMore;
    /**
     * Items from the last successful fetch. This is null until the first response arrives, and
     * each later response replaces it as a whole. onClick indexes it with the 0 to 2 position of
     * the clicked image.
     */
    private List<NewsPicThreeResult.DatasBean> mData;
    private IOnViewClickCallBack onViewClickCallBack;

    private View topLine;
    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;

    public NewsThreeTitleImage(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public NewsThreeTitleImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public NewsThreeTitleImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;

        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // lookups below search this view's own hierarchy.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_news_title_three, this, true);
        clContentView = inflate.findViewById(R.id.clContentView);
        tvTitle = inflate.findViewById(R.id.tvTitle);
        tvMore = inflate.findViewById(R.id.tvMore);
        ivFirst = inflate.findViewById(R.id.ivFirst);
        ivSecond = inflate.findViewById(R.id.ivSecond);
        ivThird = inflate.findViewById(R.id.ivThird);
        topLine = inflate.findViewById(R.id.topLine);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each image id maps to the index of the item it displays, so ivFirst is 0 and ivThird is
        // 2.
        int pos = -1;
        switch (v.getId()) {
            case R.id.ivFirst:
                pos = 0;
                break;
            case R.id.ivSecond:
                pos = 1;
                break;
            case R.id.ivThird:
                pos = 2;
                break;
            // Views other than the three images are only tracked for analytics and never reach the
            // callback.
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }

        // mData is read only after a click, and image listeners are set only once mData has been
        // assigned, so it is non-null here; a missing or null entry is skipped.
        if (onViewClickCallBack != null && pos < mData.size() && mData.get(pos) != null) {
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            AuthBean authBean = new AuthBean("1", mData.get(pos).url, "1");
            authBean.sensorBean = homeSensorBean;
            onViewClickCallBack.onViewClick(authBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requires at least one child whose model list has at least one entry. An empty list at either
     * level throws IndexOutOfBoundsException, and nothing here catches it.
     */
    public void setData(LifecycleTransformer mLifecycleTransformer, List<ContentBean.ChildrenBean> childrenBeans) {
        AttrBean attrBean = childrenBeans.get(0).model.get(0).attr;
        // Each style flag is true when its attribute string is non-empty, whatever the string
        // contains. A colour that parses to 0 leaves the current colour in place.
        setTitle(ColorUtils.parseColor(attrBean.baseTextColor),
                attrBean.baseText,
                !TextUtils.isEmpty(attrBean.baseTextFS),
                !TextUtils.isEmpty(attrBean.baseTextFW),
                !TextUtils.isEmpty(attrBean.baseTextLine));

        setMore(ColorUtils.parseColor(attrBean.baseLinksColor),
                attrBean.baseLinksText,
                !TextUtils.isEmpty(attrBean.baseLinksFW),
                !TextUtils.isEmpty(attrBean.baseLinksFS),
                !TextUtils.isEmpty(attrBean.baseLinksLine));

        // With no infUrl no request is made, and the images keep their layout defaults with no
        // click listeners.
        if (!TextUtils.isEmpty(childrenBeans.get(0).model.get(0).auth.infUrl)) {
            String url = childrenBeans.get(0).model.get(0).auth.infUrl;
            url = UrlBuilder.withAuthParams(url);
            // The lifecycle transformer is composed first, so the request is tied to the caller's
            // lifecycle before the io and main-thread schedulers are applied.
            ApiClient2.getInstance()
                    .getApiService()
                    .fetchPicThreeNews(url)
                    .compose(mLifecycleTransformer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object response) throws Throwable {
                            NewsPicThreeResult newsPicThreeResult = (NewsPicThreeResult) response;

                            // mData is assigned before binding, because the listeners set while
                            // binding read it on click.
                            mData = newsPicThreeResult.datas;

                            setDataAndCallBack(ivFirst, mData, 0);
                            setDataAndCallBack(ivSecond, mData, 1);
                            setDataAndCallBack(ivThird, mData, 2);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // Failures are only logged. String.valueOf turns a null message into
                            // the text "null" instead of throwing.
                            LogUtils.logInfo("NewsThreeTitleImage", String.valueOf(throwable.getMessage()));
                        }
                    });
        }
    }

    /**
     * A list shorter than position + 1, or a null list, throws inside the try. The throw is logged
     * and that image gets no listener, so a response with two items leaves ivThird unclickable.
     */
    private void setDataAndCallBack(ImageView imageView, List<NewsPicThreeResult.DatasBean> mData, int position) {
        try {
            if (mData.get(position) == null) return;
            // The outer images pass four-entry corner arrays with a 4dp radius in complementary
            // slots, {r,0,0,r} for position 0 and {0,r,r,0} for position 2. The middle image uses
            // a plain fit-XY load with no corners.
            if (position == 0) {
                int radius = DensityUtil.dp2px(mContext, 4.0F);
                int[] corners = new int[]{radius, 0, 0, radius};
                GlideUtil.loadImageWithCorners(mData.get(position).imageUrl, imageView, R.drawable.zhanwei, corners);
            } else if (position == 2) {
                int radius = DensityUtil.dp2px(mContext, 4.0F);
                int[] corners = new int[]{0, radius, radius, 0};
                GlideUtil.loadImageWithCorners(mData.get(position).imageUrl, imageView, R.drawable.zhanwei, corners);
            } else {
                GlideUtil.loadImageFitXY(mData.get(position).imageUrl, imageView, R.drawable.zhanwei);
            }
            // The listener is attached only after the load call returns normally. Any image the
            // listener is on therefore has an item at its index in the mData list it was bound
            // from.
            imageView.setOnClickListener(this);
        } catch (Exception e) {
            LogUtils.logInfo("NormalTitleBar", e.getMessage() + "===" + position);
        }
    }

    /**
     * Applies the typeface, underline and colour to tvTitle and returns this for chaining. Bold
     * and italic together select BOLD_ITALIC.
     */
    public NewsThreeTitleImage setTitle(@ColorInt int textColor, String text, boolean isBold, boolean isItalic, boolean isUnderline) {
        if (isBold && isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isBold) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else if (isItalic) {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else {
            tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderline) {
            // setFlags replaces all paint flags rather than adding to them; a later call with
            // isUnderline false clears the underline.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // This clears only the underline bit and keeps the other paint flags.
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // A colour of 0 (transparent black) is treated as "not set" and keeps the current colour.
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }
        // Empty or null text keeps whatever text the title already shows.
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        }

        return this;
    }

    /**
     * Mirrors setTitle for tvMore, with the same rules for a zero colour, empty text and replacing
     * versus clearing the underline flags.
     */
    public NewsThreeTitleImage setMore(@ColorInt int textColor, String text, boolean isBold, boolean isItalic, boolean isUnderline) {
        if (isBold && isItalic) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        } else if (isBold) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else if (isItalic) {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        } else {
            tvMore.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        if (isUnderline) {
            tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvMore.setPaintFlags(tvMore.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        if (textColor != 0) {
            tvMore.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(text)) {
            tvMore.setText(text);
        }

        return this;
    }

    public void setTitleBgColor(@ColorInt int color) {
        // A zero colour leaves the existing background untouched.
        if (color != 0) {
            this.setBackgroundColor(color);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        topLine.setVisibility(visibility);
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }
}
