/*
 * Builds the "my study" page as a vertical stack of modules (banners, icon grids, list sections, a
 * personal panel) described by a HomeIndexResult. onCreate first renders any cached result from
 * "eduBarCache" and only calls requestData when there is no cache or reading it fails. Every
 * network result flows through onDataLoaded into renderContent and is written back to the cache.
 * lastRequestTime is shared by requestData and requestDataIfStale, so non-forced refreshes from
 * events or the 429 retry path are dropped when the last request started less than 60000 ms
 * earlier. Login, logout and forced refresh events always call requestData.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.edu.RefreshEduBarEvent;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.home.ViewHolderBean;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.databinding.ActivityEduBarBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.banner.impl.BannerBaseView;
import com.jaltetra.kby.views.banner.impl.BannerFactory;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.edu.EduDefPersonView;
import com.jaltetra.kby.views.icons.IconGridFactory;
import com.jaltetra.kby.views.title.ListTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.colorlog.LogUtils;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的学吧
 */
public class EduBarActivity extends BaseActivity {

    /**
     * View binding, set in onCreate; every other method assumes onCreate has already run.
     */
    private ActivityEduBarBinding binding;
    /**
     * Collects icon-grid views that report a non-empty source; cleared whenever the content layout
     * is rebuilt so it only holds views currently shown.
     */
    private List<ViewHolderBean> viewHolders = new ArrayList<>();
    /**
     * Handle for the retry armed after a 429 response; a non-null handle whose isDisposed() check fails
     * marks a retry still pending.
     */
    private Disposable timerDisposable;
    /**
     * Start time of the most recent requestData call in epoch millis; it is 0 until the first
     * request, so the first staleness check always passes.
     */
    private long lastRequestTime;

