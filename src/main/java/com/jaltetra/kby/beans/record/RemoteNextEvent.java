/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.jaltetra.kby.beans.record;

public class RemoteNextEvent {
}
