/*
 * Shows the comments of one course in a pull-to-refresh, load-more list and keeps them in step
 * with reply, report, praise and new-review events. Paging is driven by a PagingHelper created
 * with this fragment as its callback: startInit, pullRefresh and loadMore lead to
 * onPageStateChanged, which calls loadComments. The reply returns through onCommentsLoaded to
 * presenter.onDataLoaded and then to onPageLoaded, which appends to the shared comments list. That
 * list is both the adapter's data and the paging offset, so it is cleared before each refresh.
 * EventBus registration spans onAttach to onDetach.
 */
package com.jaltetra.kby.edu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.edu.CourseCommentListResult;
import com.jaltetra.kby.beans.edu.CourseCommentsBean;
import com.jaltetra.kby.beans.event.edu.CloseCourseFragmentEvent;
import com.jaltetra.kby.beans.event.edu.EvaluateCourseSuccessEvent;
import com.jaltetra.kby.beans.event.edu.PraiseSuccessEvent;
import com.jaltetra.kby.beans.event.edu.ReplyCommentEvent;
import com.jaltetra.kby.beans.event.edu.ReportSuccessEvent;
import com.jaltetra.kby.databinding.FragmentEduCourseCommentsBinding;
import com.jaltetra.kby.edu.activity.EduCommentDetailActivity;
import com.jaltetra.kby.edu.activity.EduReplyCommentActivity;
import com.jaltetra.kby.edu.activity.EduReportCommentActivity;
import com.jaltetra.kby.edu.adapter.EduCommentsFragmentAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.jaltetra.kby.views.edu.decoration.EduItemCommonSingleDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.FragmentEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduCourseCommentFragment extends BaseFragment implements PagingHelper.PageCallback, OnLoadMoreListener {
    /**
     * Backing list shared with the adapter; its size is sent as pageStartIndex, so it doubles as
     * the paging offset.
     */
    private List<CourseCommentsBean> comments = new ArrayList();
    private FragmentEduCourseCommentsBinding binding;
    private EduCommentsFragmentAdapter adapter;
    private String courseId;
    /**
     * Created in onViewCreated with a starting page of 1 and this fragment as its PageCallback.
     */
    private PagingHelper presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered on attach and unregistered in onDetach, so events can arrive before
        // onViewCreated has built the adapter and the presenter.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEduCourseCommentsBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
        }
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvaluateCourseSuccessEvent event) {
        // A review event can come before the view exists, and the null check skips it then.
        // Clearing comments first makes the refreshed request start at index 0.
        if (adapter == null) return;
        comments.clear();
        adapter.notifyDataSetChanged();
        presenter.pullRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before pullRefresh matters: loadComments sends comments.size() as the
                // start index, so without it the refresh would ask for the rows after those
                // already shown.
                comments.clear();
                adapter.notifyDataSetChanged();
                presenter.pullRefresh();
            }
        });
        binding.rvComments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rvComments.addItemDecoration(new EduItemCommonSingleDecoration(DensityUtil.dp2px(context, 15f)));
        adapter = new EduCommentsFragmentAdapter(context, comments);
        // Load more is enabled with this fragment as its listener; onLoadMore forwards to the
        // presenter.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.rvComments.setAdapter(adapter);
        presenter = new PagingHelper(1, this);
        initListeners();
    }

    /**
     * Offset paging: with 20 comments shown, the next request asks for 10 comments starting at
     * index 20. The request is bound to DETACH like the other requests here.
     */
    public void loadComments() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("pageStartIndex", comments.size());
        map.put("pageCountNum", "10");
        map.put("courseId", courseId);
        ApiClient2.getInstance().getApiService().listAllCourseComments(JsonUtil.getInstance().buildRequestBody(map))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCommentsLoaded(result), e -> onCommentsError(e));
    }

    public void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the fragment's comments list directly, which matches the
                // adapter rows because both share that list.
                bundle.putString("commentId", comments.get(position).commentId);
                bundle.putString("goodsId", courseId);
                ActivityNavigator.startActivityWithExtras(activity, EduCommentDetailActivity.class, bundle);
            }
        });

        adapter.setReplyListener((commentId, replyName) -> openReplyActivity(commentId, replyName));
        adapter.setReportListener(commentId -> openReportActivity(commentId));
        adapter.setPraiseListener(commentId -> onPraiseClicked(commentId));

        binding.commentsClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Closing is left to whoever subscribes to this event; the fragment only
                        // posts it.
                        EventBus.getDefault().post(new CloseCourseFragmentEvent());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    /**
     * LOAD_MORE appends and notifies only the new range. Any other state adds the page to the
     * cleared list and resets the adapter, or shows the no-data view when the page is empty.
     */
    @Override
    public void onPageLoaded(List list, boolean showLoadMore, RefreshState refreshState, Object tag, Object extra) {
        if (refreshState == RefreshState.LOAD_MORE) { //追加数据
            if (!CollectionUtil.isListEmpty(list)) {
                comments.addAll(list);
                // Example: with no header, 10 existing rows and 10 new ones, the insert starts at
                // 0 + 20 - 10 = 10 for 10 rows, and row 9 is then rebound.
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + comments.size() - list.size(), list.size());
                // The former last row is rebound so it shows its divider again.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + comments.size() - list.size() - 1);
            }
        } else {
            if (!CollectionUtil.isListEmpty(list)) {
                comments.addAll(list);
                adapter.setNewInstance(comments);
            } else {
                binding.pageStateView.startNoDataView();
            }
        }
        // Also covers a load-more that returns nothing while the list is still empty.
        if (CollectionUtil.isListEmpty(comments)) {
            binding.pageStateView.startNoDataView();
        }

        // loadMoreEnd and loadMoreComplete on the load-more module are chosen by showLoadMore:
        // loadMoreEnd when no further page exists, loadMoreComplete when more can be loaded.
        if (!showLoadMore) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Called before the new page is appended, so comments.size() is the count already shown.
     * Example: 10 shown, 10 received and a total of 25 gives 20 < 25, so more pages follow; with a
     * total of 20 it gives false and load-more ends.
     */
    public boolean hasMore(int pageSize, int totalSize) {
        return comments.size() + pageSize < totalSize;
    }

    /**
     * Removes the reported comment and lowers the count shown in the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReportSuccessEvent event) {
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).commentId, event.commentId)) {
                comments.remove(i);
                String countText = binding.commentsNum.getText().toString();
                // The header text has the form "(N)" as set in onCommentsLoaded; dropping the
                // first and last characters leaves the digits, so "(12)" becomes 11 and is shown
                // as "(11)".
                String countDigits = countText.substring(1, countText.length() - 1);
                int count = Integer.valueOf(countDigits);
                count--;
                binding.commentsNum.setText("(" + count + ")");
                break;
            }
        }
        if (CollectionUtil.isListEmpty(comments)) {
            // With nothing left, the page-state view shows a message that the course has no
            // reviews yet.
            binding.pageStateView.startNoTextView("还没有人评价过此课程哦~");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted by postPraiseEvent after a successful like, so the shown like count changes only once
     * the request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseSuccessEvent event) {
        if (comments == null || adapter == null) return;
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).commentId, event.commentId)) {
                // Counts are held as strings: "4" becomes "5", and isThumbs set to "1" marks the
                // comment as liked.
                comments.get(i).thumbs = String.valueOf(Integer.valueOf(comments.get(i).thumbs) + 1);
                comments.get(i).isThumbs = "1";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Raises the reply count of the comment matching the event, parsed and stored back as a string
     * the same way as likes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyCommentEvent event) {
        if (comments == null || adapter == null) return;
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).commentId, event.commentId)) {
                comments.get(i).replyCount = String.valueOf(Integer.valueOf(comments.get(i).replyCount) + 1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

        private void openReplyActivity (String commentId, String replyName){
            Bundle bundle = new Bundle();
            bundle.putString("commentId", commentId);
            bundle.putString("replyName", replyName);
            ActivityNavigator.startActivityWithExtras(activity, EduReplyCommentActivity.class, bundle);
        }

        private void openReportActivity (String commentId){
            Bundle bundle = new Bundle();
            bundle.putString("commentId", commentId);
            ActivityNavigator.startActivityWithExtras(activity, EduReportCommentActivity.class, bundle);
        }

        private void onPraiseClicked (String commentId){
            praiseComment(commentId);
        }

        /**
         * Sends the like request; on success the row is not changed here but through the
         * PraiseSuccessEvent handler that this fragment also receives.
         */
        private void praiseComment (String commentId){
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("commentId", commentId);
            ApiClient2.getInstance().getApiService().likeComment(JsonUtil.getInstance().buildRequestBody(map))
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> postPraiseEvent(commentId, result), e -> onPraiseError(e));
        }

        /**
         * The result body is not inspected; reaching this callback is treated as success.
         */
        private static void postPraiseEvent (String commentId, BaseResult result) throws Throwable {
            EventBus.getDefault().post(new PraiseSuccessEvent(commentId));
        }

        private void onPraiseError (Throwable error) throws Throwable {
            String message = error.getMessage();
            ToastUtil.showShortToastText(context, TextUtils.isEmpty(message) ? "评论点赞失败" : message);
        }

        /**
         * Ends any running pull-to-refresh, then hands the page to the presenter. The header count
         * is updated only when the page has rows.
         */
        private void onCommentsLoaded (CourseCommentListResult data) throws Throwable {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            binding.pageStateView.stopLoadView();
            if (!CollectionUtil.isListEmpty(data.datas.list)) {
                binding.commentsNum.setText(String.format("(%d)", data.datas.total));
                presenter.onDataLoaded(data.datas.list, hasMore(data.datas.list.size(), data.datas.total), data.datas);
            } else {
                // An empty page passes a page size of 0, so hasMore compares the shown count alone
                // with the total.
                presenter.onDataLoaded(data.datas.list, hasMore(0, data.datas.total), data.datas);
            }
        }

        /**
         * Calls setDefaultState on the presenter, ends any refresh or load-more in progress, then
         * shows the error view and the message or a fallback text.
         */
        private void onCommentsError (Throwable error) throws Throwable {
            presenter.setDefaultState();
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            if (adapter.getLoadMoreModule().isLoading()) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            binding.pageStateView.startErrorView();
            String message = error.getMessage();
            ToastUtil.showShortToastText(context, TextUtils.isEmpty(message) ? "评论获取失败" : message);
        }

        /**
         * The first resume triggers the initial load. onResumed is empty, so later resumes keep
         * the list already loaded.
         */
        @Override
        public void onFirstResume () {
            presenter.startInit();
        }

        @Override
        public void onLoadMore () {
            presenter.loadMore();
        }

        @Override
        public void onPageStateChanged ( int page, RefreshState refreshState, Object tag){
            loadComments();
        }

        @Override
        public void onResumed () {

        }
    }
