/*
 * Contains no fields, so only its type tells receivers anything.
 */
package com.jaltetra.kby.beans.event;

public class IsEmployeeEvent {

    public IsEmployeeEvent() {
    }
}
