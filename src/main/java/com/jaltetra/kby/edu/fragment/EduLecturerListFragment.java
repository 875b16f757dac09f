/*
 * Shows a paged, pull-to-refresh list of lecturers in a RecyclerView and lets a logged-in user
 * follow or unfollow each one. The fragment acts as the PagingHelper's page callback:
 * onPageStateChanged triggers loadData, and onPageLoaded applies each page that the response
 * handlers pass to presenter.onDataLoaded. loadData picks one of two endpoints from showWhat.
 * teacherList is the shared state: it sets the next start index and backs item clicks and follow
 * toggles by position. MakeFocusEvent messages from EventBus update it in place, and onViewCreated
 * must run before onFirstResume because it creates the adapter and presenter.
 */
package com.jaltetra.kby.edu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.EduLecturerAllListResult;
import com.jaltetra.kby.beans.edu.MakeFocusEvent;
import com.jaltetra.kby.beans.edu.TeacherInfoBean;
import com.jaltetra.kby.beans.edu.lecturerAddFocusResult;
import com.jaltetra.kby.beans.edu.lecturerCancelFocusResult;
import com.jaltetra.kby.databinding.FragmentEduLecturerListBinding;
import com.jaltetra.kby.edu.activity.EduLecturerDetailActivity;
import com.jaltetra.kby.edu.adapter.EduLecturerAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.trello.rxlifecycle4.android.FragmentEvent;

import app.common.UrlBuilder;
import app.common.UserSession;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of lecturers; "lecturer" in the showWhat argument loads the lecturer list, any other
 * value loads the followed-lecturers list. Page size is fixed at 10 and the next page starts at the
 * current size of teacherList.
 */
public class EduLecturerListFragment extends BaseFragment implements PageStateView.PageStateClickListener, PagingHelper.PageCallback<List<TeacherInfoBean>>, OnLoadMoreListener {

    /**
     * Created in onViewCreated with a null data list; setNewInstance in onPageLoaded later hands
     * it the same list object as teacherList, so after a first non-empty load the adapter and
     * teacherList share one list.
     */
    private EduLecturerAdapter adapter;
    // 分页加载辅助
    private PagingHelper<List<TeacherInfoBean>> presenter;
    /**
     * Read from the arguments in onCreateView and passed to the adapter's constructor, so it must
     * be set before onViewCreated builds the adapter.
     */
    private String showWhat;
    private FragmentEduLecturerListBinding binding;
    /**
     * Its size is both the start index of the next request and the base count in hasMore; refresh
     * and reload clear it so the next request starts at 0. The first page replaces it rather than
     * being copied into it.
     */
    private List<TeacherInfoBean> teacherList = new ArrayList<>();


