/*
 * Hosts the renewal home screen: a month selector in the title and a tab strip of web pages, one
 * RenewalWebFragment per menu entry fetched from the server. Intent extras choose the initial tab
 * by name and the initial month from a query string; otherwise the current month is used. The
 * month is mirrored into AppState.renewalSelectedTime and cleared on back. Menus load on create and again on
 * retry from the page-state view, and every tab URL gets the same query string appended. Tapping
 * the more icon opens RenewalDragTabSortActivity with the current menus, and on RESULT_OK the tab
 * titles and adapter are rebuilt in the returned order.
 */
package com.jaltetra.kby.renewal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.common.UrlBuilder;
import app.dimen.CollectionUtil;
import app.dimen.DateFormatUtil;
import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.RenewalTimeEvent;
import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.beans.order.OrderMenuResult;
import com.jaltetra.kby.databinding.ActivityRenewalWebBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.renewal.adapter.RenewalDragTabSortAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.renewal.RenewalOrderTimePicker;
import com.jaltetra.kby.web.fragment.RenewalWebFragment;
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

public class RenewalIndexWebActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    /**
     * Replaced by the loaded menu list, and later by the reordered list returned from the sort
     * screen.
     */
    public List<MenuBean> menuBeans = new ArrayList<>();
    public ArrayList<RenewalWebFragment> fragments = new ArrayList<>();

    private ActivityRenewalWebBinding binding;

    private String[] tabTitles;
    /**
     * Title-bar month, always in the form yyyy年MM月; the time picker converts it to and from
     * yyyy-MM-dd.
     */
    private String selectedTime;


    /**
     * Tab name from the intent, used to choose the tab selected when menus load.
     */
    private String tabContent;
    /**
     * Query string from the intent, appended to every tab URL; set to an empty string when absent.
     */
    private String urlParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenewalWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The session refresh is issued before the first menu request.
        ApiClient.getInstance().refreshSession(appContext);
        parseIntentParams();
        initSelectedTime();
        initViews();
    }

    private void parseIntentParams() {
        tabContent = getIntent().getStringExtra("tabContent");
        urlParams = getIntent().getStringExtra("urlParams");

        if (!TextUtils.isEmpty(tabContent)){

        }

        if (!TextUtils.isEmpty(urlParams)) {
            // Reads the values of the first two name=value pairs, in order, as year and month:
            // "y=2024&m=05" gives 2024年05月. The string needs at least two pairs, each containing
            // '='.
            String[] split = urlParams.split("&");
            String[] yearParam = split[0].split("=");
            String[] monthParam = split[1].split("=");
            selectedTime = yearParam[1].concat("年").concat(monthParam[1]).concat("月");
        } else {
            // Keeps the later concat onto each tab URL from receiving null.
            urlParams = "";
        }
    }

    private void initSelectedTime() {
        if (TextUtils.isEmpty(selectedTime)) {
            // Defaults to the current month (offset 0) and writes it to AppState only on this
            // path; a month taken from the intent reaches AppState only after the picker confirms
            // a change.
            selectedTime = DateFormatUtil.formatMonthOffset("yyyy年MM月", 0);
            AppState.getInstance().renewalSelectedTime = selectedTime;
        }
        binding.tvTitle.setText(selectedTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reload() {
        // A retry from the page-state view repeats the whole menu request.
        loadMenus();
    }

    public void loadMenus() {
        Map<String, Object> request = new HashMap<>();
        ApiClient2.getInstance().getApiService().listUserRenewals(JsonUtil.getInstance().buildRequestBody(request))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMenuLoaded, this::onMenuLoadError);
    }

    private void onMenuLoaded(OrderMenuResult result) throws Throwable {
        // An empty result shows the no-data view and builds no tabs.
        if (!CollectionUtil.isListEmpty(result.datas)) {
            menuBeans = result.datas;
            List<String> titles = new ArrayList<>();
            int selection = 0;
            for (int i = 0; i < result.datas.size(); i++) {
                // If several tabs share the name, the last one wins; with no match the first tab
                // stays selected.
                if(TextUtils.equals(tabContent,result.datas.get(i).tabName)){
                    selection=i;
                }

                titles.add(result.datas.get(i).tabName);
                // Each URL gets "&" plus urlParams before the auth parameters are added, so
                // base?id=1 with urlParams y=2024&m=05 becomes base?id=1&y=2024&m=05; an empty
                // urlParams adds only a trailing "&".
                fragments.add(RenewalWebFragment.newInstance(UrlBuilder.withAuthParams(result.datas.get(i).url.concat("&").concat(urlParams)),result.datas.get(i).tabId));

            }


            tabTitles = titles.toArray(new String[]{});
            tabTitles = titles.toArray(tabTitles);
            // With a single tab the strip is hidden and viewLine1 is re-anchored below the title,
            // so no gap is left where the strip was.
            if (tabTitles.length == 1) {
                binding.rlTabLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.viewLine1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.renewalWebTitle);
            } else {
                binding.rlTabLayout.setVisibility(View.VISIBLE);
            }

            tabAdapter = new RenewalDragTabSortAdapter(getSupportFragmentManager(), fragments, menuBeans);
            binding.vpRenewalWebIndex.setAdapter(tabAdapter);
            // Keeps every tab's page alive, so switching tabs does not recreate the web fragments.
            binding.vpRenewalWebIndex.setOffscreenPageLimit(tabTitles.length);
            // Tab strip width is the screen width minus 40dp.
            binding.tlRenewalWebIndex.setViewPager(binding.vpRenewalWebIndex, tabTitles, DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 40));
            binding.tlRenewalWebIndex.setCurrentTab(selection);
            binding.tlRenewalWebIndex.setOnTabSelectListener(new TabSelectListener(this));
            // The sort entry is wired only after menus load, so the sort screen always receives a
            // non-empty list.
            binding.tvMoreTab.setOnClickListener(this::onSortClick);
        } else {

            binding.pageStateView.startNoDataView();
        }
    }

    @SensorsDataInstrumented
    private void onSortClick(View v) {
        Intent intent = new Intent(this, RenewalDragTabSortActivity.class);
        intent.putParcelableArrayListExtra("titleList", (ArrayList<? extends Parcelable>) menuBeans);
        // 10005 is the request code that onActivityResult checks before accepting the reordered
        // list.
        startActivityForResult(intent, 10005);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sort leaves the tabs unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10005) {
            menuBeans = data.getParcelableArrayListExtra("titleListResult");
            List<String> titles =new ArrayList<>();
            fragments.clear();
            for (MenuBean menuBean : menuBeans) {
                titles.add(menuBean.tabName);
                fragments.add(RenewalWebFragment.newInstance(UrlBuilder.withAuthParams(menuBean.url.concat("&").concat(urlParams)), menuBean.tabId));
            }
            tabTitles = titles.toArray(new String[]{});
            tabTitles = titles.toArray(tabTitles);
            // Rebinds the titles to the existing pager and re-applies the current tab, so the
            // highlight matches the new order.
            binding.tlRenewalWebIndex.setViewPager(binding.vpRenewalWebIndex, tabTitles);
            binding.tlRenewalWebIndex.onPageSelected(binding.tlRenewalWebIndex.getCurrentTab());
            // The adapter receives the new order last, after the titles are rebuilt.
            tabAdapter.setTabs(menuBeans);
        }
    }

    private void onMenuLoadError(Throwable throwable) throws Throwable {
        binding.pageStateView.startErrorView();
    }

    /**
     * Created on the first tap of the title text.
     */
    private RenewalOrderTimePicker timePicker;
    public void initViews() {
        binding.pageStateView.setPageStateClickListener(this);
        //返回上一页
        binding.flTitleLeft.setOnClickListener(this::onBackClick);
        //点击切换日期
        binding.tvTitle.setOnClickListener(this::onTimeClick);
        loadMenus();
    }

    //返回上一页
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //切换月份
    @SensorsDataInstrumented
    private void onTimeClick(View v) {
        showTimePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }




    //点击日期，选择日期
    private void showTimePicker() {
        // The confirm listener is attached once, when the picker is created.
        if (timePicker == null) {
            timePicker = new RenewalOrderTimePicker(this);
            timePicker.setTimeConfirmListener(new RenewalOrderTimePicker.TimeConfirmListener() {
                @Override
                public void onTimeConfirmListener(String time) {
                    //格式化时间 yyyy-MM-dd 转为 yyyy年MM月
                    String channelTime = DateFormatUtil.reformatDate("yyyy-MM-dd", "yyyy年MM月", time);
                    binding.tvTitle.setText(channelTime);
                    selectedTime = channelTime;
                    AppState.getInstance().renewalSelectedTime = selectedTime;
                    // Hands the new month to EventBus as a RenewalTimeEvent for its subscribers.
                    EventBus.getDefault().post(new RenewalTimeEvent(selectedTime));
                }
            });
        }
        String reformatTime = DateFormatUtil.reformatDate("yyyy年MM月", "yyyy-MM-dd", selectedTime);
        // If converting selectedTime gives empty text, the picker opens on the current month
        // instead.
        if (TextUtils.isEmpty(reformatTime)) {
            // The selectable range runs from 2018-1-1 to the date twelve months ahead of today.
            timePicker.show("2018-1-1", DateFormatUtil.formatMonthOffset("yyyy-MM-dd", 12), DateFormatUtil.formatMonthOffset("yyyy-MM-dd", 0));
        } else {
            timePicker.show("2018-1-1", DateFormatUtil.formatMonthOffset("yyyy-MM-dd", 12), reformatTime);

        }
    }

    private RenewalDragTabSortAdapter tabAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the month published to AppState when leaving through back.
        AppState.getInstance().renewalSelectedTime = "";
    }
}
