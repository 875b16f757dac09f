/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): why a filter refused an item.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    /** The picker has no dialog of its own here, so both forms show a toast. */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause != null && cause.message != null) {
            Toast.makeText(context, cause.message, Toast.LENGTH_LONG).show();
        }
    }
}
