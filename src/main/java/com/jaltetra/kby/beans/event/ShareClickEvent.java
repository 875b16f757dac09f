/*
 * Carries the chosen share channel as an int code, stored unchanged.
 */
package com.jaltetra.kby.beans.event;

public class ShareClickEvent {

    public int shareChannel;

    public ShareClickEvent(int shareChannel) {
        this.shareChannel = shareChannel;
    }
}
