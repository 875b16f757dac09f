/*
 * Shows a paged, pull-to-refresh list of courses from the course page endpoint, filtered by values
 * read from the fragment arguments in onCreateView. PagingHelper drives loading: startInit on
 * first resume, pullRefresh on swipe and loadMore from the adapter's load-more module all lead to
 * onPageStateChanged, which posts a request whose start index is the current size of courseList.
 * Responses go through handleCourseResult to pager.onDataLoaded, and pages reach the fragment
 * through onPageLoaded, which appends them to courseList, the list the adapter displays. Tapping a
 * row opens a course detail screen, with source labels derived from higherLevel and
 * courseRankingType, or a web page.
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.CourseDetailParamsBean;
import com.jaltetra.kby.beans.edu.CourseListBean;
import com.jaltetra.kby.beans.edu.CourseResult;
import com.jaltetra.kby.databinding.FragmentEduCourseListBinding;
import com.jaltetra.kby.edu.activity.EduCourseDetailActivity;
import com.jaltetra.kby.edu.adapter.EduCourseListAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.decoration.EduItemCommonSingleDecoration;
import com.trello.rxlifecycle4.android.FragmentEvent;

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

public class EduCourseListFragment extends BaseFragment implements PageStateView.PageStateClickListener, PagingHelper.PageCallback<List<CourseListBean>>, OnLoadMoreListener {

    private FragmentEduCourseListBinding binding;

    /**
     * Compared with "EduSearch", "EduCourseSort" and "EduIndex" to choose the source labels on
     * click; for "EduSearch" it also asks for lecturers on the first page.
     */
    private String higherLevel;

    private String categoryId;

    private String searchKeyWord;

    private String lecturerId;

    //课程排行类型 1 收费 3 最新课程 其他 免费
    private String courseRankingType;

    private EduCourseListAdapter courseAdapter;

    private PagingHelper<List> pager;

    /**
     * Every loaded row, in order; it becomes the adapter's data through setNewInstance. Its size
     * is the next request's start index and a term of hasMoreData, so it must be emptied before a
     * refresh starts over.
     */
    private List<CourseListBean> courseList = new ArrayList<>();

    private int sensorKey = -1;

    /**
     * Default source labels for the detail screen, kept when higherLevel matches none of the known
     * screens; they become "" when the argument is missing.
     */
    private String screenPage;

    private String screenPosition;

    public EduCourseListFragment() {

    }

    public static EduCourseListFragment newInstance(Bundle bundle) {
        EduCourseListFragment fragment = new EduCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResumed() {

    }

    /**
     * Ends a running pull refresh first. hasMoreData is evaluated before this page is appended, so
     * it counts the rows loaded earlier plus this page. A null datas shows the no-data view
     * instead of paging.
     */
    private void handleCourseResult(CourseResult result) throws Throwable {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (result.datas != null) {
            binding.pageStateView.stopLoadView();
            pager.onDataLoaded(result.datas.dataList, hasMoreData(result.datas.dataList.size(), result.datas.total), result.datas.total);
        } else {
            binding.pageStateView.startNoDataView();
        }
    }

    /**
     * Resets the pager and ends both refresh and loading indicators. Marking load-more as failed
     * lets the user retry from the list footer. The toast shows the error's message, or a fixed
     * fallback text when that message is empty.
     */
    private void handleLoadError(Throwable error) throws Throwable {
        pager.setDefaultState();
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        binding.pageStateView.stopLoadView();
        courseAdapter.getLoadMoreModule().loadMoreFail();
        String errorMsg = error.getMessage();
        ToastUtil.showShortToastText(context, TextUtils.isEmpty(errorMsg) ? "获取课程失败" : errorMsg);
    }

    /**
     * A targetType of "1" opens the course detail screen; any other value opens targetUrl in the
     * shared web activity. Rows are read from courseList by the same position as the adapter,
     * which holds only while courseList is the list passed to setNewInstance.
     */
    private void initItemClickListener() {
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CourseListBean courseListBean = (CourseListBean) adapter.getData().get(position);
                if (courseListBean.targetType.equals("1")) { //课程:1 跳转到课程
                    CourseDetailParamsBean params = new CourseDetailParamsBean();
                    params.isLocal = false;
                    params.goodsId = courseList.get(position).id;

                    String source_screen = screenPage;
                    String source_position = screenPosition;
                    // Example: higherLevel "EduIndex" with courseRankingType "1" gives "课程列表页" and
                    // "收费课排行榜"; with "3" it gives "学吧首页" and "最新课程".
                    if (TextUtils.equals("EduSearch", higherLevel)) {
                        source_screen = "搜索列表页";
                        source_position = "搜索列表";
                    } else if (TextUtils.equals("EduCourseSort", higherLevel)) {
                        source_screen = "课程分类页";
                        source_position = "课程分类列表";
                    } else if (TextUtils.equals("EduIndex", higherLevel)) {
                        if (TextUtils.equals("3", courseRankingType)) {
                            source_screen = "学吧首页";
                            source_position = "最新课程";
                        } else {
                            source_screen = "课程列表页";
                            source_position = TextUtils.equals("1", courseRankingType) ? "收费课排行榜" : "免费课排行榜";
                        }
                    }

                    params.source_screen = source_screen;
                    params.source_position = source_position;

                    ActivityNavigator.startActivityWithExtras(getHostActivity(EduCourseListFragment.this), EduCourseDetailActivity.class, EduCourseDetailActivity.buildPlayArguments(params));
                } else {
                    ActivityNavigator.startCommonWebActivity(getParentActivity(EduCourseListFragment.this), courseList.get(position).targetUrl);
                }
            }
        });
    }

    /**
     * Starts the first page and shows the loading view until a result or error arrives.
     */
    @Override
    public void onFirstResume() {
        pager.startInit();
        binding.pageStateView.startLoadView();
    }

    /**
     * True while rows loaded so far plus this page fall short of the server total. Example: 10
     * loaded, 10 returned, total 25 gives 20 < 25, so true; with a total of 20 it is false.
     */
    public boolean hasMoreData(int reqSize, int totalSize) {
        return courseList.size() + reqSize < totalSize;
    }

    @Override
    public void onLoadMore() {
        pager.loadMore();
    }

    /**
     * Every page state issues the same request; page and refreshState are not used because the
     * offset comes from courseList.
     */
    @Override
    public void onPageStateChanged(int page, RefreshState refreshState, Object tag) {
        loadCourses();
    }

    /**
     * Builds the JSON body with a fixed page size of 10. The lecturer flag is added only on the
     * first page of a search, and ranking type "3" is left out of the request. bindUntilEvent
     * disposes the call when the fragment detaches; the network runs on the io scheduler and the
     * results arrive on the main thread.
     */
    public void loadCourses() {
        final ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("pageStartIndex", courseList.size());
        map.put("pageCountNum", "10");
        map.put("categoryId", categoryId);
        if (TextUtils.equals(higherLevel, "EduSearch") && courseList.size() == 0) {
            map.put("appendLecturer", "1");
        }
        map.put("searchKeyWord", searchKeyWord);
        map.put("lecturerId", lecturerId);
        if (!TextUtils.equals("3", courseRankingType)) {
            map.put("courseRankingType", courseRankingType);
        }
        ApiClient2.getInstance().getApiService().findCoursePageList(JsonUtil.getInstance().buildRequestBody(map)).compose(bindUntilEvent(FragmentEvent.DETACH)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> handleCourseResult(result), error -> handleLoadError(error));
    }

    /**
     * Stopping the scroll first keeps a running fling from moving the list again after the jump to
     * row 0.
     */
    public void scrollToTop() {
        binding.rvListCourse.stopScroll();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvListCourse.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Returns the fragment's activity field, the same value that getParentActivity returns.
     */
    public static Activity getHostActivity(EduCourseListFragment fragment) {
        return fragment.activity;
    }

    public static Activity getParentActivity(EduCourseListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Filters are read here, before the view exists. Without arguments the filters and screen
     * labels stay null and sensorKey stays -1.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEduCourseListBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            higherLevel = getArguments().getString("higherLevel");
            categoryId = getArguments().getString("categoryId");
            searchKeyWord = getArguments().getString("searchKeyWord");
            lecturerId = getArguments().getString("lecturerId");
            courseRankingType = getArguments().getString("courseRankingType");
            sensorKey = getArguments().getInt("sensorKey", -1);
            screenPage = getArguments().getString("screenPage", "");
            screenPosition = getArguments().getString("screenPosition", "");
        }
        return binding.getRoot();
    }

    /**
     * The pager and the adapter are created here, so onFirstResume and the refresh listener depend
     * on this running first.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the refresh request start at index 0 and rebuild the list
                // from scratch.
                courseList.clear();
                pager.pullRefresh();
            }
        });

        binding.rvListCourse.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rvListCourse.addItemDecoration(new EduItemCommonSingleDecoration(DensityUtil.dpToPx(context, 15)));
        // Created with no rows; the data arrives later through setNewInstance.
        courseAdapter = new EduCourseListAdapter(null);

        courseAdapter.getLoadMoreModule().setEnableLoadMore(true);
        courseAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        binding.rvListCourse.setAdapter(courseAdapter);
        pager = new PagingHelper<>(1, this);
        initItemClickListener();
    }

    /**
     * Restarts paging through pager.startInit.
     */
    @Override
    public void reload() {
        pager.startInit();
    }

    /**
     * For load-more, only the new rows are announced, placed after the header rows. Example: 1
     * header, 10 rows loaded, 10 more arrive: size becomes 20, so the insert starts at 1 + 20 − 10
     * = 11 and covers 10 rows. Otherwise the rows are handed to the adapter, or an empty page
     * shows the no-data view. The footer then ends for good or waits for the next page.
     */
    @Override
    public void onPageLoaded(List<CourseListBean> data, boolean hasMore, RefreshState refreshState, Object tag, Object extra) {
        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(data)) {
                courseList.addAll(data);
                courseAdapter.notifyItemRangeInserted(courseAdapter.getHeaderLayoutCount() + courseList.size() - data.size(), data.size());
            }
        } else {
            if (!CollectionUtil.isListEmpty(data)) {
                courseList.addAll(data);
                courseAdapter.setNewInstance(courseList);
            } else {
                binding.pageStateView.startNoDataView();
            }
        }
        if (!hasMore) {
            courseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            courseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
