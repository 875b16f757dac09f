package com.jaltetra.kby.views;

import android.view.View;

/**
 * A configured view hands the host a view to fill with server data (e.g. a badge count), with
 * the data key and the address to load it from.
 */
public interface IInsertDataCallBack {
    void urlViewCallBack(View view, String key, String url);
}
