/*
 * Lets the user reorder a list of menu tabs by dragging and saves the new order on the server.
 * onCreate reads the list passed under "titleList" and hands that same list object to the adapter
 * and to ItemTouchCallBack. The confirm footer calls submitSort, which sends the tab ids in the
 * list's current order. On success the activity returns the list under "titleListResult" with
 * RESULT_OK. setupTitleBar needs confirmView, so it must run after the footer is inflated.
 */
package com.jaltetra.kby.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.databinding.ActivityOrderDragSortBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.order.adapter.OrderDragListAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.decoration.DragDecoration;
import com.jaltetra.kby.views.dialog.DragListDialog;
import com.jaltetra.kby.views.order.ItemTouchCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDragTabSortActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any view access, so every method that touches the layout depends
     * on onCreate having run first.
     */
    private ActivityOrderDragSortBinding binding;

    /**
     * One list instance shared by the adapter and the touch callback; whatever order it holds when
     * confirm is tapped is both sent to the server and returned to the caller.
     */
    private List<MenuBean> tabList;
    /**
     * Created lazily on the first tap of the right title text and reused for later taps.
     */
    private DragListDialog dragDialog;
    /**
     * Confirm button inside the adapter footer; it is null until onCreate inflates the footer, so
     * setting its listener before then would throw.
     */
    private View confirmView;

    /**
     * Wires back (finish), the right text (help dialog) and the footer confirm (submitSort); each
     * listener also reports the click to the analytics helper after its own action.
     */
    public void setupTitleBar() {
        binding.orderDragTabSortTitle.setTextTitle(getString(R.string.product_sort));
        binding.orderDragTabSortTitle.setTitleRightText(ContextCompat.getColor(appContext, R.color.red_ff3333), getString(R.string.operation));
        binding.orderDragTabSortTitle.setTitleLeftImage(R.drawable.title_back_black).setTitleLeftClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setTitleRightClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showDragDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitSort();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showDragDialog() {
        if (dragDialog == null) {
            dragDialog = new DragListDialog(this);
        }
        dragDialog.show();
    }

    /**
     * Builds the body {"sortedTab": [ids in list order]}; e.g. tabs with ids "3" then "1" send
     * ["3","1"]. The call runs on the io scheduler, is delivered on the main thread and is dropped
     * once the activity is destroyed.
     */
    public void submitSort() {
        List<String> tabIds = new ArrayList<>();
        for (MenuBean tab : tabList) {
            tabIds.add(tab.tabId);
        }
        Map<String, List<String>> body = new HashMap<>();
        body.put("sortedTab", tabIds);

        ApiClient2.getInstance().getApiService().sortUserOrder(JsonUtil.getInstance().toJsonRequestBody(body))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSortResult, this::handleSortError);
    }

    /**
     * Any emitted result is treated as success without reading its fields; the reordered list
     * itself, not server data, is what goes back to the caller.
     */
    private void handleSortResult(BaseResult result) throws Throwable {
        Intent intent = new Intent();
        // The cast holds because the list came from getParcelableArrayListExtra, which yields an
        // ArrayList.
        intent.putParcelableArrayListExtra("titleListResult", (ArrayList<? extends Parcelable>) tabList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the throwable's message, or a fixed fallback text when the message is null or empty;
     * the screen stays open so the user can retry.
     */
    private void handleSortError(Throwable error) throws Throwable {
        String message = error.getMessage();
        ToastUtil.showShortToastText(
                appContext,
                TextUtils.isEmpty(message) ? "网络错误，请稍后重试" : message
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDragSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Key must match the one the caller uses when starting this screen
        // (OrderIndexWebActivity.openTabSort).
        tabList = getIntent().getParcelableArrayListExtra("titleList");
        binding.rvOrderTabSort.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        // Adds a 1dp spacing decoration between rows, converted to pixels for the current density.
        binding.rvOrderTabSort.addItemDecoration(new DragDecoration(DensityUtil.dp2px(appContext, 1)));
        OrderDragListAdapter dragAdapter = new OrderDragListAdapter(tabList);
        binding.rvOrderTabSort.setAdapter(dragAdapter);

        // Inflated with no parent; the confirm view is looked up before the footer is handed to
        // the adapter.
        View dragFooterView = View.inflate(appContext, R.layout.view_order_drag_footer, null);
        confirmView = dragFooterView.findViewById(R.id.tvDragFooterConfirm);
        dragAdapter.addFooterView(dragFooterView);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallBack(dragAdapter, tabList));
        itemTouchHelper.attachToRecyclerView(binding.rvOrderTabSort);
        // Called last because the confirm listener it sets needs confirmView from the footer
        // above.
        setupTitleBar();
    }
}
