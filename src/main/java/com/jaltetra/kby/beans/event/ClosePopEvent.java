/*
 * Carries no data; receivers react to its type alone.
 */
package com.jaltetra.kby.beans.event;

public class ClosePopEvent {//关闭pop

    public ClosePopEvent() {
    }
}
