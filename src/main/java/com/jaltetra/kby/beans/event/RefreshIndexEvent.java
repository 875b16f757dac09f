/*
 * Wraps a single force flag for a refresh, set at construction.
 */
package com.jaltetra.kby.beans.event;

public class RefreshIndexEvent {

    public boolean isForce;

    public RefreshIndexEvent(boolean isForce) {
        this.isForce = isForce;
    }
}
