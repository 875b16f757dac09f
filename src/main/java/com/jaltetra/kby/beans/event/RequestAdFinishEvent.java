/*
 * Marker with no fields; its class alone conveys the message.
 */
package com.jaltetra.kby.beans.event;

public class RequestAdFinishEvent {
    public RequestAdFinishEvent() {
    }
}
