/*
 * Lists the posters of one product in a two-column grid and pages through a server endpoint ten
 * items at a time. A PagingHelper drives paging: start, refresh and next-page requests arrive as
 * onPageStateChanged with a page number, and requestPosters posts that page. onProductLoaded hands
 * the list and a has-more flag back to the loader, and onPageLoaded merges each page into the
 * shared posters list that the adapter shows. Items whose status is not "1" are dropped before
 * display. When a refresh yields nothing and a share URL was passed in, a QR code for that URL is
 * shown instead, and it can be saved to the gallery through SavePosterCallback.
 */
package com.jaltetra.kby.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterItemBean;
import com.jaltetra.kby.beans.poster.ProductItemResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.databinding.ActivityPosterProductBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexListAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.poster.PosterItemCommonDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.analytics.PosterEventTracker;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.CollectionUtil;
import com.valdenix.baselibrary.utils.permission.PermissionType;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 海报-产品海报
 */
public class PosterProductActivity extends BaseActivity implements OnLoadMoreListener, PagingHelper.PageCallback<List<PosterItemBean>>, PageStateView.PageStateClickListener {

    /**
     * Created only in initListeners, so reload, the pull-to-refresh callback and onLoadMore all depend on
     * initListeners having run.
     */
    private PagingHelper<List<PosterItemBean>> loader;
    /**
     * Cell size in pixels, computed once in initRecyclerView and passed to the adapter.
     */
    private int itemHeight;
    private int itemWidth;
    /**
     * Backs the adapter. onPageLoaded either appends to it or replaces it with the page list, so
     * click handlers read positions from whichever list is current.
     */
    private List<PosterItemBean> posters = new ArrayList<>();
    private PosterIndexListAdapter adapter;

    private ActivityPosterProductBinding binding;

    /**
     * Read from the intent extras "id", "isPlanShare" and "shareUrl". posterId is sent to the
     * server as productId, a planShareFlag of "1" picks the detail screen, and shareUrl feeds both
     * the QR code and that detail screen.
     */
    private String posterId, planShareFlag, shareUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPosterProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        posterId = getIntent().getStringExtra("id");
        planShareFlag = getIntent().getStringExtra("isPlanShare");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // This order is required: the adapter must exist before initListeners attaches its item
        // click listener, and initListeners also starts the first load.
        initRecyclerView();

        initListeners();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sizes cells from the screen width. With a 1080 px screen and dp2px(40) returning 120, each
     * column is (1080 - 120) / 2 = 480 px wide and 480 / 168 * 260 = 742.86 px tall, truncated to
     * 742, which keeps a 168:260 ratio.
     */
    public void initRecyclerView() {
        //图片宽度：（屏幕宽度-间距）/2
        itemWidth = (DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 40)) / 2;

        //按比例缩放
        itemHeight = (int) ((itemWidth / 168f) * 260f);

        binding.rvPublicPoster.setLayoutManager(new GridLayoutManager(appContext, 2));

        binding.rvPublicPoster.addItemDecoration(
                new PosterItemCommonDecoration(DensityUtil.dp2px(appContext, 15), DensityUtil.dp2px(appContext, 5),
                        DensityUtil.dp2px(appContext, 15), DensityUtil.dp2px(appContext, 10)));

        adapter = new PosterIndexListAdapter(posters, itemWidth, itemHeight);
        binding.rvPublicPoster.setAdapter(adapter);

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void reload() {
        // Retry from the page-state view goes through the loader's refresh rather than asking for
        // the next page.
        loader.pullRefresh();
    }

