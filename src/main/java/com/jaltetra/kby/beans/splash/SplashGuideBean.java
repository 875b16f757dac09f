/*
 * Holds one splash guide image, taken from either a drawable resource or a bitmap; each
 * constructor sets only one, leaving the other at 0 or null.
 */
package com.jaltetra.kby.beans.splash;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

public class SplashGuideBean {

    public Bitmap bitmap;

    @DrawableRes
    public int resDrawable;

    public SplashGuideBean(@DrawableRes int resDrawable) {
        this.resDrawable = resDrawable;
    }

    public SplashGuideBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
