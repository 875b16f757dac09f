/*
 * Stand-in for the JPush SDK (not served here). No push server is reached: the alias and tags are
 * kept on this device (shared preferences "jpush_stand_in"), and each operation is answered, as the
 * real SDK does, by a broadcast cn.jpush.android.intent.RECEIVE_MESSAGE to the app's
 * JPushMessageReceiver (declared in the manifest with that action and the app's package as category).
 * A tapped notification is told to the app's receiver of NOTIFICATION_OPENED the same way (openNotification).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_OPERATION = "stand_in_operation";
    static final String EXTRA_ALIAS = "stand_in_alias";
    static final String EXTRA_TAGS = "stand_in_tags";
    static final String EXTRA_SEQUENCE = "stand_in_sequence";
    static final String EXTRA_ERROR_CODE = "stand_in_error_code";
    private static final String PREFS = "jpush_stand_in";

    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to connect to here. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        Intent result = answer(context, "alias", sequence);
        result.putExtra(EXTRA_ALIAS, alias);
        context.sendBroadcast(result);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = tags != null ? new LinkedHashSet<>(tags) : new LinkedHashSet<>();
        prefs(context).edit().putStringSet("tags", kept).apply();
        Intent result = answer(context, "tags", sequence);
        result.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(kept));
        context.sendBroadcast(result);
    }

    /** A push with these extras (JSON) reached the device and the user tapped its notification: the SDK tells the app's receiver. */
    public static void openNotification(Context context, String extras) {
        context.sendBroadcast(new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra(EXTRA_EXTRA, extras));
    }

    private static Intent answer(Context context, String operation, int sequence) {
        return new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_OPERATION, operation).putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ERROR_CODE, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
