/*
 * Shows a titled single-column vertical list of courses fetched from a network endpoint. The host
 * calls setData with a lifecycle transformer, a margin type code and a content node. setData sets
 * the margin and top line, styles the title from the first model's attributes, and links title and
 * arrow clicks to onViewClickCallBack when an action URL is present. It then requests the course
 * list from infUrl and, on the main thread, installs a new adapter. Item taps go to
 * courseOnClickListener, and failures show a toast.
 */
package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.IndexCourseListBean;
import com.jaltetra.kby.beans.edu.IndexCourseResult;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.databinding.ViewCourseCommonListBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.BaseView;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.edu.decoration.EduItemIndexSingleDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.colorlog.ColorUtils;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;
import app.dimen.UrlUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;

public class CourseCommonSingleListView extends BaseView {
    /**
     * Context given at construction; it is used for inflation, dp-to-pixel conversion and error
     * toasts.
     */
    private Context mContext;
    /**
     * Gets the first model's auth object on title or arrow clicks. The field is read when the
     * click happens, so it can be assigned after setData.
     */
    private IOnViewClickCallBack onViewClickCallBack;
    private ViewCourseCommonListBinding mViewBinding;

    /**
     * Gets the bean of a tapped list row. It is read at click time, like the title callback.
     */
    private CourseOnClickListener courseOnClickListener;

    public CourseCommonSingleListView(@NonNull Context context) {
        this(context,null);
    }

