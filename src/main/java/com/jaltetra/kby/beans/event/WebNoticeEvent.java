/*
 * Carries a single notice string, stored unchanged from the constructor.
 */
package com.jaltetra.kby.beans.event;

public class WebNoticeEvent {

    public String noticeStr;

    public WebNoticeEvent(String noticeStr) {
        this.noticeStr = noticeStr;
    }
}
