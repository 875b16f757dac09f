/*
 * Builds the learning home screen from a server-supplied list of content components. On create it
 * first tries a cached JSON copy read on an IO thread, and an empty, unreadable or unparsable
 * cache falls back to a network load. requestIndexData is the only network entry point.
 * onIndexLoaded renders the reply, stores its version in AppState and rewrites the cache; a 429
 * reply instead schedules a single 60-second retry. Pull-to-refresh, login, logout and forced
 * refresh events request immediately, while an unforced RefreshEduIndexEvent passes through the
 * one-minute staleness check in requestDataIfStale.
 */
package com.jaltetra.kby.edu.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.edu.IndexCourseListBean;
import com.jaltetra.kby.beans.edu.LecturerBannerBean;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.edu.RefreshEduIndexEvent;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.home.ViewHolderBean;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.databinding.ActivityEduIndexBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.banner.impl.BannerBaseView;
import com.jaltetra.kby.views.banner.impl.BannerFactory;
import com.jaltetra.kby.views.edu.CourseOnClickListener;
import com.jaltetra.kby.views.edu.DerGraphicFactory;
import com.jaltetra.kby.views.edu.LecturerOnClickListener;
import com.jaltetra.kby.views.icons.IconGridFactory;
import com.jaltetra.kby.views.title.BaseTitleBar;
import com.jaltetra.kby.views.title.TitleFactory;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.UrlBuilder;
import app.colorlog.LogUtils;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学吧首页
 */
