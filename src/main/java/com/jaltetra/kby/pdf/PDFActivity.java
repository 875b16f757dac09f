/*
 * Shows a PDF given by URL and can offer it for sharing. onCreate reads the intent extras, sets up
 * the title bar and, in loadPdf, starts PdfLoadTask on pdfUrl behind a loading view. showPdf and
 * showErrorMessage are public so that the result can be delivered from outside the activity. The
 * loaded flag holds back navigation until loading has ended one way or another, and both title-bar
 * buttons go through onBackPressed, so they follow the same rule.
 */
package com.jaltetra.kby.pdf;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.databinding.ActivityPdfContentBinding;
import com.jaltetra.kby.uibase.BaseActivity;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dimen.ToastUtil;

import p4.PdfLoadTask;

import com.shockwave.pdfium.PdfPasswordException;

/**
 * pdf文件展示
 */
public class PDFActivity extends BaseActivity {
    private ActivityPdfContentBinding binding;
    private int currentPage = 0;
    /**
     * Set to true on every ending path: an empty URL, rendered bytes, an error message or a render
     * failure. Until then onBackPressed ignores the press.
     */
    private boolean loaded;
    private String pdfUrl;
    private String pdfName;
    private String isShare;
    private String desc;
    private String shareIcon;
    private String pdfShareUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.pdfUrl = getIntent().getStringExtra("pdfUrl");
        this.pdfName = getIntent().getStringExtra("pdfName");
        this.isShare = getIntent().getStringExtra("isShare");
        this.desc = getIntent().getStringExtra("desc");
        this.shareIcon = getIntent().getStringExtra("shareIcon");
        this.pdfShareUrl = getIntent().getStringExtra("pdfShareUrl");
        this.setupTitleBar();
        this.loadPdf();
    }

    private void setupTitleBar() {
        binding.webTitleBar.setTitleBarBackClick(this::onBackClick)
                .setTitleBarCloseClick(this::onCloseClick);
        // TextUtils.equals is null-safe, so a missing isShare extra just leaves the share button
        // out; only the exact string "true" adds it.
        if (TextUtils.equals(isShare, "true")) {
            binding.webTitleBar.setRightText("1", "分享", "#333333", "35");
            binding.webTitleBar.setRightClick(this::onShareClick);
        }
        binding.pdfView.setBackgroundColor(ContextCompat.getColor(appContext, R.color.gray_f5f5f5));
    }

    private void loadPdf() {
        binding.webTitleBar.setTitle(pdfName);
        if (TextUtils.isEmpty(this.pdfUrl)) {
            ToastUtil.showShortToastText(appContext, "PDF地址错误");
            // 没有可加载的文件，允许返回
            loaded = true;
        } else {
            binding.pageStateView.startLoadView();
            new PdfLoadTask(this).execute(pdfUrl);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        ShareMediaBean shareData = new ShareMediaBean();
        shareData.shareIconUrl = shareIcon;
        shareData.shareTitle = pdfName;
        shareData.shareDesc = desc;
        // Uses the dedicated share link and falls back to the PDF's own URL when pdfShareUrl is
        // null or empty.
        if (TextUtils.isEmpty(pdfShareUrl)) {
            shareData.shareUrl = pdfUrl;
        } else {
            shareData.shareUrl = pdfShareUrl;
        }
        shareData.shareType = "1";
        this.showShareChannels(shareData, "Wechat|WechatTimeline|QQFriend|DingDing|QZone|Mail|SMS", "Copy|MyTeam|Poster", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        if (loaded) {
            super.onBackPressed();
        }
    }

    /**
     * currentPage, which is fed into the builder below, is kept up to date by the page-change
     * listener.
     */
    public void showPdf(byte[] pdfBytes) {
        binding.pageStateView.stopLoadView();
        loaded = true;
        binding.pdfView
                .fromBytes(pdfBytes)
                .defaultPage(currentPage)
                .onPageChange((page, pageCount) -> {
                    currentPage = page;
                    // page is zero-based, so the second of ten pages reads as the name followed by
                    // "2 / 10"; the format adds a second space after the one appended to pdfName.
                    setTitle(String.format("%s %s / %s", pdfName + " ", page + 1, pageCount));
                })
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onError(this::showLoadError)
                .onPageError(PDFActivity::logPageError)
                .pageFitPolicy(FitPolicy.WIDTH)
                .password(null)
                .swipeHorizontal(false)
                .autoSpacing(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }

    /**
     * Ends the loading state so that back navigation works again and stops the loading view.
     */
    public void showErrorMessage(String message){
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, message);
        loaded = true;
    }

    private void showLoadError(Throwable error) {
        loaded = true;
        // A password-protected PDF gets its own message and any other failure gets a generic open
        // error, both shown in pageStateView.
        if (error instanceof PdfPasswordException) {
            binding.pageStateView.startNoTextView("此PDF查看需要密码");
        } else {
            binding.pageStateView.startNoTextView("打开文件时发生错误");
        }
    }

    /**
     * Failures on a single page are only logged; loaded and the view stay as they were.
     */
    private static void logPageError(int page, Throwable error) {
        Log.e("ShowPdfActivity", "Cannot load page " + page, error);
    }
}
