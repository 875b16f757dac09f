/*
 * Empty marker object; its class alone sets it apart from others.
 */
package com.jaltetra.kby.beans.event;

public class FreshStudioInfoEvent {
    public FreshStudioInfoEvent() {
    }
}
