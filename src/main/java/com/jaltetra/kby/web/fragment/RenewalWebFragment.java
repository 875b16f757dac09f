/*
 * Web fragment for renewal pages that, while attached, receives renewal time and notice events
 * from EventBus and passes each event's string into the page through WebViewJsUtils. Registering
 * in onAttach and unregistering in onDetach keeps events from reaching a detached fragment.
 */
package com.jaltetra.kby.web.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.jaltetra.kby.beans.event.RenewalTimeEvent;
import com.jaltetra.kby.beans.event.WebNoticeEvent;
import com.jaltetra.kby.web.WebViewJsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenewalWebFragment extends CommonWebFragment {

    public static RenewalWebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("webViewUrl", url);
        bundle.putString("title", title);
        RenewalWebFragment fragment = new RenewalWebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The renewal time is escaped and quoted, so the page gets it as a string even when it looks
     * like a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RenewalTimeEvent event) {
        WebViewJsUtils.renewalSelectTime(webView, event.renewalTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebNoticeEvent event) {
        WebViewJsUtils.webReceiveNotice(webView, event.noticeStr);
    }
}
