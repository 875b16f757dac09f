/*
 * Shows one greeting-card category as a paged two-column grid that supports pull-to-refresh and
 * load-more. pageLoader drives the paging: it calls onPageStateChanged with a page number, and
 * loadPage sends that page's request. onListLoaded computes whether more pages exist and passes
 * the list back through pageLoader.onLoadResult, and onPageLoaded then replaces or appends the
 * adapter data. Tapping a card opens the maker screen for it, but only for a logged-in user.
 */
package com.jaltetra.kby.greetcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetItemBean;
import com.jaltetra.kby.beans.greetcard.GreetListResult;
import com.jaltetra.kby.databinding.FragmentGreetIndexListBinding;
import com.jaltetra.kby.greetcard.adapter.GreetIndexListAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.greetcard.GreetItemCommonDecoration;
import com.trello.rxlifecycle4.android.FragmentEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc: 贺卡列表
 */
public class GreetIndexListFragment  extends BaseFragment implements OnLoadMoreListener, PagingHelper.PageCallback<List<GreetItemBean>>, PageStateView.PageStateClickListener {

    private FragmentGreetIndexListBinding binding;
    private PagingHelper pageLoader;
    /**
     * Passed to newInstance, restored from the arguments in onViewCreated, and sent as the
     * category filter with every page request.
     */
    private String menuId;
    private List<GreetItemBean> items = new ArrayList<>();
    private GreetIndexListAdapter adapter;
    private int itemWidth,itemHeight;

