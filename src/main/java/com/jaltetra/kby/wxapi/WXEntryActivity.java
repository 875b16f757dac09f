package com.jaltetra.kby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltetra.kby.beans.event.WXEntryCode;
import com.jaltetra.kby.manager.WxApiManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answer to a login request (JsBridge.wxLoginAction) and posts the auth code,
 * or "-1" when the user refused or WeChat failed; the web page gets it as wxLoginActionResult.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle();
    }

    private void handle() {
        if (!WxApiManager.getInstance().getWxApiIfReady().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) baseResp).code : "-1";
            EventBus.getDefault().post(new WXEntryCode(code));
        }
        finish();
    }
}
