/*
 * Shows the renewal tabs passed in by the caller as a draggable vertical list, lets the user
 * reorder them, and saves the new order to the server. The list received in the intent is handed
 * to the adapter and to the item-touch callback, so submitting reads whatever order that list
 * holds when the footer confirm button is tapped. On a successful save the same list goes back to
 * the caller as the activity result and the screen closes. On failure a toast is shown and the
 * screen stays open.
 */
package com.jaltetra.kby.renewal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.databinding.ActivityRenewalDragSortBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.renewal.adapter.RenewalDragListAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.decoration.DragDecoration;
import com.jaltetra.kby.views.dialog.DragListDialog;
import com.jaltetra.kby.views.renewal.ItemTouchCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenewalDragTabSortActivity extends BaseActivity {

    private ActivityRenewalDragSortBinding binding;

    /**
     * Read from the "titleList" extra; the same reference goes to the adapter, the drag callback,
     * submitSortedTabs and the result intent.
     */
    private List<MenuBean> menuList;

    /**
     * Created on the first tap of the right title button and reused afterwards.
     */
    private DragListDialog dragDialog;
    /**
     * Confirm button inside the list footer; it is looked up in onCreate and given its click
     * handler in initEvents, so initEvents has to run after the footer is inflated.
     */
    private View footerConfirmView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenewalDragSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        menuList = getIntent().getParcelableArrayListExtra("titleList");
        binding.rvRenewalTabSort.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        // Row spacing of 1dp, converted to pixels for the current screen density.
        binding.rvRenewalTabSort.addItemDecoration(new DragDecoration(DensityUtil.dp2px(appContext, 1)));
        final RenewalDragListAdapter dragListAdapter = new RenewalDragListAdapter(menuList);
        binding.rvRenewalTabSort.setAdapter(dragListAdapter);

        // The footer is inflated without a parent and added to the adapter, so the confirm button
        // belongs to the list rather than to the fixed layout.
        final View footerView = View.inflate(appContext, R.layout.view_order_drag_footer, null);
        footerConfirmView = footerView.findViewById(R.id.tvDragFooterConfirm);
        dragListAdapter.addFooterView(footerView);

        // Drag gestures go through ItemTouchCallBack, which receives both the adapter and
        // menuList.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallBack(dragListAdapter, menuList));
        itemTouchHelper.attachToRecyclerView(binding.rvRenewalTabSort);

        // Runs last because it needs the title bar from the binding and footerConfirmView.
        initEvents();
    }

    public void initEvents() {
        binding.renewalDragTabSortTitle.setTextTitle(getString(R.string.product_sort));
        binding.renewalDragTabSortTitle
                .setTitleRightText(ContextCompat.getColor(appContext, R.color.red_ff3333), getString(R.string.operation));
        binding.renewalDragTabSortTitle.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        RenewalDragTabSortActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setTitleRightClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        showDragDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        footerConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
        //提交接口
                submitSortedTabs();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //提交接口
    public void submitSortedTabs() {
        // Only tabIds are sent, in list order: tabs with tabId 1, 2, 3 dragged into the order 3,
        // 1, 2 send sortedTab as [3, 1, 2].
        List<String> sortedTab = new ArrayList<>();
        for (MenuBean menuBean : menuList) {
            sortedTab.add(menuBean.tabId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sortedTab", sortedTab);
        // The request is bound to the activity's DESTROY event, so it is disposed when the screen
        // is destroyed; the result goes to onSortSuccess and any error to onSortError.
        ApiClient2.getInstance().getApiService().sortUserRenewal(JsonUtil.getInstance().buildRequestBody(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSortSuccess, this::onSortError);
    }

    /**
     * Any emitted result counts as a successful save; the reordered list is returned under
     * "titleListResult" with RESULT_OK.
     */
    private void onSortSuccess(BaseResult result) throws Throwable {
        //保存成功 返回页面
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("titleListResult", (ArrayList<? extends Parcelable>) menuList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Uses the exception message when it has text, otherwise a generic network-error message; the
     * screen stays open so the user can tap confirm again.
     */
    private void onSortError(Throwable throwable) throws Throwable {
        String errorMessage = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMessage) ? "网络错误，请稍后重试" : errorMessage);
    }

    private void showDragDialog() {
        if (dragDialog == null) {
            dragDialog = new DragListDialog(this);
        }
        dragDialog.show();
    }
}
