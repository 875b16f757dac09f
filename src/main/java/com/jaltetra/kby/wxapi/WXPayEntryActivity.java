/*
 * Receives WeChat Pay results. onCreate and onNewIntent pass the current intent to the IWXAPI from
 * WxApiManager, which calls back onResp; onResp maps a payment outcome to a PayResultEvent and
 * then leaves. When WxApiManager has no ready API, the intent is ignored and the activity stays
 * open.
 */
package com.jaltetra.kby.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jaltetra.kby.beans.event.PayResultEvent;
import com.jaltetra.kby.manager.WxApiManager;
import com.jaltetra.kby.uibase.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 回调监听
        IWXAPI api = WxApiManager.getInstance().getWxApiIfReady();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the new intent; without it, handleIntent below would
        // reread the intent that first started the activity.
        setIntent(intent);

        IWXAPI api = WxApiManager.getInstance().getWxApiIfReady();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only pay responses produce an event. Success gives PayResultEvent("2", "1"), while
        // cancel (-2) and every other code give ("2", "0"), so receivers cannot tell cancel from
        // failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0：成功
            if (baseResp.errCode == 0) {
                //发出支付结果消息
                EventBus.getDefault().post(
                        new PayResultEvent("2", "1"));

            } else if (baseResp.errCode == -2) {
                //-2：用户取消
                EventBus.getDefault().post(
                        new PayResultEvent("2", "0")
                );
            } else {
                //其他:失败
                EventBus.getDefault().post(
                        new PayResultEvent("2", "0")
                );

            }
        }

        // Reached for every response type, so the activity always leaves through onBackPressed
        // once any response arrives.
        WXPayEntryActivity.this.onBackPressed();

    }
}
