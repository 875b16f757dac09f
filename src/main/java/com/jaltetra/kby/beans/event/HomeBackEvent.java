/*
 * Holds no fields; the class itself is the whole signal.
 */
package com.jaltetra.kby.beans.event;

public class HomeBackEvent {
    public HomeBackEvent() {
    }
}