    public static GreetIndexListFragment newInstance(String menuId){
        GreetIndexListFragment fragment = new GreetIndexListFragment();
        // The menu id is kept in the arguments bundle so it survives recreation.
        fragment.menuId = menuId;
        Bundle args = new Bundle();
        args.putString("menuId", menuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGreetIndexListBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * Starts paging on the first resume; pageLoader is created in onViewCreated, so this relies on
     * that having already run.
     */
    @Override
    public void onFirstResume() {
        //在启动这里进行数据的加载
        pageLoader.startInit();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            menuId = getArguments().getString("menuId");
        }

        // Two columns share the screen width minus 40dp. With a 1080 px screen and 120 px for 40dp
        // this gives 480 px, and the height keeps a 168:260 ratio: 480/168 × 260 ≈ 742 px.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context,40))/2;
        itemHeight = (int) ((((float)itemWidth)/168)*260);

        binding.recyclerGreetList.setLayoutManager(new GridLayoutManager(context,2));
        binding.recyclerGreetList.addItemDecoration(new GreetItemCommonDecoration(
                DensityUtil.dp2px(context,15),
                DensityUtil.dp2px(context,5),
                DensityUtil.dp2px(context,15),
                DensityUtil.dp2px(context,10)));

        adapter = new GreetIndexListAdapter(items,itemWidth,itemHeight);
        binding.recyclerGreetList.setAdapter(adapter);

        // Clicks are routed to onItemClick, which reads the template id from items by position.
        adapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(adapter,itemView,position));

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // A pull restarts paging through pageLoader rather than calling loadPage directly.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageLoader.pullRefresh();

            }
        });

        // Built with 1, the page number that onListLoaded treats as the first page.
        pageLoader = new PagingHelper(1,this);

        binding.pageStateView.setPageStateClickListener(this);
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void reload() {
        // Tapping the page-state view after an error or empty result restarts from the first page.
        pageLoader.pullRefresh();
    }

    @Override
    public void onLoadMore() {
        // A retry on the load-more footer requests the next page again.
        pageLoader.loadMore();

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // Guests get a login prompt instead; its confirm action opens the login web page.
        if (!UserSession.getInstance().isLoggedIn()){
            new LoginAlertDialog(activity).setClickListener(()->openLogin()).setTextViewMessage(getString(R.string.login_make_greet_card)).show();
            return;
        }
        //去页面
        Bundle bundle = new Bundle();
        // The maker screen receives both the category and the tapped template id.
        bundle.putString("menuId",menuId);
        bundle.putString("templateId",items.get(position).templateId);
        ActivityNavigator.startActivityWithExtras(activity,GreetMakingActivity.class,bundle);
    }

    private void openLogin(){
        ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    @Override
    public void onPageLoaded(List<GreetItemBean> data, boolean hasMore, RefreshState currentState, Object tag, Object extra) {
        if (binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.finishRefresh();
        }
        // On load-more, data is appended when the list already has items, or becomes the whole
        // list if it was empty. A refresh or first load replaces the list, and an empty first page
        // shows the no-data view.
        if (currentState == RefreshState.LOAD_MORE){
            if (!CollectionUtil.isListEmpty(items)){
                if (!CollectionUtil.isListEmpty(data)){
                    int start = items.size();
                    items.addAll(data);
                    adapter.notifyItemRangeInserted(start + adapter.getHeaderLayoutCount(), data.size());
                }
            }else if (!CollectionUtil.isListEmpty(data)){
                items = data;
                adapter.setNewInstance(items);
            }
        }else if (!CollectionUtil.isListEmpty(data)){
            items = data;
            adapter.setNewInstance(items);
        }else {
            binding.pageStateView.startNoDataView();
        }

        // The hasMore flag from onListLoaded decides whether the footer ends or allows another
        // load.
        if (!hasMore){
            adapter.getLoadMoreModule().loadMoreEnd();
        }else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onPageStateChanged(int pageIndex, RefreshState currentState, Object tag) {
        // Every page change requested by pageLoader becomes a network request for that page
        // number.
        loadPage(pageIndex);
    }

    /******************************** 数据加载相关 *********************************/
    public void removeUnavailable(List<GreetItemBean> list){
        // Keeps only items whose status is exactly "1", removing through the iterator so the list
        // can be changed while it is being walked.
        for (Iterator<GreetItemBean> it = list.iterator(); it.hasNext();) {
            if (!TextUtils.equals(it.next().status,"1")) {
                it.remove();
            }
        }
    }
    /**
     * This is evaluated before the new page is appended. With total 25, page 1 returns 10, and 10
     * < 25 gives true. Page 2 gives 10 + 10 = 20 < 25, still true. Page 3 returns 5, and 20 + 5 =
     * 25 is not below 25, so it gives false.
     */
    public boolean hasMore(boolean isFirstPage,List<GreetItemBean> data, int total) {
        int loadedCount = CollectionUtil.isListEmpty(data)? 0 : data.size();
        boolean hasMore = false;
        if (isFirstPage) {
            hasMore = loadedCount < total;
        } else {
            hasMore = adapter.getData().size() + loadedCount < total;
        }
        return hasMore;
    }

    public void loadPage(int pageIndex){
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("menuId",menuId);
        params.put("title","");
        params.put("pageNum",String.valueOf(pageIndex));
        // Pages are fixed at 10 items with an empty title filter, and the request is bound to the
        // fragment's detach event.
        params.put("pageSize","10");
        ApiClient2.getInstance().getApiService().listGreetTemplates(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onListLoaded(pageIndex,result),e->onListError(e));
    }

    private void onListLoaded(int pageIndex,GreetListResult result) throws Throwable {
        // Page 1 counts only the returned list against total; later pages also count what the
        // adapter already holds.
        pageLoader.onLoadResult(result.datas.list,hasMore(pageIndex == 1, result.datas.list, result.datas.total));
    }

    private void onListError(Throwable e) throws Throwable {
        pageLoader.setDefaultState();
        if (binding.refreshLayout.isRefreshing()){
            binding.refreshLayout.finishRefresh();
        }
        if (adapter.getLoadMoreModule().isLoading()){
            adapter.getLoadMoreModule().loadMoreFail();
        }else if (CollectionUtil.isListEmpty(items)){
            binding.pageStateView.startErrorView();
        }
    }
}
