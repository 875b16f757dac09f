/*
 * Relays JPush operation results. Alias and tag results go to the PushTagAliasManager singleton
 * before the superclass handler runs; tag-check results go only to the superclass.
 */
package com.jaltetra.kby.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jaltetra.kby.util.PushTagAliasManager;

public class JPushMsgReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // withContext receives the callback's context before the result is handed over.
        PushTagAliasManager.getInstance().withContext(context).onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushTagAliasManager.getInstance().withContext(context).onTagAliasResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
