/*
 * Event object that pairs an order id with an int video state.
 */
package com.jaltetra.kby.beans.record;

public class RecordStateEvent {

    public String orderId;
    public int videoState;

    public RecordStateEvent(String orderId, int videoState) {
        this.orderId = orderId;
        this.videoState = videoState;
    }
}
