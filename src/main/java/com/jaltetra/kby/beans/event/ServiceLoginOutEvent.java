/*
 * Carries one raw response string, passed in through the constructor.
 */
package com.jaltetra.kby.beans.event;

public class ServiceLoginOutEvent {

    public String responseString;

    public ServiceLoginOutEvent(String responseString) {
        this.responseString = responseString;
    }
}
