/*
 * Carries one entry code string, set through the constructor.
 */
package com.jaltetra.kby.beans.event;

public class WXEntryCode {

    public String wxEntryCode;

    public WXEntryCode(String wxEntryCode) {
        this.wxEntryCode = wxEntryCode;
    }
}
