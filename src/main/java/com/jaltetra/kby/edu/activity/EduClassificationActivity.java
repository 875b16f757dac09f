/*
 * Shows course categories as a vertical first-level list on the left and a pager with one page per
 * category, both filled from a single requestClassifications call made at the end of initViews.
 * Tapping a list entry updates the selected row and switches the pager to the page with the same
 * index, which works because both adapters receive the same classifications list. The title bar
 * offers back, an audio entry that requires login before opening EduPlayListActivity, and a search
 * web page. onCreate must call initViews before bindItemClick because the list adapter is created
 * in initViews.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.ClassificationFirstResult;
import com.jaltetra.kby.databinding.ActivityEduCourseClassificationBinding;
import com.jaltetra.kby.edu.adapter.EduClassificationFirstAdapter;
import com.jaltetra.kby.edu.adapter.EduClassificationPagerAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.ToastUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class EduClassificationActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityEduCourseClassificationBinding binding;
    private EduClassificationFirstAdapter firstAdapter;
    /**
     * Null until the first successful response; afterwards it is the list shared by the category
     * list and the pager.
     */
    private List<ClassificationFirstResult.DatasBean> classifications;
    private EduClassificationPagerAdapter pagerAdapter;
    /**
     * Index of the highlighted category row, kept so the previously highlighted row can be redrawn
     * when the selection moves.
     */
    private int selectedIndex = 0;

    @Override
    public void reload() {

    }

    private void refreshPager() {
        // Called only with a non-empty list; the pager adapter receives the same list as the
        // category adapter, so row positions and page indexes match.
        pagerAdapter.addData(classifications);
        pagerAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        binding.sortTitleBar.setTitles(R.string.course_classification)
                .setLineHidden(false)
                .setIvRight1WithSrc(R.drawable.edu_audio_icon)
                .setIvRight2WithSrc(R.drawable.edu_search_icon).
                setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        EduClassificationActivity.this.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setIvRight1Listener(this::onAudioClick)
                .setIvRight2Listener(this::onSearchClick);

        binding.pageStateView.startLoadView();

        binding.tabmainIndicator.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        // classifications is still null here, so the category list starts empty until
        // onClassificationLoaded passes it the loaded list.
        firstAdapter = new EduClassificationFirstAdapter(appContext, classifications);
        binding.tabmainIndicator.setAdapter(firstAdapter);

        pagerAdapter = new EduClassificationPagerAdapter(getSupportFragmentManager(), null);
        binding.tabmanViewpager.requestDisallowInterceptTouchEvent(true);
        binding.tabmanViewpager.setAdapter(pagerAdapter);
        // Called last, after both adapters exist, because the response handler writes into them.
        requestClassifications();
    }

    private void openLogin() {
        ActivityNavigator.startCommonWebActivity(this,
                UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    @SensorsDataInstrumented
    private void onAudioClick(View v) {
        // Logged-out users only get the login prompt; the click is tracked on both paths before
        // returning.
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this).setClickListener(this::openLogin).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ActivityNavigator.startActivity(this, EduPlayListActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.toFullUrl("course/searchIndex"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onClassificationLoaded(ClassificationFirstResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        classifications = result.datas;
        // An empty or null result stops the loading view but leaves both adapters unchanged, so
        // the page stays blank.
        if (!CollectionUtil.isListEmpty(classifications)) {
            firstAdapter.setNewInstance(classifications);
            refreshPager();
        }
    }

    private void onClassificationError(Throwable error) throws Throwable {
        binding.pageStateView.startErrorView();
        String msg = error.getMessage();
        // Falls back to a fixed message when the error has no text, so the toast is never empty.
        if (TextUtils.isEmpty(msg)) {
            msg = "分类数据请求失败";
        }
        ToastUtil.showShortToastText(appContext, msg);
    }

    private void requestClassifications() {
        // The endpoint is called with an empty parameter map.
        Map<String, Object> params = new ArrayMap<>();
        ApiClient2.getInstance().getApiService().listTopCategories(JsonUtil.getInstance()
                .buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onClassificationLoaded(result), error -> onClassificationError(error));
    }

    private void bindItemClick() {
        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view, int position) {
                firstAdapter.setSelectedPosition(position);
                // The old row is redrawn before selectedIndex changes and the new row after.
                // Example: with row 0 selected, tapping row 3 redraws rows 0 and 3 and switches
                // the pager to page 3 without a scroll animation.
                firstAdapter.notifyItemChanged(selectedIndex);
                selectedIndex = position;
                firstAdapter.notifyItemChanged(selectedIndex);
                binding.tabmanViewpager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduCourseClassificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Must follow initViews, which creates firstAdapter; running it first would call a method
        // on a null adapter.
        bindItemClick();
    }
}
