/*
 * Stand-in for the JPush SDK (not served here): the service an app extends so the SDK can keep its
 * connection. No connection is kept here; the service does nothing and cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
