/*
 * Field-less marker; receivers tell it apart solely by its class.
 */
package com.jaltetra.kby.beans.event;

public class LoginOutEvent {

    public LoginOutEvent() {
    }
}
