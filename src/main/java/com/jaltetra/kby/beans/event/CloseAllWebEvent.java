/*
 * Has no fields; only its type carries meaning to receivers.
 */
package com.jaltetra.kby.beans.event;

public class CloseAllWebEvent {//关闭app内所有web

    public CloseAllWebEvent() {
    }
}
