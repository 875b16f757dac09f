/*
 * Runs the welcome screen: on creation it loads tenant info, caches it and then fetches user info,
 * offering a retry dialog if the request fails. It also places a button at a margin derived from
 * the background image's proportions. UserSession login state decides the button label, the
 * settings icon and where a click leads, and a LoginSuccessEvent refreshes them. Employees are
 * sent away on IsEmployeeEvent or on login, while other users must press back twice within two
 * seconds before the process exits.
 */
package com.jaltetra.kby.welcome;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valdenix.baselibrary.utils.AppUtils;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.HomeBackEvent;
import com.jaltetra.kby.beans.event.IsEmployeeEvent;
import com.jaltetra.kby.beans.event.LoginSuccessEvent;
import com.jaltetra.kby.databinding.ActivityWelcomeBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.util.StatusBarUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.calendar.LaunchRecordDao;
import app.colorlog.LogUtils;
import app.common.UrlBuilder;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.SharedPrefsStore;
import app.dimen.ToastUtil;

import api.network.ServiceException2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity {
    private ActivityWelcomeBinding binding;
    /**
     * Time of the last back press that only warned; because it starts at 0, the first press is
     * always a warning.
     */
    private long lastExitTime = 0;

    /**
     * 根据背景图比例动态设置按钮背景的上边距
     */
    private void initWelcomeView() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_bg);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int windowWidth = DensityUtil.getScreenWidth(appContext);
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        int windowHeight = realMetrics.heightPixels;//含虚拟按键的高度
        LogUtils.logInfo("ivHeight", windowHeight + "");
        // Default margin is a fixed fraction of windowHeight, kept when the image is at least as
        // wide for its height as the window.
        int topMargin = (int) (0.5985222f * windowHeight);

        // When the image is proportionally narrower than the window, the margin is rescaled and
        // shifted by half the height difference. Example: bitmap 1000x2000 with windowWidth 1200
        // and windowHeight 2000 gives 0.5 < 0.6, temp 0.8333 and defaultHeight 1666, so the margin
        // is 997 - (-167) = 1164 instead of 1197.
        if (bitmapWidth * 1.0f / bitmapHeight < windowWidth * 1.0f / windowHeight) {
            float temp = bitmapWidth * 1.0f / windowWidth;
            int defaultHeight = (int) (windowHeight * 1.0f * temp);

            topMargin = (int) (0.5985222f * defaultHeight) - (defaultHeight - windowHeight) / 2;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.ivAddBtnbg.getLayoutParams();

        marginLayoutParams.topMargin = topMargin;

        binding.ivAddBtnbg.setVisibility(View.VISIBLE);
        //判读是否登录
        if (UserSession.getInstance().isLoggedIn()) {
            binding.tvLogin.setText("立即完善信息");
            binding.ivSetting.setVisibility(View.VISIBLE);
            binding.ivSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startCommonWebActivity(WelcomeActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                }
            });
        } else {
            binding.tvLogin.setText("立即登录");
        }
        binding.ivAddBtnbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked on each click, so the choice between the login page and the
                // progress page follows the current session without rebinding.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startCommonWebActivity(WelcomeActivity.this, UrlBuilder.resolveUrl(UrlBuilder.LOGIN_PATH));
                } else {
                    ActivityNavigator.startCommonWebActivity(WelcomeActivity.this, UrlBuilder.resolveUrl(UrlBuilder.PROGRESS_PATH));
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AppState flag stays true from here until onDestroy resets it.
        AppState.getInstance().welcomeShown = true;

        StatusBarUtil.initStatusBar(this, null);
        StatusBarUtil.applyStatusBarStyle(this);

        // The binding must exist before loadTenantInfo and initWelcomeView below, since both use
        // its views.
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        // 加载租户信息
        loadTenantInfo();

        initWelcomeView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.getInstance().welcomeShown = false;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsEmployeeEvent event) {
        // Calls BaseActivity's back handling directly, so this class's two-press exit logic, with
        // its toast and process exit, does not run.
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // Employees leave the same way as on IsEmployeeEvent. Otherwise the label and settings
        // icon are brought up to date, and the else branch only resets the label.
        if (UserSession.getInstance().isEmployee()) {
            super.onBackPressed();
            return;
        }
        //判读是否用户登录
        if (UserSession.getInstance().isLoggedIn()) {
            binding.tvLogin.setText("立即完善信息");
            binding.ivSetting.setVisibility(View.VISIBLE);
            binding.ivSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startCommonWebActivity(WelcomeActivity.this, UrlBuilder.resolveUrl(UrlBuilder.SETTING_PATH));
                }
            });


        } else {
            binding.tvLogin.setText("立即登录");
        }
    }


    public void loadTenantInfo() {
        // The success and error handlers stop this loading view; a retry from the error dialog calls
        // this method again and restarts it.
        binding.pageStateView.startTranLoadView();

        WelcomeActivity activity = this;
        // The bindUntilEvent(ActivityEvent.DESTROY) transformer ties the request to this
        // activity's destroy event, so a reply after onDestroy does not reach these handlers.
        ApiClient2.getInstance().getApiService().initTenant(JsonUtil.getInstance().buildRequestBody(null))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {

                    activity.binding.pageStateView.stopLoadView();
                    String tenantInfo = new String(response.bytes());
                    SharedPrefsStore.getInstance().putString("tenantInfo", tenantInfo);
                    UserSession.getInstance().updateTenantInfo(tenantInfo);

                    // 更新商户信息以后更新用户信息
                    ApiClient.getInstance().fetchUserInfo(
                            appContext,
                            new TenantCallback(activity)
                    );
                }, (Throwable error) -> {

                    activity.binding.pageStateView.stopLoadView();
                    // Any failure gets the network message unless it is a ServiceException2, which
                    // gets the tenant-info message.
                    String errorMessage = "网络异常，请检查网络重试";
                    if (error instanceof ServiceException2) {
                        errorMessage = "未能获取到您的租户信息,请重新获取";
                    }

                    // A new dialog is built for each failure, and its left button retries through
                    // RetryClickListener.
                    final MessageConfirmBtnDialogV messageConfirmBtnDialogV = new MessageConfirmBtnDialogV(activity);

                    messageConfirmBtnDialogV.setTextViewMessage(errorMessage)
                            .setLeftBtnText("重新获取")
                            .setLeftBtnTextColor(R.color.red_ff3333) // 设置按钮文字颜色
                            .setClickListener(new RetryClickListener(activity))
                            .show();
                });

    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();

        // Presses more than 2000 ms apart only warn and restart the window, while a press at most
        // 2000 ms after the last warning exits. Example: a warning at 10000 followed by a press at
        // 11500 gives 1500, so the app exits; a press at 12500 would warn again.
        if ((curTime - this.lastExitTime) > 2000) {
            EventBus.getDefault().post(new HomeBackEvent());
            ToastUtil.showLongToastText(appContext, getString(R.string.exitApp) + AppUtils.getAppName(appContext));
            this.lastExitTime = System.currentTimeMillis();
        } else {
            //退出应用时记录结束时间
            LaunchRecordDao.getInstance(appContext).updateEndTime(UserSession.getInstance().getId());
            //关闭页面
            finish();
            // Runs only after the end time is saved for the current user id, so that record is
            // written before the process ends.
            System.exit(0);
        }
    }

}
