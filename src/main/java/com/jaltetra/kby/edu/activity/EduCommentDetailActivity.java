/*
 * Shows one comment and its paged direct replies. onCreate reads the comment and course ids from
 * the intent, builds the list with the comment as a header view, wires the header buttons, then
 * starts both the detail request and the paging helper. Reply pages are requested from the
 * helper's onPageStateChanged callback and arrive through onRepliesLoaded, the helper and
 * onPageLoaded, which appends to or replaces the shared replies list the adapter shows. The
 * replies list, replyCount and commentDetail are touched by request callbacks, click handlers and
 * EventBus handlers, all of which run on the main thread.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.edu.CommentDetailBean;
import com.jaltetra.kby.beans.edu.CommentDetailResult;
import com.jaltetra.kby.beans.edu.CommentReplyBean;
import com.jaltetra.kby.beans.edu.CommentReplyResult;
import com.jaltetra.kby.beans.event.edu.PraiseSuccessEvent;
import com.jaltetra.kby.beans.event.edu.ReplyCommentEvent;
import com.jaltetra.kby.beans.event.edu.ReportSuccessEvent;
import com.jaltetra.kby.databinding.ActivityEduCommentDetailBinding;
import com.jaltetra.kby.edu.adapter.EduCommentDetailAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.jaltetra.kby.views.edu.decoration.EduItemCommentDetailReplyDecoration;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduCommentDetailActivity extends BaseActivity implements
        PagingHelper.PageCallback<List<CommentReplyBean>>, OnLoadMoreListener {
    private ActivityEduCommentDetailBinding binding;
    private EduCommentDetailAdapter replyAdapter;
    /**
     * Direct replies shown below the header; created in initData, and after a non-empty first page
     * it is the same list object the adapter holds through setNewInstance.
     */
    private List<CommentReplyBean> replies;
    private String commentId;
    private String goodsId;
    /**
     * Reply total kept as text so the report handler can parse and decrement it; it changes only
     * through setReplyCount.
     */
    private String replyCount;
    private View headerView;
    private TextView praiseView;  //赞的个数
    private TextView contentView;//显示评论的内容
    private TextView dateView;  //显示评论的时间
    private TextView nameView; //显示评论人的名字
    private TextView replyView; //回复本条评论的按钮
    private TextView replyCountView; //全部回复的数量
    private TextView reportView;  //举报
    private ImageView avatarView; //评论人的头像
    /**
     * Created in initData with this activity as its page callback; refresh, load-more and error
     * recovery all go through it.
     */
    private PagingHelper presenter;
    /**
     * Null until the detail request returns data; the praise and reply buttons do nothing while it
     * is null.
     */
    private CommentDetailBean commentDetail; //评论详情实体类

    /**
     * 请求评论的详情数据
     */
    private void loadCommentDetail() {
        // The body carries the comment id and, as courseId, the goodsId extra;
        // bindUntilEvent(DESTROY) ends the subscription with the activity, and results are
        // delivered on the main thread so the callbacks can touch views.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("commentId", commentId);
        params.put("courseId",goodsId);
        ApiClient2.getInstance().getApiService().getCommentDetail(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::onDetailError);
    }

    /**
     * The start index is the number of replies already held, so a reload must clear replies first
     * to restart at 0; a pageSize of 0 becomes a page of 10.
     */
    private void loadReplies(int pageSize) {
        ArrayMap<String, String> payload = new ArrayMap<>();
        payload.put("commentId", commentId);
        payload.put("pageStartIndex", String.valueOf(replies.size()));
        if (pageSize == 0) {
            payload.put("pageCountNum", "10");
        } else {
            payload.put("pageCountNum", String.valueOf(pageSize));
        }
        ApiClient2.getInstance().getApiService().listCommentReplies(JsonUtil.getInstance().buildRequestBody(payload))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRepliesLoaded, this::onRepliesError);
    }

    /**
     * Shared by the header reply button and the adapter's reply action; the reply page gets the
     * target comment id and the name shown as the reply target.
     */
    public void openReplyPage(String commentId, String replyName) {
        Bundle args = new Bundle();
        args.putString("commentId", commentId);
        args.putString("replyName", replyName);
        ActivityNavigator.startActivityWithExtras(this, EduReplyCommentActivity.class, args);
    }

    private void bindListeners() {
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows one praise request per loaded comment: it is blocked before the detail
                // arrives and once getIsThumbs is true, which onPraiseSuccess sets.
                if (commentDetail == null || commentDetail.getIsThumbs()) {
                    return;
                }
                praiseComment();
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report page for the header comment; the adapter's onReport does the
                // same with a reply's id.
                Bundle args = new Bundle();
                args.putString("commentId", commentId);
                ActivityNavigator.startActivityWithExtras(EduCommentDetailActivity.this, EduReportCommentActivity.class,
                        args);
            }
        });
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens while the detail request has not yet filled commentDetail.
                if (commentDetail == null) {
                    return;
                }
                openReplyPage(commentId, commentDetail.getName());
            }
        });
    }

    /**
     * Stores the raw count for later decrements and rewrites the label only when its text would
     * change; a count of 12 gives 全部回复：（12）.
     */
    private void setReplyCount(String count) {
        replyCount = count;
        String label = "全部回复：（" + count + "）";
        if (label.equals(replyCountView.getText())) {
            return;
        }
        replyCountView.setText(label);
    }

    /**
     * Exactly "0" shows the 赞 label instead of a number; the praised flag picks red text with the
     * praised icon or grey text with the unpraised icon, drawn at the start of the text.
     */
    private void updatePraiseView(String count, boolean isPraised) {
        if (TextUtils.equals("0", count)) {
            praiseView.setText("赞");
        } else {
            praiseView.setText(count);
        }
        if (isPraised) {
            praiseView.setTextColor(ContextCompat.getColor(appContext, R.color.red_D94C3D));
            praiseView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext,
                    R.drawable.edu_course_praise), null, null, null);
        } else {
            praiseView.setTextColor(ContextCompat.getColor(appContext, R.color.gray_ac));
            praiseView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext,
                    R.drawable.edu_course_unpraise), null, null, null);
        }
    }

    /**
     * 点赞
     */
    private void praiseComment() {
        // Only the comment id is sent; the outcome reaches onPraiseSuccess or onPraiseError on the
        // main thread.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("commentId", commentId);
        ApiClient2.getInstance().getApiService().likeComment(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPraiseSuccess, this::onPraiseError);
    }

    /**
     * Must run after initViews, because setReplyCount writes to a header view. startInit hands the
     * first reply page to the paging helper while the detail request runs at the same time, so
     * replies and header data can arrive in either order.
     */
    private void initData() {
        replies = new ArrayList<>();
        setReplyCount("0");
        presenter = new PagingHelper<>(1, this);
        presenter.startInit();
        loadCommentDetail();
    }

    /**
     * Builds the list before any data: the adapter gets the load-more listener and the inflated
     * header, whose view references the click handlers and onDetailLoaded rely on, and the page
     * shows its loading state.
     */
    private void initViews() {
        binding.titleBar.setTitles(R.string.edu_comment_detail).setIvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EduCommentDetailActivity.this.onBackPressed();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // replies是用来存放所有的直接回复的数据
                replies.clear();   //清空所有的数据，下拉刷新
                replyAdapter.notifyDataSetChanged();
                // Clearing before the pull makes the next request start at index 0 and lets
                // hasMoreReplies count from zero.
                presenter.pullRefresh();
            }
        });

        binding.commentRecyclerView.addItemDecoration(new EduItemCommentDetailReplyDecoration(
                DensityUtil.dp2px(appContext, 10f),
                DensityUtil.dp2px(appContext, 15f)
        ));

        binding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        replyAdapter = new EduCommentDetailAdapter(replies);
        replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Scroll-triggered loads reach onLoadMore, which forwards them to the paging helper.
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.commentRecyclerView.setAdapter(replyAdapter);

        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CommentReplyBean reply = (CommentReplyBean) adapter.getData().get(position);
            }
        });

        replyAdapter.setListener(new EduCommentDetailAdapter.OnReplyActionListener() {
            @Override
            public void onReply(String commentId, String replyName) {
                openReplyPage(commentId, replyName);
            }

            @Override
            public void onReport(String commentId) {
                Bundle args = new Bundle();
                args.putString("commentId", commentId);
                ActivityNavigator.startActivityWithExtras(EduCommentDetailActivity.this, EduReportCommentActivity.class,
                        args);
            }
        });

        headerView = LayoutInflater.from(this).inflate(R.layout.view_edu_comment_detail_head, null);

        //评论人头像
        avatarView = headerView.findViewById(R.id.ivCommentAvatar);
        //评论人名字
        nameView = headerView.findViewById(R.id.commentDetailName);
        dateView = headerView.findViewById(R.id.commentDetailDate);
        praiseView = headerView.findViewById(R.id.commentDetailPraise);
        contentView = headerView.findViewById(R.id.commentDetailContent);
        reportView = headerView.findViewById(R.id.tvCommentReport);
        replyView = headerView.findViewById(R.id.tvCommentReply);
        replyCountView = headerView.findViewById(R.id.tvCommentListTop);
        // The header occupies adapter positions, so reply positions are offset by
        // getHeaderLayoutCount, as onPageLoaded does.
        replyAdapter.addHeaderView(headerView);

        // Stopped in onDetailLoaded, or replaced by the error view in onDetailError.
        binding.pageStateView.startLoadView();
    }

    private void onPraiseSuccess(BaseResult baseResult) throws Throwable {
        // Other screens learn of the praise through the event; locally only the flag changes, so
        // the count shown stays the value from the detail response while the styling turns to
        // praised.
        EventBus.getDefault().post(new PraiseSuccessEvent(commentId));
        commentDetail.setIsThumbs(true);
        updatePraiseView(commentDetail.thumbs, commentDetail.getIsThumbs());
    }

    private void onPraiseError(Throwable throwable) throws Throwable {
        String errorMessage = throwable.getMessage();
        // Shows the throwable's message, or a fixed fallback text when that message is null or
        // empty.
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMessage) ? "点赞失败" : errorMessage);
    }

    private void onDetailLoaded(CommentDetailResult result) throws Throwable {
        // The loading view stops even when datas is null; then commentDetail stays null and the
        // header stays blank.
        binding.pageStateView.stopLoadView();
        if (result.datas == null) {
            return;
        }
        commentDetail = result.datas;
        nameView.setText(commentDetail.getName());
        contentView.setText(commentDetail.content);
        dateView.setText(commentDetail.sendTime);
        GlideUtil.loadImageWithPlaceholder(commentDetail.avatar,avatarView,R.drawable.user_img);
        updatePraiseView(commentDetail.thumbs, commentDetail.getIsThumbs());
    }

    private void onDetailError(Throwable throwable) throws Throwable {
        // Only the detail part fails here; reply pages are requested separately and keep working.
        binding.pageStateView.startErrorView();
        String errorMessage = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMessage) ? "评论详情获取失败" : errorMessage);
    }

    private void onRepliesLoaded(CommentReplyResult result) throws Throwable {
        // Refresh finishes on any successful response, empty or not.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }

        //是否有直接回复数据
        if (!CollectionUtil.isListEmpty(result.datas.list)) {
            // hasMoreReplies is evaluated before the call, so replies.size() still excludes this
            // page: 10 held, 10 loaded, total 25 gives 20 < 25, more; 20 held, 5 loaded, total 25
            // gives 25 < 25, no more.
            setReplyCount(String.valueOf(result.datas.total));
            //传递回调数据,是否还可以上拉继续加载
           presenter.onDataLoaded(result.datas.list, hasMoreReplies(result.datas.list.size(), result.datas.total), result.datas);

        } else {
            // An empty page leaves the count label as it was and adds zero, so more is reported
            // only if the held replies are still fewer than the total.
            presenter.onDataLoaded(result.datas.list, hasMoreReplies(0, result.datas.total), result.datas);
        }
    }

    private void onRepliesError(Throwable throwable) throws Throwable {
        String errorMessage = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMessage) ? "回复列表获取失败" : errorMessage);
        // Each of refresh and load-more is marked failed only if it is running, so a failed first
        // page leaves the load-more footer alone.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh(false);
        }
        if (replyAdapter.getLoadMoreModule().isLoading()) {
            replyAdapter.getLoadMoreModule().loadMoreFail();
        }
        presenter.setDefaultState();

    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onPageStateChanged(int pageIndex, RefreshState state, Object tag) {
        // pageIndex, state and tag are ignored; the held count serves as both start and page size,
        // so with none held it asks for 10 from index 0, and with 10 held for 10 from index 10.
        loadReplies(replies.size());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduCommentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //评论id
        commentId = getIntent().getStringExtra("commentId");

        //课程id
        goodsId = getIntent().getStringExtra("goodsId");

        // Registered before any request starts, and paired with the unregister in onDestroy so the
        // bus stops calling this activity after it is gone.
        EventBus.getDefault().register(this);

        // Order matters: initViews finds the header views that bindListeners and initData use.
        initViews();

        bindListeners();

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReportSuccessEvent event) {
        // Removes only the first direct reply with the reported id and lowers the label by one, 12
        // becoming 11; replyCount parses as an int because setReplyCount only receives "0" or
        // String.valueOf of an int. With no match the count stays and the list is still redrawn.
        for (int i = 0; i < replies.size(); i++) {
            CommentReplyBean replyBean = replies.get(i);
            if (TextUtils.equals(replyBean.commentId, event.commentId)) {
                replies.remove(i);
                setReplyCount(String.valueOf(Integer.valueOf(replyCount) - 1));
                break;
            }
        }
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * @param loadedCount 本次加载的条数
     * @param total  总个数
     */
    public boolean hasMoreReplies(int loadedCount, int total) {
        // True when the server total exceeds the held replies plus the just-loaded ones; callers
        // pass the loaded count before the page is appended.
        return replies.size() + loadedCount < total;
    }

    /**
     * @param data       数据
     * @param hasMore    是否可以上拉继续加载更多数据
     * @param state      刷新类型
     */
    @Override
    public void onPageLoaded(List<CommentReplyBean> data, boolean hasMore,
                             RefreshState state, Object tag, Object extra) {
        // LOAD_MORE appends; any other state treats the page as a first page and replaces the
        // list.
        if (state == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(data)) {   //上拉加载
                // With one header, 10 held and 10 new, the list grows to 20 and the inserted range
                // starts at 1 + 20 - 10 = 11.
                replies.addAll(data);
                // The inserted range starts after the header and the replies held before this page.
                replyAdapter.notifyItemRangeInserted(replyAdapter.getHeaderLayoutCount() + replies.size() - data.size(),
                        data.size());
            }
        } else {    //初始化数据
            if (!CollectionUtil.isListEmpty(data)) {
                // The activity and the adapter then share one list, so later appends and report
                // removals act on what is shown; an empty first page keeps the cleared list.
                replies = data;
                replyAdapter.setNewInstance(replies);
            }
        }

        // loadMoreEnd shows the end footer and stops further load-more calls; loadMoreComplete
        // lets the next scroll trigger another load.
        if (!hasMore) {
            //没有更多数据了
            replyAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            //还可以继续加载数据
            replyAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyCommentEvent event) {
        // A reply event reloads from the start so order and total come from the server; clearing
        // first makes the start index 0.
        replies.clear();
        replyAdapter.notifyDataSetChanged();
        presenter.pullRefresh();
    }
}
