/*
 * Shows the order screen as a tab strip over a ViewPager, with one web fragment per menu entry
 * fetched from the server. Control runs onCreate → initView → loadMenu, then bindMenu on success
 * or showError on failure; the page state view's retry calls reload, which loads the menu again.
 * Tabs can be reordered through OrderDragTabSortActivity, and its result is applied in
 * onActivityResult. A promotion-fee flag lives in AppState.getInstance().showPromotionFee: it is seeded from
 * the user session, flipped by the title-bar icon, broadcast over EventBus and cleared on destroy.
 * menuList is read by TabSelectListener to show or hide the right title icon.
 */
package com.jaltetra.kby.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.ReversePromotionFee;
import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.beans.order.OrderMenuResult;
import com.jaltetra.kby.databinding.ActivityOrderWebBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.order.adapter.OrderDragTabSortAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.web.fragment.OrderWebFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderIndexWebActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityOrderWebBinding binding;

    /**
     * Read from the "tabName" extra; bindMenu opens the tab whose name equals it, or the first tab
     * when none matches or the extra is absent.
     */
    private String selectedTabName;
    /**
     * Public so TabSelectListener can index it by tab position; its order must match the tab
     * strip's order.
     */
    public List<MenuBean> menuList = new ArrayList<>();
    public ArrayList<OrderWebFragment> fragments = new ArrayList<>();
    private String[] titles;
    private OrderDragTabSortAdapter tabAdapter;

    /**
     * Builds titles and one fragment per entry, each with a URL built by UrlBuilder and its tabId.
     * Example: selectedTabName "B" with entries A, B, C gives selectIndex 1; if several names
     * match, the last one wins.
     */
    private void bindMenu(OrderMenuResult data) throws Throwable {
        if (!CollectionUtil.isListEmpty(data.datas)) {
            menuList = data.datas;
            int selectIndex = 0;
            ArrayList<String> tabs = new ArrayList<>();
            for (int i = 0; i < menuList.size(); i++) {
                if (TextUtils.equals(selectedTabName, menuList.get(i).tabName)) {
                    selectIndex = i;
                }
                tabs.add(menuList.get(i).tabName);
                fragments.add(OrderWebFragment.newInstance(UrlBuilder.resolveUrl(menuList.get(i).url), menuList.get(i).tabId));
            }
            titles = tabs.toArray(new String[tabs.size()]);
            // With a single tab, the tab row is hidden and the divider is re-anchored below the
            // title so no gap remains.
            if (titles.length == 1) {
                binding.rlTabLayout.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) binding.viewLine1.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.orderWebTitle);
                binding.orderWebTitle.setTopLineVisible(View.GONE);
            } else {
                binding.rlTabLayout.setVisibility(View.VISIBLE);
            }
            tabAdapter = new OrderDragTabSortAdapter(getSupportFragmentManager(), fragments, menuList);
            binding.vpOrderWebIndex.setAdapter(tabAdapter);
            // A limit equal to the tab count keeps every web page alive when the user switches
            // tabs.
            binding.vpOrderWebIndex.setOffscreenPageLimit(titles.length);
            // The strip is laid out across the screen width minus 40dp.
            binding.tlOrderWebIndex.setViewPager(binding.vpOrderWebIndex, titles, DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 40));
            binding.tlOrderWebIndex.setCurrentTab(selectIndex);
            // The initial icon visibility follows the first entry's showGeneralize value ("1"
            // shows it); TabSelectListener updates it on later tab selections.
            if (TextUtils.equals(menuList.get(0).showGeneralize, "1")) {
                binding.orderWebTitle.setTitleRightVisible(View.VISIBLE);
            } else {
                binding.orderWebTitle.setTitleRightVisible(View.INVISIBLE);
            }
            binding.tlOrderWebIndex.setOnTabSelectListener(new TabSelectListener(OrderIndexWebActivity.this));
            binding.tvMoreTab.setOnClickListener(this::openTabSort);
        } else {
            // A missing or empty menu shows the no-data state instead of tabs.
            binding.pageStateView.startNoDataView();
        }
    }

    /**
     * Passes the current menu to the sort screen; the same request code is matched in
     * onActivityResult.
     */
    @SensorsDataInstrumented
    private void openTabSort(View v) {
        Intent intent = new Intent(OrderIndexWebActivity.this, OrderDragTabSortActivity.class);
        intent.putParcelableArrayListExtra("titleList", (ArrayList<? extends Parcelable>) menuList);
        startActivityForResult(intent, 10005);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every load failure shows the error view, whose click listener (this activity) calls reload.
     */
    private void showError(Throwable error) throws Throwable {
        binding.pageStateView.startErrorView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        selectedTabName = getIntent().getStringExtra("tabName");
        // Seeds the shared flag before initView, which reads it to pick the title icon.
        AppState.getInstance().showPromotionFee = UserSession.getInstance().getShowPromotionFee();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the sort screen, leaves the tabs
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10005) {
            // Replaces menuList with the reordered list, rebuilds the titles, re-binds the strip
            // to the same pager, re-fires selection for the current index and pushes the new order
            // to the adapter.
            menuList = data.getParcelableArrayListExtra("titleListResult");
            fragments.clear();
            ArrayList<String> tabs = new ArrayList<>();
            for (MenuBean bean : menuList) {
                tabs.add(bean.tabName);
                fragments.add(OrderWebFragment.newInstance(UrlBuilder.resolveUrl(bean.url), bean.tabId));
            }
            titles = tabs.toArray(new String[tabs.size()]);
            binding.tlOrderWebIndex.setViewPager(binding.vpOrderWebIndex, titles);
            binding.tlOrderWebIndex.onPageSelected(binding.tlOrderWebIndex.getCurrentTab());
            tabAdapter.updateTabs(menuList);
        }
    }

    public void initView() {
        binding.pageStateView.setPageStateClickListener(this);
        binding.orderWebTitle
                .setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setTextTitle(getString(R.string.my_order));
        // The promotion toggle is set up only for user types other than "2"; a token of "0" picks
        // the invisible icon and any other value the visible one.
        if (!TextUtils.equals(UserSession.getInstance().getUserType(), "2")) {
            if (TextUtils.equals("0", AppState.getInstance().showPromotionFee)) {
                binding.orderWebTitle.setTitleRightImage(R.drawable.order_invisible_promotion);
            } else {
                binding.orderWebTitle.setTitleRightImage(R.drawable.order_visible_promotion);
            }
            binding.orderWebTitle.setTitleRightClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    togglePromotionFee();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The right title stays GONE until bindMenu sets its visibility from the loaded menu.
        binding.orderWebTitle.setTitleRightVisible(View.GONE);
        loadMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulls the shared flag when this screen is destroyed, so the next session starts again
        // from the user session value.
        AppState.getInstance().showPromotionFee = null;
    }

    /**
     * Also receives this activity's own post from togglePromotionFee, which is how the icon here
     * changes after a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ReversePromotionFee event) {
        if (TextUtils.equals("0", AppState.getInstance().showPromotionFee)) {
            binding.orderWebTitle.setTitleRightImage(R.drawable.order_invisible_promotion);
        } else {
            binding.orderWebTitle.setTitleRightImage(R.drawable.order_visible_promotion);
        }
    }

    /**
     * "0" becomes "1", and any other value, null included, becomes "0"; e.g. "1" becomes "0". The
     * post then lets every subscriber refresh its icon.
     */
    private void togglePromotionFee() {
        if (TextUtils.equals("0", AppState.getInstance().showPromotionFee)) {
            AppState.getInstance().showPromotionFee = "1";
        } else {
            AppState.getInstance().showPromotionFee = "0";
        }
        // 通知别的页面更换icon
        EventBus.getDefault().post(new ReversePromotionFee(AppState.getInstance().showPromotionFee));
    }

    public void loadMenu() {
        // An empty map, so the request body is an empty JSON object.
        Map<String, String> body = new HashMap<>();

        ApiClient2.getInstance().getApiService().getUserOrderList(JsonUtil.getInstance().toJsonRequestBody(body))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindMenu, this::showError);
    }

    @Override
    public void reload() {
        loadMenu();
    }

    /**
     * Static accessor that TabSelectListener uses to reach the title view.
     */
    public static ActivityOrderWebBinding getBinding(OrderIndexWebActivity activity) {
        return activity.binding;
    }
}
