/*
 * Shows the user's collected courses as a paged list with pull-to-refresh and load-more, and lets
 * each row be collected or uncollected again. PagingHelper drives the paging: each page state
 * change calls loadCollectionPage, whose result goes through onLoadSuccess back into the helper,
 * which then calls onPageLoaded to fill or extend courseList and the adapter. courseList is shared
 * by the request offset, the adapter and the collect callbacks, so it is cleared before every
 * refresh to restart paging at index 0. A CollectListRefreshEvent posted elsewhere triggers the
 * same refresh.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.edu.CourseCollectBean;
import com.jaltetra.kby.beans.edu.CourseCollectResult;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.event.edu.CollectListRefreshEvent;
import com.jaltetra.kby.databinding.ActivityEduCourseCollectionBinding;
import com.jaltetra.kby.edu.adapter.EduCourseCollectionAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.jaltetra.kby.views.edu.decoration.EduItemCollectSingleDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduCourseCollectionActivity extends BaseActivity implements OnLoadMoreListener, PagingHelper.PageCallback {

    private ActivityEduCourseCollectionBinding binding;

    /**
     * Backing list for the adapter; its size is the start index of the next page request, and the
     * collect success handlers index into it by adapter position.
     */
    private List<CourseCollectBean> courseList;

    private EduCourseCollectionAdapter adapter;

    /**
     * Paging helper whose callbacks into this activity are onPageStateChanged and onPageLoaded.
     */
    private PagingHelper<List<CourseCollectBean>> pageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduCourseCollectionBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the EventBus call in onDestroy, so onEventMainThread only receives refresh
        // events while the activity exists.
        EventBus.getDefault().register(this);
        // initViews must run first because it creates courseList, the adapter and pageLoader,
        // which setUpListeners uses before starting the first load.
        this.initViews();
        this.setUpListeners();
    }

    /**
     * Requests a page of 10 starting at the current list size; e.g. with 20 rows shown
     * pageStartIndex is 20, and after a refresh has cleared the list it is 0. The request is tied
     * to the DESTROY lifecycle event, and its result reaches onLoadSuccess or onLoadError on the
     * main thread.
     */
    private void loadCollectionPage() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("pageStartIndex", String.valueOf(courseList.size()));
        arrayMap.put("pageCountNum", "10");
        ApiClient2.getInstance().getApiService().listMyCourseFavorites(JsonUtil.getInstance().buildRequestBody(arrayMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadSuccess, this::onLoadError);
    }

    private void setUpListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the bean from the adapter's own data, then opens the detail screen for its
                // goodsId with fixed source screen and position labels.
                CourseCollectBean currentCourse = (CourseCollectBean) adapter.getData().get(position);
                CourseDetailParamsBean params = new CourseDetailParamsBean();
                params.isLocal = false;
                params.goodsId = currentCourse.goodsId;
                params.source_screen = "我的";
                params.source_position = "我的收藏";
                ActivityNavigator.startActivityWithExtras(EduCourseCollectionActivity.this,
                        EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(params));
            }
        });
        // Row buttons go to the network calls below with the adapter position, so the success
        // handler updates that same row.
        adapter.setListener(new EduCourseCollectionAdapter.CollectionListener() {
            @Override
            public void onCancelCollection(int position, String id) {
                cancelCollectCourse(position, id);
            }

            @Override
            public void onCollect(int position, String id) {
                collectCourse(position, id);
            }
        });
        // Shows the loading view and starts the first page; onLoadSuccess hides it again.
        binding.pageStateView.startLoadView();
        pageLoader.startInit();
    }

    private void initViews() {
        courseList = new ArrayList<>();
        binding.collectTitle
                .setTitles(R.string.collection)
                .setIvLeftClickListener(this::onBackClick)
                .setLineHidden(false);
        // Pull-to-refresh clears the list first so the next request starts at offset 0.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                courseList.clear();
                adapter.notifyDataSetChanged();
                pageLoader.pullRefresh();
            }
        });
        binding.myCollectionRecycler.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        binding.myCollectionRecycler.addItemDecoration(new EduItemCollectSingleDecoration(DensityUtil.dp2px(appContext, 15)));
        adapter = new EduCourseCollectionAdapter(appContext, courseList);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // This activity is the load-more module's OnLoadMoreListener, so its load requests arrive in
        // onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.myCollectionRecycler.setAdapter(adapter);
        // This activity receives the helper's page callbacks.
        pageLoader = new PagingHelper<>(1, this);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        this.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectListRefreshEvent event) {
        // Only events flagged as refresh reset the list and reload from the first page.
        if (event.isRefresh()) {
            courseList.clear();
            adapter.notifyDataSetChanged();
            pageLoader.pullRefresh();
        }
    }

    /**
     * Marks the course with the given goodsId as collected on the server; on success only the row
     * at position is updated locally instead of reloading the list.
     */
    private void collectCourse(int position, String id) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("goodsId", id);
        CourseCollectBean course = courseList.get(position);
        ApiClient2.getInstance().getApiService().collectCourse(JsonUtil.getInstance().buildRequestBody(arrayMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCollectSuccess(courseList.indexOf(course), result), this::onCollectError);
    }

    private void onCollectSuccess(int position, BaseResult result) throws Throwable {
        ToastUtil.showShortToastText(appContext, "收藏成功");
        // "1" marks collected and "0" uncollected; notifyItemChanged redraws just this row.
        if (position >= 0) {
            courseList.get(position).isCollection = "1";
            adapter.notifyItemChanged(position);
        }
    }

    private void onCollectError(Throwable throwable) throws Throwable {
        // Shows the server message when there is one, otherwise a fixed fallback text.
        String errorMsg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "收藏课程失败" : errorMsg);
    }

    /**
     * Same flow as collectCourse against the cancel endpoint; success sets the flag back to "0".
     */
    private void cancelCollectCourse(int position, String id) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("goodsId", id);
        CourseCollectBean course = courseList.get(position);
        ApiClient2.getInstance().getApiService().cancelCollectCourse(JsonUtil.getInstance().buildRequestBody(arrayMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCancelCollectSuccess(courseList.indexOf(course), result), this::onCancelCollectError);
    }

    private void onCancelCollectSuccess(int position, BaseResult result) throws Throwable {
        ToastUtil.showShortToastText(appContext, "已取消收藏");
        if (position >= 0) {
            courseList.get(position).isCollection = "0";
            adapter.notifyItemChanged(position);
        }
    }

    private void onCancelCollectError(Throwable throwable) throws Throwable {
        String errorMsg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "取消收藏课程失败" : errorMsg);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Asks the helper for the next page, which comes back through onPageStateChanged.
        pageLoader.loadMore();
    }

    /**
     * A page counts as full only when exactly 10 items arrived, matching pageCountNum; e.g. 10
     * means more may follow, while 7 or 0 ends paging.
     */
    public boolean isPageFull(int count) {
        return count == 10;
    }

    /**
     * Stops a running pull-to-refresh and the loading view, then hands the page to PagingHelper;
     * an empty page is always reported as not full.
     */
    private void onLoadSuccess(CourseCollectResult result) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        binding.pageStateView.stopLoadView();
        if (!CollectionUtil.isListEmpty(result.datas.list)) {
            pageLoader.onDataLoaded(result.datas.list, isPageFull(result.datas.list.size()), result.datas);
        } else {
            pageLoader.onDataLoaded(result.datas.list, isPageFull(0), result.datas);
        }
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        String errorMsg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "获取课程失败" : errorMsg);
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        binding.pageStateView.stopLoadView();
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
        pageLoader.setDefaultState();
    }

    @Override
    public void onPageStateChanged(int page, RefreshState refreshState, Object tag) {
        // Every state change, whatever page is, fetches one page at the offset given by
        // courseList.
        loadCollectionPage();
    }

    @Override
    public void onPageLoaded(List list, boolean isFull, RefreshState refreshState, Object tag, Object extra) {
        // On load-more new rows are appended; otherwise, on the first load or a refresh, the
        // returned list replaces both courseList and the adapter data, or the no-data view appears
        // when it is empty.
        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(list)) {
                courseList.addAll(list);
                adapter.notifyItemRangeInserted(courseList.size() - list.size(), list.size());
            }
        } else {
            if (!CollectionUtil.isListEmpty(list)) {
                courseList = list;
                adapter.setNewInstance(list);
            } else {
                binding.pageStateView.startNoDataView();
            }
        }
        // Also shows the no-data view when a load-more leaves the whole list empty.
        if (CollectionUtil.isListEmpty(courseList)) {
            binding.pageStateView.startNoDataView();
        }
        // Tells the load-more module whether more pages may follow, based on isFull.
        if (!isFull) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
