/*
 * Carries a renewal time as an unparsed string, stored as given.
 */
package com.jaltetra.kby.beans.event;

public class RenewalTimeEvent {

    public String renewalTime;

    public RenewalTimeEvent(String renewalTime) {
        this.renewalTime = renewalTime;
    }
}
