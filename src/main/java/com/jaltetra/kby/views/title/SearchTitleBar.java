/*
 * Builds a configurable search title bar: up to four icon slots around a search box, each slot
 * with an image and a badge. setData picks a variant from titleType, maps child indexes to slots,
 * fills each slot through setDataAndCallBack and finally recomputes the search box margins. The
 * search hint is filled asynchronously by a two-stage request (setHotSearch, then requestForward).
 * setSubState styles the badges, ApiClient loads their counts, and throttled clicks hand each
 * element's auth to onViewClickCallBack. insertDataCallBack has to be set before setData.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.SearchTitleHotForwardResult;
import com.jaltetra.kby.beans.home.SearchTitleHotResult;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import kotlin.Unit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.UrlBuilder;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class SearchTitleBar extends BaseTitleBar {

    private ImageView ivTitleFirst;
    private ImageView ivTitleFore;
    private ImageView ivTitleSecond;
    private ImageView ivTitleThird;
    private TextView tvTitleFirstSub;
    private TextView tvTitleForeSub;
    private TextView tvTitleSearch;
    private TextView tvTitleSecondSub;
    private TextView tvTitleThirdSub;
    /**
     * setTvSearchMargin treats third and fore as the search box's left-hand neighbours and first
     * and second as its right-hand ones. Each slot container holds the image and badge views that
     * have the matching name.
     */
    private View rlTitleFirst;
    private View rlTitleFore;
    private View rlTitleSecond;
    private View rlTitleThird;
    /**
     * Read when a click happens, so it may be set after setClickListener has run.
     */
    private IOnViewClickCallBack onViewClickCallBack;
    /**
     * setSubState calls this with no null check, so it must be set before setData; TitleFactory
     * does this.
     */
    private IInsertDataCallBack insertDataCallBack;
    private View titleTopLine;

    public SearchTitleBar(@NonNull Context context) {
        super(context);
    }

    public SearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取热搜
     */
    private void requestForward(String pagerData, LifecycleTransformer lifecycleProvider, String url) {
        // Second-stage hint request, made when the search config is not enabled. An empty or null
        // url ends here without any request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the first-stage url in setHotSearch, this one goes through
        // UrlBuilder.withAuthParams before the channel is appended.
        url = UrlBuilder.withAuthParams(url);
        // pageData "home" appends channel=1 and "edu" appends channel=2; any other value sends the
        // url with no channel.
        if (TextUtils.equals("home", pagerData)) {
            url = TextUtils.concat(url, "&channel=1").toString();
        } else if (TextUtils.equals("edu", pagerData)) {
            url = TextUtils.concat(url, "&channel=2").toString();
        }
        // compose ties the subscription to the supplied lifecycle transformer. The request runs on
        // the io scheduler and the result is handled on the main thread, where changing
        // tvTitleSearch is allowed. Errors are ignored, so the hint keeps its earlier value.
        ApiClient2.getInstance().getApiService().fetchHotSearchForward(url).compose(lifecycleProvider)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//处理线程调度
                .subscribe(response -> {
                    // The cast requires the service to emit SearchTitleHotForwardResult. Hot words
                    // are joined with "、" and no trailing separator, so [A, B, C] becomes "A、B、C",
                    // and an empty list gives an empty hint.
                    SearchTitleHotForwardResult hotForwardResult = (SearchTitleHotForwardResult) response;
                    StringBuilder sb = new StringBuilder("");
                    for (int i = 0; i < hotForwardResult.datas.hotWords.size(); i++) {
                        sb.append(hotForwardResult.datas.hotWords.get(i));
                        if (i != (hotForwardResult.datas.hotWords.size() - 1)) {
                            sb.append("、");
                        }
                    }
                    tvTitleSearch.setHint(sb.toString());
                }, throwable -> {

                });
    }

    /**
     * Fills one icon slot from children at childNum, using only that child's first model; a null
     * child leaves the slot untouched. The steps run in order: image, badge style, click, badge
     * count. Any exception, such as an index past the end of the list, a null model or attr, or a
     * null subscriptType reaching setSubState's switch, is caught and logged with childNum. That
     * skips the rest of this slot, and setData goes on to the next slot.
     */
    private void setDataAndCallBack(LifecycleTransformer lifecycleProvider, View rlTitle, ImageView ivTitle,
                                    TextView tvTitleSub, List<ContentBean.ChildrenBean> children, int childNum) {
        try {
            if (children.get(childNum) != null) {
                //设置标题按钮
                setTitleView(rlTitle, ivTitle, 0, children.get(childNum).model.get(0).attr.btnImg);
                //设置小角标
                setSubState(tvTitleSub, children.get(childNum).model.get(0).attr.subscriptType, children.get(childNum).model.get(0).auth.infUrl,
                        ColorUtils.parseColor(children.get(childNum).model.get(0).attr.subscriptBg), false, false, false);
                //设置点击监听
                setClickListener(rlTitle, children.get(childNum).model.get(0).auth);
                //设置小角标信息
                getSubMessage(lifecycleProvider, children.get(childNum).model.get(0).attr.subscriptType,
                        children.get(childNum).model.get(0).auth.infUrl, children.get(childNum).model.get(0).auth.infParam, tvTitleSub);
            }
        } catch (Exception e) {
            LogUtils.logInfo("SearchTitleBar", e.getMessage() + "===" + childNum);
        }
    }

    /**
     * Maps subscriptType to a badge style. "2" and "3" give a pill 14dp high and at least 14dp
     * wide with 7dp corners. "4" gives an empty 8×8dp dot with 4dp corners. "1" and any other
     * value hide the badge. A null type throws from the string switch. Only the two styled
     * branches call insertDataCallBack.
     */
    private void setSubState(TextView tvTitleSub, String subscriptType, String url,
                             @ColorInt int subscriptBg, boolean isBold, boolean isItalic, boolean isUnderline) {
        int typeNum;
        switch (subscriptType) {
            case "2":
                typeNum = 0;
                break;
            case "3":
                typeNum = 1;
                break;
            case "4":
                typeNum = 2;
                break;
            case "1":
                typeNum = 3;
                break;
            default:
                typeNum = -1;
                break;
        }
        switch (typeNum) {
            case 0:
            case 1:
                //数字或红点角标展示
                GradientDrawable gd = (GradientDrawable) tvTitleSub.getBackground();
                if (subscriptBg != 0) {
                    gd.setColor(subscriptBg);
                }
                gd.setCornerRadius(DensityUtil.dp2px(mContext, 7f));
                tvTitleSub.setMinWidth(DensityUtil.dp2px(mContext, 14f));
                tvTitleSub.getLayoutParams().height = DensityUtil.dp2px(mContext, 14f);
                tvTitleSub.setBackground(gd);
                // Same typeface selection as RightTextTitleBar.setTitle. setDataAndCallBack always
                // passes false for all three flags, so there the result is NORMAL with underline
                // cleared.
                if (isBold && isItalic) {
                    tvTitleSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (isItalic) {
                    tvTitleSub.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (isBold) {
                    tvTitleSub.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    tvTitleSub.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if (isUnderline) {
                    //设置字体为下划线
                    tvTitleSub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvTitleSub.setPaintFlags(tvTitleSub.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                // Passes the styled badge, its raw type and its url to the callback supplied by
                // the caller.
                insertDataCallBack.urlViewCallBack(tvTitleSub, subscriptType, url);
                break;
            case 2:
                //小红点展示
                tvTitleSub.setText("");
                // The text was cleared just above so the dot shows no characters. Width is fixed
                // here, whereas the pill only gets a minimum width.
                GradientDrawable gds = (GradientDrawable) tvTitleSub.getBackground();
                if (subscriptBg != 0) {
                    gds.setColor(subscriptBg);
                }
                gds.setCornerRadius(DensityUtil.dp2px(mContext, 4f));
                tvTitleSub.getLayoutParams().width = DensityUtil.dp2px(mContext, 8f);
                tvTitleSub.getLayoutParams().height = DensityUtil.dp2px(mContext, 8f);
                tvTitleSub.setBackground(gds);
                insertDataCallBack.urlViewCallBack(tvTitleSub, subscriptType, url);
                break;
            default:
                // INVISIBLE rather than GONE, so the hidden badge still takes up its layout space.
                tvTitleSub.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A side of the search box gets a 9dp margin only when both slot containers on that side are
     * not VISIBLE. Example: first shown, with second, third and fore GONE, gives margins (9dp in
     * px, 0, 0, 0).
     */
    private void setTvSearchMargin() {
        int leftMargin = 0;
        int rightMargin = 0;
        if (rlTitleThird.getVisibility() != View.VISIBLE && rlTitleFore.getVisibility() != View.VISIBLE) {
            leftMargin = DensityUtil.dp2px(mContext, 9f);
        }
        if (rlTitleFirst.getVisibility() != View.VISIBLE && rlTitleSecond.getVisibility() != View.VISIBLE) {
            rightMargin = DensityUtil.dp2px(mContext, 9f);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitleSearch.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
    }

    /**
     * Hands the badge count fetch to ApiClient together with the badge view, so the result can be
     * written there. subscriptType and url are the same values setSubState received.
     */
    public void getSubMessage(LifecycleTransformer lifecycleProvider, String subscriptType, String url, String parameter, TextView tvTitleSub) {
        ApiClient.getInstance()
                .loadMessageCount(lifecycleProvider, subscriptType, url, parameter, tvTitleSub);
    }

    /**
     * Inflates the search layout and caches each slot's container, image and badge, plus the
     * search box and the top divider.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_titlebar_search_layout, this);
        tvTitleSearch = findViewById(R.id.tvTitleSearch);
        rlTitleFirst = findViewById(R.id.rlTitleFirst);
        ivTitleFirst = findViewById(R.id.ivTitleFirst);
        tvTitleFirstSub = findViewById(R.id.tvTitleFirstSub);
        rlTitleSecond = findViewById(R.id.rlTitleSecond);
        ivTitleSecond = findViewById(R.id.ivTitleSecond);
        tvTitleSecondSub = findViewById(R.id.tvTitleSecondSub);
        rlTitleThird = findViewById(R.id.rlTitleThird);
        ivTitleThird = findViewById(R.id.ivTitleThird);
        tvTitleThirdSub = findViewById(R.id.tvTitleThirdSub);
        rlTitleFore = findViewById(R.id.rlTitleFore);
        ivTitleFore = findViewById(R.id.ivTitleFore);
        tvTitleForeSub = findViewById(R.id.tvTitleForeSub);
        titleTopLine = findViewById(R.id.titleTopLine);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // Same attribute handling as the other title bars: index 0 is a colour,
            // defaulting to white.
            setBackgroundColor(arr.getColor(R.styleable.TitleBar_titleBar_bg, ContextCompat.getColor(context, R.color.white)));
            arr.recycle();
        }
    }

    /**
     * Each call subscribes a new click stream. throttleFirst lets the first click through and
     * drops further clicks within 1 second, so taps at 0.0s, 0.4s and 1.2s deliver the first and
     * the third.
     */
    public void setClickListener(View view, AuthBean auth) {
        //设置标题点击事件，防抖
        RxView.clicks(view).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                //设置标题点击事件
                if (onViewClickCallBack != null) {
                    // auth is captured when the listener is set; with no callback registered, the
                    // click does nothing.
                    onViewClickCallBack.onViewClick(auth);
                }
            }
        });
    }

    /**
     * The background comes from attr.componentBg, and a parsed 0 leaves it unchanged. titleType
     * then fixes which child index feeds which position. One: 0 search, 1 first. Two: 0 third, 1
     * search, 2 first. Three: 0 third, 1 search, 2 second, 3 first. Four: 0 third, 1 fore, 2
     * search, 3 second, 4 first. Unknown types set only the background, and a null titleType
     * throws from the switch.
     */
    public void setData(String pageData, LifecycleTransformer lifecycleProvider, String titleType, AttrBean attr, List<ContentBean.ChildrenBean> children) {
        //设置标题背景色
        setTitleBgColor(ColorUtils.parseColor(attr.componentBg));
        switch (titleType) {
            case "topNavSearchOne":
                //设置搜索框
                if (children.get(0) != null) {
                    // Only the text colour and the hint text come from config. Background and hint
                    // colour are passed as 0, so they keep the layout's values. This hint stays
                    // only until the setHotSearch response replaces it.
                    setSearchHint(0, ColorUtils.parseColor(children.get(0).model.get(0).attr.inputTextColor),
                            0, children.get(0).model.get(0).attr.btnTitleText);
                    setClickListener(tvTitleSearch, children.get(0).model.get(0).auth);
                    //设置搜索框热搜
                    setHotSearch(pageData, lifecycleProvider, tvTitleSearch);
                }
                setDataAndCallBack(lifecycleProvider, rlTitleFirst, ivTitleFirst, tvTitleFirstSub, children, 1);
                // Margins are recomputed last, after every slot's visibility is settled; the call
                // inside setSearchHint runs before the later slots are filled.
                setTvSearchMargin();
                break;
            case "topNavSearchTwo":
                setDataAndCallBack(lifecycleProvider, rlTitleThird, ivTitleThird, tvTitleThirdSub, children, 0);
                if (children.get(1) != null) {
                    //设置搜索框
                    setSearchHint(0, ColorUtils.parseColor(children.get(1).model.get(0).attr.inputTextColor),
                            0, children.get(1).model.get(0).attr.btnTitleText);
                    setClickListener(tvTitleSearch, children.get(1).model.get(0).auth);
                    //设置搜索框热搜
                    setHotSearch(pageData, lifecycleProvider, tvTitleSearch);
                }
                setDataAndCallBack(lifecycleProvider, rlTitleFirst, ivTitleFirst, tvTitleFirstSub, children, 2);
                setTvSearchMargin();
                break;
            case "topNavSearchThree":
                setDataAndCallBack(lifecycleProvider, rlTitleThird, ivTitleThird, tvTitleThirdSub, children, 0);
                if (children.get(1) != null) {
                    //设置搜索框
                    setSearchHint(0, ColorUtils.parseColor(children.get(1).model.get(0).attr.inputTextColor),
                            0, children.get(1).model.get(0).attr.btnTitleText);
                    setClickListener(tvTitleSearch, children.get(1).model.get(0).auth);
                    //设置搜索框热搜
                    setHotSearch(pageData, lifecycleProvider, tvTitleSearch);
                }
                setDataAndCallBack(lifecycleProvider, rlTitleSecond, ivTitleSecond, tvTitleSecondSub, children, 2);
                setDataAndCallBack(lifecycleProvider, rlTitleFirst, ivTitleFirst, tvTitleFirstSub, children, 3);
                setTvSearchMargin();
                break;
            case "topNavSearchFour":
                setDataAndCallBack(lifecycleProvider, rlTitleThird, ivTitleThird, tvTitleThirdSub, children, 0);
                setDataAndCallBack(lifecycleProvider, rlTitleFore, ivTitleFore, tvTitleForeSub, children, 1);
                if (children.get(2) != null) {
                    //设置搜索框
                    setSearchHint(0, ColorUtils.parseColor(children.get(2).model.get(0).attr.inputTextColor),
                            0, children.get(2).model.get(0).attr.btnTitleText);
                    setClickListener(tvTitleSearch, children.get(2).model.get(0).auth);
                    //设置搜索框热搜
                    setHotSearch(pageData, lifecycleProvider, tvTitleSearch);
                }
                setDataAndCallBack(lifecycleProvider, rlTitleSecond, ivTitleSecond, tvTitleSecondSub, children, 3);
                setDataAndCallBack(lifecycleProvider, rlTitleFirst, ivTitleFirst, tvTitleFirstSub, children, 4);
                setTvSearchMargin();
                break;
        }
    }

    /**
     * First stage of the hint. It fetches the search config, and when datas.enabled is "1" it
     * joins each custom copywriting's content with "、" into the hint. Otherwise it passes
     * datas.interfaceValue.infUrl to requestForward for a second request. The parameter shadows
     * the field of the same name, so the hint lands on the view passed in. Errors are ignored.
     */
    public void setHotSearch(String pageData, LifecycleTransformer lifecycleProvider, TextView tvTitleSearch) {
        String url = UrlBuilder.resolveUrl("gateway/kbc-bsc/api/noauth/searchConfig/get");
        // Same channel mapping as requestForward, but this url gets no auth parameters.
        if (TextUtils.equals("home", pageData)) {
            url = TextUtils.concat(url, "&channel=1").toString();
        } else if (TextUtils.equals("edu", pageData)) {
            url = TextUtils.concat(url, "&channel=2").toString();
        }
        ApiClient2.getInstance().getApiService().fetchHotSearchTitles(url).compose(lifecycleProvider)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//处理线程调度
                .subscribe(response -> {
                    SearchTitleHotResult hotResult = (SearchTitleHotResult) response;
                    if (TextUtils.equals(hotResult.datas.enabled, "1")) {
                        StringBuilder sb = new StringBuilder("");
                        for (int i = 0; i < hotResult.datas.customCopywritings.size(); i++) {
                            sb.append(hotResult.datas.customCopywritings.get(i).content);
                            if (i != (hotResult.datas.customCopywritings.size() - 1)) {
                                sb.append("、");
                            }
                        }
                        tvTitleSearch.setHint(sb.toString());
                    } else {
                        //请求内层接口
                        requestForward(pageData, lifecycleProvider, hotResult.datas.interfaceValue.infUrl);
                    }
                }, throwable -> {

                });
    }

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /**
     * An argument of 0, or an empty hint, means not given and leaves that property as it is.
     * Margins are recomputed first, from whatever slot visibilities hold at this point.
     */
    public void setSearchHint(@ColorInt int searchBgColor, @ColorInt int searchTextColor, @ColorInt int hintColor, String hintText) {
        setTvSearchMargin();
        if (searchBgColor != 0) {
            //设置背景色
            GradientDrawable gd = (GradientDrawable) tvTitleSearch.getBackground();
            gd.setColor(searchBgColor);
            tvTitleSearch.setBackground(gd);
        }
        if (searchTextColor != 0) {
            //设置文本色
            tvTitleSearch.setTextColor(searchTextColor);
        }
        if (hintColor != 0) {
            //设置提示色
            tvTitleSearch.setHintTextColor(hintColor);
        }
        if (!TextUtils.isEmpty(hintText)) {
            tvTitleSearch.setHint(hintText);
        }
    }

    /**
     * Same rule as RightTextTitleBar: 0 means unset and keeps the current background.
     */
    public void setTitleBgColor(@ColorInt int titleBgColor) {
        if (titleBgColor != 0) {
            setBackgroundColor(titleBgColor);
        }
    }

    /**
     * Shows a slot only for a non-empty url and loads the image with a placeholder. An empty url
     * sets the container GONE, which setTvSearchMargin then treats as absent. setDataAndCallBack
     * passes 0 for bgColor, so there the container's background is not touched.
     */
    public SearchTitleBar setTitleView(View view, ImageView iv, @ColorInt int bgColor, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImageWithPlaceholder(url, iv, R.drawable.zhanwei);
            view.setVisibility(View.VISIBLE);
            if (bgColor != 0) {
                view.setBackgroundColor(bgColor);
            }
        }
        return this;
    }

    /**
     * Here the toggled view is titleTopLine; isShow is a View visibility constant.
     */
    @Override
    public void setTopLineVisible(int isShow) {
        titleTopLine.setVisibility(isShow);
    }
}
