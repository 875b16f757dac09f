/*
 * Carries only a boolean telling receivers whether the refresh is forced.
 */
package com.jaltetra.kby.beans.event;

public class RefreshCenterEvent {
    public boolean isForce;

    public RefreshCenterEvent(boolean isForce) {
        this.isForce = isForce;
    }
}
