/*
 * Builds the home screen from a server-described layout and shows a paged two-column product feed
 * below it. The layout comes from requestIndex, or at start from the cached copy read in
 * onViewCreated. renderContent first clears every header, listener and feed state, then hands each
 * ContentBean, by category, to a factory that adds a list header, a fixed title bar, the bottom
 * navigation or the float button. The defProduct entry fetches feed tabs, and each tab keeps its
 * own FeedCacheBean holding its list, page and hasMoreDate. The pager answers startInit or
 * loadMore through onPageStateChanged, the tab-specific request and then onPageLoaded, which
 * always writes into feedCaches at currentTab. Views that report a dataUrl get their badge counts
 * one request at a time through loadViewData.
 */
package com.jaltetra.kby.home.index;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;
import app.colorlog.LogUtils;
import app.calendar.UploadRecordDb;
import app.analytics.StatisticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenix.oss.ResumableUploader;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.event.HomeBackEvent;
import com.jaltetra.kby.beans.event.LoginOutEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.beans.event.RefreshIndexEvent;
import com.jaltetra.kby.beans.event.ServiceLoginOutEvent;
import com.jaltetra.kby.beans.event.TabClickEvent;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.FeedCacheBean;
import com.jaltetra.kby.beans.home.FeedDiscountResult;
import com.jaltetra.kby.beans.home.FeedItemBean;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.home.IndexFeedResult;
import com.jaltetra.kby.beans.home.IndexFeedTabResult;
import com.jaltetra.kby.beans.home.IndexInflateFinishEvent;
import com.jaltetra.kby.beans.home.MessageCountResult;
import com.jaltetra.kby.beans.home.ViewHolderBean;
import com.jaltetra.kby.beans.record.IndexRecordUploadEvent;
import com.jaltetra.kby.beans.record.UploadRecordBean;
import com.jaltetra.kby.beans.sensor.HomeFeedSensorBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.databinding.FragmentHomeIndexContentBinding;
import com.jaltetra.kby.home.FeedPosterShowActivity;
import com.jaltetra.kby.home.HomeActivity;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.record.screen.RecordUploadActivity;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.CacheUtil;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.jaltetra.kby.util.StatusBarUtil;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.banner.impl.BannerBaseView;
import com.jaltetra.kby.views.banner.impl.BannerFactory;
import com.jaltetra.kby.views.bottom.BottomFactory;
import com.jaltetra.kby.views.bottom.BottomViewBase;
import com.jaltetra.kby.views.bottom.IOnBottomViewClickCallBack;
import com.jaltetra.kby.views.bottom.IOnViewReClickCallBack;
import com.jaltetra.kby.views.dialog.InputDialog;
import com.jaltetra.kby.views.grid.GridBaseView;
import com.jaltetra.kby.views.grid.GridImageFactory;
import com.jaltetra.kby.views.home.IndexDiscountDialog;
import com.jaltetra.kby.views.icons.IconGridFactory;
import com.jaltetra.kby.views.news.NewsBaseView;
import com.jaltetra.kby.views.news.NewsFactory;
import com.jaltetra.kby.views.record.RecordUploadHomeDialog;
import com.jaltetra.kby.views.record.UploadIndexFloatingView;
import com.jaltetra.kby.views.tab.TabLayoutView;
import com.jaltetra.kby.views.title.BaseTitleBar;
import com.jaltetra.kby.views.title.TitleFactory;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.FragmentEvent;

