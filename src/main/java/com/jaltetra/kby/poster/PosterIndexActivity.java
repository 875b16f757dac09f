/*
 * Shows the poster home screen, with one tabbed list page for each menu entry the server returns,
 * plus a popup that lists every menu. onCreate wires the click listeners and, through
 * initListeners, requests the menu. onMenuLoaded then builds the parallel menuDatas, titles and
 * fragments collections that the pager, the tab layout and the popup all index by position. An
 * empty menu shows the no-data view, and a failed request shows the error view, whose retry calls
 * reload and requests the menu again. Every tab, popup and button tap is reported to
 * PosterEventTracker, and every resume reports a view event.
 */
package com.jaltetra.kby.poster;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltetra.kby.beans.poster.PosterMenuResult;
import com.jaltetra.kby.beans.sensor.PosterSensorBean;
import com.jaltetra.kby.databinding.ActivityPosterIndexBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexPagerAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.poster.PopPosterIndex;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import app.analytics.PosterEventTracker;

import app.colorlog.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PosterIndexActivity extends BaseActivity implements PageStateView.PageStateClickListener {
    private ActivityPosterIndexBinding binding;

    /**
     * One list fragment per menu entry, kept in the same order as menuDatas and titles so that one
     * pager position refers to the same menu in all three.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private PosterIndexPagerAdapter pagerAdapter;
    public List<PosterMenuResult.DatasBean> menuDatas = new ArrayList<>();
    /**
     * Filled only after a non-empty menu response; the tab listeners index it by the selected
     * position.
     */
    private String[] titles;
    /**
     * Read from the "refererTitle" intent extra and used only in onResume, so it may be null when
     * the extra is absent.
     */
    private String refererTitle;
    /**
     * Stays null until initPopup runs after a successful menu load, which is why both click
     * handlers check it.
     */
    private PopPosterIndex popup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
        // Reading this after initListeners has started the request does not matter, because only
        // onResume uses it and onResume runs after onCreate returns.
        refererTitle = getIntent().getStringExtra("refererTitle");
    }

    @Override
    public void onResume() {
        super.onResume();
        PosterSensorBean bean = new PosterSensorBean();
        bean.refererTitle = refererTitle;
        // Runs on every resume, including a return from the search, collection or detail screens,
        // so the view event is reported each time.
        PosterEventTracker.trackPosterMainView(appContext, bean);
    }

    @Override
    public void reload() {
        // Called as the page state view's retry action, because this activity is registered as its
        // listener in initListeners.
        loadMenu();
    }

    @SuppressLint("CheckResult")
    public void loadMenu() {
        Map<String, String> param = new HashMap<>();
        // The request body is built from an empty map. The subscription is disposed on DESTROY,
        // and results are delivered on the main thread so the callbacks can touch views.
        ApiClient2.getInstance().getApiService().listPosterMenus(JsonUtil.getInstance()
                .buildRequestBody(param))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMenuLoaded, this::onMenuError);
    }

    private void onMenuLoaded(PosterMenuResult result) throws Throwable {
        if (!CollectionUtil.isListEmpty(result.datas)) {
            menuDatas = result.datas;
            List<String> titlesTemp = new ArrayList<>();
            for (PosterMenuResult.DatasBean datasBean : result.datas) {
                titlesTemp.add(datasBean.name);
                // The menu name becomes the fragment's title, which it later sends as posterType.
                // For example, menus A (id 3) and B (id 7) give titles ["A","B"] and fragments
                // (3,"A") and (7,"B").
                fragments.add(PosterIndexListFragment.newInstance(datasBean.id, datasBean.name));
            }
            titles = titlesTemp.toArray(new String[titlesTemp.size()]);
            pagerAdapter = new PosterIndexPagerAdapter(getSupportFragmentManager(), fragments, titles);
            binding.vpPosterIndex.setAdapter(pagerAdapter);
            // Screen width minus 55dp. For example, on a 1080px-wide screen where 55dp is 165px,
            // this gives 915.
            int margin = DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 55f);
            binding.tlPosterIndex.setViewPager(binding.vpPosterIndex, titles, margin);
            // The select listener is attached only below, so this first selection is reported by
            // hand in the next lines.
            binding.tlPosterIndex.onPageSelected(0);
            PosterSensorBean bean = new PosterSensorBean();
            bean.elementName = titles[0];
            PosterEventTracker.trackPosterMainElementClick(appContext, bean);
            binding.tlPosterIndex.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {
                    // A reselect is reported the same way as a first select.
                    PosterSensorBean bean = new PosterSensorBean();
                    bean.elementName = titles[position];
                    PosterEventTracker.trackPosterMainElementClick(appContext, bean);
                }

                @Override
                public void onTabSelect(int position) {
                    PosterSensorBean bean = new PosterSensorBean();
                    bean.elementName = titles[position];
                    PosterEventTracker.trackPosterMainElementClick(appContext, bean);
                }

                // clicks are never intercepted, the tab layout handles them
                public boolean interceptClick(int position) {
                    return false;
                }
            });
            initPopup();
        } else {
            // A null or empty menu list creates no fragments and no popup.
            binding.pageStateView.startNoDataView();
        }
        LogUtils.logInfo("PosterIndexActivity", String.valueOf(result.datas));
    }

    private void onMenuError(Throwable throwable) throws Throwable {
        // Any failure shows the error view, and its retry comes back through reload.
        binding.pageStateView.startErrorView();
    }

    private void initPopup() {
        if (CollectionUtil.isListEmpty(menuDatas)) {
            return;
        }
        // Marks the first entry as selected to match the pager's initial page 0.
        menuDatas.get(0).isSelect = 1;
        // A popup pick closes the popup, moves the pager to the same index and reports the menu
        // name with a "更多:" prefix.
        popup = new PopPosterIndex(this, menuDatas, (view, position) -> {
            if (popup != null) {
                popup.dismiss();
            }
            binding.vpPosterIndex.setCurrentItem(position);
            PosterSensorBean bean = new PosterSensorBean();
            bean.elementName = "更多:" + menuDatas.get(position).name;
            PosterEventTracker.trackPosterMainElementClick(appContext, bean);
        });
        // throttleFirst keeps only the first tap in each second, and the popup opens only when it
        // is not already showing.
        RxView.clicks(binding.tvMoreTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickEvent -> {
            if (popup != null && !popup.isShowing()) {
                PosterSensorBean bean = new PosterSensorBean();
                bean.elementName = "更多";
                PosterEventTracker.trackPosterMainElementClick(appContext, bean);
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The negative offsets pull the popup up by the anchor's height and left by its
                // width, so it sits over the "more" tab rather than below it.
                popup.showAsDropDown(binding.tvMoreTab, -binding.tvMoreTab.getWidth(), -binding.tvMoreTab.getHeight());
            }
        });
    }

    @SuppressLint("CheckResult")
    public void initListeners() {
        binding.pageStateView.setPageStateClickListener(this);
        RxView.clicks(binding.titleLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickEvent -> {
            onBackPressed();
        });
        RxView.clicks(binding.rlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickEvent -> {
            PosterSensorBean bean = new PosterSensorBean();
            bean.elementName = "搜索";
            PosterEventTracker.trackPosterMainElementClick(appContext, bean);
            ActivityNavigator.startActivity(PosterIndexActivity.this, PosterSearchActivity.class);
        });
        RxView.clicks(binding.tvTitleRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickEvent -> {
            PosterSensorBean bean = new PosterSensorBean();
            bean.elementName = "我的收藏";
            PosterEventTracker.trackPosterMainElementClick(appContext, bean);
            ActivityNavigator.startActivity(PosterIndexActivity.this, PosterCollectionActicity.class);
        });
        loadMenu();
    }
}
