/*
 * Receives the real-identity verification outcome started by JsBridge and reports it to the page
 * through the bridge's webView. For pass, fail and not-verified results it sends two callbacks:
 * the bare result name, then the name with the SDK error code and message. Any other result sends
 * nothing.
 */
package com.jaltetra.kby.web;

import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;

class RpVerifyListener extends RPEventListener {
    private final JsBridge jsBridge;

    public RpVerifyListener(JsBridge jsBridge) {
        super();
        this.jsBridge = jsBridge;
    }

    @Override
    public void onFinish(RPResult auditResult, ErrorCode errorCode) {
        if (auditResult == RPResult.AUDIT_PASS) {
            WebViewJsUtils.aliRPVerifyResult(jsBridge.webView, "AUDIT_PASS");
            WebViewJsUtils.aliRPVerifyResultMessage(jsBridge.webView, "AUDIT_PASS", errorCode.code, errorCode.msg);
            // 认证通过。
        } else if (auditResult == RPResult.AUDIT_FAIL) {
            WebViewJsUtils.aliRPVerifyResult(jsBridge.webView, "AUDIT_FAIL");
            WebViewJsUtils.aliRPVerifyResultMessage(jsBridge.webView, "AUDIT_FAIL", errorCode.code, errorCode.msg);
            // 认证不通过。
        } else if (auditResult == RPResult.AUDIT_NOT) {
            WebViewJsUtils.aliRPVerifyResult(jsBridge.webView, "AUDIT_NOT");
            WebViewJsUtils.aliRPVerifyResultMessage(jsBridge.webView, "AUDIT_NOT", errorCode.code, errorCode.msg);
        }
    }
}
