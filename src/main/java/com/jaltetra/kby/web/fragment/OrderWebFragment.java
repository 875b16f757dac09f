/*
 * Web fragment for order pages that passes two EventBus events into the page: promotion fee
 * visibility and notices. It subscribes only while attached, registering in onAttach and
 * unregistering in onDetach. Each handler runs on the main thread and hands the event's string to
 * the matching WebViewJsUtils call.
 */
package com.jaltetra.kby.web.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.jaltetra.kby.beans.event.ReversePromotionFee;
import com.jaltetra.kby.beans.event.WebNoticeEvent;
import com.jaltetra.kby.web.WebViewJsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderWebFragment extends CommonWebFragment {


    public static OrderWebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("webViewUrl", url);
        bundle.putString("title", title);
        OrderWebFragment fragment = new OrderWebFragment();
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
     * EventBus picks between the two onEventMainThread methods by their parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReversePromotionFee event) {
        WebViewJsUtils.showPromotionFeeAction(webView,event.showPromotionFee);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebNoticeEvent event) {
        WebViewJsUtils.webReceiveNotice(webView,event.noticeStr);
    }


}
