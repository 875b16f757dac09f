/*
 * Carries payment data as JSON text plus the payment channel, both strings.
 */
package com.jaltetra.kby.beans.event;

public class PayActivityEvent {

    public String payJson;
    public String payChannel;

    public PayActivityEvent(String payJson, String payChannel) {
        this.payJson = payJson;
        this.payChannel = payChannel;
    }
}
