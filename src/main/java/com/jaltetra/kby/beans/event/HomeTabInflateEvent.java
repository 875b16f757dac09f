/*
 * Passes one home ContentBean, set through the constructor, to receivers.
 */
package com.jaltetra.kby.beans.event;

import com.jaltetra.kby.beans.home.ContentBean;

public class HomeTabInflateEvent {

    public ContentBean content;

    public HomeTabInflateEvent(ContentBean content) {
        this.content = content;
    }
}
