/*
 * Holds channel and status strings; the constructor takes channel first, then status.
 */
package com.jaltetra.kby.beans.event;

public class PayResultEvent {

    public String payStatus;
    public String payChannel;

    public PayResultEvent(String payChannel, String payStatus){
        this.payChannel = payChannel;
        this.payStatus = payStatus;
    }
}