import kotlin.Unit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainIndexFragment extends BaseFragment implements OnLoadMoreListener, PagingHelper.PageCallback
{
    private FragmentHomeIndexContentBinding binding;
    private HomeIndexAdapter adapter;
    /**
     * Set true only when a floatBtn entry with children has rendered; setHeadersShowing uses it to
     * decide whether to slide binding.ivGlobal in and out at all.
     */
    private boolean hasFloatButton;
    /**
     * Created by addBottomNav; stays null if the layout has no bottomNav entry or the factory
     * returns null, in which case the back-to-top toggle in setHeadersShowing is skipped.
     */
    private BottomViewBase bottomView;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Views that a factory reported through IInsertDataCallBack with a non-empty url, in the order
     * they were reported; loadViewData walks them by viewIndex, and renderContent empties the list
     * before a new layout refills it.
     */
    private List<ViewHolderBean> viewHolders = new ArrayList<>();
    /**
     * Built once in onViewCreated but only attached after the feed tabs load (TabScrollRunnable)
     * or fail (onFeedTabsFailed); renderContent detaches it so scrolling during a rebuild cannot
     * start a feed load before tabs exist.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Last value handed to setHeadersShowing; starts false, and equal values return early so the
     * back-to-top button and float-button animations only react to changes.
     */
    private boolean headersShowing;
    private UploadIndexFloatingView uploadFloatingView;
    /**
     * One entry per feed tab, in the same order as the tab titles, so a tab position is directly
     * an index here; the favourites entry with menuId "product" is appended last and only for a
     * logged-in session.
     */
    private List<FeedCacheBean> feedCaches = new ArrayList<>();
    /**
     * Distance from the bottom of the screen to the tab bar, set by TabScrollRunnable and reduced
     * by every vertical scroll delta. Example: tab bar at y=2200 on a 1920 px screen gives 280;
     * scrolling down 300 px makes it -20, which starts the first feed page.
     */
    private int scrollOffset;
    /**
     * Latch that lets the first feed page start only once per layout; set when startInit is called
     * and cleared again in onIndexLoaded when a fresh layout arrives from the server.
     */
    private boolean loadingMore = false;
    /**
     * Given page 1 as its start and this fragment as its callback, so its requests come back
     * through onPageStateChanged and onPageLoaded.
     */
    private PagingHelper pager;
    /**
     * The feed page request in flight, whichever of the three endpoints it uses; disposed on tab
     * switch and on HomeBackEvent so a late answer is never written into another tab's cache.
     */
    private Disposable feedDisposable;
    /**
     * Pending 60-second retry scheduled after a 429 resp_code; at most one exists at a time
     * because scheduleRetry returns while it is still live.
     */
    private Disposable retryDisposable;
    /**
     * Wall-clock time of the last requestIndex call, taken when the request starts rather than
     * when it succeeds; reloadIfStale compares against it.
     */
    private long lastRequestTime;
    /**
     * Index into feedCaches for the tab on screen; reset to 0 by renderContent and changed only by
     * TabSelectListener.
     */
    private int currentTab;
    /**
     * Footer inside the list that shows loading or no-data for the feed part;
     * binding.pageStateView is the separate overlay used for the translucent spinner.
     */
    private PageStateView pageStateView;
    /**
     * The feed tab request; disposed before a new one starts so only the latest layout's tabs are
     * added.
     */
    private Disposable tabDisposable;
    /**
     * True while the badge-count chain in loadViewData is running; onResumed checks it so a second
     * chain is not started over the first.
     */
    private boolean loadingViews;
    /**
     * Position of the next view in viewHolders for the badge chain; returns to 0 once the chain
     * passes the end.
     */
    private int viewIndex;
    /**
     * Current badge-count request; renderContent disposes it because the holders it refers to are
     * being replaced.
     */
    private Disposable countDisposable;

    /**
     * The whole layout is refetched on login rather than patched; the favourites tab, for one,
     * only exists for a logged-in session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event)
    {
        requestIndex();
    }

    /**
     * Shows, updates or removes the upload floating view; isStartUpload additionally starts the
     * upload on the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IndexRecordUploadEvent event)
    {
        if (event.isShowFloating) {
            showUploadFloating(event.uploadId, event.isStartUpload);
        } else {
            dismissUploadFloating();
        }
    }

    /**
     * Cancels an in-flight feed page or tab request when the user goes back to home. The spinner
     * and the load-more state are reset by hand because the cancelled request will never reach
     * its callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeBackEvent event)
    {
        if (feedDisposable != null && !feedDisposable.isDisposed()) {
            feedDisposable.dispose();
            binding.pageStateView.stopLoadView();
            adapter.getLoadMoreModule().loadMoreComplete();
            pager.setDefaultState();
        }
        if (tabDisposable != null && !tabDisposable.isDisposed()) {
            tabDisposable.dispose();
        }
    }

    @Override
    public void onFirstResume()
    {
        StatisticsTracker.trackHomePageView(context);
    }


    /**
     * Badge counts are refreshed on every resume unless a chain is still running; page-view
     * tracking runs each time.
     */
    @Override
    public void onResumed()
    {
        if (!loadingViews) {
            refreshIndexIfLoggedIn();
        }
        StatisticsTracker.trackHomePageView(context);
    }

    /**
     * The load-more callback shows the translucent spinner and asks the pager for the next page.
     * onPageLoaded or a failure handler hides it again.
     */
    @Override
    public void onLoadMore()
    {
        binding.pageStateView.startTranLoadView();
        pager.loadMore();
    }

    /**
     * Restarts the badge-count chain from viewIndex; the layout itself is not refetched here, and
     * a logged-out session skips it entirely.
     */
    public void refreshIndexIfLoggedIn()
    {
        //没有登陆时回到首页不用更新内容
        if (!UserSession.getInstance().isLoggedIn()) return;
        // Observable.just only moves the call onto the IO scheduler; loadViewData is synchronized
        // and delivers its network results on the main thread.
        Observable.just("").observeOn(Schedulers.io()).subscribe(
            value -> loadViewData(), error -> onRefreshFailed(error));
    }

    /**
     * Registration spans attach to detach, the same span the network calls are bound to through
     * bindUntilEvent(FragmentEvent.DETACH).
     */
    @Override
    public void onAttach(@NonNull Activity activity)
    {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the root itself and the container
        // adds it.
        binding = FragmentHomeIndexContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the retry is disposed here. The other requests are tied to DETACH through
        // bindUntilEvent(FragmentEvent.DETACH).
        if (retryDisposable != null && !retryDisposable.isDisposed()) retryDisposable.dispose();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent event)
    {
        requestIndex();
    }

    /**
     * Forced events always refetch; unforced ones go through reloadIfStale, which drops them
     * within 60 seconds of the previous request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshIndexEvent event)
    {
        if (!event.isForce) {
            reloadIfStale();
            return;
        }
        requestIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceLoginOutEvent event)
    {
        requestIndex();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The spacer is sized to the status bar height so content starts below it, and painted
        // white to match.
        binding.transStatusView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        binding.transStatusView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        //刷新控件
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener()
        {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
            {
                requestIndex();
            }
        });
        //瀑布流布局2列，纵向
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered layout move items between the two columns to close gaps left when
        // item heights differ; refreshFeedList sets it again after a tab switch.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        binding.rvIndexFragment.setLayoutManager(layoutManager);
        //设置Adapter
        adapter = new HomeIndexAdapter(null, context);
        // Load-more at the list end calls back into onLoadMore of this fragment.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        binding.rvIndexFragment.setAdapter(adapter);

        pager = new PagingHelper<>(1, this);

        // The cached layout is read and parsed on the IO thread. Any failure in reading, parsing
        // or the render that follows goes to onIndexLoadError, which deletes the cache and fetches
        // from the server.
        Observable.just("").map(ignored -> {
            String homeCacheContent = CacheUtil.readFile("homeIndexCache", context);
            if (!TextUtils.isEmpty(homeCacheContent)) {
                return JsonUtil.getInstance().fromJson(homeCacheContent, HomeIndexResult.class);
            } else {
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            result -> {
                if (result != null) {
                    // The version from the cache is stored before rendering, the same step
                    // onIndexLoaded performs for a fresh response.
                    AppState.getInstance().homeIndexVersion = result.datas.version;
                    renderContent(result.datas.content);
                } else {
                    requestIndex();
                }
            }, this::onIndexLoadError);

        // The footer is screen width by half the screen height so its loading and no-data states
        // are visible under the headers. Example: a 1080×1920 screen gives a 1080×960 footer.
        pageStateView = new PageStateView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
            //宽为屏幕宽度，高为屏幕高度的一半
            DensityUtil.getScreenWidth(context),
            DensityUtil.getScreenHeight(context) / 2
        );
        pageStateView.setLayoutParams(lp);
        // Starts idle; renderContent switches it to loading when a layout is built.
        pageStateView.stopLoadView();
        adapter.addFooterView(pageStateView);

        adapter.setOnItemClickListener((adapter, itemView, position) -> onFeedItemClick(adapter, itemView, position));
        adapter.setShareClickListener(item -> onFeedShare(item));
        adapter.setPosterClickListener(item -> onFeedRecommendClick(item));
        adapter.setItemClickListener(item -> onFeedDiscountClick(item));
        // onScrolled does two jobs: it tracks whether the header area is on screen, for the
        // back-to-top and float buttons, and it starts the first feed page once the tab bar
        // reaches the screen.
        scrollListener = new RecyclerView.OnScrollListener()
        {
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Passing null makes the layout manager allocate the array, one entry per
                    // span, so two positions here.
                    int[] firstItems = layoutManager.findFirstVisibleItemPositions(null);
                    // Each span's first visible position is compared in turn with the header
                    // count, and the comparison made last is the one passed on.
                    boolean visible = true;
                    for (int firstItem : firstItems) {
                        visible = (firstItem < adapter.getHeaderLayoutCount());
                    }
                    setHeadersShowing(visible);
                }
                // dy is positive when scrolling toward later items, so the offset falls as the tab
                // bar moves up the screen.
                scrollOffset -= dy;
                // The latch makes startInit run once; later pages come through load-more instead.
                if (!loadingMore && scrollOffset < 0) {
                    loadingMore = true;
                    pager.startInit();
                }
            }

            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are only invalidated once scrolling stops, forcing the two
                // columns to be laid out again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager layoutManager =
                        (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int[] firstItems = layoutManager.findFirstVisibleItemPositions(null);

                        // The loop stops at the first span whose first visible item is position 0
                        // or past the headers; spans still inside the header area, other than
                        // position 0, are skipped without invalidating.
                        firstIteration: for (int firstItem : firstItems) {
                            if (0 == firstItem) {
                                // 处理滚动到顶部的情况
                                layoutManager.invalidateSpanAssignments(); // 强制重新分配列
                                break firstIteration;
                            } else if (firstItem >= adapter.getHeaderLayoutCount()) {
                                layoutManager.invalidateSpanAssignments(); // 强制重新分配列
                                break firstIteration;
                            }
                        }
                    }
                }
            }
        };
    }

    //判断是否可能还有下一页，true为可能有，false：已经确定没有
    public boolean hasFullPage(List<FeedItemBean> list, int total)
    {
        // Null and empty lists count as 0. Ten matches the pageSize sent by every feed request, so
        // a short page marks the end: 10 items gives true, 7 gives false.
        int currsize = CollectionUtil.isListEmpty(list) ? 0 : list.size();
        return currsize >= 10;
    }

    /**
     * 添加输入链接地址的按钮
     */
    public void addInputUrlButtons()
    {
        // Builds two text buttons appended to binding.llDebug; the first opens InputDialog and
        // passes a valid entry to openUrl.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_radius5_grayde));
        tv.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setText("输入链接地址");
        tv.setMaxLines(1);
        tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {

                new InputDialog(activity, new InputDialog.InputConfirmClickListener()
                {
                    @Override
                    public void confirmClick(String inputStr)
                    {
                        // Empty input only shows a toast; otherwise the value must contain "http"
                        // anywhere, a substring test that https addresses also pass.
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtil.showShortToastText(context, "输入值为空");
                        } else {
                            if (!inputStr.contains("http")) {
                                ToastUtil.showShortToastText(context, "请检查地址重新添加");
                            } else {
                                ToastUtil.showShortToastText(context, "跳转地址：" + inputStr);
                                openUrl(inputStr);
                            }
                        }
                    }
                }, "输入链接地址").show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.llDebug.addView(tv);

        // Layout params are read after addView because a view not yet added to a parent has none;
        // they are edited in place and apply at the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(context, 10);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(context, 45);

        TextView bt_js = new TextView(context);
        bt_js.setGravity(Gravity.CENTER);
        bt_js.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_radius5_grayde));
        bt_js.setTextColor(ContextCompat.getColor(context, R.color.red_D94C3D));
        bt_js.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        bt_js.setText("跳转");
        bt_js.setMaxLines(1);
        bt_js.setOnClickListener(new View.OnClickListener()
        {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v)
            {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.llDebug.addView(bt_js);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)bt_js.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(context, 10);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dp2px(context, 45);
    }

    //请求指定页的数据
    @Override public void onPageStateChanged(int pageIndex, RefreshState refreshState, Object o)
    {
        // requestFeedPage picks the endpoint for the current tab and does nothing while there are
        // no tabs.
        requestFeedPage(pageIndex);
    }

    //分页数据回调
    @Override public void onPageLoaded(List list, boolean hasMore, RefreshState refreshState, Object o, Object o1)
    {
        // Pull-to-refresh can still be spinning when a feed page arrives, so it is closed here as
        // well.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        boolean hasNewData = !CollectionUtil.isListEmpty(list);

        if (hasNewData) {
            // New items are appended to the current tab's cache before the adapter is told, so the
            // cache stays the source the adapter is given on tab switches.
            pageStateView.stopLoadView();
            //1.添加或者刷新数据
            feedCaches.get(currentTab).list.addAll(list);

            //3.刷新布局
            if (RefreshState.LOAD_MORE == refreshState) {
                // The insert position counts headers plus items already present. Example: 3
                // headers, 10 cached, 10 new gives list size 20 and an insert at 3 + 20 - 10 = 13
                // for 10 items.
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount()
                    + feedCaches.get(currentTab).list.size() - list.size(), list.size());
            } else {
                // Any non-load-more result hands the whole cached list to the adapter, replacing
                // what it showed.
                adapter.setNewInstance(feedCaches.get(currentTab).list);
            }
        } else {
            // An empty page only changes the screen when the tab has nothing cached; with items
            // already shown they stay as they are.
            if (CollectionUtil.isListEmpty(feedCaches.get(currentTab).list)) {
                adapter.setNewInstance(feedCaches.get(currentTab).list);
                showNoDataView();
            }
        }

        // loadMoreComplete keeps load-more armed for the next page; loadMoreEnd shows the end
        // state and stops further loads.
        if (hasMore) {
            this.adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            this.adapter.getLoadMoreModule().loadMoreEnd();
        }
        // Stored on the tab so refreshFeedList can restore the same end or more state when the
        // user returns to it.
        feedCaches.get(currentTab).hasMoreDate = hasMore;
        binding.pageStateView.stopLoadView();
    }

    /**
     * The upload listener is removed before the view leaves the hierarchy, and the field is nulled
     * so the next showUploadFloating builds a new view.
     */
    private void dismissUploadFloating()
    {
        if (uploadFloatingView != null) {
            uploadFloatingView.removeUploadListener();
            binding.getRoot().removeView(uploadFloatingView);
            uploadFloatingView = null;
        }
    }

    /**
     * The timestamp is set before the call, so reloadIfStale also throttles after a failed or
     * still-running request. The result is delivered on the main thread and dropped after detach.
     */
    private void requestIndex()
    {
        lastRequestTime = System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageType", "1");
        ApiClient2.getInstance().getApiService()
            .getHomeIndex(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onIndexLoaded(result), error -> onIndexLoadFailed(error));
    }

    /**
     * A 429 resp_code keeps the current screen and schedules one retry, returning before version,
     * render and cache are touched. On success the pending retry is cancelled, loadingMore is
     * cleared so the new tab bar can start its first page, and the response is cached only after
     * rendering.
     */
    private void onIndexLoaded(HomeIndexResult result) throws Throwable
    {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (result.resp_code==429){
            scheduleRetry();
            return;
        }
        //请求成功后关闭定时器
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        AppState.getInstance().homeIndexVersion = result.datas.version;
        loadingMore = false;
        renderContent(result.datas.content);
        CacheUtil.writeObjectAsync(result, "homeIndexCache", context);
    }

    /**
     * Only the refresh spinner is closed; the layout already on screen is kept.
     */
    private void onIndexLoadFailed(Throwable error) throws Throwable
    {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * Deleting the cache first means the next start will not read the same broken copy again.
     */
    private void onIndexLoadError(Throwable error) throws Throwable
    {
        CacheUtil.deleteCacheFile("homeIndexCache", context);
        requestIndex();
    }

    /**
     * Three cases: an existing view that was removed from the root is re-added with the new id and
     * listener, an attached one only takes the new id, and otherwise a new view is built.
     * isStartUpload starts the upload in each case.
     */
    private void showUploadFloating(String uploadId, boolean isStartUpload)
    {
        if (uploadFloatingView != null) {
            if (binding.getRoot().indexOfChild(uploadFloatingView) == -1) {
                uploadFloatingView.updataUploadId(uploadId);
                uploadFloatingView.addUploadListener();
                binding.getRoot().addView(uploadFloatingView);
                uploadFloatingView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                uploadFloatingView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                uploadFloatingView.updataUploadId(uploadId);
            }
            if (isStartUpload) {
                uploadFloatingView.startUpload();
            }
            return;
        }
        uploadFloatingView = new UploadIndexFloatingView(context);
        uploadFloatingView.initData(uploadId, new UploadIndexFloatingView.ClickCallBack()
        {
            @Override public void onClickCallBack(String uploadId)
            {
                // The record is looked up when the view is clicked, so its status reflects the
                // latest stored state for that upload id.
                UploadRecordBean record = UploadRecordDb.getInstance(context).getRecordByUploadId(uploadId);
                //上传中时弹窗选择
                if (ResumableUploader.getInstance().uploading) {
                    new RecordUploadHomeDialog(activity).setBtnClickListener(new View.OnClickListener()
                    {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("companyName", record.companyName);
                            bundle.putString("orderNumber", record.orderCode);
                            bundle.putString("productName", record.productName);
                            bundle.putString("insureNum", record.insureNum);
                            bundle.putString("parentId", record.parentId);
                            bundle.putString("sourcePage", "floatingView");
                            ActivityNavigator.startActivityWithExtras(activity, RecordUploadActivity.class, bundle);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener()
                    {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v)
                        {
                            // The floating view may have been dismissed while the dialog was open,
                            // hence the null check.
                            if (uploadFloatingView != null) {
                                uploadFloatingView.cancelUpload();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
                } else {
                    // status 0 reopens the upload page with the view's error message, 2 and 3
                    // restart the upload from the floating view, and any other value is handled as
                    // finished by removing the view and opening the success page.
                    if (record.status == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("companyName", record.companyName);
                        bundle.putString("orderNumber", record.orderCode);
                        bundle.putString("productName", record.productName);
                        bundle.putString("insureNum", record.insureNum);
                        bundle.putString("parentId", record.parentId);
                        bundle.putString("sourcePage", "floatingView");
                        bundle.putString("errorMsg", uploadFloatingView.getErrorMsg());
                        ActivityNavigator.startActivityWithExtras(activity, RecordUploadActivity.class, bundle);
                    } else if (record.status == 2 || record.status == 3) {
                        if (uploadFloatingView != null) {
                            uploadFloatingView.startUpload();
                        }
                    } else {
                        //移除浮动框
                        dismissUploadFloating();
                        //跳转上传成功页面
                        String successUrl = UrlBuilder.resolveUrl("lpt/uploadVideoSuccess?token={token}&tenantId={tenantId}");
                        // The order code is appended after resolveUrl has filled the placeholders,
                        // so it is not subject to that substitution.
                        successUrl = successUrl.concat("&orderCode=").concat(record.orderCode);
                        // Opens the success page in the common web activity, passing false as the
                        // extra argument.
                        ActivityNavigator.startCommonWebActivityNoCountDown(activity, successUrl, false);
                    }
                }
            }
        });
        // The listener is attached before the view is added; width and height are set after
        // addView because layout params exist only once the view has a parent.
        uploadFloatingView.addUploadListener();
        binding.getRoot().addView(uploadFloatingView);
        uploadFloatingView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        uploadFloatingView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isStartUpload) {
            uploadFloatingView.startUpload();
        }
    }

    /**
     * Returns at once when the state is unchanged. While headers are showing the back-to-top
     * button is hidden, and after one second the float button slides in; when headers scroll away
     * the button slides back out.
     */
    private void setHeadersShowing(boolean showing)
    {
        if (headersShowing == showing) {
            return;
        }
        headersShowing = showing;

        if (bottomView != null) {
            if (headersShowing) {
                bottomView.hintBackToTop();
            } else {
                bottomView.showBackToTop();
            }
        }

        if (!hasFloatButton) return;
        if (headersShowing) {
            // The check inside the timer reads the current visibility, so with several toggles
            // queued within a second only those that change the state animate.
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                if (binding.ivGlobal.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Starts 1.5 of the button's own width to the right and slides to its place.
                // Example: a 48 px wide button starts 72 px to the right.
                TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        // Made visible at the start so the whole slide-in is seen.
                        binding.ivGlobal.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
                binding.ivGlobal.startAnimation(animation);
            }, e -> onFloatButtonShowError(e));
        } else {
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                if (binding.ivGlobal.getVisibility() == View.GONE) {
                    return;
                }
                TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Hidden only at the end so the slide-out plays before the button
                        // disappears.
                        binding.ivGlobal.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
                binding.ivGlobal.startAnimation(animation);
            }, e -> onFloatButtonHideError(e));
        }
    }

    /**
     * Called after a tab switch. An empty tab that may have more data restarts paging from the
     * first page; an empty tab known to have none shows no-data with load-more off; a tab with
     * cached items shows them and restores its load-more state.
     */
    private void refreshFeedList()
    {
        FeedCacheBean currentBean = feedCaches.get(currentTab);
        if (CollectionUtil.isListEmpty(currentBean.list)) {
            if (currentBean.hasMoreDate) {
                binding.pageStateView.startTranLoadView();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // reset overrides the page index restored by TabSelectListener, because an empty
                // cache has nothing to continue from.
                pager.reset();
                pager.startInit();
            } else {
                adapter.setNewInstance(currentBean.list);
                showNoDataView();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        } else {
            pageStateView.stopLoadView();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.setNewInstance(currentBean.list);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            //确定hasMoreData状态
            if (currentBean.hasMoreDate) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * The favourites tab uses its own no-data image; every other tab uses the network no-data
     * image.
     */
    private void showNoDataView()
    {
        if (TextUtils.equals(feedCaches.get(currentTab).menuId, "product")) {
            pageStateView.startNoDataView(R.drawable.no_collcection);
        } else {
            pageStateView.startNoDataView(R.drawable.net_no_data);
        }
    }

    /**
     * redirectType "2" opens redirectUrl filled through fillParams; any other type opens
     * productDetailLink filled through fillAllParams. The login gate applies only when the link
     * holds a placeholder, {userId} for the first path, {token} or {userId} for the second.
     * authStatus=1 or authStatus=2 in the link runs checkAuthStatus, and a true result stops
     * navigation.
     */
    private void onFeedItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        FeedItemBean item = (FeedItemBean)adapter.getItem(position);
        String url = "";
        if (TextUtils.equals(item.redirectType, "2")) {
            if (item.redirectUrl.contains("{userId}")) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
                    return;
                } else {
                    if (item.redirectUrl.contains("authStatus=1") && checkAuthStatus("1")) {
                        return;
                    }
                    if (item.redirectUrl.contains("authStatus=2") && checkAuthStatus("2")) {
                        return;
                    }
                }
            }
            url = UrlBuilder.fillParams(item.redirectUrl);
        } else {
            if (item.productDetailLink.contains("{token}") || item.productDetailLink.contains("{userId}")) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
                    return;
                } else {
                    if (item.productDetailLink.contains("authStatus=1") && checkAuthStatus("1")) {
                        return;
                    }
                    if (item.productDetailLink.contains("authStatus=2") && checkAuthStatus("2")) {
                        return;
                    }
                }
            }
            url = UrlBuilder.fillAllParams(item.productDetailLink);
        }
        // The view record and tracking below only run once navigation has actually started.
        ActivityNavigator.startCommonWebActivity(activity, url);
        //记录产品浏览量
        recordProductView(item.productId);

        HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
        sensorBean.contentName = item.productName;
        sensorBean.contentNo = item.productId;
        sensorBean.contentType = "产品";
        sensorBean.elementName = "条目";
        StatisticsTracker.trackFeedStreamClick(context, sensorBean);
    }

    /**
     * Sent only for a logged-in session and a non-empty product id; the answer is not used.
     */
    private void recordProductView(String productId)
    {
        if (!UserSession.getInstance().isLoggedIn()) return;
        if (TextUtils.isEmpty(productId)) return;
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("productId", productId);
        ApiClient2.getInstance().getApiService()
            .saveProductViewRecord(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onProductRecorded(result), error -> onProductRecordFailed(error));
    }

    private static void onProductRecorded(BaseResult result) throws Throwable
    {

    }

    private static void onProductRecordFailed(Throwable error) throws Throwable
    {

    }

    /**
     * Returns while a retry is pending, so a string of 429 answers leads to one timer. When it
     * fires, reloadIfStale requests again if 60 seconds have passed since the last request; the
     * timer then disposes itself so the next 429 can schedule a new one.
     */
    private void scheduleRetry()
    {
        if (retryDisposable != null && !retryDisposable.isDisposed()) return;

        retryDisposable = Observable.timer(60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(time -> {
                reloadIfStale();
                if (retryDisposable != null && !retryDisposable.isDisposed()) {
                    retryDisposable.dispose();
                }
            });
    }

    /**
     * Logged-out users are sent to login. Otherwise the share card falls back to the user's head
     * image and a fixed description when the item lacks its own, and the share URL is built before
     * recordShare so item.shareId is set when it is sent.
     */
    private void onFeedShare(FeedItemBean item)
    {
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
            return;
        }

        ShareMediaBean shareBean = new ShareMediaBean();
        if (TextUtils.isEmpty(item.productMinImgPath)) {
            shareBean.shareIconUrl = UserSession.getInstance().getHeadImage();
        } else {
            shareBean.shareIconUrl = item.productMinImgPath;
        }
        shareBean.shareTitle = UserSession.getInstance().getUserName() + "为您推荐" + item.productName + "，请查阅！";
        if (TextUtils.isEmpty(item.suggestMessage)) {
            shareBean.shareDesc = "懂保险，更懂你！";
        } else {
            shareBean.shareDesc = item.suggestMessage;
        }
        shareBean.shareUrl = buildShareUrl(item);

        shareBean.shareType = "1";
        // Pipe-separated platform names for the share dialog; Copy is passed separately.
        String shareConst = "Wechat|WechatTimeline|QQFriend|DingDing|QZone";
        showCustomShareDialog(shareBean, shareConst, "Copy", null);
        recordShare(item);
        HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
        sensorBean.contentName = item.productName;
        sensorBean.contentNo = item.productId;
        sensorBean.contentType = "产品";
        sensorBean.elementName = "分享";
        StatisticsTracker.trackFeedStreamClick(context, sensorBean);
    }

    private String buildShareUrl(FeedItemBean item)
    {
        String detailLink = UrlBuilder.withShareParams(item.productDetailLink);
        if (item.wechatAuthDTO == null) return detailLink;
        if (TextUtils.isEmpty(item.wechatAuthDTO.wechatAuthUrl)) {
            return detailLink;
        }
        if (!TextUtils.isEmpty(item.wechatAuthDTO.dataType)) {
            item.shareId = TextFormatUtil.randomUuid();
            detailLink = detailLink.concat("&trackId=").concat(item.shareId);
        }
        try {
            // UTF-8 must be supported by every Java platform, so the catch branch that keeps the
            // unencoded link is not expected to run.
            detailLink = URLEncoder.encode(detailLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return item.wechatAuthDTO.wechatAuthUrl.concat(detailLink).concat("&tenantId=").concat("T0003");
    }

    /**
     * Requests again only when at least 60000 ms have passed since lastRequestTime. Example: a
     * request 30 s ago is skipped; one 61 s ago triggers requestIndex.
     */
    private void reloadIfStale()
    {
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        if (elapsed < 60000) {
            return;
        }
        LogUtils.debug("unforcedRequestData", lastRequestTime + "");
        requestIndex();
    }

    /**
     * The guards match the branch of buildShareUrl that assigns item.shareId, so a record is only
     * sent with the id that went into the shared link.
     */
    private void recordShare(FeedItemBean item)
    {
        if (item.wechatAuthDTO == null) return;
        if (TextUtils.isEmpty(item.wechatAuthDTO.wechatAuthUrl)) {
            return;
        }
        if (TextUtils.isEmpty(item.wechatAuthDTO.dataType)) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("shareId", item.shareId);
        params.put("parentShareId", "");
        params.put("appUserId", UserSession.getInstance().getId());
        params.put("type", "1");
        params.put("sourceId", item.wechatAuthDTO.sourceId);
        params.put("sourceName", item.wechatAuthDTO.sourceName);
        params.put("dataType", item.wechatAuthDTO.dataType);
        params.put("recommendSelect", "0");
        params.put("target", "0");

        ApiClient2.getInstance().getApiService()
            .saveShareRecord(JsonUtil.getInstance().buildRequestBody(params))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onShareRecorded(result), error -> onShareRecordFailed(error));
    }

    /**
     * An empty recommendType opens the product's data link after the same login and auth gate as
     * item clicks; "link" opens feedRedirectUrl with that gate; any other value shows
     * feedRedirectUrl as a big image in FeedPosterShowActivity.
     */
    private void onFeedRecommendClick(FeedItemBean item)
    {
        if (TextUtils.isEmpty(item.recommendType)) {
            //跳转网页
            String url = "";
            if (item.productDetailLink.contains("{token}") || item.productDetailLink.contains("{userId}")) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
                    return;
                } else {
                    if (item.productDetailLink.contains("authStatus=1") && checkAuthStatus("1")) {
                        return;
                    }
                    if (item.productDetailLink.contains("authStatus=2") && checkAuthStatus("2")) {
                        return;
                    }
                }
            }
            url = UrlBuilder.fillAllParams(item.productDataLink);
            ActivityNavigator.startCommonWebActivity(activity, url);
            HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
            sensorBean.contentName = item.productName;
            sensorBean.contentNo = item.productId;
            sensorBean.contentType = "产品";
            sensorBean.elementName = "资料";
            StatisticsTracker.trackFeedStreamClick(context, sensorBean);
        } else {
            if (TextUtils.equals("link", item.recommendType)) {
                //跳转网页
                String url = "";
                if (item.feedRedirectUrl.contains("{token}") || item.feedRedirectUrl.contains("{userId}")) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
                        return;
                    } else {
                        if (item.feedRedirectUrl.contains("authStatus=1") && checkAuthStatus("1")) {
                            return;
                        }
                        if (item.feedRedirectUrl.contains("authStatus=2") && checkAuthStatus("2")) {
                            return;
                        }
                    }
                }
                url = UrlBuilder.fillAllParams(item.feedRedirectUrl);
                ActivityNavigator.startCommonWebActivity(activity, url);
                HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
                sensorBean.contentName = item.productName;
                sensorBean.contentNo = item.productId;
                sensorBean.contentType = "活动";
                sensorBean.elementName = "条目";
                StatisticsTracker.trackFeedStreamClick(context, sensorBean);
            } else {
                //跳转大图
                Bundle bundle = new Bundle();
                bundle.putString("bigImageUrl", item.feedRedirectUrl);
                ActivityNavigator.startActivityWithExtras(activity, FeedPosterShowActivity.class, bundle);
                HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
                sensorBean.contentName = item.productName;
                sensorBean.contentNo = item.productId;
                sensorBean.contentType = "图片";
                sensorBean.elementName = "条目";
                StatisticsTracker.trackFeedStreamClick(context, sensorBean);
            }
        }
    }

    /**
     * Opens the discount dialog for the product through requestDiscountList and tracks the click.
     */
    private void onFeedDiscountClick(FeedItemBean item)
    {
        requestDiscountList(item.productName, item.productId, item.companyId);
        HomeFeedSensorBean sensorBean = new HomeFeedSensorBean();
        sensorBean.contentName = item.productName;
        sensorBean.contentNo = item.productId;
        sensorBean.contentType = "产品";
        sensorBean.elementName = "折标";
        StatisticsTracker.trackFeedStreamClick(context, sensorBean);
    }

    private static void onShareRecorded(BaseResult result) throws Throwable
    {

    }

    private static void onShareRecordFailed(Throwable error) throws Throwable
    {

    }

    private static void onRefreshFailed(Throwable error) throws Throwable
    {

    }

    /**
     * Runs one badge request at a time: each response handler advances viewIndex and calls back
     * in, so N holders make N requests in order. Example: three holders request 0, 1 and 2, then
     * index 3 resets the chain to 0 and clears loadingViews.
     */
    private synchronized void loadViewData()
    {
        if (viewIndex >= viewHolders.size()) {
            viewIndex = 0;
            loadingViews = false;
            return;
        }
        loadingViews = true;
        countDisposable = ApiClient2.getInstance().getApiService()
            .postToEndpointForCount(viewHolders.get(viewIndex).dataUrl, JsonUtil.getInstance().buildRequestBody(null))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onMessageCountLoaded(result), error -> onMessageCountFailed(error));
    }

    /**
     * A non-empty value other than "0" shows the view; "0" or an empty value hides it. Either way
     * the chain moves on.
     */
    private void onMessageCountLoaded(MessageCountResult result) throws Throwable
    {
        if (!TextUtils.isEmpty(result.datas)) {
            if (!TextUtils.equals("0", result.datas)) {
                // Type "2" views take the count as text directly; type "3" views only when they
                // are TextViews.
                if (TextUtils.equals(viewHolders.get(viewIndex).viewType, "2")
                    || TextUtils.equals(viewHolders.get(viewIndex).viewType, "3")
                    && viewHolders.get(viewIndex).view instanceof TextView) {
                    ((TextView)viewHolders.get(viewIndex).view).setText(result.datas);
                }
                viewHolders.get(viewIndex).view.setVisibility(View.VISIBLE);
            } else {
                viewHolders.get(viewIndex).view.setVisibility(View.GONE);
            }
        } else {
            viewHolders.get(viewIndex).view.setVisibility(View.GONE);
        }
        viewIndex++;
        loadViewData();
    }

    /**
     * A failed count is logged and skipped, leaving that view unchanged, so one broken endpoint
     * does not stop the rest of the chain.
     */
    private void onMessageCountFailed(Throwable error) throws Throwable
    {
        LogUtils.debug("mainIndex", error.getMessage());
        viewIndex++;
        loadViewData();
    }

    /**
     * Each child's first model supplies the banner image, its remark and its click action; the
     * factory can return null, and then nothing is added.
     */
    private void addBannerView(ContentBean bean)
    {
        List<ViewBannerBean> bannerList = new ArrayList<>();
        for (ContentBean.ChildrenBean childrenBean : bean.children) {
            bannerList.add(new ViewBannerBean(childrenBean.model.get(0).attr.imgRemark,
                childrenBean.model.get(0).attr.uploadImg, childrenBean.model.get(0).auth));
        }
        BannerBaseView banner = BannerFactory.createBanner(this, context, bean.type, bannerList, bean.attr,
            new IOnViewClickCallBack()
            {
                @Override
                public void onViewClick(AuthBean authBean)
                {
                    handleActionBean(authBean);
                }
            });
        if (banner == null) {
            return;
        }
        adapter.addHeaderView(banner);
        banner.setMarginTop(bean.attr.spaceWithComponent, (ViewGroup.MarginLayoutParams)banner.getLayoutParams());
    }

    /**
     * Tab clicks post a TabClickEvent: index 0 goes to the home tab, the last index to the centre
     * tab, anything between to the web tab. Example: five children map 0 to home, 4 to centre and
     * 1 to 3 to web. Re-clicking tracks the element and scrolls the list to the top.
     */
    private void addBottomNav(ContentBean bean)
    {
        bottomView = BottomFactory.createBottomView(context, bindUntilEvent(FragmentEvent.DETACH), 0, bean.type, bean.attr,
            bean.children, new IInsertDataCallBack()
            {
                @Override public void urlViewCallBack(View view, String id, String url)
                {
                    if (!TextUtils.isEmpty(url)) {
                        viewHolders.add(new ViewHolderBean(view, id, url));
                    }
                }
            }, new IOnViewReClickCallBack()
            {
                @Override
                public void reClick(boolean isCenter, int index, AuthBean authBean, String itemName)
                {
                    authBean.sensorBean.sourceModule = "首页";
                    authBean.sensorBean.elementName = itemName;
                    StatisticsTracker.trackHomeElementClick(context, authBean.sensorBean);
                    ((StaggeredGridLayoutManager)binding.rvIndexFragment.getLayoutManager())
                        .scrollToPositionWithOffset(0, 0);
                }
            }, new IOnBottomViewClickCallBack()
            {
                @Override
                public void onViewClick(int index, AuthBean authBean)
                {
                    if (index == 0) {
                        EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_HOME, authBean));
                    } else if (index == bean.children.size() - 1) {
                        authBean.sensorBean.sourceModule = "首页";
                        StatisticsTracker.trackHomeElementClick(context, authBean.sensorBean);
                        EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_CENTER, authBean));
                    } else {
                        authBean.sensorBean.sourceModule = "首页";
                        StatisticsTracker.trackHomeElementClick(context, authBean.sensorBean);
                        EventBus.getDefault().post(new TabClickEvent(HomeActivity.TAB_WEB, authBean));
                    }
                }
            });
        // When the factory returns null, flIndexTab keeps whatever it already held.
        if (bottomView == null) return;
        binding.flIndexTab.removeAllViews();
        binding.flIndexTab.addView(bottomView);
    }

    /**
     * An empty layout leaves the screen untouched. Otherwise feed caches, pager, badge chain,
     * float button, title bar, scroll listener and headers are reset before each entry is
     * dispatched in order. Headers appear in content order, except the feed tab bar, which arrives
     * later with its network response.
     */
    private void renderContent(List<ContentBean> content)
    {
        if (CollectionUtil.isListEmpty(content)) return;

        feedCaches.clear();
        pager.reset();
        currentTab = 0;
        viewHolders.clear();
        if (countDisposable != null && !countDisposable.isDisposed()) countDisposable.dispose();
        viewIndex = 0;
        loadingViews = false;

        binding.ivGlobal.setVisibility(View.GONE);
        hasFloatButton = false;
        binding.ivGlobal.setOnClickListener(null);

        binding.indexTitleBar.removeAllViews();

        if (scrollListener != null) {
            binding.rvIndexFragment.removeOnScrollListener(scrollListener);
        }
        ((StaggeredGridLayoutManager)binding.rvIndexFragment.getLayoutManager()).scrollToPositionWithOffset(0, 0);

        // Data and headers are cleared together, and the footer switches to loading until the feed
        // answers.
        adapter.setNewInstance(null);
        adapter.removeAllHeaderView();
        adapter.notifyDataSetChanged();
        pageStateView.startLoadView();

        for (ContentBean bean : content) {
            // Categories not listed are ignored; a category that appears twice is rendered twice,
            // except defProduct, where the second tab request disposes the first.
            switch (bean.category) {
                case "bottomNav":
                    addBottomNav(bean);
                    break;
                case "defProduct":
                    requestFeedTabs(bean);
                    break;
                case "banner":
                    addBannerView(bean);
                    break;
                case "iconGridNav":
                    addIconGrid(bean);
                    break;
                case "imageGrid":
                    addImageGrid(bean);
                    break;
                case "newsNav":
                    addNewsView(bean);
                    break;
                case "topNav":
                    addTitleBar(bean);
                    break;
                case "floatBtn":
                    // Any exception while reading the first child's first model, such as an empty
                    // list, hides the button and deletes the cached layout so the next start
                    // fetches a fresh one.
                    try {
                        if (bean.children != null && bean.children.size() > 0) {
                            hasFloatButton = true;
                            GlideUtil.loadImageWithPlaceholder(bean.children.get(0).model.get(0).attr.unfoldImg,
                                binding.ivGlobal, 0);
                            binding.ivGlobal.setVisibility(View.VISIBLE);
                            // Only the first click within two seconds is passed on.
                            com.jakewharton.rxbinding4.view.RxView.clicks(binding.ivGlobal).throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(clickEvent -> onFloatButtonClick(bean, clickEvent), this::onFloatButtonError);
                        }
                    } catch (Exception exception) {
                        hasFloatButton = false;
                        binding.ivGlobal.setVisibility(View.GONE);
                        CacheUtil.deleteCacheFile("homeIndexCache", context);
                    }
                    break;
            }
        }
        EventBus.getDefault().post(new IndexInflateFinishEvent());
    }

    /**
     * Badge views reported by the grid are collected for the count chain; the grid becomes a list
     * header only when the factory returns one.
     */
    private void addIconGrid(ContentBean content)
    {
        View gridView = IconGridFactory.getIconGridView(context, bindUntilEvent(FragmentEvent.DETACH), DensityUtil.dp2px(context, 35),
            content, new IInsertDataCallBack()
            {
                @Override public void urlViewCallBack(View view, String id, String url)
                {
                    if (!TextUtils.isEmpty(url)) {
                        viewHolders.add(new ViewHolderBean(view, id, url));
                    }
                }
            }, new IOnViewClickCallBack()
            {
                @Override
                public void onViewClick(AuthBean authBean)
                {
                    handleActionBean(authBean);
                }
            }, "index");
        if (gridView != null) {
            adapter.addHeaderView(gridView);
        }
    }

    /**
     * Added as a header with the component's top spacing; a null from the factory adds nothing.
     */
    private void addImageGrid(ContentBean bean)
    {
        GridBaseView banner = GridImageFactory.createGridImage(context, bean.type, bean.children, bean.attr,
            new IOnViewClickCallBack()
            {
                @Override
                public void onViewClick(AuthBean authBean)
                {
                    handleActionBean(authBean);
                }
            });
        if (banner == null) {
            return;
        }
        adapter.addHeaderView(banner);
        banner.setMarginTop(bean.attr.spaceWithComponent, (ViewGroup.MarginLayoutParams)banner.getLayoutParams());
    }

    /**
     * Added as a header with the component's top spacing; a null from the factory adds nothing.
     */
    private void addNewsView(ContentBean bean)
    {
        NewsBaseView news = NewsFactory.createNewsView(bindUntilEvent(FragmentEvent.DETACH), context, bean.type, bean.children,
            bean.attr, new IOnViewClickCallBack()
            {
                @Override
                public void onViewClick(AuthBean authBean)
                {
                    handleActionBean(authBean);
                }
            });
        if (news == null) {
            return;
        }
        adapter.addHeaderView(news);
        news.setMarginTop(bean.attr.spaceWithComponent, (ViewGroup.MarginLayoutParams)news.getLayoutParams());
    }

    /**
     * isFixed "1" puts the title into binding.indexTitleBar, outside the adapter's headers,
     * instead of scrolling with the list; renderContent empties that container first.
     */
    private void addTitleBar(ContentBean bean)
    {
        BaseTitleBar title = TitleFactory.createTitle("home", bindUntilEvent(FragmentEvent.DETACH), bean.type,
            context, new IInsertDataCallBack()
            {
                @Override public void urlViewCallBack(View view, String id, String url)
                {
                    if (!TextUtils.isEmpty(url)) {
                        viewHolders.add(new ViewHolderBean(view, id, url));
                    }
                }
            }, new IOnViewClickCallBack()
            {
                @Override public void onViewClick(AuthBean authBean)
                {
                    handleActionBean(authBean);
                }
            }, bean.attr, bean.children);
        if (title == null) return;
        if (TextUtils.equals(bean.attr.isFixed, "1")) {
            binding.indexTitleBar.addView(title);
        } else {
            adapter.addHeaderView(title);
        }
    }

    /**
     * Any earlier tab request is disposed first so only one set of tabs is appended to feedCaches.
     */
    private void requestFeedTabs(ContentBean bean)
    {
        if (tabDisposable != null && !tabDisposable.isDisposed()) {
            tabDisposable.dispose();
            LogUtils.debug("feedTabDisposable", "requestFeedTabData");
        }
        Map<String, Object> paramMap = new HashMap<>();
        tabDisposable = ApiClient2.getInstance().getApiService()
            .getHomepageFeedTabs(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onFeedTabsLoaded(bean, result), error -> onFeedTabsFailed(error));
    }

    /**
     * One cache entry is created per server tab, plus a favourites entry when logged in, and the
     * titles array is built from feedCaches in the same order, so a selected position indexes
     * straight into it. Because this runs after the request returns, the tab bar lands after every
     * header that renderContent added synchronously.
     */
    private void onFeedTabsLoaded(ContentBean bean, IndexFeedTabResult result) throws Throwable
    {
        for (IndexFeedTabResult.DatasBean subBean : result.datas) {
            FeedCacheBean tabCache = new FeedCacheBean();
            tabCache.menuId = subBean.menuId;
            tabCache.menuName = subBean.menuName;
            tabCache.menuType = subBean.menuType;

            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = "feed选项卡";
            sensorBean.elementName = subBean.menuName;
            sensorBean.sourceModule = "首页";
            tabCache.sensorBean = sensorBean;

            feedCaches.add(tabCache);
        }
        if (UserSession.getInstance().isLoggedIn()) {
            FeedCacheBean tabCache = new FeedCacheBean();
            tabCache.menuId = "product";
            tabCache.menuName = "收藏";

            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = "feed选项卡";
            sensorBean.elementName = "收藏";
            sensorBean.sourceModule = "首页";
            tabCache.sensorBean = sensorBean;

            feedCaches.add(tabCache);
        }

        String[] titles = new String[feedCaches.size()];
        for (int i = 0; i < feedCaches.size(); i++) {
            titles[i] = feedCaches.get(i).menuName;
        }

        TabLayoutView tabLayoutView = new TabLayoutView(context);
        tabLayoutView.setOnTabSelectListener(new TabSelectListener(this));
        tabLayoutView.setTitleArr(titles);
        tabLayoutView.setMarginTop(bean.attr.spaceWithComponent);
        adapter.addHeaderView(tabLayoutView);

        // 布局完成后再计算选项卡位置
        tabLayoutView.post(new TabScrollRunnable(this, tabLayoutView));
    }

    /**
     * The footer shows no-data; attaching the scroll listener keeps the header tracking working
     * even though no feed can load.
     */
    private void onFeedTabsFailed(Throwable error) throws Throwable
    {
        pageStateView.startNoDataView(R.drawable.net_no_data);
        binding.rvIndexFragment.addOnScrollListener(scrollListener);
    }


    /**
     * The favourites menuId goes to listMyFavorites, menuType "all" to the all-products query, and
     * any other menu to the per-menu query.
     */
    private void requestFeedPage(int page)
    {
        if (CollectionUtil.isListEmpty(feedCaches)) return;

        if (TextUtils.equals(feedCaches.get(currentTab).menuId, "product")) {
            requestCollectionPage(page);
        } else if (TextUtils.equals(feedCaches.get(currentTab).menuType, "all")) {
            requestAllFeed(page);
        } else {
            requestMenuFeed(page);
        }
    }

    /**
     * Body shape: pageNum as a number, pageSize "10" and a param object with the tab's menuId,
     * menuType "all" and wechatAuth "true".
     */
    private void requestAllFeed(int page)
    {
        Map<String, Object> paramMap2 = new ArrayMap<>();
        paramMap2.put("menuId", feedCaches.get(currentTab).menuId);
        paramMap2.put("menuType", "all");
        paramMap2.put("wechatAuth", "true");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", "10");
        paramMap.put("param", paramMap2);
        feedDisposable = ApiClient2.getInstance().getApiService()
            .listProductPage(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onFeedPageLoaded(page, result), error -> onFeedLoadFailed(error));
    }

    /**
     * Stores the page on the current tab so that switching back resumes paging from here via
     * pager.setPageIndex. A tab switch cancels the request, so the response belongs to the current tab.
     */
    private void onFeedPageLoaded(int page, IndexFeedResult result) throws Throwable
    {
        // The page is recorded only on success, so a failed page is requested again next time.
        feedCaches.get(currentTab).page = page;
        pager.onLoadResult(result.datas.list, hasFullPage(result.datas.list, result.datas.total));
    }

    /**
     * With nothing cached the adapter gets the empty list and the footer's default no-data view;
     * loadMoreFail lets the user retry from the list end, and the pager returns to its idle state.
     */
    private void onFeedLoadFailed(Throwable error) throws Throwable
    {
        if (CollectionUtil.isListEmpty(feedCaches.get(currentTab).list)) {
            adapter.setNewInstance(feedCaches.get(currentTab).list);
            pageStateView.startNoDataView();
        }
        adapter.getLoadMoreModule().loadMoreFail();
        pager.setDefaultState();
        binding.pageStateView.stopLoadView();
    }

    /**
     * Favourites are requested with operateType "product" and an empty targetType, ten per page.
     */
    private void requestCollectionPage(int page)
    {
        Map<String, Object> paramMap2 = new ArrayMap<>();
        paramMap2.put("operateType", "product");
        paramMap2.put("targetType", "");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", "10");    //每页最多10条
        paramMap.put("param", paramMap2);
        feedDisposable = ApiClient2.getInstance().getApiService()
            .listMyFavorites(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onCollectionPageLoaded(page, result), error -> onCollectionLoadFailed(error));
    }

    /**
     * Same bookkeeping as for the other feeds: page stored on the tab, then handed to the pager.
     */
    private void onCollectionPageLoaded(int page, IndexFeedResult result) throws Throwable
    {
        feedCaches.get(currentTab).page = page;
        pager.onLoadResult(result.datas.list, hasFullPage(result.datas.list, result.datas.total));
    }

    /**
     * With nothing cached the favourites no-data image is shown; load-more and pager are reset for
     * a retry.
     */
    private void onCollectionLoadFailed(Throwable error) throws Throwable
    {
        if (CollectionUtil.isListEmpty(feedCaches.get(currentTab).list)) {
            showNoDataView();
        }
        adapter.getLoadMoreModule().loadMoreFail();
        pager.setDefaultState();
        binding.pageStateView.stopLoadView();
    }

    /**
     * Sends the tab's own menuId and menuType, unlike requestAllFeed, which fixes menuType to
     * "all".
     */
    private void requestMenuFeed(int page)
    {
        Map<String, Object> paramMap2 = new ArrayMap<>();
        paramMap2.put("menuId", feedCaches.get(currentTab).menuId);
        paramMap2.put("menuType", feedCaches.get(currentTab).menuType);
        paramMap2.put("wechatAuth", "true");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", "10");    //每页最多10条
        paramMap.put("param", paramMap2);
        feedDisposable = ApiClient2.getInstance().getApiService()
            .listProductPage(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onFeedListPageLoaded(page, result), error -> onFeedListLoadFailed(error));
    }

    /**
     * The page is stored on the current tab before the pager passes the items to onPageLoaded.
     */
    private void onFeedListPageLoaded(int page, IndexFeedResult result) throws Throwable
    {
        feedCaches.get(currentTab).page = page;
        pager.onLoadResult(result.datas.list, hasFullPage(result.datas.list, result.datas.total));
    }

    /**
     * With nothing cached the tab's no-data image is shown; load-more and pager are reset for a
     * retry.
     */
    private void onFeedListLoadFailed(Throwable error) throws Throwable
    {
        if (CollectionUtil.isListEmpty(feedCaches.get(currentTab).list)) {
            showNoDataView();
        }
        adapter.getLoadMoreModule().loadMoreFail();
        pager.setDefaultState();
        binding.pageStateView.stopLoadView();
    }

    /**
     * The overlay spinner shown here is closed by both the success and the failure handler.
     */
    private void requestDiscountList(String productName, String productId, String companyId)
    {
        binding.pageStateView.startTranLoadView();
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("productId", productId);
        paramMap.put("companyId", companyId);
        ApiClient2.getInstance().getApiService()
            .getFeedDiscountInfos(JsonUtil.getInstance().buildRequestBody(paramMap))
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onDiscountLoaded(productName, result), error -> onDiscountFailed(error));
    }

    private void onDiscountLoaded(String productName, FeedDiscountResult result) throws Throwable
    {
        binding.pageStateView.stopLoadView();
        showDiscountDialog(productName, result.datas);
    }

    /**
     * A toast appears only when the error carries a message; the spinner is closed either way.
     */
    private void onDiscountFailed(Throwable error) throws Throwable
    {
        String message = error.getMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortToastText(context, message);
        }
        binding.pageStateView.stopLoadView();
    }

    /**
     * A header row is inserted at index 0 of the received list when it has entries; an empty list
     * is shown without one.
     */
    private void showDiscountDialog(String productName, List<FeedDiscountResult.DatasBean> list)
    {
        if (!CollectionUtil.isListEmpty(list)) {
            //表头
            FeedDiscountResult.DatasBean header = new FeedDiscountResult.DatasBean();
            header.payYears = "缴费年期";
            header.rate = "折标率";
            list.add(0, header);
        }
        new IndexDiscountDialog(activity, productName, list).show();
    }

    /**
     * Static class holding the fragment explicitly; onTabSelect reads and writes the fragment's
     * paging state directly.
     */
    private static class TabSelectListener implements OnTabSelectListener
    {
        private final MainIndexFragment fragment;

        public TabSelectListener(MainIndexFragment fragment)
        {
            this.fragment = fragment;
        }

        /**
         * The in-flight page is cancelled before currentTab changes so its answer cannot be stored
         * on the new tab; the new tab's stored page is then restored before refreshFeedList
         * decides what to show.
         */
        @Override public void onTabSelect(int position)
        {
            if (fragment.feedDisposable != null && !fragment.feedDisposable.isDisposed()) {
                fragment.feedDisposable.dispose();
                fragment.binding.pageStateView.stopLoadView();
                fragment.pager.setDefaultState();
            }
            fragment.currentTab = position;
            fragment.pager.setPageIndex(fragment.feedCaches.get(fragment.currentTab).page);
            fragment.refreshFeedList();
            StatisticsTracker.trackHomeElementClick(fragment.context, fragment.feedCaches.get(fragment.currentTab).sensorBean);
        }

        public boolean interceptClick(int i)
        {
            return false;
        }

        @Override public void onTabReselect(int i)
        {
        }
    }

    /**
     * Posted to the tab bar so its on-screen position is read after it has been laid out.
     */
    private static class TabScrollRunnable implements Runnable
    {
        private final MainIndexFragment fragment;
        private final TabLayoutView tabLayout;

        public TabScrollRunnable(MainIndexFragment fragment, TabLayoutView tabLayout)
        {
            this.fragment = fragment;
            this.tabLayout = tabLayout;
        }

        /**
         * The scroll listener is attached here, after the tabs exist, or when the tab request
         * fails; requestFeedPage does nothing for a feed that has no tabs.
         */
        @Override public void run()
        {
            fragment.binding.rvIndexFragment.addOnScrollListener(fragment.scrollListener);
            int[] pos = new int[2];
            tabLayout.getLocationOnScreen(pos);
            // Example: tab bar at y=900 on a 1920 px screen gives -1020, so the first page starts
            // at once without any scroll.
            fragment.scrollOffset = pos[1] - DensityUtil.getScreenHeight(fragment.context);
            if (!fragment.loadingMore && fragment.scrollOffset < 0) {
                fragment.loadingMore = true;
                fragment.pager.startInit();
            }
        }
    }

    /**
     * A failing click stream removes the cached layout so the next start fetches it again.
     */
    private void onFloatButtonError(Throwable error) throws Throwable
    {
        CacheUtil.deleteCacheFile("homeIndexCache", context);
    }

    /**
     * A failure in the delayed show animation removes the cached layout.
     */
    private void onFloatButtonShowError(Throwable error) throws Throwable
    {
        CacheUtil.deleteCacheFile("homeIndexCache", context);
    }

    /**
     * A failure in the delayed hide animation removes the cached layout.
     */
    private void onFloatButtonHideError(Throwable error) throws Throwable
    {
        CacheUtil.deleteCacheFile("homeIndexCache", context);
    }

    /**
     * When the action exists, a tracking bean with the component name and image remark is attached
     * to it before handleActionBean runs, so the handler can report where the click came from.
     */
    private void onFloatButtonClick(ContentBean bean, Unit clickEvent) throws Throwable
    {
        if (bean.children.get(0).model.get(0).auth != null) {
            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = bean.attr.componentName;
            sensorBean.elementName = bean.children.get(0).model.get(0).attr.imgRemark;
            bean.children.get(0).model.get(0).auth.sensorBean = sensorBean;
        }
        handleActionBean(bean.children.get(0).model.get(0).auth);
    }
}
