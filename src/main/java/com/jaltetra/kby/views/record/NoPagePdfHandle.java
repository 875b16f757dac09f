/*
 * Scroll handle for the PDF viewer that keeps DefaultScrollHandle's behaviour except for show and
 * hide, which do nothing.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class NoPagePdfHandle extends DefaultScrollHandle {
    public NoPagePdfHandle(Context context) {
        super(context);
    }

    public NoPagePdfHandle(Context context, boolean inverted) {
        super(context, inverted);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
