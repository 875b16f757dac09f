/*
 * Shows the about screen. The agreement labels and the version line are filled with the app name,
 * an ICP record text is picked by package name, and each tappable row opens a web page or starts a
 * version check. The version check posts the platform and the current version name.
 * handleVersionResult then chooses between an error toast, no reaction, an "already latest" toast
 * or launching UpdateAppActivity, while ignoreError receives failures.
 */
package com.jaltetra.kby.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AppVersionResult;
import com.jaltetra.kby.databinding.ActivityAboutUsBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.update.UpdateAppActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jakewharton.rxbinding4.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.TextFormatUtil;
import app.dimen.ToastUtil;
import app.dimen.VersionUtil;

import kotlin.Unit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.UrlBuilder;

public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both agreement strings take the app name as their format argument.
        binding.serviceRightText.setText(TextFormatUtil.formatString(getString(R.string.service_agree), AppUtils.getAppName(appContext)));
        binding.privateRightText.setText(TextFormatUtil.formatString(getString(R.string.private_agree), AppUtils.getAppName(appContext)));
        // Only three package names get an ICP string; any other package keeps whatever tvIcp
        // already shows from the layout.
        if (TextUtils.equals(AppUtils.getPackageName(appContext), "com.RX.InsuranceForAndroid")) {
            binding.icpText.setText(R.string.rx_icp);
        } else if (TextUtils.equals(AppUtils.getPackageName(appContext), "com.rqbx.InsuranceForAndroid")) {
            binding.icpText.setText(R.string.rqbx_icp);
        } else if (TextUtils.equals(AppUtils.getPackageName(appContext), "com.JunSheng.InsuranceForAndroid")) {
            binding.icpText.setText(R.string.js_icp);
        }

        // bindClickEvents runs after setContentView because it reads its views from binding.
        bindClickEvents();
    }

    private void bindClickEvents() {
        binding.titleBar.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The activity is finished before the click is reported to the Sensors
                        // Data tracker.
                        AboutUsActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setTextTitle(getString(R.string.about_us));

        // For an app name X with version name 2.1.0, this shows "X: v2.1.0".
        binding.appVersion.setText(AppUtils.getAppName(appContext) + ": v" + AppUtils.getVersionName(appContext));

        // Each tappable view gets the same chain: 1 second is passed to throttleFirst, and its handler is
        // passed to subscribe. The handlers receive a Unit that they do not read.
        RxView.clicks(binding.companyName)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::openServiceAgreement);

        RxView.clicks(binding.checkUpdate)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onCheckVersionClick);

        RxView.clicks(binding.serviceRightText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::openAgreementType3);

        RxView.clicks(binding.privateRightText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(AboutUsActivity.this::openAgreementType4);

        RxView.clicks(binding.icpText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::openIcpRecord);

    }

    /**
     * Opens the relative "ucs/introduce" path, resolved by UrlBuilder, in the common web activity.
     */
    private void openServiceAgreement(Unit clickEvent) throws Throwable {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl(UrlBuilder.INTRODUCE_PATH));
    }

    private void onCheckVersionClick(Unit clickEvent) throws Throwable {
        checkAppVersion();
    }

    /**
     * The two readme pages are chosen by their type query value, 3 here and 4 in
     * openAgreementType4.
     */
    private void openAgreementType3(Unit clickEvent) throws Throwable {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl(UrlBuilder.README_PATH));
    }

    private void openAgreementType4(Unit clickEvent) throws Throwable {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl(UrlBuilder.README_AGREEMENT_PATH));
    }

    private void openIcpRecord(Unit clickEvent) throws Throwable {
        // Uses the no-countdown web variant with a full external address rather than a path
        // resolved by UrlBuilder, and passes true.
        ActivityNavigator.startCommonWebActivityNoCountDown(this, UrlBuilder.ICP_URL, true);
    }


    /**
     * 检测应用版本信息
     */
    public void checkAppVersion() {
        Map<String, String> websMap = new HashMap<>();
        websMap.put("publishPlatform", "Android");
        websMap.put("version", AppUtils.getVersionName(appContext));
        // The body carries "Android" as publishPlatform and the installed version name, built by
        // JsonUtil. handleVersionResult and ignoreError are the two callbacks handed to subscribe.
        ApiClient2.getInstance()
                .getApiService()
                .getAppVersion(JsonUtil.getInstance().buildRequestBody(websMap))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleVersionResult, AboutUsActivity::ignoreError);
    }

    // 版本检查失败时不做提示
    private static void ignoreError(Throwable throwable) throws Throwable {

    }

    private void handleVersionResult(AppVersionResult result) throws Throwable {
        // Only a non-null datas with updateType "1" or "2" enters the update path. Null datas, or
        // any other type including null, falls through to the "already latest" toast.
        if (result.datas != null && (TextUtils.equals("1", result.datas.updateType)
                || TextUtils.equals("2", result.datas.updateType))) {
            // 1, 2会进行更新
            if (TextUtils.isEmpty(result.datas.downloadUrl)) {
                ToastUtil.showShortToastText(appContext, "更新地址出错，请联系客服或稍后重试!");
                return;
            }
            // An empty version string returns without any toast, unlike an empty download URL.
            if (TextUtils.isEmpty(result.datas.version)) {
                return;
            }
            // A result of 0 or below from compareVersions(server, installed) returns silently, so
            // such a response shows neither the update screen nor the latest-version toast.
            if (VersionUtil.compareVersions(result.datas.version,
                    AppUtils.getVersionName(appContext)) <= 0) {
                return;
            }
            // All six fields are passed as string extras under their own names. content, md5Hex
            // and fileSize are not checked and may be null.
            Bundle bundle = new Bundle();
            bundle.putString("downloadUrl", result.datas.downloadUrl);
            bundle.putString("version", result.datas.version);
            bundle.putString("content", result.datas.content);
            bundle.putString("updateType", result.datas.updateType);
            bundle.putString("md5Hex", result.datas.md5Hex);
            bundle.putString("fileSize", result.datas.fileSize);
            // The shared AppState flag is set before launching, so once it is true, later checks
            // that reach this point show nothing.
            if (!AppState.getInstance().updateScreenShown) {
                AppState.getInstance().updateScreenShown = true;
                ActivityNavigator.startActivityWithExtras(this, UpdateAppActivity.class, bundle);
            }
        } else {
            // "已是最新版本"
            ToastUtil.showShortToastText(appContext, "已是最新版本");
        }

    }
}