public class EduIndexActivity extends BaseActivity {
    /**
     * Inflated in onCreate and used by every loading, error and render path, so none of them may
     * run before onCreate.
     */
    private ActivityEduIndexBinding binding;
    /**
     * Holds a (view, key, authUrl) entry for each title-bar or icon-grid view reported with a
     * non-empty authUrl; it is cleared on every non-empty render so entries never outlive their
     * views.
     */
    private List<ViewHolderBean> viewHolders = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the latest network request start, not its success. Its initial
     * value of 0 means the first unforced refresh always passes the staleness check.
     */
    private long lastLoadTime;
    /**
     * At most one pending 60-second retry after a 429 reply. It is disposed on a successful load
     * and in onDestroy.
     */
    private Disposable refreshTimer;//请求倒计时

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load starts and unregistered in onDestroy, so the subscriber
        // methods only run while the screen exists.
        EventBus.getDefault().register(this); // 注册事件处理
        binding = ActivityEduIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pull-to-refresh calls requestIndexData directly, so it is not limited by the one-minute
        // throttle.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestIndexData();
            }
        });

        // 获取缓存信息建立首页UI
        Observable.just("").map(new Function<String, HomeIndexResult>() {
            @Override
            public HomeIndexResult apply(String ignored) throws Throwable {
                // Uses the same "eduIndexCache" key that onIndexLoaded writes and
                // clearCacheAndReload deletes.
                String contentList = CacheUtil.readFile("eduIndexCache", appContext);
                if (!TextUtils.isEmpty(contentList)) {
                    return JsonUtil.getInstance().fromJson(contentList, HomeIndexResult.class);
                }
                // In RxJava 3 a null returned from map is delivered as an error, so a missing or
                // empty cache reaches clearCacheAndReload.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeIndexResult>() {
                    @Override
                    public void accept(HomeIndexResult homeIndexResult) throws Throwable {
                        if (homeIndexResult != null) {
                            // Taking the version from the cached copy means AppState has a value
                            // before any network reply arrives.
                            AppState.getInstance().eduIndexVersion = homeIndexResult.datas.version;//保存版本号
                            renderContents(homeIndexResult.datas.content);
                        } else {
                            requestIndexData();
                        }
                    }
                }, e -> clearCacheAndReload(e));
    }

    /**
     * Error path of the cache pipeline. Deleting the file first keeps a corrupt cache from failing
     * the same way on the next launch, and the network load then rebuilds it.
     */
    private void clearCacheAndReload(Throwable e) throws Throwable {
        CacheUtil.deleteCacheFile("eduIndexCache", appContext);
        requestIndexData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending retry so its callback cannot start a request after the screen is
        // destroyed.
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
        }
        // 取消注册事件处理
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        //重新加载学吧首页的数据
        requestIndexData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent event) {
        //重新加载学吧首页的数据
        requestIndexData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEduIndexEvent event) {//刷新首页，除非必要，否则一分钟最多只刷新一次
        // Unforced refreshes are dropped when the last request started less than a minute ago;
        // forced ones always reload.
        if (!event.isForce) {
            requestDataIfStale();
        } else {
            requestIndexData();
        }
    }

    /**
     * 请求学吧首页的数据
     */
    private void requestIndexData() {
        // The timestamp is set before the request, so failed attempts and 429 attempts also count
        // toward the one-minute window.
        lastLoadTime = System.currentTimeMillis();
        binding.pageStateView.startLoadView();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageType", "5");
        // bindUntilEvent(DESTROY) cancels the call when the activity is destroyed, so neither
        // callback touches binding afterwards.
        ApiClient2.getInstance().getApiService().getHomeIndex(JsonUtil.getInstance().buildRequestBody(dataMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onIndexLoaded(result), error -> showLoadError(error));
    }

    /**
     * Stops both loading indicators before any branch, so a 429 reply does not leave a spinner
     * running.
     */
    private void onIndexLoaded(HomeIndexResult homeIndexResult) throws Throwable {
        binding.pageStateView.stopLoadView();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        // A 429 code in the response body keeps the current views and cache unchanged and only
        // schedules the retry.
        if (homeIndexResult.resp_code == 429) {//如果是太过频繁，则进行倒计时处理
            startRefreshTimer();
            return;
        }

        // A normal reply cancels any retry still pending from an earlier 429.
        if (refreshTimer != null && !refreshTimer.isDisposed()) {//如果正常了，则关闭定时器
            refreshTimer.dispose();
        }
        // The content is rendered before the full result is written asynchronously to the cache
        // that onCreate reads on the next launch.
        renderContents(homeIndexResult.datas.content);
        //获取版本号
        AppState.getInstance().eduIndexVersion = homeIndexResult.datas.version;
        //保存缓存
        CacheUtil.writeObjectAsync(homeIndexResult, "eduIndexCache", appContext);
    }

    private void requestDataIfStale() {//和上一次请求的时间距离接近1分钟。发起新的请求
        // The limit is 1 * 60 * 1000 = 60000 ms. With lastLoadTime at 100000, a call at 150000
        // gives 50000 and returns, while a call at 170000 gives 70000 and requests.
        if (System.currentTimeMillis() - lastLoadTime < 1 * 60 * 1000) {//避免频繁请求
            return;
        }
        LogUtils.logInfo("unforcedRequestData", lastLoadTime + "");

        requestIndexData();
    }

    /**
     * The guard keeps repeated 429 replies from stacking several timers.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            return;
        }
        //60秒后重新获取配置文件
        refreshTimer = Observable.timer(60L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Throwable {
                        // Because the 429 request set lastLoadTime about 60 seconds earlier, this
                        // normally passes the staleness check. If another request started in the
                        // meantime, it is skipped. The timer then disposes itself so the next 429
                        // can start a new one.
                        requestDataIfStale();
                        if (refreshTimer != null && !refreshTimer.isDisposed()) {
                            refreshTimer.dispose();
                        }
                    }
                });
    }

    /**
     * The load view is stopped and the pull-to-refresh indicator is finished before the toast is
     * shown.
     */
    private void showLoadError(Throwable ex) throws Throwable {
        // Only the indicators are reset and a toast is shown; any content already rendered and the
        // cache stay as they were.
        binding.pageStateView.stopLoadView();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        ToastUtil.showShortToastText(appContext, "未能获取到学吧首页配置信息，请稍后再试！");
    }

    /**
     * 渲染页面
     *
     * @param content
     */
    private void renderContents(List<ContentBean> content) {
        // Returning before clearing means an empty reply leaves the previous components on screen
        // instead of a blank page.
        if (CollectionUtil.isListEmpty(content)) {
            return;
        }

        // Rebuilding drops every old view and its registered auth-url holder, so repeated loads do
        // not duplicate components. Fixed title bars go into indexTitleBar, which is cleared as
        // well.
        viewHolders.clear();
        binding.llRootLayout.removeAllViews();
        binding.indexTitleBar.removeAllViews();
        for (ContentBean contentBean : content) {
            // Components are added in server order. Categories not listed here are skipped without
            // adding any view.
            switch (contentBean.category) {
                case "topNav":
                    addTitleBar(contentBean);
                    break;
                case "banner":
                    addBannerView(contentBean);
                    break;
                case "iconGridNav":
                    addIconGridView(contentBean);
                    break;
                case "contentDefGraphic":
                    addGraphicView(contentBean);
                    break;
                default:
                    break;
            }
        }

        // Appended after all components so the last one is followed by 45 dp of empty space.
        addBottomSpacer();
    }

    private void addBottomSpacer() {
        View view = new View(appContext);
        binding.llRootLayout.addView(view);
        // The layout params are set only after addView, because a view that has never been added
        // has no LayoutParams until its parent assigns them.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = DensityUtil.dpToPx(appContext, 45.0F);
    }

    private void addBannerView(ContentBean content) {
        List<ViewBannerBean> viewBannerBeans = new ArrayList<>();
        // Each banner child must have at least one model entry, since only model index 0 supplies
        // the image remark, the image and the auth.
        for (ContentBean.ChildrenBean child : content.children) {
            viewBannerBeans.add(new ViewBannerBean(child.model.get(0).attr.imgRemark, child.model.get(0).attr.uploadImg,
                    child.model.get(0).auth));
        }
        BannerBaseView bannerView = BannerFactory.createBanner(this, appContext, content.type, viewBannerBeans, content.attr,
                new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleAction(auth);
                    }
                });
        // A null banner view, which the factory may return for this type, adds nothing.
        if (bannerView == null) {
            return;
        }

        binding.llRootLayout.addView(bannerView);
        // The top margin is applied after adding, once the parent has supplied the layout params.
        bannerView.setMarginTop(content.attr.spaceWithComponent, (ViewGroup.MarginLayoutParams) bannerView.getLayoutParams());
    }

    private void addTitleBar(ContentBean content) {
        // The same auth-url registration and click handling are passed as for icon grids; only
        // views reporting a non-empty authUrl are recorded in viewHolders.
        BaseTitleBar baseTitleBar = TitleFactory.createTitle("edu", bindUntilEvent(ActivityEvent.DESTROY), content.type,
                appContext, new IInsertDataCallBack() {
                    @Override
                    public void urlViewCallBack(View view, String key, String authUrl) {//添加view
                        if (!TextUtils.isEmpty(authUrl)) {
                            viewHolders.add(new ViewHolderBean(view, key, authUrl));
                        }
                    }
                }, new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleAction(auth);
                    }
                }, content.attr, content.children);

        if (baseTitleBar == null) {
            return;
        }
        // A title bar with isFixed "1" goes into the separate indexTitleBar container, which is
        // also cleared on each render; all other title bars flow with the rest of the components.
        if (TextUtils.equals(content.attr.isFixed, "1")) {//是固定的标题栏，则进行置顶显示
            binding.indexTitleBar.addView(baseTitleBar);
            return;
        }
        binding.llRootLayout.addView(baseTitleBar);
    }

    private void addIconGridView(ContentBean contentBean) {
        // The 35 dp size is converted to pixels here before it is handed to the factory.
        View iconGridView = IconGridFactory.getIconGridView(appContext, bindUntilEvent(ActivityEvent.DESTROY),
                DensityUtil.dpToPx(appContext, 35.0F), contentBean, new IInsertDataCallBack() {
                    @Override
                    public void urlViewCallBack(View view, String key, String authUrl) {
                        if (!TextUtils.isEmpty(authUrl)) {
                            viewHolders.add(new ViewHolderBean(view, key, authUrl));
                        }
                    }
                }, new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleAction(auth);
                    }
                }, "index");

        if (iconGridView != null) {
            binding.llRootLayout.addView(iconGridView);
        }
    }

    private void addGraphicView(ContentBean contentBean) {
        View graphicView = DerGraphicFactory.getGraphicView(appContext, bindUntilEvent(ActivityEvent.DESTROY),
                contentBean, new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleAction(auth);
                    }
                }, new LecturerOnClickListener() {
                    @Override
                    public void onLecturerClick(LecturerBannerBean bean) {
                        // Type "1" opens the lecturer detail screen by targetId. Any other type
                        // opens targetUrl in the common web screen after
                        // UrlBuilder.withAuthParams.
                        if (TextUtils.equals("1", bean.type)) {//跳转到学吧的讲师详情
                            Bundle bundle = new Bundle();
                            bundle.putString("teacherId", bean.targetId);
                            ActivityNavigator.startActivityWithExtras(EduIndexActivity.this, EduLecturerDetailActivity.class, bundle);
                        } else {//跳转到外链
                            ActivityNavigator.startCommonWebActivity(EduIndexActivity.this, UrlBuilder.withAuthParams(bean.targetUrl));
                        }
                    }
                }, new CourseOnClickListener() {
                    @Override
                    public void onCourseClick(IndexCourseListBean bean) {
                        // Type "1" opens course detail with a non-local goods id, the item sort
                        // and fixed source labels. Other types open the web screen, as lecturers
                        // do.
                        if (TextUtils.equals("1", bean.type)) {//跳转到学吧的课程详情页面
                            CourseDetailParamsBean objParam = new CourseDetailParamsBean();
                            objParam.isLocal = false;
                            objParam.goodsId = bean.targetId;
                            objParam.albumItemSort = bean.sort;
                            objParam.source_screen = "学吧首页";
                            objParam.source_position = "自定义列表";
                            ActivityNavigator.startActivityWithExtras(EduIndexActivity.this, EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(objParam));
                        } else {//跳转到外链
                            ActivityNavigator.startCommonWebActivity(EduIndexActivity.this, UrlBuilder.withAuthParams(bean.targetUrl));
                        }
                    }
                });

        // A null graphic view adds nothing, and rendering continues with the next component.
        if (graphicView == null) {
            return;
        }
        binding.llRootLayout.addView(graphicView);
    }
}
