/*
 * Shows the user's greeting-card drafts in a two-column grid, fetched from the server ten at a
 * time. As the PagingHelper's callback, the activity fetches a page in onPageStateChanged and
 * applies results in onPageLoaded, and handleDraftList hands each response back to the helper with
 * onLoadResult. The items field and the adapter share the displayed list, and selectedPosition
 * marks the one card whose action menu is open. Clicking, deleting and "more" clicks all adjust
 * that selection. A card click waits 200 ms and then opens an edit or a view screen chosen by the
 * draft's status, or shows a login prompt when signed out.
 */
package com.jaltetra.kby.greetcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetItemBean;
import com.jaltetra.kby.beans.greetcard.GreetListResult;
import com.jaltetra.kby.databinding.ActivityGreetMyDraftBinding;
import com.jaltetra.kby.greetcard.adapter.GreetDraftListAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.RefreshState;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.jaltetra.kby.views.greetcard.GreetItemCommonDecoration;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.PagingHelper;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GreetMyDraftActivity extends BaseActivity implements
        OnLoadMoreListener,
        PagingHelper.PageCallback<List<GreetItemBean>>,
        PageStateView.PageStateClickListener {
    /**
     * View binding inflated in onCreate; every view access below goes through it.
     */
    private ActivityGreetMyDraftBinding binding;

    /**
     * Built on items in onCreate, so appending to items in place plus a range notification updates
     * the grid.
     */
    private GreetDraftListAdapter adapter;

    /**
     * Created in onCreate before initView calls startInit; it owns the current page number and the
     * refresh or load-more state.
     */
    private PagingHelper presenter;

    /**
     * Rows currently shown. It is replaced wholesale on refresh and appended to on load-more, and
     * positions from the adapter index into it.
     */
    private List<GreetItemBean> items = new ArrayList<>();

    /**
     * Index of the card whose action menu is open, or -1 when none is. It must stay in step with
     * items, so deletions shift it.
     */
    private int selectedPosition = -1;

    /**
     * Removes in place every draft whose status is not exactly "1", including null statuses, so
     * the list passed in must be mutable. Iterator.remove avoids a ConcurrentModificationException
     * from removing inside a for-each.
     */
    public void retainEditableItems(List<GreetItemBean> list) {
        Iterator<GreetItemBean> iter = list.iterator();

        while (iter.hasNext()) {
            GreetItemBean item = iter.next();
            if (!TextUtils.equals(item.status, "1")) {
                iter.remove();
            }
        }
    }


    /**
     * Compares what will be shown after this page against the server total. On the first page: 10
     * rows of 25 gives 10 < 25, so more. Later the adapter still holds the earlier pages, because
     * this runs before onLoadResult, so 20 shown plus 5 new gives 25 < 25, which is false and the
     * list ends. A null or empty page counts as 0.
     */
    public boolean hasMorePages(boolean isFirstPage, List<GreetItemBean> greetItems, int totalItems) {
        int pageCount = 0;
        if (CollectionUtil.isListEmpty(greetItems)) {
            pageCount += 0;
        } else {
            pageCount += greetItems.size();
        }
        if (isFirstPage) {
            return pageCount < totalItems;
        } else {
            return this.adapter.getData().size() + pageCount < totalItems;
        }
    }


    @Override
    public void reload() {
        this.presenter.pullRefresh();
    }


    /**
     * Requests one page with a fixed page size of 10, sent as strings. The call runs on the io
     * scheduler and the result is delivered on the main thread. The subscription is dropped at
     * DESTROY, so no callback touches views after the activity is gone.
     */
    public void loadDrafts(final int page) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "10");

        ApiClient2.getInstance()
                .getApiService()
                .listGreetDrafts(JsonUtil.getInstance().buildRequestBody(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> this.handleDraftList(page, d), e -> this.handleDraftListError(e));
    }


    @Override
    public void onPageLoaded(List<GreetItemBean> data,
                             boolean hasMorePages,
                             RefreshState refreshState,
                             Object tag,
                             Object extra) {
        // Stops the pull-to-refresh spinner whichever way the load was triggered.
        if (this.binding.refreshLayout.isRefreshing()) {
            this.binding.refreshLayout.finishRefresh();
        }
        // On load-more, a new page is appended to a non-empty list. If the list is still empty,
        // the page becomes the whole list instead.
        if (refreshState == RefreshState.LOAD_MORE) {
            if (!CollectionUtil.isListEmpty(this.items)) {
                if (!CollectionUtil.isListEmpty(data)) {
                    // start is taken before addAll, so it indexes the first new row. Header views
                    // come before rows in adapter positions, so their count is added: with 10 rows
                    // and no header, a page of 5 is reported as positions 10–14.
                    int start = this.items.size();
                    this.items.addAll(data);
                    // The notified range starts at the old item count and spans the new page.
                    this.adapter.notifyItemRangeInserted(start + this.adapter.getHeaderLayoutCount(), data.size());
                }
            } else {
                if (!CollectionUtil.isListEmpty(data)) {
                    this.items = data;
                    this.adapter.setNewInstance(data);
                }
            }
        } else {
            // A refresh or initial load replaces the list with the returned page. An empty result
            // shows the empty-state text instead.
            if (!CollectionUtil.isListEmpty(data)) {
                this.items = data;
                this.adapter.setNewInstance(data);
            } else {
                this.binding.pageStateView.startNoTextView("贺卡草稿会自动保存在这里，快去制作贺卡吧！");

            }
        }
        // loadMoreEnd stops further load-more triggers. loadMoreComplete lets the next scroll to
        // the bottom call onLoadMore again.
        if (!hasMorePages) {
            this.adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            this.adapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    /**
     * Page 1 is treated as the first page for the more-pages check.
     */
    private void handleDraftList(int page, GreetListResult result) throws Throwable {
        this.presenter.onLoadResult(result.datas.list, hasMorePages(page == 1, result.datas.list, result.datas.total));
    }


    /**
     * Resets the helper's state so a later refresh or load-more can start again. It then stops the
     * spinner, marks the footer as failed and shows the error view, whose retry reaches reload.
     */
    private void handleDraftListError(Throwable error) throws Throwable {
        this.presenter.setDefaultState();
        if (this.binding.refreshLayout.isRefreshing()) {
            this.binding.refreshLayout.finishRefresh();
        }
        this.adapter.getLoadMoreModule().loadMoreFail();
        this.binding.pageStateView.startErrorView();
    }


    /**
     * position is the adapter index captured when the delete was confirmed. It is used again after
     * the server answers.
     */
    public void deleteDraft(final int position, String draftId) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("draftId", draftId);

        ApiClient2.getInstance()
                .getApiService()
                .deleteGreetDraft(JsonUtil.getInstance().buildRequestBody(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.handleDeleteSuccess(position, result), e -> this.handleDeleteError(e));

    }


    private void handleDeleteSuccess(int position, GreetListResult result) throws Throwable {
        // Removes the row from the adapter's list, which is also items.
        this.adapter.removeAt(position);
        // Keeps the open menu on the same card. If the deleted card had it, the selection clears;
        // if the open card was after it, the index shifts down, e.g. selected 4, deleted 2 → 3.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else if (selectedPosition > position) {
            selectedPosition--;
        }

        // When the last visible draft is deleted, the empty state appears only if all pages are
        // loaded. Otherwise the next page is fetched to refill the grid.
        if (CollectionUtil.isListEmpty(items)) {
            if (this.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End) {
                this.binding.pageStateView.startNoTextView("贺卡草稿会自动保存在这里，快去制作贺卡吧！");
            } else {
                this.presenter.loadMore();
            }
        }
    }


    private void handleDeleteError(Throwable error) throws Throwable {
        // Shows the error's own message, or a generic network-error text when it has none.
        String msg = error.getMessage();
        ToastUtil.showShortToastText(this.appContext, TextUtils.isEmpty(msg) ? "网络错误，请稍后重试" : msg);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityGreetMyDraftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Width of one grid cell: screen width minus 40 dp, halved for two columns, minus 10 dp.
        // E.g. on a 1080 px screen at density 3: (1080 − 120) / 2 − 30 = 450 px.
        float cellWidth = (float) ((DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 40f)) / 2) - DensityUtil.dp2px(appContext, 10f);
        int iconWidth = (int) cellWidth;

        // Keeps a 158:207 width-to-height ratio; with the 450 px cell above, 450 / 158 × 207 ≈ 589
        // px after truncation.
        float iconHeight = (int) (cellWidth / 158.0f * 207.0f);

        binding.recyclerGreetList.setLayoutManager(new GridLayoutManager(appContext, 2));
        binding.recyclerGreetList.addItemDecoration(new GreetItemCommonDecoration(
                DensityUtil.dp2px(appContext, 15), DensityUtil.dp2px(appContext, 5),
                DensityUtil.dp2px(appContext, 15), DensityUtil.dp2px(appContext, 10)));

        adapter = new GreetDraftListAdapter(items,
                iconWidth,
                (int) iconHeight);
        this.binding.recyclerGreetList.setAdapter(this.adapter);

        // Load-more is enabled here; each bottom-of-list trigger calls onLoadMore.
        this.adapter.getLoadMoreModule().setEnableLoadMore(true);
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.pullRefresh();
            }
        });

        // Must exist before initView runs, because initView starts the first load through it. The
        // refresh listener above only uses it later, when a refresh happens.
        this.presenter = new PagingHelper<List<GreetItemBean>>(1, this);

        binding.pageStateView.setPageStateClickListener(this);

        initView();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Coming back to this screen reloads from the first page, so the grid matches any edits
        // made elsewhere.
        this.presenter.pullRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        this.presenter.loadMore();
    }

    @Override
    public void onPageStateChanged(int page, RefreshState refreshState, Object tag) {
        // The helper supplies the page number to fetch.
        loadDrafts(page);
    }

    /**
     * Only the right-hand confirm button deletes; the left button does nothing beyond the dialog's
     * own handling.
     */
    private void showDeleteConfirm(final int position, final String draftId) {
        MessageConfirmBtnDialogV dialog = new MessageConfirmBtnDialogV(this);
        dialog.setTextViewMessage("确定删除吗")
                .setLeftBtnText(appContext.getString(R.string.cancel))
                .setRightBtnText(appContext.getString(R.string.confirm))
                .setClickListener(new IConfirmCancelClickListener() {
                    @Override
                    public void btnRightClick() {
                        deleteDraft(position, draftId);
                    }

                    @Override
                    public void btnLeftClick() {

                    }
                }).show();
    }

    /**
     * Static nested class that holds the activity explicitly. It ignores the timer tick and shows
     * the login prompt, whose button opens the login web page.
     */
    private static class LoginRedirectConsumer implements Consumer<Long> {
        private final GreetMyDraftActivity activity;

        public LoginRedirectConsumer(GreetMyDraftActivity activity) {
            this.activity = activity;
        }

        private void openLogin() {
            ActivityNavigator.startCommonWebActivity(activity, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
        }

        @Override
        public void accept(Long tick) throws Throwable {
            new LoginAlertDialog(activity)
                    .setClickListener(() -> openLogin())
                    .setTextViewMessage(activity.getString(R.string.login_make_greet_card))
                    .show();
        }
    }

    /**
     * Opens the making screen in edit mode. The draft is looked up in items when the timer fires,
     * 200 ms after the click, not at click time.
     */
    private static class EditDraftConsumer implements Consumer<Long> {
        private final GreetMyDraftActivity activity;
        private final int position;

        public EditDraftConsumer(GreetMyDraftActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void accept(Long tick) throws Throwable {
            Bundle bundle = new Bundle();
            bundle.putString("draftId", activity.items.get(position).draftId);
            bundle.putString("actionType", "edit");
            ActivityNavigator.startActivityWithExtras(activity, GreetMakingActivity.class, bundle);
        }
    }

    /**
     * Same lookup as EditDraftConsumer, but it opens the check screen; it also sends actionType
     * "edit".
     */
    private static class CheckDraftConsumer implements Consumer<Long> {
        private final GreetMyDraftActivity activity;
        private final int position;

        public CheckDraftConsumer(GreetMyDraftActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void accept(Long tick) throws Throwable {
            Bundle bundle = new Bundle();
            bundle.putString("draftId", activity.items.get(position).draftId);
            bundle.putString("actionType", "edit");
            ActivityNavigator.startActivityWithExtras(activity, GreetCheckActivity.class, bundle);
        }
    }

    /**
     * Any open action menu is closed first. The payload 0 asks the adapter for a partial rebind of
     * that row instead of a full one.
     */
    private void onDraftItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        if (selectedPosition != -1) {
            items.get(selectedPosition).isSelected = false;
            this.adapter.notifyItemChanged(selectedPosition, 0);
            selectedPosition = -1;
        }

        // Signed-out users get the login prompt and never reach the draft lookup.
        if (!UserSession.getInstance().isLoggedIn()) {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    // 回调接口，在主线程操作
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginRedirectConsumer(this));
            return;
        }

        GreetItemBean item = items.get(pos);
        // Status "1" opens the draft for editing; any other status, including null, opens the
        // check screen.
        if (TextUtils.equals("1", item.status)) {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    // 回调接口，在主线程操作
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditDraftConsumer(this, pos));
        } else {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    // 回调接口，在主线程操作
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheckDraftConsumer(this, pos));
        }
    }

    /**
     * Runs at the end of onCreate, after the adapter and presenter exist. It wires the title bar
     * and card callbacks, then starts the first load.
     */
    public void initView() {
        this.binding.greetDraftTitle.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTextTitle(getString(R.string.my_draft));

        this.adapter.setOnItemClickListener((adapter, view, pos) -> onDraftItemClick(adapter, view, pos));
        this.adapter.setListener(new GreetDraftListAdapter.ItemActionListener() {
            @Override
            public void onCopyClick(int pos, GreetItemBean item) {
                if (!UserSession.getInstance().isLoggedIn()) {

                    new LoginAlertDialog(GreetMyDraftActivity.this).setClickListener(() -> navigateToLogin())
                            .setTextViewMessage(getString(R.string.login_make_greet_card))
                            .show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("draftId", items.get(pos).draftId);
                    bundle.putString("actionType", "copy");
                    ActivityNavigator.startActivityWithExtras(GreetMyDraftActivity.this, GreetMakingActivity.class, bundle);
                }
            }

            private void navigateToLogin() {
                ActivityNavigator.startCommonWebActivity(GreetMyDraftActivity.this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
            }

            @Override
            public void onMoreClick(int pos, GreetItemBean item) {
                if (selectedPosition != -1) {
                    items.get(selectedPosition).isSelected = false;
                    adapter.notifyItemChanged(selectedPosition, 0);
                }

                item.isSelected = true;
                adapter.notifyItemChanged(pos, 0);

                selectedPosition = pos;
            }

            @Override
            public void onDeleteClick(int pos, GreetItemBean item) {
                showDeleteConfirm(pos, item.draftId);
            }
        });

        this.binding.pageStateView.setPageStateClickListener(this);
        // Starts the initial page load through the helper.
        this.presenter.startInit();
    }
}
