/*
 * Shows one lecturer's profile: a collapsing header with name, company, follow counts and avatar,
 * a share action, and two tabs holding an intro fragment and a course list fragment. onCreate
 * reads the teacherId extra, builds the views and tabs, wires listeners, then requests the detail;
 * the result is stored in lecturerDetail and pushed into the header and intro fragment by
 * bindLecturerData. The follow button sends add or cancel requests, and each response updates the
 * shared canFollow flag and icon through updateFocusIcon. Every request is bound to the activity's
 * DESTROY event.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.LecturerDetailBean;
import com.jaltetra.kby.beans.edu.LecturerDetailResult;
import com.jaltetra.kby.beans.edu.MakeFocusEvent;
import com.jaltetra.kby.beans.edu.lecturerAddFocusResult;
import com.jaltetra.kby.beans.edu.lecturerCancelFocusResult;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.databinding.ActivityEduLecturerDetailBinding;
import com.jaltetra.kby.edu.adapter.EduLecturerDetailPagerAdapter;
import com.jaltetra.kby.edu.fragment.EduCourseListFragment;
import com.jaltetra.kby.edu.fragment.EduLecturerIntroFragment;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import app.common.UrlBuilder;
import app.common.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing PageStateClickListener lets the page state view's retry call reload, which repeats
 * the detail request.
 */