    /**
     * Merges one page into posters after filtering out unpublished items in place. For LOAD_MORE
     * with an existing list the items are appended, and if the list is still empty the page
     * becomes the list. Any other state replaces the list, and an empty result there switches to
     * the share-poster view. Example: a refresh returning 10 items, 2 of them with status "0",
     * shows 8.
     */
    @Override
    public void onPageLoaded(List<PosterItemBean> datas, boolean hasMore, RefreshState refreshState, Object tag, Object extra) {

        if (!CollectionUtil.isListEmpty(datas)) {
            removeUnpublished(datas);
        }

        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(this.posters)) {
                if (!CollectionUtil.isListEmpty(datas)) {
                    this.posters.addAll(datas);
                    adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + this.posters.size() - datas.size(), datas.size());
                }
            } else {
                if (!CollectionUtil.isListEmpty(datas)) {
                    // The page list object itself becomes the backing list, so later appends go
                    // into that same object.
                    this.posters = datas;
                    adapter.setNewInstance(this.posters);
                }
            }
        } else {
            if (!CollectionUtil.isListEmpty(datas)) {
                this.posters = datas;
                adapter.setNewInstance(this.posters);
            } else {
                showSharePoster();
            }
        }

        if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Falls back to a QR code when the product has no posters. Without a share URL it only shows
     * the no-data view. Otherwise it stops the loading view, draws a 100 dp square QR code of the
     * URL built from shareUrl, reveals the QR layout and turns the title's right text into a save
     * button.
     */
    private void showSharePoster() {
        if (TextUtils.isEmpty(shareUrl)) {
            binding.pageStateView.startNoDataView();
        } else {
            binding.pageStateView.stopLoadView();
            Bitmap qrBitmap = ImageUtils.createQrCode(UrlBuilder.withShareParams(shareUrl),
                    DensityUtil.dp2px(appContext, 100), DensityUtil.dp2px(appContext, 100), 1);
            binding.ivQrCode.setImageBitmap(qrBitmap);
            binding.rlNoDataQrCode.setVisibility(View.VISIBLE);
            binding.tvTitleRight.setText("保存");

            binding.tvTitleRight.setOnClickListener(this::onSaveClick);
        }
    }

    /**
     * Asks for external storage write permission on every tap and creates the helper lazily. The
     * saving itself happens in SavePosterCallback once permission is granted.
     */
    @SensorsDataInstrumented
    private void onSaveClick(View view) {

        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }

        PermissionType[] permissions = new PermissionType[]{PermissionType.WRITE_EXTERNAL_STORAGE};

        permissionHelper.requestPermissionsWithCallback(permissions, new SavePosterCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 移除下架
     */
    public void removeUnpublished(List<PosterItemBean> datas) {
        // Removes through the iterator because removing from the list while iterating over it
        // would throw ConcurrentModificationException. Only items with status equal to "1"
        // survive; a null status is removed too, since TextUtils.equals(null, "1") is false. The
        // caller's list is changed in place.
        Iterator<PosterItemBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            PosterItemBean poster = iterator.next();
            if (!TextUtils.equals(poster.status, "1")) {
                iterator.remove();
            }
        }
    }


    /**
     * Decides whether another page exists by comparing counts with the server total. On the first
     * page only that page counts: 10 items of a total of 25 gives true. Later pages add what the
     * adapter already holds: 20 held plus 5 new equals 25, which gives false. A null or empty page
     * counts as 0.
     */
    public boolean hasMorePages(boolean firstPage, List<PosterItemBean> datas, int totalCount) {
        int currentCount = CollectionUtil.isListEmpty(datas) ? 0 : datas.size();
        if (firstPage) {
            //只有刚开始请求数据
            return currentCount < totalCount;
        } else {
            //已经有数据了
            return (adapter.getData().size() + currentCount) < totalCount;
        }
    }

    /**
     * Builds the JSON body {pageNum, pageSize "10", param {productId}} with the page number sent
     * as a string. Results are observed on the main thread, and bindUntilEvent ties the chain to
     * the activity's DESTROY event so callbacks stop after onDestroy.
     */
    public void requestPosters(int currentPage) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("productId", posterId);

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("pageNum", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("param", paramsMap);
        ApiClient2.getInstance().getApiService().queryPosterProducts(JsonUtil.getInstance().toJsonRequestBody(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onProductLoaded(currentPage, result), error -> onProductLoadFailed(error));
    }

    /**
     * Shows the product name from the response and passes the page list to the loader. currentPage
     * == 1 tells hasMorePages to ignore what the adapter already holds.
     */
    private void onProductLoaded(int currentPage, ProductItemResult result) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }

        binding.tvProductTitle.setText(result.datas.productName);
        loader.onLoadResult(result.datas.page.list,
                hasMorePages(currentPage == 1,
                        result.datas.page.list, result.datas.page.total));
    }

    /**
     * A failure on any page, later pages included, replaces the page with the error view, whose
     * retry calls reload.
     */
    private void onProductLoadFailed(Throwable error) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
        loader.setDefaultState();
        binding.pageStateView.startErrorView();
    }

    public void initListeners() {

        binding.pageStateView.setPageStateClickListener(this);

        binding.titleLeft.setOnClickListener(this::onBackClick);

        adapter.setOnItemClickListener(this::onPosterClick);

        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through the loader, so page numbering restarts there rather
                // than here.
                loader.pullRefresh();
            }
        });

        // The loader begins at page 1, and start triggers the first request. It is created after
        // the adapter exists because onPageLoaded and hasMorePages use the adapter.
        loader = new PagingHelper<>(1, this);
        loader.startInit();
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Guests get a login prompt instead of navigation. Logged-in users open
     * PosterProductDetailActivity, with the share URL, when planShareFlag is "1", and
     * PosterDetailActivity otherwise. Both screens receive the poster id and the fixed type and
     * referer labels, and the click is then tracked with the product and poster fields of the same
     * item.
     */
    private void onPosterClick(BaseQuickAdapter adapter, View view, int position) {

        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this)
                    .setClickListener(this::goToLogin)
                    .setTextViewMessage(getString(R.string.login_make_poster))
                    .show();
        } else {
            if (TextUtils.equals("1", planShareFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", posters.get(position).id);
                bundle.putString("posterType", "产品");
                bundle.putString("refererTitle", "产品海报列表页");
                bundle.putString("shareUrl", shareUrl);
                ActivityNavigator.startActivityWithExtras(PosterProductActivity.this, PosterProductDetailActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", posters.get(position).id);
                bundle.putString("posterType", "产品");
                bundle.putString("refererTitle", "产品海报列表页");
                ActivityNavigator.startActivityWithExtras(PosterProductActivity.this, PosterDetailActivity.class, bundle);
            }
            //神策
            PosterSensorBean sensorBean = new PosterSensorBean();
            sensorBean.relatedName = posters.get(position).productName;
            sensorBean.relatedNo = posters.get(position).productId;
            sensorBean.posterName = posters.get(position).title;
            sensorBean.posterNo = posters.get(position).id;
            sensorBean.posterType = "产品";
            PosterEventTracker.trackPosterClick(appContext, sensorBean);
        }
    }

    private void goToLogin() {
        ActivityNavigator.startCommonWebActivity(PosterProductActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    /**
     * Reached through the OnLoadMoreListener interface; it asks the loader for the next page, which the loader
     * then requests through onPageStateChanged.
     */
    @Override
    public void onLoadMore() {
        loader.loadMore();
    }

    /**
     * Every paging action, whether first load, refresh or next page, ends here with the page
     * number to fetch.
     */
    @Override
    public void onPageStateChanged(int page, RefreshState state, Object tag) {
        requestPosters(page);
    }

    /**
     * These static accessors let SavePosterCallback, in the same package, reach the private
     * context and binding.
     */
    static Context getActivityContext(PosterProductActivity activity) {
        return activity.appContext;
    }

    static ActivityPosterProductBinding getBinding(PosterProductActivity activity) {
        return activity.binding;
    }
}
