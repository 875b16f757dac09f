/*
 * Builds the personal-center tab from a server-supplied list of component descriptions, showing a
 * cached copy first and then the network copy. renderContent clears the page and sends each
 * ContentBean, by its category, to a builder that adds a view to the title, body or bottom-nav
 * container; every click ends in handleActionBean with an AuthBean carrying tracking data. The
 * module views are kept in fields so that onResumed can refresh them in place, and resetViews
 * drops them before each full reload. EventBus events trigger forced or throttled reloads or clear
 * the page. A 60-second throttle and a retry timer for status 429 limit requests, and a birthday
 * popup is shown only while the fragment is visible.
 */
package com.jaltetra.kby.home.center;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.views.BlockQuickClickListener;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.valdenix.baselibrary.views.title.CenterTitleViewFore;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.HomeTabReClickEvent;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.RefreshCenterEvent;
import com.jaltetra.kby.beans.event.TabClickEvent;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.BirthdayCardResult;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.home.ViewHolderBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.databinding.FragmentHomeCenterBinding;
import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.jaltetra.kby.views.banner.impl.BannerBaseView;
import com.jaltetra.kby.views.banner.impl.BannerFactory;
import com.jaltetra.kby.views.bottom.BottomFactory;
import com.jaltetra.kby.views.bottom.BottomViewBase;
import com.jaltetra.kby.views.bottom.IOnBottomViewClickCallBack;
import com.jaltetra.kby.views.calendar.CalendarView;
import com.jaltetra.kby.views.center.CenterViewTop;
import com.jaltetra.kby.views.dialog.BirthdayAlertDialog;
import com.jaltetra.kby.views.dialog.WalletVerifyDialog;
import com.jaltetra.kby.views.icons.IconGridFactory;
import com.jaltetra.kby.views.order.CenterOrderView;
import com.jaltetra.kby.views.title.ListTitle;
import com.jaltetra.kby.views.wallet.WalletView;
import com.jaltetra.kby.views.wallet.WalletViewHelper;
import com.trello.rxlifecycle4.android.FragmentEvent;

import app.colorlog.ColorUtils;
import app.colorlog.LogUtils;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import app.analytics.StatisticsTracker;

import api.network.ServiceException2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * context, activity, bindUntilEvent and handleActionBean are used but not declared here, so they
 * come from BaseFragment or its ancestors; onFirstResume and onResumed are the lifecycle hooks it
 * calls.
 */
public class MainCenterFragment extends BaseFragment {

    /**
     * Null until onCreateView runs; requestCenterData and the logout handler check it before
     * touching views.
     */
    private FragmentHomeCenterBinding binding;
    /**
     * Badge targets reported through IInsertDataCallBack by the bottom nav and icon grids;
     * renderContent and logout empty it, and requestItemData walks it by viewIndex.
     */
    private List<ViewHolderBean> viewHolders = new ArrayList<>();
    /**
     * Replaced each time a "defPerson" entry is rendered; the scroll listener and requestTitleData
     * read the current value.
     */
    private CenterTitleViewFore titleView;
    /**
     * Module references stay null when the page has no such module, and refreshData skips null
     * entries.
     */
    private CenterViewTop topView;
    private WalletViewHelper walletHelper;
    private CenterOrderView orderView;
    private CalendarView calendarView;
    /**
     * Built on first use and reused; its listeners are reassigned every time the wallet asks for a
     * password.
     */
    private WalletVerifyDialog verifyDialog;
    /**
     * Position in viewHolders of the badge request in flight; it is shared by all callbacks of one
     * pass.
     */
    private int viewIndex;
    /**
     * Set to true when a badge pass starts and back to false when the pass runs past the last
     * holder.
     */
    private boolean hasRequest;
    /**
     * Changed only in onHiddenChanged, so the birthday dialog waits until a show event has been
     * received.
     */
    private boolean visible = false;
    /**
     * True while a built birthday dialog is waiting to be shown.
     */
    private boolean blockDialogShow = false;
    /**
     * Timer for the retry after a 429 reply; while it is non-null and not disposed, a retry is
     * pending and no second timer is started.
     */
    private Disposable refreshDispos;
    /**
     * Time in milliseconds when requestCenterData last sent a request; unforcedRequestData
     * compares against it.
     */
    private long lastRequestTime;