    public CourseCommonSingleListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one-argument and two-argument constructors delegate here, so the binding always exists
     * before any public method runs.
     */
    public CourseCommonSingleListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Attaching to this view makes the layout's views its children; all later access goes
        // through mViewBinding.
        mViewBinding = ViewCourseCommonListBinding.inflate(LayoutInflater.from(mContext), this, true);
        mViewBinding.rvListCourse.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Color and text are only applied when given, so zero or empty input leaves the title's
     * current color or text.
     */
    private void setTitle(@ColorInt int titleTextColor, String titleText, boolean titleTextFW, boolean titleTextFS, boolean titleTextLine){
        // One combined style is needed because a second setTypeface call would overwrite the
        // first.
        if (titleTextFS&&titleTextFW){
            //同时存在 -- 斜体加粗
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD_ITALIC);
        }else if (titleTextFS){
            //设置斜体
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF,Typeface.ITALIC);
        }else if(titleTextFW){
            //设置加粗
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
        }else {
            //正常的显示
            mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
        }
        //文字下划线
        if (titleTextLine){
            // All paint flags are replaced by anti-aliasing plus underline; nothing here clears
            // the underline on a later call.
            mViewBinding.tvTitle.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.UNDERLINE_TEXT_FLAG);
        }
        if (titleTextColor != 0) {
            mViewBinding.tvTitle.setTextColor(titleTextColor);
        }
        if (!TextUtils.isEmpty(titleText)) {
            mViewBinding.tvTitle.setText(titleText);
        }
    }

    /**
     * 给课程列表设置点击事件
     */
    public void courseOnClickListener(CourseOnClickListener courseOnClickListener) {
        this.courseOnClickListener = courseOnClickListener;
    }

    /**
     * Index 0 of children.model is read without checks, so the list must be non-empty and its attr
     * and auth must be set. margintop must be non-null for the switch in setMarginTop.
     */
    public void setData(LifecycleTransformer lifecycleProvider, String margintop, ContentBean.ChildrenBean children){
        //设置外边距时候显示上方划线
        setMarginTop(margintop);
        AttrBean attr = children.model.get(0).attr;
        // Any non-empty attribute string turns its style on; for example titleTextFS "false" still
        // makes the title italic.
        setTitle(ColorUtils.parseColor(attr.titleTextColor),attr.titleText,!TextUtils.isEmpty(attr.titleTextFW),!TextUtils.isEmpty(attr.titleTextFS),!TextUtils.isEmpty(attr.titleTextLine));
        // An empty actionUrl hides the arrow and clears the click listeners of title and arrow.
        if (TextUtils.isEmpty(children.model.get(0).auth.actionUrl)){
            mViewBinding.ivNext.setVisibility(GONE);
            mViewBinding.tvTitle.setOnClickListener(null);
            mViewBinding.ivNext.setOnClickListener(null);
        }else {
            mViewBinding.ivNext.setVisibility(VISIBLE);
            // The auth sent to the callback is looked up at click time from children.model.get(0).
            mViewBinding.tvTitle.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (onViewClickCallBack != null){
                        onViewClickCallBack.onViewClick(children.model.get(0).auth);
                    }
                    // The analytics tracker is told about the click after the host callback.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mViewBinding.ivNext.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (onViewClickCallBack != null){
                        onViewClickCallBack.onViewClick(children.model.get(0).auth);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // An empty infUrl skips the request entirely, leaving any previously loaded list in place.
        String infUrl = children.model.get(0).auth.infUrl;
        if (!TextUtils.isEmpty(infUrl)){
            // The parsed map is serialized as the request body, while the full infUrl is passed as
            // the endpoint.
            Map<String, Object> param = UrlUtil.parseQueryParams(infUrl);
            ApiClient2.getInstance().getApiService()
                    .getIndexCourseList(infUrl,JsonUtil.getInstance().buildRequestBody(param))
                    .compose(lifecycleProvider)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object data) throws Throwable {
                            // The cast assumes the service emits IndexCourseResult; an exception
                            // thrown in this consumer goes to the error consumer below.
                            IndexCourseResult result = (IndexCourseResult) data;
                            // A null result or no datas means nothing changes on screen.
                            if (result != null&&!CollectionUtil.isListEmpty(result.datas)){
                                // The list is vertical and not reversed, so the first course is at
                                // the top.
                                mViewBinding.rvListCourse.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                                // The decoration is added only once, so repeated loads keep the
                                // same spacing.
                                if (mViewBinding.rvListCourse.getItemDecorationCount() == 0) {
                                    // The spacing values of 5 and 15 dp are converted to pixels
                                    // for the current screen density.
                                    mViewBinding.rvListCourse.addItemDecoration(new EduItemIndexSingleDecoration(DensityUtil.dp2px(getContext(),5f), DensityUtil.dp2px(getContext(),15f)));
                                }
                                // A fresh adapter is created for each load, so the click listener
                                // below has to be set on it again every time.
                                EduCourseSingleAdapter courseSingleAdapter = new EduCourseSingleAdapter(result.datas);
                                mViewBinding.rvListCourse.setAdapter(courseSingleAdapter);
                                courseSingleAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                        if (courseOnClickListener != null){
                                            // Positions refer to the adapter's data, which is
                                            // result.datas, so the element is cast to
                                            // IndexCourseListBean.
                                            courseOnClickListener.onCourseClick((IndexCourseListBean) adapter.getData().get(position));
                                        }
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            String message = throwable.getMessage();
                            // The throwable's message is shown if it has one; otherwise a fixed
                            // text naming this single list is used.
                            ToastUtil.showShortToastText(mContext, TextUtils.isEmpty(message)?"课程单排列表：网络请求失败":message);
                        }
                    });
        }
    }

    /***
     * 外边距，给定一个外边距距离参数
     *
     * @param marginTop 外边距距离
     */
    public void setMargin(int marginTop) {
        // clRootLayout must have MarginLayoutParams, or the cast fails. The params are edited in
        // place and take effect on the next layout pass.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.clRootLayout.getLayoutParams();
        marginLayoutParams.topMargin = marginTop;
    }

    /**
     * Codes: "2" means a 5 dp margin and no line, "3" means no margin and a visible line, and "1"
     * or anything else means no margin and no line. A null code throws NullPointerException.
     */
    public void setMarginTop(String margTopType) {
        // -1 for unknown codes and 3 for "1" both reach the default branch of the second switch.
        int marginStyle = -1;
        switch (margTopType) {
            case "1":
                marginStyle = 3;
                break;
            case "2":
                marginStyle = 0;
                break;
            case "3":
                marginStyle = 1;
                break;
            default:
                break;
        }
        switch (marginStyle) {
            case 0:
                setTopLineVisible(GONE);
                setMargin(DensityUtil.dp2px(mContext,5f));
                break;
            case 1:
                setMargin(0);
                setTopLineVisible(VISIBLE);
                break;
            default:
                setMargin(0);
                setTopLineVisible(GONE);
                break;
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    /***
     * 设置顶部分割线的显示与隐藏
     *
     * @param visibility visibility
     */
    public void setTopLineVisible(int visibility) {
        // setMarginTop only ever passes VISIBLE or GONE here.
        mViewBinding.topLine.setVisibility(visibility);
    }
}
