/*
 * Has no state; its type alone marks the occurrence.
 */
package com.jaltetra.kby.beans.event;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
