/*
 * Holds payment JSON text and its channel, both strings, set by the constructor.
 */
package com.jaltetra.kby.beans.event;

public class PayFragmentEvent {

    public String payJson;
    public String payChannel;

    public PayFragmentEvent(String payJson, String payChannel) {
        this.payJson = payJson;
        this.payChannel = payChannel;
    }
}