    @Override
    public void onFirstResume() {
        // The cache read runs asynchronously on an io thread, so the network request below is sent
        // without waiting for it; whichever result reaches the main thread last is what
        // renderContent leaves on screen.
        LogUtils.d("MainCenterFragment", "onFirstVisible");
        // 先加载缓存，界面刷新
        getCacheData();
        // 加载个人中心数据
        requestCenterData();
        // The birthday popup is requested on the first resume and again on every later resume.
        loadBirthdayCard();
        StatisticsTracker.trackPersonalCenterView(context);

    }

    @Override
    public void onResumed() {
        // Later resumes only refresh the existing module views; the page layout is rebuilt only by
        // a full requestCenterData.
        LogUtils.d("MainCenterFragment", "onReVisible");
        refreshData();
        loadBirthdayCard();
        StatisticsTracker.trackPersonalCenterView(context);
    }

    /**
     * 清空各模块视图引用
     */
    public void resetViews() {
        // Called at the start of requestCenterData, so a resume during an in-flight reload
        // refreshes nothing until renderContent builds new modules.
        walletHelper = null;
        orderView = null;
        calendarView = null;
        topView = null;
    }

    /**
     * 刷新各模块数据
     */
    private void refreshData() {
        // Each module fetches its own data; a module missing from the current page is simply
        // skipped.
        if (walletHelper != null) {
            walletHelper.requestWalletData();
        }
        if (orderView != null) {
            orderView.requestOrderData();
        }
        if (calendarView != null) {
            calendarView.requestTimeData();
        }
        if (topView != null) {
            topView.refreshData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Registration happens on attach and is undone on detach, so events also reach this
        // fragment while its view is destroyed or not yet made; requestCenterData then waits for
        // the view, the other handlers that touch binding rely on it.
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacer under the status bar gets the status bar height and the accent color; a
        // "defPerson" entry later switches it to red.
        binding.transStatusView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        binding.transStatusView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Pull-to-refresh always sends a forced request, bypassing the 60-second throttle in
        // unforcedRequestData.
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCenterData();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            visible = false;
        } else {
            visible = true;
            // Becoming visible releases a birthday dialog that arrived while the fragment was
            // hidden.
            showBirthdayDialogIfReady();
        }
        LogUtils.d("MainCenterFragment", "hidden==" + hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending 429 retry so that it does not fire after the view is gone.
        if (refreshDispos != null && !refreshDispos.isDisposed()) {
            refreshDispos.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeTabReClickEvent event) {
        // Only shows a toast with the event's isBackToTop flag; the scroll position is not
        // changed.
        ToastUtil.showShortToastText(context, "重复点击了是不是要回顶部啊" + event.isBackToTop);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // A login forces a reload regardless of when the last request was sent.
        requestCenterData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCenterEvent event) {
        // Unforced events go through the 60-second throttle; one arriving 30 seconds after the
        // last request is dropped, and a forced one always reloads.
        if (!event.isForce) {
            unforcedRequestData();
            return;
        }
        requestCenterData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent event) {
        // The badge list is cleared before the binding check, so it is reset even when no view
        // exists.
        viewHolders.clear();
        if (binding == null) {
            return;
        }
        // Same clearing as renderContent: scroll back to the top and empty the title and body
        // containers; the bottom nav in flIndexTab is left in place.
        binding.svCenterLayout.scrollTo(0, 0);
        binding.flCenterTitle.removeAllViews();
        binding.llRootLayout.removeAllViews();
    }

    /**
     * Builds one banner item per child from the first entry of that child's model list, so every
     * child needs at least one model.
     */
    private void addBanner(ContentBean contentBean) {
        //轮播图
        List<ViewBannerBean> viewBannerBeans = new ArrayList<>();
        for (int i = 0; i < contentBean.children.size(); i++) {
            viewBannerBeans.add(new ViewBannerBean(contentBean.children.get(i).model.get(0).attr.imgRemark, contentBean.children.get(i).model.get(0).attr.uploadImg, contentBean.children.get(i).model.get(0).auth));

            //设置神策埋点
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = contentBean.attr.componentName;
            homeSensorBean.elementName = contentBean.children.get(i).model.get(0).attr.imgRemark;
            // The tracking data is attached to the child's own auth object, which is what a click
            // on that item hands to handleActionBean.
            contentBean.children.get(i).model.get(0).auth.sensorBean = homeSensorBean;

        }
        // The factory picks the banner style from contentBean.type; when it returns null nothing
        // is added.
        BannerBaseView banner = BannerFactory.createBanner(this,
                context,
                contentBean.type,
                viewBannerBeans
                , contentBean.attr,
                new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleActionBean(auth);
                    }
                });
        if (banner != null) {
            binding.llRootLayout.addView(banner);
            // Margins are set after addView because the container assigns layout params when the
            // view is added; the cast needs the container to give MarginLayoutParams.
            ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            banner.setMarginTop(contentBean.attr.spaceWithComponent, bannerParams);
        }
    }

