/*
 * Handles the permission result for screen recording. Once the requested permissions are granted,
 * it sets up speech through ApplicationConfig and opens ScreenRecordActivity from the bridge's
 * activity, passing the six order fields as string extras under fixed keys. A denial does nothing.
 */
package com.jaltetra.kby.web;

import android.os.Bundle;

import app.dimen.ActivityNavigator;
import com.jaltetra.kby.app.ApplicationConfig;
import com.jaltetra.kby.record.screen.ScreenRecordActivity;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

class RecordPermissionCallback implements PermissionCallback {
    private final WebJsInterface webJsInterface;
    /**
     * These are kept exactly as the JavaScript call passed them; a null value goes into the bundle
     * as null.
     */
    private final String companyName, orderNumber, insureNum, parentId, productName, orderId;

    public RecordPermissionCallback(WebJsInterface webJsInterface, String companyName, String orderNumber, String productName, String orderId, String insureNum, String parentId) {
        this.webJsInterface = webJsInterface;
        this.companyName = companyName;
        this.orderNumber = orderNumber;
        this.insureNum = insureNum;
        this.parentId = parentId;
        this.productName = productName;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess() {
        // Speech is initialised before the recording screen starts.
        ApplicationConfig.getInstance().initSpeech();

        final Bundle bundle = new Bundle();
        bundle.putString("companyName", companyName);
        bundle.putString("orderNumber", orderNumber);
        bundle.putString("productName", productName);
        bundle.putString("orderId", orderId);
        bundle.putString("insureNum", insureNum);
        bundle.putString("parentId", parentId);

        ActivityNavigator.startActivityWithExtras(webJsInterface.activity, ScreenRecordActivity.class, bundle);
    }

    @Override
    public void onDenied() {

    }
}
