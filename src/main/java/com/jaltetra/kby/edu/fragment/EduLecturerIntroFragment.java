/*
 * Shows a lecturer introduction either as a web page or as plain text, as chosen by descType: "1"
 * treats introduction as a URL for a WebView, and any other value shows it as text under a bold
 * title in a ScrollView. onViewCreated builds both views in code and stacks them in introRoot;
 * both stay visible until showIntroduction or showIntroductionFallback hides the unused one. Those
 * methods and resetScroll work on the views directly, so they need onViewCreated to have run and
 * onDestroyView, which tears down and nulls the WebView, not to have run yet.
 */
package com.jaltetra.kby.edu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.dimen.DensityUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.FragmentEduLecturerIntroBinding;
import com.jaltetra.kby.uibase.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import bridge.WebSettingsHelper;

public class EduLecturerIntroFragment extends BaseFragment {

    private FragmentEduLecturerIntroBinding binding;

    private WebView webView;

    private ScrollView scrollView;

    /**
     * Body text view inside the ScrollView; its text is set only for non-URL introductions.
     */
    private TextView introTextView;

    private String descType;

    private String introduction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEduLecturerIntroBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            descType = arguments.getString("descType");
            introduction = arguments.getString("introduction");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            try {
                ViewParent webViewParent = webView.getParent();
                if (webViewParent != null) {
                    ((ViewGroup) webViewParent).removeView(webView);
                }
                webView.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            webView = null;
        }
    }

    /**
     * Returns both containers to the top, touching each only when it has been scrolled.
     */
    public void resetScroll() {
        if (webView.getScrollY() > 0) {
            webView.scrollTo(0, 0);
        }
        if (scrollView.getScrollY() > 0) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Stores both values, then for "1" hides the text area, loads the URL, and passes the same URL
     * to the Sensors Analytics helper. For other types it hides the WebView; an empty text returns
     * early and leaves only the title showing.
     */
    public void showIntroduction(String descType, String introduction) {
        this.descType = descType;
        this.introduction = introduction;
        if (TextUtils.equals(descType, "1")) {
            scrollView.setVisibility(View.GONE);

            webView.loadUrl(introduction);
            SensorsDataAutoTrackHelper.loadUrl2(webView, introduction);
        } else {
            webView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(introduction)) {
                return;
            }
            if (introTextView != null) {
                introTextView.setText(introduction);
            }
        }
    }

    /**
     * Same display logic as showIntroduction, but the arguments come in the reverse order and the
     * fields are not updated.
     */
    public void showIntroductionFallback(String introduction, String descType) {
        if (TextUtils.equals(descType, "1")) {
            scrollView.setVisibility(View.GONE);

            webView.loadUrl(introduction);
            SensorsDataAutoTrackHelper.loadUrl2(webView, introduction);
        } else {
            webView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(introduction)) {
                return;
            }
            if (introTextView != null) {
                introTextView.setText(introduction);
            }
        }
    }

    /**
     * The WebView and the text area are built in code, each filling introRoot and stacked in the
     * order they are added.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = new WebView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettingsHelper.initWebView(webView);
        WebSettings webSettings = webView.getSettings();
        WebSettingsHelper.applySettings(context, webSettings);

        WebSettingsHelper.enableWebDebugging(webView);

        // After each page finishes, injected JavaScript sets the body background to white.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#ffffff'};getSub();");
                SensorsDataAutoTrackHelper.loadUrl2(view, "javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#ffffff'};getSub();");
            }

            // Every navigation is loaded in this same WebView and also reported to the analytics
            // helper; returning true means the loadUrl call here replaces the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webview自己处理，
                // 这也是此方法的默认处理
                // 返回true，说明你自己想根据url，做新的跳转，比如在判断url符合条件的情况下，
                // 我想让webView直接加载另一个网页

                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);

                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        binding.introRoot.addView(webView);

        scrollView = new ScrollView(context);
        ViewGroup.LayoutParams svLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(svLayoutParams);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.introRoot.addView(scrollView);

        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Padding is 16 dp on the sides and bottom and 20 dp on top, converted to pixels.
        linearLayout.setPadding(DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
        linearLayout.setBackgroundColor(Color.WHITE);
        scrollView.addView(linearLayout);

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(titleLayoutParams);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
        TextPaint textPaint = titleTextView.getPaint();
        titleTextView.setText("讲师简介");
        // Bold is drawn through the paint's fake-bold flag, not through a bold typeface.
        textPaint.setFakeBoldText(true);

        introTextView = new TextView(context);
        LinearLayout.LayoutParams introLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        introLayoutParams.setMargins(0, DensityUtil.dpToPx(context, 15), 0, 0);
        introTextView.setLayoutParams(introLayoutParams);
        introTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        introTextView.setTextColor(ContextCompat.getColor(context, R.color.black_6));
        // Adds 4 pixels between lines, with the spacing multiplier left at 1.
        introTextView.setLineSpacing(4, 1f);

        linearLayout.addView(titleTextView);
        linearLayout.addView(introTextView);
    }

    @Override
    public void onFirstResume() {

    }

    @Override
    public void onResumed() {

    }

    /**
     * Arguments are read under the keys "descType" and "introduction" in onCreateView.
     */
    public static EduLecturerIntroFragment newInstance(Bundle bundle) {
        EduLecturerIntroFragment fragment = new EduLecturerIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