    private void addBottomNav(ContentBean contentBean) {
        IOnBottomViewClickCallBack callBack = new IOnBottomViewClickCallBack() {
            @Override
            public void onViewClick(int index, AuthBean auth) {
                // Index 0 goes to the home tab and index 4 to this center tab without tracking;
                // every other index, e.g. 2, is tracked and posted as a web tab.
                if (index == 0) {
                    //设置神策埋点来源模块
                    auth.sensorBean.sourceModule = "个人中心";
                    StatisticsTracker.trackPersonalCenterElementClick(context, auth.sensorBean);
                    EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_HOME, auth));
                } else if (index == 4) {
                    EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_CENTER, auth));
                } else {
                    //设置神策埋点来源模块
                    auth.sensorBean.sourceModule = "个人中心";
                    StatisticsTracker.trackPersonalCenterElementClick(context, auth.sensorBean);
                    EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_WEB, auth));
                }
            }
        };
        // Badge views reported by the factory are collected only when they have a non-empty app
        // name.
        BottomViewBase bottomNav = BottomFactory.createBottomView(
                context,
                bindUntilEvent(FragmentEvent.DETACH),
                contentBean.children.size() - 1, contentBean.type, contentBean.attr,
                contentBean.children,
                new IInsertDataCallBack() {
                    @Override
                    public void urlViewCallBack(View view, String url, String appName) {
                        if (!TextUtils.isEmpty(appName)) {
                            viewHolders.add(new ViewHolderBean(view, url, appName));
                        }
                    }
                },
                null,
                callBack);
        if (bottomNav == null) {
            return;
        }
        // The old bottom nav is removed only when a new one was created, so a null result leaves
        // the previous nav in place.
        binding.flIndexTab.removeAllViews();
        binding.flIndexTab.addView(bottomNav);
    }

    private void addOrderView(ContentBean contentBean) {
        //我的订单
        orderView = new CenterOrderView(context);
        orderView.setTitle(ContextCompat.getColor(context, R.color.black_3), contentBean.attr, true, false, false);

        // Each order item click builds a type "3" AuthBean; item "all", for example, gives
        // "app_orders?tabName=all", tracked under the component name.
        orderView.setTransformer(bindUntilEvent(FragmentEvent.DETACH), new CenterOrderView.CenterOrderClickListener() {
            @Override
            public void onItemClick(String itemName) {

                //设置神策埋点 start
                HomeSensorBean homeSensorBean = new HomeSensorBean();
                homeSensorBean.assemblyName = contentBean.attr.componentName;
                homeSensorBean.elementName = itemName;
                homeSensorBean.sourceModule = "个人中心";
                //设置神策埋点 end

                AuthBean authBean = new AuthBean("3", "app_orders?tabName=" + itemName, null);
                authBean.sensorBean = homeSensorBean;

                handleActionBean(authBean);
            }
        });
        binding.llRootLayout.addView(orderView);
        ViewGroup.MarginLayoutParams orderParams = (ViewGroup.MarginLayoutParams) orderView.getLayoutParams();
        orderView.setMarginTop(contentBean.attr.spaceWithComponent, orderParams);
    }

    private void addCalendar(ContentBean contentBean) {
        calendarView = new CalendarView(context);
        // Calendar clicks go straight to handleActionBean.
        calendarView.setClickCallBack(auth -> handleActionBean(auth));
        // bindUntilEvent(DETACH) ties the calendar's requests to the fragment's attachment, as
        // with the other modules.
        calendarView.setTransformer(bindUntilEvent(FragmentEvent.DETACH));
        binding.llRootLayout.addView(calendarView);
        ViewGroup.MarginLayoutParams calendarParams = (ViewGroup.MarginLayoutParams) calendarView.getLayoutParams();
        calendarView.setMarginTop(contentBean.attr.spaceWithComponent, calendarParams);
    }

    private void addIconGrid(ContentBean bean) {
        // The 30 dp value is converted to pixels before it reaches the factory; the grid reports
        // badge views the same way the bottom nav does.
        View iconGridView = IconGridFactory.getIconGridView(context, bindUntilEvent(FragmentEvent.DETACH),
                DensityUtil.dp2px(context, 30f),
                bean,
                new IInsertDataCallBack() {
                    @Override
                    public void urlViewCallBack(View view, String url, String appName) {
                        if (!TextUtils.isEmpty(appName)) {
                            viewHolders.add(new ViewHolderBean(view, url, appName));
                        }
                    }
                },
                new IOnViewClickCallBack() {
                    @Override
                    public void onViewClick(AuthBean auth) {
                        handleActionBean(auth);
                    }
                },
                "center");
        // A null grid, from a layout the factory does not build, adds nothing.
        if (iconGridView != null) {
            binding.llRootLayout.addView(iconGridView);
        }
    }

    private void addWallet(ContentBean contentBean) {
        // The helper owns the wallet's requests and password flow; this method only wires its four
        // callbacks to dialogs and page navigation.
        WalletViewHelper helper = new WalletViewHelper(bindUntilEvent(FragmentEvent.DETACH));
        walletHelper = helper;
        WalletView walletView = helper.createView(context);
        walletView.setTitle(ContextCompat.getColor(context, R.color.black_3), contentBean.attr, true, false, false);
        helper.setOnClickCallBack(
                new WalletViewHelper.ShowValidInputPasswordCallBack() {
                    @Override
                    public void showValidPasswordDialog(WalletViewHelper.PassWordInputCallBack passWordInputCallBack,
                                                        boolean isGoToRead, String type, String url) {

                        // One dialog instance is kept for the fragment, so repeated password
                        // prompts reuse it rather than stacking new dialogs.
                        if (verifyDialog == null) {
                            verifyDialog = new WalletVerifyDialog(activity,
                                    "验证安全密码",
                                    "安全密码不能为空",
                                    "请输入您的安全密码");
                        }

                        // Reassigned on every prompt so that confirm sends the password with this
                        // call's callback, isGoToRead and url, not with those of an earlier
                        // prompt.
                        verifyDialog.setConfirmClickListener(new WalletVerifyDialog.ConfirmClickListener() {
                            @Override
                            public void confirmClick(String password) {
                                passWordInputCallBack.inputCallBack(password, isGoToRead, url);
                            }
                        });
                        // The forgot-password link opens the page for this call's type with auth
                        // parameters added.
                        verifyDialog.setForgetPassword(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.withAuthParams(type));
                            }
                        });
                        // Avoids calling show on a dialog that is already showing.
                        if (!verifyDialog.isShowing()) {
                            verifyDialog.show();
                        }
                    }
                },
                new WalletViewHelper.ShowValidPasswordCallBack() {
                    @Override
                    public void validPasswordStatue(boolean isSuccess, String infoMsg) {
                        // Acts only while the dialog is showing: success dismisses it, failure
                        // shows infoMsg inside it so the user can retry.
                        if (verifyDialog != null && verifyDialog.isShowing()) {
                            if (isSuccess) {
                                verifyDialog.dismiss();
                            } else {
                                verifyDialog.setErrorToast(infoMsg);
                            }
                        }
                    }
                },
                new WalletViewHelper.ShowSetPasswordCallBack() {
                    @Override
                    public void setPasswordDialog(String setPasswordUrl) {
                        // A new confirm dialog is built each time; the right button opens the
                        // set-password page and the left button has no handler body.
                        MessageConfirmBtnDialogV confirmBtnDialogV = new MessageConfirmBtnDialogV(activity);
                        confirmBtnDialogV
                                .setTextViewTitle("设置安全密码")
                                .setTextViewMessage("为了您的财务安全，请先设置安全密码。")
                                .setLeftBtnText(context.getString(R.string.cancel))
                                .setRightBtnText(context.getString(R.string.go_setting))
                                .setClickListener(new IConfirmCancelClickListener() {
                                    @Override
                                    public void btnRightClick() {
                                        ActivityNavigator.startCommonWebActivity(activity,
                                                UrlBuilder.withAuthParams(setPasswordUrl));
                                    }

                                    @Override
                                    public void btnLeftClick() {

                                    }
                                }).show();
                    }
                },
                new WalletViewHelper.StartNewPagerListener() {
                    @Override
                    public void startNewPager(String url) {
                        ActivityNavigator.startCommonWebActivity(activity,
                                UrlBuilder.withAuthParams(url));
                    }
                });

        // The background comes from the componentBg string through ColorUtils.parseColor.
        walletView.setBackgroundColor(ColorUtils.parseColor(contentBean.attr.componentBg));
        binding.llRootLayout.addView(walletView);
        ViewGroup.MarginLayoutParams walletParams = (ViewGroup.MarginLayoutParams) walletView.getLayoutParams();
        walletView.setMarginTop(contentBean.attr.spaceWithComponent, walletParams);
    }

    private void getCacheData() {
        // A single dummy item drives one file read on an io thread; the result is handled on the
        // main thread.
        Observable.just("")
                .map(new Function<String, HomeIndexResult>() {
                    @Override
                    public HomeIndexResult apply(String ignored) throws Throwable {
                        String cachedJson = CacheUtil.readFile("homeCenterCache", context);
                        if (!TextUtils.isEmpty(cachedJson)) {
                            return JsonUtil.getInstance().fromJson(cachedJson, HomeIndexResult.class);
                        }
                        // RxJava 3 does not accept null from map, so this return reaches the error
                        // consumer as a NullPointerException, which deletes the cache file and
                        // requests fresh data.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeIndexResult>() {
                    @Override
                    public void accept(HomeIndexResult homeIndexResult) throws Throwable {
                        if (homeIndexResult != null) {//先展示缓存，在获取最新数据
                            //记录版本号
                            AppState.getInstance().homeCenterVersion = homeIndexResult.datas.version;
                            renderContent(homeIndexResult.datas.content);
                        } else {
                            requestCenterData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        //获取内容缓存失败直接重新请求接口
                        CacheUtil.deleteCacheFile("homeCenterCache", context);
                        requestCenterData();
                    }
                });
    }

    private void renderContent(List<ContentBean> listData) {
        // An empty or null list leaves the current page untouched instead of blanking it.
        if (CollectionUtil.isListEmpty(listData)) {
            return;
        }
        // 在此处清除之前的viewHolders
        viewHolders.clear();
        binding.svCenterLayout.scrollTo(0, 0);
        binding.flCenterTitle.removeAllViews();
        binding.llRootLayout.removeAllViews();


        // Entries are added in list order, so the server's order is the vertical order on screen;
        // unknown categories are skipped.
        for (int count = 0; count < listData.size(); count++) {
            ContentBean contentBean = listData.get(count);

            switch (contentBean.category) {
                case "defPerson":
                    // The header entry turns the status-bar spacer red and builds the title bar
                    // with three image buttons, notify, settings and service.
                    binding.transStatusView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_red_df4f12));
                    titleView = new CenterTitleViewFore(context);

                    titleView.setDefaultBGColor(ContextCompat.getColor(context, R.color.white));
                    titleView.setImageDefault(0,
                            R.drawable.center_notify_icon,
                            R.drawable.center_setting_icon,
                            R.drawable.center_service_icon);
                    titleView.setImageSelect(0,
                            R.drawable.center_notify_checked,
                            R.drawable.center_setting_selected,
                            R.drawable.center_service_checked);
                    ImageView ivTitleRightThird = titleView.findViewById(R.id.ivTitleRightThird);
                    // 指定包名下隐藏客服入口
                    if (TextUtils.equals(AppUtils.getPackageName(context), "com.rqbx.InsuranceForAndroid")
                            || TextUtils.equals(AppUtils.getPackageName(context), "com.JunSheng.InsuranceForAndroid")) {
                        ivTitleRightThird.setVisibility(View.GONE);
                    }
                    // The first listener has an empty body, so a click on that slot does nothing.
                    titleView.setImageOnClickListener(new BlockQuickClickListener() {
                        @Override
                        public void onBlockQuickClick(View v) {

                        }
                    }, new BlockQuickClickListener() {
                        @Override
                        public void onBlockQuickClick(View v) {
                            // Each header button builds a type "1" AuthBean from a resolved path
                            // and tags it with the header component name and its own element name.
                            String url = UrlBuilder.resolveUrl("kbc-ews/myMessage?DTWebType=WH");
                            AuthBean auth = new AuthBean("1", url, null);

                            HomeSensorBean homeSensorBean = new HomeSensorBean();
                            homeSensorBean.assemblyName = "个人中心头部";
                            homeSensorBean.elementName = "消息";
                            //设置神策埋点来源模块
                            homeSensorBean.sourceModule = "个人中心";

                            auth.sensorBean = homeSensorBean;

                            handleActionBean(auth);
                        }
                    }, new BlockQuickClickListener() {
                        @Override
                        public void onBlockQuickClick(View v) {
                            String url = UrlBuilder.resolveUrl("ucs/setting");
                            AuthBean auth = new AuthBean("1", url, null);

                            HomeSensorBean homeSensorBean = new HomeSensorBean();
                            homeSensorBean.assemblyName = "个人中心头部";
                            homeSensorBean.elementName = "设置";
                            //设置神策埋点来源模块
                            homeSensorBean.sourceModule = "个人中心";

                            auth.sensorBean = homeSensorBean;

                            handleActionBean(auth);
                        }
                    }, new BlockQuickClickListener() {
                        @Override
                        public void onBlockQuickClick(@Nullable View v) {
                            String url = UrlBuilder.resolveUrl("km/service?tenant_id={tenantId}");
                            AuthBean auth = new AuthBean("1", url, null);

                            HomeSensorBean homeSensorBean = new HomeSensorBean();
                            homeSensorBean.assemblyName = "个人中心头部";
                            homeSensorBean.elementName = "客服";
                            //设置神策埋点来源模块
                            homeSensorBean.sourceModule = "个人中心";

                            auth.sensorBean = homeSensorBean;

                            handleActionBean(auth);
                        }
                    });
                    binding.flCenterTitle.addView(titleView);


                    //默认个人中心头部开始
                    topView = new CenterViewTop(context);

                    // A click anywhere on the header card opens the personal-data page, with the
                    // same tracking as onPersonalInfoClick.
                    topView.setOnClickListener(new BlockQuickClickListener() {
                        @Override
                        public void onBlockQuickClick(View v) {
                            String url = UrlBuilder.resolveUrl("ucs/personalData");
                            AuthBean auth = new AuthBean("1", url, null);
                            HomeSensorBean homeSensorBean = new HomeSensorBean();
                            homeSensorBean.assemblyName = "个人中心头部";
                            homeSensorBean.elementName = "详情";
                            //设置神策埋点来源模块
                            homeSensorBean.sourceModule = "个人中心";

                            auth.sensorBean = homeSensorBean;

                            handleActionBean(auth);
                        }
                    });

                    // The complete-info link is wired only when the session's auth status is "1".
                    if (TextUtils.equals(UserSession.getInstance().getAuthStatus(), "1")) {
                        topView.setCompleteInfoClick(v -> onPersonalInfoClick(v));
                    }

                    binding.llRootLayout.addView(topView);
                    //完成默认个人中心头部添加

                    binding.svCenterLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            titleView.setBackgroundAlpha(scrollY, binding.transStatusView);
                        }
                    });

                    // Sent only after titleView exists, because the reply writes the unread count
                    // into it.
                    requestTitleData();
                    break;

                case "bottomNav":
                    addBottomNav(contentBean);
                    break;

                case "itemList":
                    if (CollectionUtil.isListEmpty(contentBean.children)) {
                        // Inside the switch, continue moves to the next entry, so an item list
                        // without children adds nothing.
                        continue;
                    }
                    ListTitle lt = new ListTitle(context);
                    lt.setOnViewClickCallBack(new IOnViewClickCallBack() {
                        @Override
                        public void onViewClick(AuthBean auth) {
                            handleActionBean(auth);
                        }
                    });
                    lt.setData(contentBean.attr, contentBean.children);
                    binding.llRootLayout.addView(lt);
                    ViewGroup.MarginLayoutParams ltParams = (ViewGroup.MarginLayoutParams) lt.getLayoutParams();
                    // As with the other modules, the margin is applied after the view is added.
                    lt.setMarginTop(contentBean.attr.spaceWithComponent, ltParams);
                    break;

                case "banner":
                    addBanner(contentBean);
                    break;

                case "iconGridNav":
                    addIconGrid(contentBean);
                    break;

                case "defTime":
                    addCalendar(contentBean);
                    break;

                case "defWallet":
                    addWallet(contentBean);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same page and tracking as the header card's click, used by the complete-info link.
     */
    private void onPersonalInfoClick(View v) {
        String url = UrlBuilder.resolveUrl("ucs/personalData");
        AuthBean auth = new AuthBean("1", url, null);
        HomeSensorBean homeSensorBean = new HomeSensorBean();
        homeSensorBean.assemblyName = "个人中心头部";
        homeSensorBean.elementName = "详情";
        //设置神策埋点来源模块
        homeSensorBean.sourceModule = "个人中心";
        auth.sensorBean = homeSensorBean;
        handleActionBean(auth);
    }

    private void requestCenterData() {
        // Held at CREATED (no view yet): onFirstResume loads the page once it is shown.
        if (binding == null) {
            return;
        }
        // Module fields are cleared before sending, so they stay null until renderContent rebuilds
        // the modules from the reply.
        resetViews();
        // Stamped at send time, not on success, so a failed request also starts the 60-second
        // throttle.
        lastRequestTime = System.currentTimeMillis();
        //发送网络请求
        Map<String, String> params = new HashMap<>();
        // pageType "2" asks getHomeIndex for this center page's configuration.
        params.put("pageType", "2");
        // bindUntilEvent(DETACH) stops delivery once the fragment detaches.
        ApiClient2.getInstance().getApiService().getHomeIndex(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeIndexResult -> {
                    //停止loading
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }
                    // 请求过于频繁时，60秒后再尝试刷新
                    if (homeIndexResult.resp_code == 429) {
                        // A second 429 while a retry is pending is ignored, so there is never more
                        // than one retry timer.
                        if (refreshDispos != null && !refreshDispos.isDisposed()) {
                            return;
                        }
                        // 60 seconds matches the 60000 ms window in unforcedRequestData. When the
                        // timer fires, lastRequestTime is at least that old, so the unforced call
                        // goes through.
                        refreshDispos = Observable.timer(60L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Throwable {
                                        unforcedRequestData();
                                        // The timer emits once, so disposing here only marks the
                                        // retry as finished, which lets a later 429 start a new
                                        // timer.
                                        if (refreshDispos != null && !refreshDispos.isDisposed()) {
                                            refreshDispos.dispose();
                                        }
                                    }
                                });
                    } else {
                        // A good reply cancels any pending retry, since the page is now current.
                        if (refreshDispos != null && !refreshDispos.isDisposed()) {
                            refreshDispos.dispose();
                        }
                        //页面更新以及本地缓存
                        renderContent(homeIndexResult.datas.content);
                        CacheUtil.writeObjectAsync(homeIndexResult, "homeCenterCache", context);
                        AppState.getInstance().homeCenterVersion = homeIndexResult.datas.version;
                    }

                }, throwable -> {
                    //停止loading
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }
                    // On a failed request the cache is deleted as well; ServiceException2 gets the
                    // configuration message, every other error the network message.
                    CacheUtil.deleteCacheFile("homeCenterCache", context);
                    String error = "网络异常，请检查网络重试";
                    if (throwable instanceof ServiceException2) {
                        error = "未能获取到个人中心配置信息，请稍后再试！";
                    }
                    ToastUtil.showShortToastText(context, error);
                });
    }

    /**
     * 距上次请求超过60秒才重新请求
     */
    private void unforcedRequestData() {
        // With lastRequestTime 100000 and now 150000 the gap is 50000 ms and the call returns; at
        // 161000 the gap is 61000 and a forced request is sent.
        if (System.currentTimeMillis() - lastRequestTime < 60000L) {
            return;
        }
        LogUtils.d("unforcedRequestData", "" + lastRequestTime);
        requestCenterData();
    }

    /**
     * Requests badge counts one holder at a time. Each reply, success or failure, advances the
     * shared index viewIndex and calls this method again, so the requests run in sequence rather than in
     * parallel. When viewIndex passes the end of viewHolders, the index goes back to 0 and hasRequest is
     * cleared, so the next call starts a fresh pass. With three holders there are three requests,
     * then a fourth call that resets the state.
     */
    private synchronized void requestItemData() {
        if (viewIndex >= viewHolders.size()) {
            viewIndex = 0;
            hasRequest = false;
            return;
        }
        hasRequest = true;
        //发送网络请求
        ApiClient2.getInstance().getApiService().postToEndpointForCount(viewHolders.get(viewIndex).dataUrl, JsonUtil.getInstance().buildRequestBody(null))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // An empty reply or "0" hides the badge view; any other value makes it
                            // visible.
                            if (!TextUtils.isEmpty(result.datas) && !TextUtils.equals("0", result.datas)) {

                                if (TextUtils.equals(viewHolders.get(viewIndex).viewType, "2") || (TextUtils.equals(viewHolders.get(viewIndex).viewType, "3"))
                                        && viewHolders.get(viewIndex).view instanceof TextView) {

                                    ((TextView) viewHolders.get(viewIndex).view).setText(result.datas);
                                }
                                viewHolders.get(viewIndex).view.setVisibility(View.VISIBLE);
                            } else {
                                viewHolders.get(viewIndex).view.setVisibility(View.GONE);
                            }
                            // The index advances only after the view at position viewIndex has been
                            // updated, because the callbacks read viewIndex when they run, not when the
                            // request was sent.
                            viewIndex++;
                            requestItemData();
                        }, throwable -> {
                            // A failed count is logged and that view is left as it was; the pass
                            // still moves on to the next holder.
                            LogUtils.d("mainIndex", throwable.getMessage());
                            viewIndex++;
                            requestItemData();
                        });
    }

    /**
     * 刷新登录的时候
     */
    public void refreshLoginState() {
        // Only a logged-in user gets a badge pass.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // The dummy item switches to an io thread and starts requestItemData from there; the badge
        // replies still come back on the main thread.
        Observable.just("").observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) throws Throwable {
                        requestItemData();
                    }
                }, throwable -> {
                });
    }

    /**
     * 请求个人中心头部的消息角标数据
     */
    private void requestTitleData() {
        // Errors are ignored, leaving the title badge as it was.
        ApiClient2.getInstance().getApiService().getUnreadMessageCount(JsonUtil.getInstance().buildRequestBody(null))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The title bar may not exist if the page has no "defPerson" entry
                            // when the reply arrives.
                            if (titleView != null) {
                                titleView.setRightTextSub(result.datas);
                            }
                        }, throwable -> {
                        });
    }

    public void showBirthdayDialogIfReady() {
        // Three conditions must hold: a dialog has been built, it is still pending, and the
        // fragment is visible. Whichever of showBirthdayDialog and onHiddenChanged comes second
        // shows it, and clearing the flag keeps it from showing twice.
        if (birthdayDialog != null && blockDialogShow && visible) {
            birthdayDialog.show();
            blockDialogShow = false;
        }
    }

    /**
     * Replaced by each birthday reply, so every resume can produce a new dialog.
     */
    private BirthdayAlertDialog birthdayDialog;

    private void showBirthdayDialog(BirthdayCardResult data) throws Throwable {
        // employeeUser "1" and a rewardType other than "0" become the two flags; the message is
        // the user name, a newline with padding, then the blessing.
        birthdayDialog = new BirthdayAlertDialog(
                activity,
                TextUtils.equals(data.datas.employeeUser, "1"),
                data.datas.userName.concat("\n        ").concat(data.datas.blessing),
                !TextUtils.equals("0", data.datas.rewardType)
        ).setBirthdayBtnClickListener(() -> onBirthdayReward(data));

        // Marked pending before the check, so a hidden fragment shows the dialog once it becomes
        // visible.
        blockDialogShow = true;
        showBirthdayDialogIfReady();
    }

    private void onBirthdayReward(BirthdayCardResult data) {
        // Reward types "1" to "4" open the reward link; any other value only closes the dialog.
        switch (data.datas.rewardType) {
            case "1":
            case "2":
            case "3":
            case "4":
                ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl(data.datas.rewardJumpLink));
                break;
            default:
                break;
        }
        birthdayDialog.dismiss();
    }

    private void loadBirthdayCard() {
        // The request body is built from an empty map.
        Map<String, String> params = new HashMap<>();
        ApiClient2.getInstance().getApiService().getBirthdayCouponPopup(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showBirthdayDialog(result),
                        error -> ignoreBirthdayCardError(error));
    }

    /**
     * Birthday errors are dropped, so a failed request simply shows no dialog.
     */
    private static void ignoreBirthdayCardError(Throwable error) throws Throwable {

    }
}
