/*
 * Lists the user's collected posters in a two-column grid, with paged loading, pull-to-refresh and
 * an edit mode for deleting several at once. A PagingHelper gets this activity as its callback:
 * its onPageStateChanged calls loadPosters, whose response goes through onPosterLoaded back to the
 * helper and then into onPageLoaded, which fills the shared posters list. The posters list and
 * selectedCount are shared state, so every selection change must update both the isSelected flags
 * and the counter. Deletion sends the selected ids to the server and, only on success, removes
 * them locally and leaves edit mode.
 */
package com.jaltetra.kby.poster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.poster.PosterItemBean;
import com.jaltetra.kby.beans.poster.PosterListResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.databinding.ActivityPosterCollectionNewBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexListAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.poster.PosterItemCommonDecoration;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import app.common.UrlBuilder;
import app.common.UserSession;

import kotlin.Unit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.analytics.PosterEventTracker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PosterCollectionActicity extends BaseActivity implements OnLoadMoreListener, PagingHelper.PageCallback<List<PosterItemBean>>, PageStateView.PageStateClickListener {

    private PosterIndexListAdapter adapter;

    private ActivityPosterCollectionNewBinding binding;

    /**
     * Tracks page numbers and refresh state. It is created in initEvents, so it is null until
     * onCreate has run initEvents.
     */
    private PagingHelper presenter;
    private boolean isEditMode;
    /**
     * Number of posters whose isSelected is true. It is compared with posters.size() to pick the
     * select-all icon and to decide whether select-all clears or sets.
     */
    private int selectedCount;
    /**
     * The same list object the adapter displays. onPageLoaded may replace it with a response list
     * and hands that same object to the adapter through setNewInstance.
     */
    private List<PosterItemBean> posters = new ArrayList<>();
    /**
     * Cell size in pixels, computed once in initRecyclerView before the adapter is built.
     */
    private int itemWidth;
    private int itemHeight;

    private void onBackClicked(Unit clickEvent) throws Throwable {
        onBackPressed();
    }

    private void toggleSelectAll(Unit clickEvent) throws Throwable {
        // When every poster is already selected, the tap clears them all; otherwise it selects
        // all. Example: with 10 posters and 4 selected, 4 != 10, so all become selected and the
        // counter becomes 10. An empty list counts as fully selected (0 == 0), so the tap only
        // sets the unselect icon.
        if (selectedCount == posters.size()) {
            Iterator<PosterItemBean> it = posters.iterator();
            while (it.hasNext()) {
                it.next().isSelected = false;
            }
            selectedCount = 0;
            binding.tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.poster_unselect_all, 0, 0, 0);
        } else {
            Iterator<PosterItemBean> it = posters.iterator();
            while (it.hasNext()) {
                it.next().isSelected = true;
            }
            selectedCount = posters.size();
            binding.tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.poster_select_all, 0, 0, 0);
        }
        // Full refresh, because the selection state of every cell may have changed.
        adapter.notifyDataSetChanged();
    }

    private void onDeleteClicked(Unit clickEvent) throws Throwable {
        deleteSelected();
    }

    private void gotoLogin() {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    private void onPosterItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
        // In edit mode a tap only toggles selection; it never opens the detail page or checks
        // login.
        if (isEditMode) {
            if (posters.get(pos).isSelected) {
                posters.get(pos).isSelected = false;
                selectedCount--;
            } else {
                posters.get(pos).isSelected = true;
                selectedCount++;
            }
            // The icon is recomputed after each toggle. Example: with 10 posters, selecting the
            // 10th makes selectedCount 10 and shows the select-all icon; deselecting one drops it
            // to 9 and the icon reverts.
            adapter.notifyItemChanged(pos);
            if (selectedCount == posters.size()) {
                binding.tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.poster_select_all, 0, 0, 0);
                return;
            } else {
                binding.tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.poster_unselect_all, 0, 0, 0);
                return;
            }
        }
        // Outside edit mode, opening a poster requires a login. Without one, a dialog offers to
        // open the login web page and nothing else happens.
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this).setClickListener(() -> gotoLogin())
                    .setTextViewMessage(getString(R.string.login_make_poster)).show();
            return;
        }
        // The detail screen receives the item's posterId plus fixed source labels. The analytics
        // event below is sent after navigation starts and uses the item's id field as the poster
        // number, which is distinct from posterId.
        Bundle bundle = new Bundle();
        bundle.putString("id", posters.get(pos).posterId);
        bundle.putString("posterType", "收藏");
        bundle.putString("refererTitle", "海报收藏页");
        ActivityNavigator.startActivityWithExtras(this, PosterDetailActivity.class, bundle);
        PosterSensorBean posterSensorBean = new PosterSensorBean();
        posterSensorBean.relatedName = posters.get(pos).productName;
        posterSensorBean.relatedNo = posters.get(pos).productId;
        posterSensorBean.posterName = posters.get(pos).title;
        posterSensorBean.posterNo = posters.get(pos).id;
        posterSensorBean.posterType = "收藏";
        PosterEventTracker.trackPosterClick(appContext, posterSensorBean);
    }

    private void toggleEditMode() {
        isEditMode = !isEditMode;
        adapter.setSelectionMode(isEditMode);
        if (!isEditMode) {
            // The counter and the items' isSelected flags are reset together here.
            for (PosterItemBean poster : posters) {
                poster.isSelected = false;
            }
            selectedCount = 0;
            binding.tvTitleRight.setText("编辑");
            binding.rlEditPoster.setVisibility(View.GONE);
            // Leaving edit mode reopens load-more and pull-to-refresh, which entering edit mode
            // had shut off.
            adapter.getLoadMoreModule().loadMoreComplete();
            binding.refreshLayout.setEnableRefresh(true);
            return;
        }
        binding.tvTitleRight.setText("取消");
        binding.rlEditPoster.setVisibility(View.VISIBLE);
        // Entering edit mode ends load-more with loadMoreEnd(false) and disables refresh, so no
        // new page or refresh replaces the list while a selection is in progress.
        adapter.getLoadMoreModule().loadMoreEnd(false);
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Runs on the main thread after the server confirms the deletion. Local removal happens only
     * here, so a failed request leaves the list and the selection untouched.
     */
    private void onDeleteSuccess(BaseResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        removeSelectedLocally();
        ToastUtil.showShortToastText(appContext, result.resp_msg);
    }

    private void onDeleteError(Throwable th) throws Throwable {
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, "取消收藏失败，请稍后再试");
    }

    private void onRefreshEditState(Unit clickEvent) throws Throwable {
        toggleEditMode();
    }

    /**
     * Stops the loading view and passes the page and a has-more flag to the helper. Page 1 counts
     * as a first load in hasMoreData.
     */
    private void onPosterLoaded(int pageNum, PosterListResult collectResult) throws Throwable {
        binding.pageStateView.stopLoadView();
        PosterListResult.DatasBean data = collectResult.datas;
        List<PosterItemBean> newData = data.list;
        presenter.onLoadResult(newData, hasMoreData(pageNum == 1, newData, data.total));
    }

    /**
     * On failure, both the refresh spinner and the load-more footer are closed, the helper's state
     * is reset and the error view is shown. Its retry goes through reload.
     */
    private void onLoadError(Throwable th) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        adapter.getLoadMoreModule().loadMoreFail();
        presenter.setDefaultState();
        binding.pageStateView.startErrorView();
    }

    /**
     * Requests one page of 10 collected posters. The subscription is disposed on DESTROY, the call
     * runs on the io scheduler and results arrive on the main thread.
     */
    public void loadPosters(final int pageNum) {
        ArrayMap<String, String> queryMap = new ArrayMap<>();
        queryMap.put("pageNum", String.valueOf(pageNum));
        queryMap.put("pageSize", "10");
        ApiClient2.getInstance().getApiService().listPosterCollections(JsonUtil.getInstance().buildRequestBody(queryMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPosterLoaded(pageNum, result), error -> onLoadError(error));
    }

    public void initEvents() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap acts
        // once.
        RxView.clicks(binding.titleLeft).throttleFirst(1L, TimeUnit.SECONDS).subscribe(clickEvent -> onBackClicked(clickEvent));
        RxView.clicks(binding.tvSelectAll).throttleFirst(1L, TimeUnit.SECONDS).subscribe(clickEvent -> toggleSelectAll(clickEvent));
        RxView.clicks(binding.tvDelete).throttleFirst(1L, TimeUnit.SECONDS).subscribe(clickEvent -> onDeleteClicked(clickEvent));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onPosterItemClick(quickAdapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.pullRefresh();
            }
        });
        // Created after the listeners are attached. The refresh and load-more callbacks read this
        // field only when they fire.
        presenter = new PagingHelper<>(1, this);
        presenter.startInit();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onPageStateChanged(int pageNum, RefreshState pageState, Object tag) {
        // Each page request from the helper loads by page number alone; the state and tag are not
        // used here.
        loadPosters(pageNum);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterCollectionNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The recycler view is set up first because initEvents attaches listeners to the adapter
        // it creates.
        initRecyclerView();
        initEvents();
    }

    /**
     * The overlay loading view starts after the empty check. With nothing selected only a toast
     * is shown.
     */
    public void deleteSelected() {
        if (selectedCount == 0) {
            ToastUtil.showShortToastText(appContext, "您还没有选择要删除的海报");
            return;
        }
        binding.pageStateView.startTranLoadView();
        ArrayMap<String, Object> queryMap = new ArrayMap<>();
        // The ids of the selected posters are sent as one list under posterIdList.
        queryMap.put("posterIdList", getSelectedIds());
        ApiClient2.getInstance().getApiService().deletePosterCollection(JsonUtil.getInstance().buildRequestBody(queryMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteSuccess(result), error -> onDeleteError(error));
    }

    /**
     * Removes every selected poster from the shared list and then leaves edit mode. Because
     * toggleEditMode flips the flag, this expects edit mode to be on.
     */
    public void removeSelectedLocally() {
        Iterator<PosterItemBean> it = posters.iterator();
        while (it.hasNext()) {
            if (it.next().isSelected) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // When nothing remains, the edit button's click listener is removed and the no-data view
        // is shown. A later non-empty refresh subscribes the button again in onPageLoaded.
        if (CollectionUtil.isListEmpty(posters)) {
            binding.tvTitleRight.setOnClickListener(null);
            binding.pageStateView.startNoDataView();
        }
        toggleEditMode();
    }

    /**
     * Removes, in place, every poster whose status is not exactly the string "1", including any
     * poster whose status is null.
     */
    public void filterValidPosters(List<PosterItemBean> posters) {
        Iterator<PosterItemBean> it = posters.iterator();
        while (it.hasNext()) {
            PosterItemBean poster = it.next();
            if (!TextUtils.equals(poster.status, "1")) {
                it.remove();
            }
        }
    }

    @Override
    public void reload() {
        presenter.pullRefresh();
    }

    /**
     * Collects the posterId of each selected poster, in list order.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        Iterator<PosterItemBean> it = posters.iterator();
        while (it.hasNext()) {
            PosterItemBean poster = it.next();
            if (poster.isSelected) {
                ids.add(poster.posterId);
            }
        }
        return ids;
    }

    /**
     * Decides from the server total whether more pages exist. On page 1 it checks count < total;
     * on later pages it adds the items already shown. Example with total 25: page 1 returns 10, so
     * the result is true; page 3 returns 5 with 20 shown, and 25 < 25 is false. A null or empty
     * page counts as 0.
     */
    public boolean hasMoreData(boolean firstLoad, List<PosterItemBean> newData, int total) {
        int count = CollectionUtil.isListEmpty(newData) ? 0 : newData.size();
        if (firstLoad) {
            return count < total;
        }
        return count + adapter.getData().size() < total;
    }

    public void initRecyclerView() {
        // Two columns share the screen width minus 40dp. Example: a 1080px screen at 3x density
        // gives 40dp = 120px, so the width is 480 and the height is (480 / 168) * 260 ≈ 742.86,
        // truncated to 742.
        itemWidth = (DensityUtil.getScreenWidth(appContext) - DensityUtil.dip2px(appContext, 40.0f)) / 2;
        // Cells keep a 168:260 width-to-height ratio
        itemHeight = (int) ((itemWidth / 168.0f) * 260.0f);
        binding.rvCollectPoster.setLayoutManager(new GridLayoutManager(appContext, 2));
        binding.rvCollectPoster.addItemDecoration(new PosterItemCommonDecoration(DensityUtil.dip2px(appContext, 15.0f), DensityUtil.dip2px(appContext, 5.0f), DensityUtil.dip2px(appContext, 15.0f), DensityUtil.dip2px(appContext, 10.0f)));
        // The adapter is given the posters list itself, so later changes to that list appear after
        // the notify calls.
        adapter = new PosterIndexListAdapter(posters, itemWidth, itemHeight);
        binding.rvCollectPoster.setAdapter(adapter);
    }

    @Override
    public void onPageLoaded(List<PosterItemBean> data, boolean hasMore, RefreshState state, Object tag, Object extra) {
        // Any finished load ends an active pull-refresh animation.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        // Load-more appends to a non-empty list, or adopts the data as the list when the current
        // list is empty. An empty load-more page changes nothing.
        if (state == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(posters)) {
                if (!CollectionUtil.isListEmpty(data)) {
                    posters.addAll(data);
                    // The insert position accounts for header rows. Example: with no header, 10
                    // shown and 10 new, posters.size() is 20, so the range starts at 0 + 20 - 10 =
                    // 10 and spans 10 items.
                    adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + posters.size() - data.size(), data.size());
                }
            } else if (!CollectionUtil.isListEmpty(data)) {
                posters = data;
                adapter.setNewInstance(posters);
            }
        } else if (CollectionUtil.isListEmpty(data)) {
            posters.clear();
            adapter.notifyDataSetChanged();
            binding.pageStateView.startNoDataView();
        } else {
            // A non-empty refresh replaces the list reference, so the field and the adapter now
            // share the response list. The edit button's click handler is subscribed here.
            posters = data;
            adapter.setNewInstance(posters);
            RxView.clicks(binding.tvTitleRight).throttleFirst(1L, TimeUnit.SECONDS).subscribe(clickEvent -> onRefreshEditState(clickEvent));
        }
        // The footer shows end-of-list when hasMore is false; otherwise it is reset for the next
        // load-more.
        if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
