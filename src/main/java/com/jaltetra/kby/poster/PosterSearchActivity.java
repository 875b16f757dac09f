/*
 * Searches posters by title and keeps a local search history. The history is a JSON list of
 * strings stored through FileUtils2 under one key. It is read asynchronously, shows at most ten
 * entries, and is rewritten whenever a keyword is searched or deleted. Submitting from the
 * keyboard or tapping a history entry sets keyword, hides the history, starts the PagingHelper and
 * saves the keyword at the front of the history. For each page, the loader asks for it in
 * onPageStateChanged, requestSearch posts it, onSearchLoaded returns it to the loader, and
 * onPageLoaded merges it into results.
 */
package com.jaltetra.kby.poster;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterItemBean;
import com.jaltetra.kby.beans.poster.PosterListResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.databinding.ActivityPosterSearchBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexListAdapter;
import com.jaltetra.kby.poster.dapter.PosterSearchHistoryAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.FileUtils2;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.poster.PosterItemCommonDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.analytics.PosterEventTracker;
import app.colorlog.KeyboardUtils;
import app.common.StorageKeys;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.CollectionUtil;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 搜索页面
 */
public class PosterSearchActivity extends BaseActivity implements OnLoadMoreListener,
        PagingHelper.PageCallback<List<PosterItemBean>>, PageStateView.PageStateClickListener,
        View.OnClickListener {

    /**
     * Grid cells are sized as in the product list: (screen width - 40 dp) / 2 wide, with height
     * scaled by 168:260.
     */
    private int itemWidth, itemHeight;

    private PosterSearchHistoryAdapter historyAdapter;
    private PosterIndexListAdapter resultAdapter;

    /**
     * The stored history, of which at most the first ten entries are displayed. It may be replaced
     * by a freshly parsed list, so it is reassigned rather than only edited in place.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Backs resultAdapter. It is replaced by each non-empty first page and appended to on later
     * pages.
     */
    private List<PosterItemBean> results = new ArrayList<>();

    private PagingHelper<List<PosterItemBean>> loader;

    /**
     * The trimmed search text, set on keyboard submit or on a history tap. requestSearch reads it
     * for every page, so later pages keep the same query even if the box is edited afterwards.
     */
    private String keyword;

    private ActivityPosterSearchBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPosterSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // For a 1080 px screen with dp2px(40) = 120, this gives 480 px wide and 742 px tall.
        itemWidth = (DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 40)) / 2;
        itemHeight = (int) ((itemWidth / 168f) * 260f);

        binding.rvSearchHistory.setLayoutManager(new LinearLayoutManager(appContext,
                LinearLayoutManager.VERTICAL, false));

        historyAdapter = new PosterSearchHistoryAdapter(history);
        binding.rvSearchHistory.setAdapter(historyAdapter);


        binding.rvSearchResult.setLayoutManager(new GridLayoutManager(appContext, 2));
        binding.rvSearchResult.addItemDecoration(new PosterItemCommonDecoration(DensityUtil.dp2px(appContext, 15),
                DensityUtil.dp2px(appContext, 5), DensityUtil.dp2px(appContext, 15), DensityUtil.dp2px(appContext, 10)));

        resultAdapter = new PosterIndexListAdapter(results, itemWidth, itemHeight);
        binding.rvSearchResult.setAdapter(resultAdapter);

        // Created but not started: nothing is fetched until a search is submitted or a history
        // entry is tapped.
        loader = new PagingHelper<>(1, this);

        // Must run after the adapters and the loader exist, because it attaches listeners to them
        // and loads the history.
        initListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void reload() {
        // Retry reruns the search for the current keyword through the loader's start.
        loader.startInit();
    }

    /**
     * First page: its own size is compared with the total. Later pages: the adapter's count is
     * added first, so 10 held plus 3 new against a total of 13 gives false.
     */
    public boolean hasMorePages(boolean firstPage, List<PosterItemBean> datas, int totalCount) {
        int currentCount = CollectionUtil.isListEmpty(datas) ? 0 : datas.size();
        if (firstPage) {
            //只有刚开始请求数据
            return currentCount < totalCount;
        } else {
            //已经有数据了
            return (resultAdapter.getData().size() + currentCount) < totalCount;
        }
    }

    /**
     * 移除下架
     */
    public void removeUnpublished(List<PosterItemBean> datas) {
        // Keeps only items with status "1", removing through the iterator in place; a null status
        // is removed as well.
        Iterator<PosterItemBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            PosterItemBean poster = iterator.next();
            if (!TextUtils.equals(poster.status, "1")) {
                iterator.remove();
            }
        }
    }

    /**
     * Merges one page into results. Non-empty data makes the result list visible, and LOAD_MORE
     * appends when results already exist. An empty result in any other state clears results in
     * place, refreshes the adapter and shows the no-data image, so a new search with no hits does
     * not leave the previous hits on screen.
     */
    @Override
    public void onPageLoaded(List<PosterItemBean> datas, boolean hasMore, RefreshState refreshState, Object tag, Object extra) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }

        if (!CollectionUtil.isListEmpty(datas)) {
            removeUnpublished(datas);
        }

        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(this.results)) {
                if (!CollectionUtil.isListEmpty(datas)) {
                    this.results.addAll(datas);
                    resultAdapter.notifyItemRangeInserted(this.results.size() - datas.size(), datas.size());
                }
            } else {
                if (!CollectionUtil.isListEmpty(datas)) {
                    this.results = datas;
                    resultAdapter.setNewInstance(this.results);
                    binding.rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!CollectionUtil.isListEmpty(datas)) {
                this.results = datas;
                resultAdapter.setNewInstance(this.results);
                binding.rvSearchResult.setVisibility(View.VISIBLE);
                binding.refreshLayout.setEnableRefresh(true);
            } else {
                this.results.clear();
                resultAdapter.notifyDataSetChanged();
                showNoData();
            }
        }

        if (!hasMore) {
            resultAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            resultAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The body is {pageNum, pageSize "10", param {menuId "", title keyword}}. Results are observed
     * on the main thread, and the chain is bound to the DESTROY event.
     */
    public void requestSearch(int currentPage) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("menuId", "");
        paramsMap.put("title", keyword);

        ArrayMap<String, Object> map = new ArrayMap<>();

        map.put("pageNum", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("param", paramsMap);

        ApiClient2.getInstance().getApiService().listPosters(JsonUtil.getInstance().toJsonRequestBody(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSearchLoaded(currentPage, result), error -> onSearchFailed(error));
    }

    /**
     * Hides the loading view before handing the list and the has-more flag to the loader;
     * currentPage == 1 makes hasMorePages ignore earlier results.
     */
    private void onSearchLoaded(int currentPage, PosterListResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        loader.onLoadResult(result.datas.list,
                hasMorePages(currentPage == 1, result.datas.list, result.datas.total));
    }

    /**
     * A failure on any page shows the error view, whose retry calls reload.
     */
    private void onSearchFailed(Throwable error) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        resultAdapter.getLoadMoreModule().loadMoreFail();
        loader.setDefaultState();
        binding.pageStateView.startErrorView();
    }

    public void initListeners() {
        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks the loader to refresh with the current keyword.
                loader.pullRefresh();
            }
        });


        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        // Deleting one entry goes through deleteHistoryItem, which rereads storage before removing
        // it.
        historyAdapter.setDeleteKeyListener(this::deleteHistoryItem);

        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        resultAdapter.setOnItemClickListener(this::onResultClick);


        binding.tvDeleteHistory.setOnClickListener(this);
        binding.ivSearchRightCancel.setOnClickListener(this);

        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, by typing or with the cancel icon, brings back the stored
                // history and hides the cancel icon; any text shows the icon again.
                if (s.toString().length() > 0) {
                    binding.ivSearchRightCancel.setVisibility(View.VISIBLE);
                } else {
                    loadSearchHistory();
                    binding.ivSearchRightCancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏搜索记录（即使是有数据，搜索了数据之后也要隐藏）
                    keyword = binding.etSearchContent.getText().toString().trim(); // 得到输入框中的文本
                    // The history is hidden even when it has entries, because results take its
                    // place on screen.
                    binding.rlSearchHistory.setVisibility(View.GONE);
                    loader.startInit();
                    // Runs after keyword is set, because saveSearchHistory stores that field.
                    saveSearchHistory(); // 保存新的搜索关键词
                    KeyboardUtils.hideKeyboard(binding.etSearchContent);
                    return true;
                }
                return false;
            }
        });

        binding.tvTitleRight.setOnClickListener(this);
        //添加数据
        loadSearchHistory();
    }


    @Override
    public void onLoadMore() {
        // Requests the next page for the current keyword through the loader.
        loader.loadMore();
    }

    @Override
    public void onPageStateChanged(int page, RefreshState state, Object tag) {
        // Every paging action lands here with the page number to fetch.
        requestSearch(page);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tvTitleRight) {
            KeyboardUtils.hideKeyboard(binding.tvTitleRight);
            onBackPressed();
        } else if (id == R.id.ivSearchRightCancel) {
            binding.etSearchContent.setText("");
        } else if (id == R.id.tvDeleteHistory) {
            // The empty keyword is not used when removeAll is true.
            removeHistory("", true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void goToLogin() {
        ActivityNavigator.startCommonWebActivity(PosterSearchActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    /**
     * Guests get the login prompt. Logged-in users open PosterDetailActivity for the tapped result
     * with the search labels, and the click is tracked with that item's product and poster fields.
     */
    private void onResultClick(BaseQuickAdapter adapter, View view, int position) {

        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this)
                    .setClickListener(this::goToLogin)
                    .setTextViewMessage(getString(R.string.login_make_poster))
                    .show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", results.get(position).id);
            bundle.putString("posterType", "搜索");
            bundle.putString("refererTitle", "搜索页");
            ActivityNavigator.startActivityWithExtras(PosterSearchActivity.this, PosterDetailActivity.class, bundle);
            //神策
            PosterSensorBean sensorBean = new PosterSensorBean();
            sensorBean.relatedName = results.get(position).productName;
            sensorBean.relatedNo = results.get(position).productId;
            sensorBean.posterName = results.get(position).title;
            sensorBean.posterNo = results.get(position).id;
            sensorBean.posterType = "搜索";
            PosterEventTracker.trackPosterClick(appContext, sensorBean);
        }

    }

    /**
     * Reads the stored JSON asynchronously and hands it to showHistory.
     */
    private void loadSearchHistory() {
        FileUtils2.getInstance().readString(
                appContext,
                StorageKeys.POSTER_SEARCH_HISTORY_KEY,
                result -> showHistory(result));
    }

    /**
     * Parses a non-empty stored string and otherwise keeps the current list. More than ten entries
     * are cut to the first ten for display, so with 12 stored only 10 show.
     */
    private void showHistory(String result) {
        if (!TextUtils.isEmpty(result)) {
            history = JsonUtil.getInstance().parseJsonArray(result, String.class);
        }
        List<String> shown = history;
        if (!CollectionUtil.isListEmpty(history)) {
            if (history.size() > 10) {
                shown = new ArrayList<>(history.subList(0, 10));
            }
            binding.rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            binding.rlSearchHistory.setVisibility(View.GONE);
        }
        historyAdapter.setNewInstance(shown);
    }

    /**
     * Moves the keyword to the front: with [a, b, c], searching b gives [b, a, c] and searching d
     * gives [d, a, b, c]. Either way the whole list is written back as JSON, and no size cap is
     * applied here, only when the history is shown. Failures are printed and do not interrupt the
     * search.
     */
    private void saveSearchHistory() {
        try {
            if (history.contains(keyword)) { // 如果该搜索关键词在历史数据中已存在
                history.remove(keyword); // 删除原关键词记录
                history.add(0, keyword); // 添加新关键词；这样达到把原记录中的关键词移到列表第一的效果

                // 把修改后的集合转为字符串
                String newSearchHistory = JsonUtil.getInstance().toJson(history);
                FileUtils2.getInstance().saveString(
                        newSearchHistory,
                        StorageKeys.POSTER_SEARCH_HISTORY_KEY,
                        appContext);
            } else {
                // 如果是新关键词，直接添加并保存到本地
                history.add(0, keyword);
                String newSearchHistory = JsonUtil.getInstance().toJson(history);
                FileUtils2.getInstance().saveString(
                        newSearchHistory,
                        StorageKeys.POSTER_SEARCH_HISTORY_KEY,
                        appContext);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing everything writes an empty string, which showHistory and removeFromHistory treat as
     * nothing to parse. Removing a single entry rereads storage first.
     */
    private void removeHistory(String keyword, boolean removeAll) {
        if (removeAll) {
            //删除全部
            FileUtils2.getInstance().saveString("", StorageKeys.POSTER_SEARCH_HISTORY_KEY, appContext);
            history.clear();
            historyAdapter.notifyDataSetChanged();
            binding.rlSearchHistory.setVisibility(View.GONE);
        } else {
            FileUtils2.getInstance().readString(
                    appContext,
                    StorageKeys.POSTER_SEARCH_HISTORY_KEY,
                    result -> removeFromHistory(keyword, result));
        }
    }

    /**
     * Works on the stored list rather than the displayed one, so entries beyond the first ten are
     * kept. Only the first matching entry is removed. The history section is hidden when nothing
     * remains, and the new list is saved back.
     */
    private void removeFromHistory(String keyword, String result) {
        if (!TextUtils.isEmpty(result)) {
            history = JsonUtil.getInstance().parseJsonArray(result, String.class);
        }

        history.remove(keyword);

        if (CollectionUtil.isListEmpty(history)) {
            binding.rlSearchHistory.setVisibility(View.GONE);
        }
        historyAdapter.setNewInstance(history.size() > 10 ? new ArrayList<>(history.subList(0, 10)) : history);

        //更新文件
        String newSearchHistory = JsonUtil.getInstance().toJson(history);
        FileUtils2.getInstance().saveString(newSearchHistory, StorageKeys.POSTER_SEARCH_HISTORY_KEY, appContext);
    }


    /**
     * Runs the same search sequence as the keyboard action, using the tapped entry as keyword, and
     * puts the cursor at the end of the text. Setting the text also fires the text watcher, which
     * shows the cancel icon.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {

        keyword = history.get(position);
        binding.etSearchContent.setText(keyword);
        binding.etSearchContent.setSelection(keyword.length());
        //隐藏搜索记录（即使是有数据，搜索了数据之后也要隐藏）
        binding.rlSearchHistory.setVisibility(View.GONE);
        loader.startInit();
        saveSearchHistory(); // 保存新的搜索关键词
        KeyboardUtils.hideKeyboard(binding.etSearchContent);
    }

    /**
     * Adapter delete callback for one entry; it removes just that title.
     */
    private void deleteHistoryItem(String title) {
        removeHistory(title, false);
    }

    /**
     * Shows the search-specific empty image in the page-state view.
     */
    private void showNoData() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.pageStateView.startNoImageView(R.drawable.poster_search_no_data);
    }
}