public class EduLecturerDetailActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityEduLecturerDetailBinding binding;

    /**
     * Stays null until the first response with non-null datas arrives, so the share button does
     * nothing before that.
     */
    private LecturerDetailBean lecturerDetail;

    /**
     * May be null if the extra is missing; it is sent as "teacherId" in the detail request and as
     * "lecturerId" to the focus calls and the course list fragment.
     */
    private String teacherId;

    /**
     * True when the lecturer is not yet followed (bindLecturerData passes true when isFocus is not
     * "1"), so a click with true sends addFocus; only updateFocusIcon writes it.
     */
    private boolean canFollow;

    private EduLecturerIntroFragment introFragment;
    private EduCourseListFragment courseListFragment;
    private String[] tabTitles;
    /**
     * Order must match tabTitles: index 0 is the intro, index 1 the course list, because the
     * adapter and tab layout both receive these lists.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduLecturerDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(appContext, R.color.black_2c));

        // The status bar is made translucent above, so this spacer view takes its height to keep
        // content from sliding under it.
        binding.transStatusView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(appContext);

        // Read before setupViews, which puts it in the course list fragment's bundle.
        teacherId = getIntent().getStringExtra("teacherId");

        // 初始化基础视图
        setupViews();

        // 设置页面监听
        bindListeners();

        // 进入页面时加载详情
        // after the first layout: the reply fills the intro page, which the pager makes then
        binding.getRoot().post(this::loadLecturerDetail);
    }

    /**
     * Builds the title bar, the share handler and the two tabs; must run after binding is inflated
     * and teacherId is read.
     */
    private void setupViews() {
        // 初始化基础样式
        binding.lectureDetailTitle.setBackgroundColor(ContextCompat.getColor(appContext, R.color.tran_p0));
        binding.lectureDetailTitle.setBackground(ContextCompat.getDrawable(appContext, R.color.black_2c));
        binding.lectureDetailTitle.setTopLineVisible(View.GONE);
        binding.lectureDetailTitle.setTitleLeftImage(R.drawable.title_back_white);
        binding.lectureDetailTitle.setTitleRightText(ContextCompat.getColor(this, R.color.white), "分享");
        binding.lectureDetailTitle.setTitleLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.lectureDetailTitle.setTitleRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a loaded detail with shareInfo; before the first successful load,
                // or if shareInfo is absent, the tap is ignored.
                if (lecturerDetail != null && lecturerDetail.shareInfo != null) {
                    ShareMediaBean shareMediaBean = new ShareMediaBean();
                    shareMediaBean.shareTitle = lecturerDetail.shareInfo.shareTitle;
                    shareMediaBean.shareDesc = lecturerDetail.shareInfo.shareDesc;
                    shareMediaBean.shareUrl = lecturerDetail.shareInfo.shareUrl;
                    shareMediaBean.shareIconUrl = lecturerDetail.shareInfo.shareIconUrl;
                    shareMediaBean.sharePosterUrl = lecturerDetail.shareInfo.shareQRCodeUrl;
                    shareMediaBean.sharePosterAvatar = lecturerDetail.shareInfo.shareQRCodeAvatar;
                    shareMediaBean.sharePosterDesc = lecturerDetail.shareInfo.shareQRCodeDesc;
                    shareMediaBean.shareCopyContent = lecturerDetail.shareInfo.shareQRShareDesc;
                    shareMediaBean.shareType = "6";
                    showShareChannels(shareMediaBean,
                            "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS",
                            "Copy|MyTeam|Poster",
                            null
                    );
                }
            }
        });
        // 初始化Table页标题内容
        tabTitles = new String[]{"简介", "讲师课程"};
        // Created without arguments because its content only exists after the detail loads;
        // bindLecturerData fills it later.
        introFragment = EduLecturerIntroFragment.newInstance(null);
        fragments.add(introFragment);
        Bundle bundle = new Bundle();
        bundle.putString("lecturerId", teacherId);
        // The course list gets the lecturer id up front, so it can load on its own without waiting
        // for the detail response.
        courseListFragment = EduCourseListFragment.newInstance(bundle);
        fragments.add(courseListFragment);

        EduLecturerDetailPagerAdapter adapter = new EduLecturerDetailPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.tlLecturerDetail.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resetting the AppBarLayout behavior's offset to 0 expands the collapsed header
                // whenever a tab is picked, so the new tab starts with the full header shown.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
                if (layoutParams.getBehavior() instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                    if (behavior.getTopAndBottomOffset() != 0) {
                        behavior.setTopAndBottomOffset(0);
                    }
                }

                if (position == 0) {
                    if (courseListFragment != null) {
                        courseListFragment.scrollToTop();
                    }
                } else {
                    if (introFragment != null) {
                        introFragment.resetScroll();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            public boolean interceptClick(int position) {
                return false;
            }

        });
        // The adapter is set on the ViewPager before setViewPager links it to the tab layout, and
        // onPageSelected(0) then marks the first tab as active.
        binding.vpLecturerContent.setAdapter(adapter);
        binding.tlLecturerDetail.setViewPager(binding.vpLecturerContent, tabTitles, this, fragments);
        binding.tlLecturerDetail.onPageSelected(0);
    }

    /**
     * 讲师详情加载成功
     */
    private void onLecturerDetailLoaded(LecturerDetailResult result) throws Throwable {
        // A response with null datas is ignored, leaving any earlier detail and header contents as
        // they were.
        if (result.datas != null) {
            lecturerDetail = result.datas;
            bindLecturerData();
        }
    }

    /**
     * 讲师详情加载失败
     */
    private void onLecturerDetailError(Throwable throwable) throws Throwable {
        // Falls back to a fixed message when the throwable has no message, e.g. a null or empty
        // getMessage().
        String msg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(msg) ? "讲师详情请求失败" : msg);
    }

    /**
     * 讲师详情绑定数据
     */
    private void bindLecturerData() {
        if (introFragment != null) {
            // descriptionType "1" sends the image URL with mode "1"; any other value, including
            // null, sends the text description with mode "0".
            if (TextUtils.equals(lecturerDetail.descriptionType, "1")) {
                introFragment.showIntroductionFallback(lecturerDetail.descriptionImgUrl, "1");
            } else {
                introFragment.showIntroductionFallback(lecturerDetail.description, "0");
            }
        }

        binding.tvLecturerName.setText(lecturerDetail.teacherName);

        // Company text shows only when showCompany equals "1"; null or any other value hides the
        // view.
        if (TextUtils.equals("1", lecturerDetail.showCompany)) {
            binding.tvLecturerDesc.setVisibility(View.VISIBLE);
            binding.tvLecturerDesc.setText(lecturerDetail.company);
        } else {
            binding.tvLecturerDesc.setVisibility(View.GONE);
        }

        // isFocus "1" means already followed, so the icon shows the followed state and canFollow
        // becomes false.
        if (TextUtils.equals("1", lecturerDetail.isFocus)) {
            updateFocusIcon(false);
        } else {
            updateFocusIcon(true);
        }
        // This view shows the combined follow and course text from getFocusAndCourse, not a phone
        // number.
        binding.tvLecturerPhone.setText(lecturerDetail.getFocusAndCourse());

        GlideUtil.loadImageWithPlaceholder(lecturerDetail.pic, binding.lecturerAvatar, R.drawable.user_img);
    }

    /**
     * 添加关注
     */
    private void addFocus(String teacherId) {

        // Focus calls key the id as "lecturerId", unlike the detail request, which uses
        // "teacherId".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("lecturerId", teacherId);
        ApiClient2.getInstance().getApiService()
                .addLecturerFocus(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAddFocusSuccess(teacherId, result), throwable -> onAddFocusError(throwable));

    }

    /**
     * 添加关注成功
     */
    private void onAddFocusSuccess(String lecturerId, lecturerAddFocusResult result) throws Throwable {
        // The allow checks come before the result check, so one response shows only one toast,
        // e.g. allow "-1" skips the result check.
        if (TextUtils.equals(result.datas.allow, "0")) {
            ToastUtil.showShortToastText(appContext, "不能关注自己");
        } else if (TextUtils.equals(result.datas.allow, "-1")) {
            ToastUtil.showShortToastText(appContext, "已关注，请勿重复关注");
            updateFocusIcon(false);
        } else if (TextUtils.equals("1", result.datas.result)) {
            ToastUtil.showShortToastText(appContext, "已关注");
            updateFocusIcon(false);
            // The event carries the lecturer id and "1"; onCancelFocusSuccess sends the same event
            // type with "0".
            EventBus.getDefault().post(new MakeFocusEvent(lecturerId, "1"));
        } else {
            ToastUtil.showShortToastText(appContext, "添加关注失败");
        }
    }

    /**
     * 添加关注失败
     */
    private void onAddFocusError(Throwable t) throws Throwable {
        String msg = t.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(msg) ? "添加关注失败" : msg);
    }

    /**
     * 取消讲师关注
     */
    public void cancelFocus(String teacherId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("lecturerId", teacherId);
        ApiClient2.getInstance().getApiService()
                .cancelLecturerFocus(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCancelFocusSuccess(teacherId, result), throwable -> onCancelFocusError(throwable));
    }

    /**
     * 取消关注成功
     */
    private void onCancelFocusSuccess(String lecturerId, lecturerCancelFocusResult result) throws Throwable {
        // The response body is not inspected; any successful reply counts as a cancel and restores
        // the unfollowed icon.
        EventBus.getDefault().post(new MakeFocusEvent(lecturerId, "0"));
        ToastUtil.showShortToastText(appContext, "取消关注成功");
        updateFocusIcon(true);
    }

    /**
     * 取消关注失败
     */
    private void onCancelFocusError(Throwable t) throws Throwable {
        String msg = t.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
    }

    /**
     * 刷新详情信息
     */
    private void loadLecturerDetail() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sent as "teacherId"; a null id is still put into the map.
        params.put("teacherId", teacherId);
        ApiClient2.getInstance().getApiService()
                .getLecturerDetail(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lecturerDetailResult -> {
                            onLecturerDetailLoaded(lecturerDetailResult);
                        },
                        throwable -> onLecturerDetailError(throwable));
    }

    @Override
    public void onDestroy() {
        // Nothing to release here, because each request is bound with
        // bindUntilEvent(ActivityEvent.DESTROY).
        super.onDestroy();
    }

    public void bindListeners() {
        // 设置标题栏相关的内容
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 gives a rate of 0, so the title takes the expanded style.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The rate is how far the header has collapsed, from 0 to 1; the guard avoids
                // dividing by zero. Example: offset -150 with range 500 gives 0.3.
                float scrolledRate = Math.abs(verticalOffset * 1.0F) / (totalScrollRange == 0 ? 1 : totalScrollRange);

                // Below 0.2 the title matches the dark header: white back icon and share text,
                // dark background, full alpha, no title text.
                if (scrolledRate < 0.2F) {
                    binding.lectureDetailTitle.setTitleLeftImage(R.drawable.title_back_white)
                            .setBackground(ContextCompat.getDrawable(appContext, R.color.black_2c));
                    binding.lectureDetailTitle.setTitleRightText(ContextCompat.getColor(appContext, R.color.white), "分享");
                    StatusBarUtil.setStatusBarColor(EduLecturerDetailActivity.this, ContextCompat.getColor(appContext, R.color.black_2c));
                    binding.lectureDetailTitle.setAlpha(1);
                    binding.lectureDetailTitle.setTextTitle("");
                } else if (scrolledRate < 0.8F) {
                    binding.lectureDetailTitle.setTitleLeftImage(R.drawable.title_back_black)
                            .setBackground(ContextCompat.getDrawable(appContext, R.color.white));
                    binding.lectureDetailTitle.setTitleRightText(ContextCompat.getColor(appContext, R.color.black_3), "分享");
                    binding.lectureDetailTitle.setTextTitle("讲师详情");
                    binding.lectureDetailTitle.setAlpha(scrolledRate);
                } else {
                    StatusBarUtil.setStatusBarColor(EduLecturerDetailActivity.this, ContextCompat.getColor(appContext, R.color.colorPrimary));
                    binding.lectureDetailTitle.setAlpha(1);
                }

            }
        });
        binding.pageStateView.setPageStateClickListener(this);
        binding.ivAddFouce.setOnClickListener(v -> onFocusClick(v));
    }

    private void onFocusClick(View v) {
        // Logged-out users get a login prompt instead of a request; the follow state is left
        // unchanged.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginAlertDialog alertDialog = new LoginAlertDialog(this);
            alertDialog.setClickListener(() -> gotoLogin());// 跳转到登录页面
            alertDialog.show();
            return;
        }

        // canFollow true means not yet followed, so the click adds the follow; false cancels it.
        if (canFollow) {
            addFocus(teacherId);
        } else {
            cancelFocus(teacherId);
        }
    }

    /**
     * 跳转到登录页面
     */
    private void gotoLogin() {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    /**
     * 刷新关注按钮的状态
     */
    private void updateFocusIcon(boolean canFollow) {
        // The flag and the icon change together, so the next click sends the opposite request.
        this.canFollow = canFollow;
        if (canFollow) {
            binding.ivAddFouce.setImageResource(R.drawable.edu_focus_white);
        } else {
            binding.ivAddFouce.setImageResource(R.drawable.edu_focused_white);
        }
    }

    @Override
    public void reload() {
        // Retry only repeats the detail request; the tabs and fragments built in setupViews are
        // kept.
        loadLecturerDetail();
    }
}
