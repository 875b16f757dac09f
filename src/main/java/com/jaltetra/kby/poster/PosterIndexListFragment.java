/*
 * Shows one menu's posters in a two-column grid, loaded ten at a time. newInstance stores the menu
 * id and title, and onViewCreated builds the adapter and the PagingHelper. The first resume starts
 * loading. Page numbers reach loadPage through onPageStateChanged, and each response goes to
 * loader.onLoadResult with a more-pages flag computed by hasMore. onPageLoaded drops posters whose
 * status is not "1", then appends them or replaces the list. Pull-to-refresh and the page-state
 * retry restart from the top, while a load-more retry asks for the next page. Tapping a poster
 * opens its detail screen for logged-in users and shows a login prompt for everyone else.
 */
package com.jaltetra.kby.poster;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterItemBean;
import com.jaltetra.kby.beans.poster.PosterListResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.databinding.FragmentPosterIndexListBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexListAdapter;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.poster.PosterItemCommonDecoration;
import com.trello.rxlifecycle4.android.FragmentEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.analytics.PosterEventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.UrlBuilder;
import app.common.UserSession;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PosterIndexListFragment extends BaseFragment implements OnLoadMoreListener, PagingHelper.PageCallback<List<PosterItemBean>>, PageStateView.PageStateClickListener {
    private FragmentPosterIndexListBinding binding;

    /**
     * Pixel size of one grid cell, computed in onViewCreated and passed to the adapter.
     */
    private int itemHeight, itemWidth;

    private PosterIndexListAdapter adapter;
    /**
     * The same list object the adapter displays, so onItemClick can index it by adapter position.
     * It is replaced on refresh and appended to on load-more.
     */
    private List<PosterItemBean> items = new ArrayList<>();
    /**
     * Created in onViewCreated, which therefore must run before onFirstResume uses it.
     */
    private PagingHelper loader;
    /**
     * Set through newInstance and kept in the arguments. menuId goes into every list request, and title is sent as
     * posterType to the detail screen and to tracking.
     */
    private String menuId, title;
    /**
     * Number of posters received from the server before filtering, across the pages loaded so far.
     */
    private int loadedCount;

    private void gotoLogin() {
        // Opens the login page with isBackAction=1 inside the common web activity.
        ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    public static PosterIndexListFragment newInstance(String menuId, String title) {
        PosterIndexListFragment fragment = new PosterIndexListFragment();
        fragment.menuId = menuId;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString("menuId", menuId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        // The first page is requested on first resume, not when the view is created.
        loader.startInit();
    }

    @Override
    public void onResumed() {
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A guest sees only the login prompt: nothing is opened and nothing is tracked.
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(activity)
                    .setClickListener(() -> gotoLogin())
                    .setTextViewMessage(getString(R.string.login_make_poster)).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", items.get(position).id);
            bundle.putString("posterType", title);
            // The referer title is always the fixed home-screen label, whichever menu the poster
            // came from.
            bundle.putString("refererTitle", "海报首页");
            ActivityNavigator.startActivityWithExtras(activity, PosterDetailActivity.class, bundle);
            PosterSensorBean bean = new PosterSensorBean();
            bean.relatedName = items.get(position).productName;
            bean.relatedNo = items.get(position).productId;
            bean.posterName = items.get(position).title;
            bean.posterNo = items.get(position).id;
            bean.posterType = title;
            PosterEventTracker.trackPosterClick(context, bean);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPosterIndexListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            menuId = getArguments().getString("menuId");
            title = getArguments().getString("title");
        }
        int leftRightPadding = DensityUtil.dp2px(context, 40f);
        // For example, a 1080px screen where 40dp is 120px gives (1080-120)/2 = 480px. The height
        // below is then 480/168*260 ≈ 742.86, truncated to 742px.
        itemWidth = (DensityUtil.getScreenWidth(context) - leftRightPadding) / 2;
        // poster items keep a 168:260 width to height ratio
        itemHeight = (int) ((itemWidth / 168f) * 260);
        binding.recyclerPosterList.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerPosterList.addItemDecoration(new PosterItemCommonDecoration(DensityUtil.dp2px(context, 15f),
                DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 15f), DensityUtil.dp2px(context, 10f)));
        // The adapter shares the items list, so later changes to items show up in it directly.
        adapter = new PosterIndexListAdapter(items, itemWidth, itemHeight);
        binding.recyclerPosterList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            onItemClick(adapter, itemView, position);
        });
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loader.pullRefresh();
            }
        });
        // Assigned after the refresh listener is set; this works because that listener reads the
        // field only when a pull happens.
        loader = new PagingHelper<List<PosterItemBean>>(1, this);
        binding.pageStateView.setPageStateClickListener(this);
    }

    /**
     * Removes entries in place, keeping only those whose status equals "1"; a null status is
     * removed too. For example, statuses ["1","0",null] leave only the first entry.
     */
    public void removeUnpublished(List<PosterItemBean> datas) {
        Iterator<PosterItemBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            PosterItemBean poster = iterator.next();
            if (!TextUtils.equals(poster.status, "1"))
                iterator.remove();
        }
    }

    @Override
    public void onPageLoaded(List<PosterItemBean> data, boolean moreAvailable, RefreshState refreshState, Object requestParam, Object extra) {
        if (binding.refreshLayout.isRefreshing())
            binding.refreshLayout.finishRefresh();
        // The filter runs here, after hasMore has already counted the unfiltered page in
        // onLoadSuccess.
        if (!CollectionUtil.isListEmpty(data))
            removeUnpublished(data);
        // On load-more, new posters are appended when the list already has posters, or become the
        // list when it is empty. An empty page changes nothing and shows no no-data view.
        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(items)) {
                if (!CollectionUtil.isListEmpty(data)) {
                    items.addAll(data);
                    adapter.notifyItemRangeInserted(items.size() - data.size(), data.size());
                }
            } else {
                if (!CollectionUtil.isListEmpty(data)) {
                    items = data;
                    adapter.setNewInstance(items);
                }
            }
        } else {
            // On an initial load or a refresh, a non-empty page replaces the list, and an empty
            // one shows the no-data view.
            if (!CollectionUtil.isListEmpty(data)) {
                items = data;
                adapter.setNewInstance(items);
            } else {
                binding.pageStateView.startNoDataView();
            }
        }
        if (!moreAvailable) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The first page compares its own size with the total, while later pages add the number of
     * posters received so far before filtering. Null data counts as 0. For example, with a total of 25: a
     * first page of 10 gives true, and 20 held plus 5 new gives 25, which is not below 25, so
     * false.
     */
    public boolean hasMore(boolean firstPageInfo, List<PosterItemBean> data, int totalCount) {
        int dataSize = CollectionUtil.isListEmpty(data) ? 0 : data.size();
        if (firstPageInfo) {
            loadedCount = dataSize;
            if (dataSize < totalCount) {
                return true;
            }
        } else {
            loadedCount += dataSize;
            if (loadedCount < totalCount) {
                return true;
            }
        }

        return false;
    }

    @SuppressLint("CheckResult")
    public void loadPage(final int page) {
        // For page 2 the body is pageNum "2", pageSize "10" and a nested param holding menuId and
        // an empty title.
        ArrayMap<String, Object> jobj = new ArrayMap<>();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("menuId", menuId);
        maps.put("title", "");
        jobj.put("pageNum", String.valueOf(page));
        jobj.put("pageSize", "10");
        jobj.put("param", maps);
        // The subscription is disposed on DETACH, and results arrive on the main thread.
        ApiClient2.getInstance().getApiService().listPosters(JsonUtil.getInstance()
                .buildRequestBody(jobj))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoadSuccess(page, result), error -> onLoadError(error));
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        // A failure with no posters shown brings up the error view, and its retry goes through reload.
        if (binding.refreshLayout.isRefreshing())
            binding.refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
        loader.setDefaultState();
        if (CollectionUtil.isListEmpty(items))
            binding.pageStateView.startErrorView();
    }

    private void onLoadSuccess(int page, PosterListResult result) throws Throwable {
        // Only page 1 counts as the first page in hasMore.
        loader.onLoadResult(result.datas.list, hasMore(page == 1, result.datas.list, result.datas.total));
    }

    @Override
    public void onLoadMore() {
        // Retrying a failed load-more asks the helper for the next page instead of starting again
        // from page 1.
        loader.loadMore();
    }

    @Override
    public void onPageStateChanged(int page, RefreshState refreshState, Object requestParam) {
        // Every page the helper asks for becomes one network request.
        loadPage(page);
    }

    @Override
    public void reload() {
        // The page-state retry restarts from a refresh rather than continuing from the current
        // page.
        loader.pullRefresh();
    }
}
