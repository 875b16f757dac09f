/*
 * Shows the greeting-card library: a pager with one list page per menu entry, tab titles above it,
 * and a popup menu that can jump to any page. initViews sets up the title bar and page-state
 * listener, then loadMenu requests the menu. onMenuLoaded builds one GreetIndexListFragment per
 * menu entry, fills the pager and tabs, and hands the same entries to the popup. The page-state
 * view shows an error or no-data state, and its reload callback requests the menu again.
 */
package com.jaltetra.kby.greetcard;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.colorlog.LogUtils;
import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetMenuResult;
import com.jaltetra.kby.databinding.ActivityGreetIndexBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterIndexPagerAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.greetcard.PopGreetIndex;
import com.trello.rxlifecycle4.android.ActivityEvent;

import kotlin.Unit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc: 贺卡库的入口
 */
public class GreetCardIndexActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityGreetIndexBinding binding;
    private PosterIndexPagerAdapter pagerAdapter;
    /**
     * fragments, tabTitles and menuDatas are all built in one loop over the same response list, so
     * index i in each refers to the same menu entry; the pager, the tabs and the popup rely on
     * this.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private PopGreetIndex popGreetIndex;
    public List<GreetMenuResult.DatasBean> menuDatas = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGreetIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initViews(){
        binding.greetCardTitle.setTitleLeftImage(R.drawable.title_back_black).setTitleLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GreetCardIndexActivity.this.onBackPressed();
            }
        }).setTextTitle(getString(R.string.select_greet_card)).setTitleRightText(ContextCompat.getColor(appContext,R.color.red_ff3333),getString(R.string.my_draft)).setTitleRightTextSize(12).setTitleRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(GreetCardIndexActivity.this, GreetMyDraftActivity.class);
            }
        });

        binding.pageStateView.setPageStateClickListener(this);

        // The menu request is the only data load here, so everything below the title bar stays
        // empty until it answers.
        loadMenu();
    }


    /**
     * The request body is built from an empty map. The request is bound to ActivityEvent.DESTROY,
     * and its result and error are handled on the main thread by onMenuLoaded and onMenuError.
     */
    public void loadMenu(){
        Map<String, String> params = new HashMap<>();

        ApiClient2.getInstance().getApiService().listGreetMenus(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onMenuLoaded(result),e->onMenuError(e));
    }

    private void onMenuLoaded(GreetMenuResult result) throws Throwable {
        // A null or empty menu list shows the no-data view instead of building pages, so reload
        // can be triggered from that state.
        if (!CollectionUtil.isListEmpty(result.datas)){
            menuDatas = result.datas;
            List<String> titles = new ArrayList<>();
            for (GreetMenuResult.DatasBean data:result.datas) {
                titles.add(data.name);
                fragments.add(GreetIndexListFragment.newInstance(data.menuId));
            }
            // The array is presized to the title count, so toArray fills it in place; three menu
            // names give a three-slot array.
            tabTitles = new String[titles.size()];
            tabTitles = titles.toArray(tabTitles);
            pagerAdapter = new PosterIndexPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
            binding.vpPosterIndex.setAdapter(pagerAdapter);
            // The tab strip is given the screen width minus 55dp instead of the full width.
            binding.tlPosterIndex.setViewPager(binding.vpPosterIndex,tabTitles,DensityUtil.getScreenWidth(appContext)- DensityUtil.dp2px(appContext,55));
            // The first tab is selected by hand, matching the first menu entry that setupPopup
            // marks with isSelect = 1.
            binding.tlPosterIndex.onPageSelected(0);

            setupPopup();
        }else {
            binding.pageStateView.startNoDataView();
        }
        LogUtils.logInfo("PosterIndexActivity",String.valueOf(result.datas));
    }

    private void onMenuError(Throwable e) throws Throwable {
        binding.pageStateView.startErrorView();
    }

    private void setupPopup(){
        if (CollectionUtil.isListEmpty(menuDatas)){
            return;
        }
        // Marking entry 0 keeps the popup's highlighted item in step with the pager, which starts
        // on page 0.
        menuDatas.get(0).isSelect = 1;
        popGreetIndex = new PopGreetIndex(this, menuDatas, (view, position) -> onPopupItemSelected(view,position));
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.tvMoreTab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> showPopup(event));
    }

    private void showPopup(Unit event) throws Throwable {
        if (popGreetIndex != null&&!popGreetIndex.isShowing()){
            android.graphics.Rect rect = new Rect();
            //获取当前页面窗口的显示范围
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The negative offsets move the popup up by moreTab's height and left by its width, so
            // it opens over the tab rather than below it.
            popGreetIndex.showAsDropDown(binding.tvMoreTab,-binding.tvMoreTab.getWidth(),-binding.tvMoreTab.getHeight());
        }
    }

    private void onPopupItemSelected(View view, int position) {
        if (popGreetIndex!=null){
            popGreetIndex.dismiss();
        }
        // The popup position is used directly as the pager index, which is valid because menuDatas
        // and fragments share one order.
        binding.vpPosterIndex.setCurrentItem(position);
    }

    @Override
    public void reload() {
        // Reached from the page-state view after an error or no-data state, and repeats the same
        // menu request.
        loadMenu();
    }
}
