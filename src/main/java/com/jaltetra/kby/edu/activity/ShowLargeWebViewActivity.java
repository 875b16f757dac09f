/*
 * Loads the "webViewUrl" intent extra into the inherited webView. When an attachment URL is
 * supplied, it shows a button that shares that attachment. The share title, description and icon
 * path also come from intent extras, and a non-empty share title replaces the inherited page
 * title. The page-load callbacks do nothing.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.colorlog.LogUtils;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.web.activity.WebBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShowLargeWebViewActivity extends WebBaseActivity {
    private String shareTitle;
    private String shareContent;
    private String shareImgPath;
    /**
     * Read from the "attach2FileUrl" extra. The share button is shown only when this is non-empty.
     */
    private String attachFileUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String webViewUrl = getIntent().getStringExtra("webViewUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        // When shareTitle is empty, title keeps whatever value the base class gave it.
        if (!TextUtils.isEmpty(shareTitle)) {
            this.title = shareTitle;
        }

        shareContent = getIntent().getStringExtra("shareContent");
        shareImgPath = getIntent().getStringExtra("shareImgPath");
        attachFileUrl = getIntent().getStringExtra("attach2FileUrl");
        // Logs the same URL under two tags.
        LogUtils.logInfo("CommonWebActivity", webViewUrl);
        LogUtils.logInfo("webViewUrl", webViewUrl);
        if (!TextUtils.isEmpty(attachFileUrl)) {
            View getFileView = findViewById(R.id.eduGetFile);
            getFileView.setVisibility(View.VISIBLE);
            getFileView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                                // An empty description is replaced by a single space so shareDesc
                                // is never empty. The field itself is changed, so later clicks
                                // reuse the space.
                                if (TextUtils.isEmpty(shareContent)) {
                                    shareContent = " ";
                                }

                                // The attachment URL, not the page URL, becomes shareUrl.
                                ShareMediaBean shareMediaBean = new ShareMediaBean();
                                shareMediaBean.shareTitle = shareTitle;
                                shareMediaBean.shareType = "6";
                                shareMediaBean.shareDesc = shareContent;
                                shareMediaBean.shareUrl = attachFileUrl;
                                shareMediaBean.shareIconUrl = shareImgPath;
                                // Passes two pipe-separated name lists and a null to the inherited
                                // showShareChannels.
                                showShareChannels(shareMediaBean, "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS", "Copy|MyTeam|Poster", null);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
            );
        }

        // The URL is loaded first and then handed to SensorsDataAutoTrackHelper.loadUrl2.
        webView.loadUrl(webViewUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, webViewUrl);
    }

    @Override
    public void onPageLoadStarted() {

    }

    @Override
    public void onPageLoadFinished() {

    }
}