    private void startRefreshTimer() {
        // A new handle is created only when none exists or isDisposed() reports it finished, so repeated
        // 429 responses never stack up several pending retries.
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            timerDisposable = Observable.timer(60L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Throwable {
                            // The retry still goes through the staleness check, so it only reaches
                            // the network if at least 60000 ms have passed since the last
                            // requestData started.
                            requestDataIfStale();
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                            }
                        }
                    });
        }
    }

    private void requestDataIfStale() {
        // Example: last request at 100000 ms and now 150000 ms gives 50000, below 60000, so
        // nothing is sent; at 161000 ms the gap is 61000 and a request goes out.
        long requestSpace = System.currentTimeMillis() - lastRequestTime;
        if (requestSpace < 60 * 1000) {
            return;
        }
        LogUtils.logInfo("unforcedRequestData", "" + lastRequestTime);
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = ActivityEduBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.educationTitleBar.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The cache is read off the UI path and parsed into a HomeIndexResult; an empty or missing
        // file produces null, which leads to a network request instead of a render.
        Observable.just("").map(new Function<String, HomeIndexResult>() {
            @Override
            public HomeIndexResult apply(String ignored) throws Throwable {
                String homeIndex = CacheUtil.readFile("eduBarCache", appContext);
                if (!TextUtils.isEmpty(homeIndex)) {
                    return JsonUtil.getInstance().fromJson(homeIndex, HomeIndexResult.class);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeIndexResult>() {
            @Override
            public void accept(HomeIndexResult homeIndexResult) throws Throwable {
                // With a cached result the page shows cached content and no request is made here;
                // fresh data arrives only through the refresh events or a later requestData.
                if (homeIndexResult != null) {
                    AppState.getInstance().eduBarVersion = homeIndexResult.datas.version;
                    renderContent(homeIndexResult.datas.content);
                } else {
                    requestData();
                }
            }
        }, error -> onCacheLoadError(error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent event) {
        //登录退出之后重新请求
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEduBarEvent event) {
        // Non-forced refreshes are throttled by lastRequestTime; forced ones bypass the 60000 ms
        // window.
        if (!event.isForce) {
            requestDataIfStale();
        } else {
            requestData();
        }
    }

    private void addBottomSpacer() {
        View view = new View(appContext);
        // The view is added before its layout params are touched because a view added with
        // addView(View) only gets default layout params at that point; reading them earlier would
        // give null.
        binding.contentLayout.addView(view);
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 45dp blank strip at the bottom of the content, converted to pixels for the current
        // screen density.
        view.getLayoutParams().height = DensityUtil.dp2px(appContext, 45.0F);
    }

    private void addPersonView() {
        EduDefPersonView personView = new EduDefPersonView(appContext);
        personView.setTvNameLoginClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logged-in users get no action from this click; only logged-out users see the
                // login prompt, whose confirm opens the web login page with isBackAction=1.
                if (!UserSession.getInstance().isLoggedIn()) {
                    new LoginAlertDialog(EduBarActivity.this).setClickListener(this::openLogin).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private void openLogin() {
                ActivityNavigator.startCommonWebActivity(EduBarActivity.this,
                        UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
            }
        });
        personView.setDatas(bindUntilEvent(ActivityEvent.DESTROY));
        binding.contentLayout.addView(personView);
    }

    private void clearContent() {
        binding.pageStateView.stopLoadView();
        viewHolders.clear();
        //删除并添加我的模块
        binding.contentLayout.removeAllViews();
        addPersonView();
    }

    private void addBanner(final ContentBean bean) {
        List<ViewBannerBean> list = new ArrayList<>();
        // Each child contributes its first model entry's image remark, uploaded image and auth, so
        // every child must carry at least one model entry.
        for (ContentBean.ChildrenBean childrenBean : bean.children) {
            ViewBannerBean viewBannerBean = new ViewBannerBean(childrenBean.model.get(0).attr.imgRemark,
                    childrenBean.model.get(0).attr.uploadImg, childrenBean.model.get(0).auth);
            list.add(viewBannerBean);
        }

        BannerBaseView bannerView = BannerFactory.createBanner(this, appContext,
                bean.type, list, bean.attr, new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(final AuthBean authBean) {
                        handleAction(authBean);
                    }
                });
        // The factory can return null for a banner it cannot build; that module is skipped and
        // rendering of the rest continues.
        if (bannerView == null) {
            return;
        }
        binding.contentLayout.addView(bannerView);
        // The top margin is applied after addView for the same reason as the spacer: the layout
        // params exist only once the view is attached to the layout.
        bannerView.setMarginTop(bean.attr.spaceWithComponent,
                (ViewGroup.MarginLayoutParams) bannerView.getLayoutParams());
    }

    private void renderContent(List<ContentBean> datas) {
        //如果未登录，清空内容
        if (!UserSession.getInstance().isLoggedIn()) {
            clearContent();
        }

        if (CollectionUtil.isListEmpty(datas)) {
            return;
        }

        // Any content left from a previous render, including the panel added by clearContent, is
        // removed, so the personal panel appears only when the data contains a "contentDefPerson"
        // module.
        viewHolders.clear();
        binding.contentLayout.removeAllViews();
        // Modules are added in the order the server lists them; unrecognised categories are
        // ignored.
        for (ContentBean bean : datas) {
            switch (bean.category) {
                case "banner":
                    addBanner(bean);
                    break;
                //图标
                case "iconGridNav":
                    addIconGrid(bean);
                    break;
                case "contentDefPerson":
                    addPersonView();
                    break;
                //列表模块
                case "itemList":
                    if (CollectionUtil.isListEmpty(bean.children)) {
                        // Inside the switch, continue moves straight to the next module, so an
                        // item list with no children adds neither a title nor a margin.
                        continue;
                    }
                    ListTitle view = new ListTitle(appContext);
                    view.setOnViewClickCallBack(new IOnViewClickCallBack() {
                        @Override
                        public void onViewClick(AuthBean authBean) {
                            handleAction(authBean);
                        }
                    });
                    view.setData(bean.attr, bean.children);
                    binding.contentLayout.addView(view);
                    view.setMarginTop(bean.attr.spaceWithComponent,
                            (ViewGroup.MarginLayoutParams) view.getLayoutParams());
                    break;
                default:
                    break;
            }
        }

        // 添加底部留白
        addBottomSpacer();
    }

    private void addIconGrid(ContentBean bean) {
        View view = IconGridFactory.getIconGridView(appContext, bindUntilEvent(ActivityEvent.DESTROY),
                DensityUtil.dp2px(appContext, 35.0F), bean,
                new IInsertDataCallBack() {
                    @Override
                    public void urlViewCallBack(View view, String url, String source) {
                        // Only views that report a non-empty source are remembered in viewHolders.
                        if (!TextUtils.isEmpty(source)) {
                            viewHolders.add(new ViewHolderBean(view, url, source));
                        }
                    }
                }, new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean authBean) {
                        handleAction(authBean);
                    }
                }, "index");
        if (view != null) {
            binding.contentLayout.addView(view);
        }
    }

    // 读取缓存失败时删除缓存并重新请求
    private void onCacheLoadError(Throwable throwable) throws Throwable {
        CacheUtil.deleteCacheFile("eduBarCache", appContext);
        requestData();
    }

    private void onDataLoaded(HomeIndexResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        // A 429 code is handled before anything else: the current content and cache are left
        // untouched and only the retry is armed.
        if (result.resp_code == 429) {
            startRefreshTimer();
            return;
        }
        // A normal response cancels a still-pending retry so it cannot trigger a redundant
        // request.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        AppState.getInstance().eduBarVersion = result.datas.version;
        renderContent(result.datas.content);
        // Only successful, non-429 results are cached, so the next onCreate starts from the last
        // good page.
        CacheUtil.writeObjectAsync(result, "eduBarCache", appContext);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        // Existing content and any pending retry are left as they are; only the error view and a
        // toast are shown.
        binding.pageStateView.startErrorView();
        ToastUtil.showShortToastText(appContext, "未能获取到我的学吧页配置信息，请稍后再试！");
    }

    private void requestData() {
        // Recorded before sending, so the 60000 ms window counts from the start of the request
        // whether it succeeds, fails or returns 429.
        lastRequestTime = System.currentTimeMillis();
        if (!UserSession.getInstance().isLoggedIn()) {
            clearContent();
        }
        binding.pageStateView.startLoadView();
        Map<String, Object> params = new HashMap<>();
        // pageType "6" is the only parameter and selects which page configuration the home-index
        // endpoint returns.
        params.put("pageType", "6");
        ApiClient2.getInstance().getApiService().getHomeIndex(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(result), error -> onLoadError(error));
    }
}