    /**
     * Called at the end of onViewCreated, after the adapter exists; follow toggles go through
     * onFocusClick and row taps open the detail screen.
     */
    private void initListeners() {
        binding.pageStateView.setPageStateClickListener(this);

        adapter.setListener((lecturerId, pos, isFocus) -> {
            onFocusClick(lecturerId, pos, isFocus);
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the teacherId string under the key teacherId.
                bundle.putString("teacherId", teacherList.get(position).teacherId);
                ActivityNavigator.startActivityWithExtras(activity, EduLecturerDetailActivity.class, bundle);
            }
        });
    }


    /**
     * 添加关注
     *
     * @param lecturerId 讲师ID
     * @param pos        讲师id在集合中的索引
     */
    private void focusLecturer(String lecturerId, int pos) {
        // The request body is JSON built from a single lecturerId entry; bindUntilEvent(DETACH)
        // disposes the call when the fragment detaches, so a late response is not delivered to the
        // handlers.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("lecturerId", lecturerId);
        ApiClient2.getInstance().getApiService().addLecturerFocus(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onFocusSuccess(pos, lecturerId, result),
                        throwable -> onFocusError(throwable));
    }

    private void loadFocusedLecturers(int startIndex) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Both values are sent as strings; for example, after two full pages teacherList holds 20
        // rows, so the request asks for 10 rows starting at 20.
        params.put("pageStartIndex", String.valueOf(startIndex));
        params.put("pageCountNum", "10");
        ApiClient2.getInstance().getApiService().listFocusedLecturers(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onFocusedLecturersLoaded,
                        this::onFocusedLecturersError);
    }

    /**
     * type becomes the showWhat argument; "lecturer" shows all lecturers, and any other value
     * shows the followed list.
     */
    public static EduLecturerListFragment newInstance(String type) {
        EduLecturerListFragment fragment = new EduLecturerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("showWhat", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Same paging parameters as loadFocusedLecturers; only the endpoint differs.
     */
    private void loadLecturers(int startIndex) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageStartIndex", String.valueOf(startIndex));
        params.put("pageCountNum", "10");
        ApiClient2.getInstance().getApiService().listAllLecturers(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLecturersLoaded,
                        this::onLecturersError);
    }


    /**
     * Runs on the main thread through observeOn. An allow value of "-1" marks the row as focused, and the
     * result check below is skipped, so only the duplicate message is shown.
     */
    private void onFocusSuccess(int pos, String lecturerId, lecturerAddFocusResult result) throws Throwable {
        // allow is checked before result, and the toast text for "0" says the user cannot follow
        // themselves; in that case no row changes.
        if (TextUtils.equals(result.datas.allow, "0")) {
            ToastUtil.showShortToastText(context, "不能关注自己");
        } else if (TextUtils.equals(result.datas.allow, "-1")) {
            ToastUtil.showShortToastText(context, "已关注，请勿重复关注");
            // 手动把item标记为已关注
            teacherList.get(pos).isFocus = "1";
            adapter.notifyItemChanged(pos);
        } else if (TextUtils.equals("1", result.datas.result)) {
            ToastUtil.showShortToastText(context, "已关注");
            // 修改Item的值
            EventBus.getDefault().post(new MakeFocusEvent(lecturerId, "1"));
            teacherList.get(pos).isFocus = "1";
            adapter.notifyItemChanged(pos);
        } else {
            ToastUtil.showShortToastText(context, "添加关注失败");
        }
    }

    private void onFocusError(Throwable throwable) throws Throwable {
        String msg = throwable.getMessage();
        // Falls back to a fixed failure text when the throwable's message is null or empty.
        ToastUtil.showShortToastText(context, TextUtils.isEmpty(msg) ? "添加关注失败" : msg);
    }


    /**
     * The response body is not inspected: any successful response marks the row unfollowed, posts
     * the change and redraws row pos.
     */
    private void onCancelFocusSuccess(int pos, String lecturerId, lecturerCancelFocusResult result) throws Throwable {
        teacherList.get(pos).isFocus = "0";
        EventBus.getDefault().post(new MakeFocusEvent(lecturerId, "0"));
        adapter.notifyItemChanged(pos);
    }

    private void onCancelFocusError(Throwable throwable) throws Throwable {
        String msg = throwable.getMessage();
        ToastUtil.showShortToastText(context, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
    }


    private void onFocusedLecturersLoaded(EduLecturerAllListResult result) throws Throwable {
        // Ends the pull-to-refresh spinner only if this load came from a refresh, then hides the
        // initial loading view before passing the page on.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        binding.pageStateView.stopLoadView();
        // hasMore runs before teacherList grows, so it counts the rows held before this page; for
        // example, 10 held, 10 returned and a total of 25 give 20 < 25, which is true.
        presenter.onDataLoaded(result.datas.list,
                hasMore(result.datas.list.size(), result.datas.total),
                result.datas.total);
    }

    private void onFocusedLecturersError(Throwable throwable) throws Throwable {
        // Resets the paging helper's state first, then stops whichever indicator was active. The
        // full-page error view appears only when nothing has loaded yet; otherwise existing rows
        // stay visible.
        presenter.setDefaultState();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
        if (CollectionUtil.isListEmpty(teacherList)) {
            binding.pageStateView.startErrorView();
        }
    }

    /**
     * Same handling as onFocusedLecturersLoaded, for the all-lecturers endpoint.
     */
    private void onLecturersLoaded(EduLecturerAllListResult result) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        binding.pageStateView.stopLoadView();
        presenter.onDataLoaded(result.datas.list,
                hasMore(result.datas.list.size(), result.datas.total),
                result.datas.total);
    }

    private void onLecturersError(Throwable throwable) throws Throwable {
        // Both endpoints share one error path.
        onFocusedLecturersError(throwable);
    }

    private void goToLogin() {
        // Login is a web page at a path resolved by UrlBuilder, not a native screen.
        ActivityNavigator.startCommonWebActivity(activity,
                UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    private void onFocusClick(String lecturerId, int pos, String isFocus) {
        //判断是否登陆，登录了才可点击
        if (!UserSession.getInstance().isLoggedIn()) {
            // When the user is not logged in, a login prompt is shown and no request is sent; the
            // prompt's button opens the login page.
            new LoginAlertDialog(activity).setClickListener(() -> goToLogin()).show();
            return;
        }
        // isFocus is the row's value from the adapter: "1" means followed, so the tap unfollows,
        // and any other value, including "0", follows.
        if (isFocus.equals("1")) {
            // 已关注则取消关注
            cancelFocus(lecturerId, pos);
        } else {
            focusLecturer(lecturerId, pos);
        }
    }

    @Override
    public void onResumed() {

    }

    /**
     * 取消关注讲师
     *
     * @param lecturerId 讲师ID
     * @param pos        讲师id在集合中的索引
     */
    public void cancelFocus(String lecturerId, int pos) {
        // Same request shape as focusLecturer: one lecturerId, bound to DETACH, with results
        // delivered on the main thread.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("lecturerId", lecturerId);
        ApiClient2.getInstance().getApiService().cancelLecturerFocus(JsonUtil.getInstance().buildRequestBody(params))
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onCancelFocusSuccess(pos, lecturerId, result),
                        throwable -> onCancelFocusError(throwable));
    }

    @Override
    public void onFirstResume() {
        // The loading view starts after startInit; both run only on the first resume.
        presenter.startInit();
        binding.pageStateView.startLoadView();
    }

    @Override
    public void onLoadMore() {
        // Called by the adapter's load-more module, which is registered in onViewCreated; paging
        // itself goes through the helper.
        presenter.loadMore();
    }

    @Override
    public void onPageStateChanged(int page, RefreshState refreshState, Object tag) {
        // page, refreshState and tag are ignored, and the start index always comes from
        // teacherList.size(), which is why refresh and reload clear the list first.
        loadData();
    }

    /**
     * showWhat is null when no arguments were given, which selects the followed-lecturers request.
     */
    public void loadData() {
        if ("lecturer".equals(showWhat)) {
            loadLecturers(teacherList.size());
        } else {
            loadFocusedLecturers(teacherList.size());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEduLecturerListBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist but lack the key, the default is "lecturer".
            showWhat = bundle.getString("showWhat", "lecturer");
        }
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops EventBus delivery when the fragment detaches, so later follow changes are not
        // applied to this list.
        EventBus.getDefault().unregister(this);
    }

    // 此方法是运行在主线程的
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MakeFocusEvent event) {
        // 处理事件
        for (int i = 0; i < teacherList.size(); i++) {
            // Matches by teacherId and updates only the first matching row; when nothing matches,
            // the list is left unchanged.
            if (TextUtils.equals(teacherList.get(i).teacherId, event.teacherId)) {
                teacherList.get(i).isFocus = event.isFocus;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before pullRefresh makes the refresh request start at index 0 and makes
                // hasMore count from zero.
                teacherList.clear();
                adapter.notifyDataSetChanged();
                presenter.pullRefresh();
            }
        });
        binding.rvMyAttentionList.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter starts with no data (a null list) and also receives showWhat.
        adapter = new EduLecturerAdapter(null, showWhat);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.rvMyAttentionList.setAdapter(adapter);
        // The helper gets 1 as its first argument and this fragment as its callback; it must exist
        // before onFirstResume calls startInit.
        presenter = new PagingHelper<>(1, this);

        initListeners();
    }


    /**
     * 当前页的数据条数+已经加载的数据条数 是否小于 后端总条数
     *
     * @param pageCount  本页返回的数据条数
     * @param totalCount 后端返回给我们的数据总条数
     * @return true:还有更多数据可以分页加载
     */
    public boolean hasMore(int pageCount, int totalCount) {
        // For example, 20 rows loaded plus a final page of 5 against a total of 25 gives 25 < 25,
        // which is false, so load-more ends.
        return teacherList.size() + pageCount < totalCount;
    }

    @Override
    public void reload() {
        // Runs as the page-state view's click callback; clearing the list makes loadData start
        // again at 0.
        teacherList.clear();
        loadData();
    }

    @Override
    public void onPageLoaded(List<TeacherInfoBean> body, boolean hasMore, RefreshState refreshState, Object tag, Object extra) {
        // LOAD_MORE appends to teacherList. Any other state replaces the list, or shows the
        // no-data view if the page is empty.
        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(body)) {
                teacherList.addAll(body);
                // The range starts where the new rows were inserted and spans the page.
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + teacherList.size() - body.size(), body.size());
            }
        } else {
            if (!CollectionUtil.isListEmpty(body)) {
                // teacherList and the adapter now hold the same list object, so the addAll calls
                // in later LOAD_MORE pages are seen by the adapter.
                teacherList = body;
                adapter.setNewInstance(body);
            } else {
                binding.pageStateView.startNoDataView();
            }

        }
        // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the next scroll
        // to the end load again.
        if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
