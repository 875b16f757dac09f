/*
 * Two no-argument callbacks; the expandable icon grid maps them to collapse and expand.
 */
package com.jaltetra.kby.views.icons;

public interface IShowHintClick {
    void onHintClick();

    void onShowClick();
}
