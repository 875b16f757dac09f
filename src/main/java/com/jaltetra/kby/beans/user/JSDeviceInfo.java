/*
 * Holds a device id and a model name, both null until assigned.
 */
package com.jaltetra.kby.beans.user;

public class JSDeviceInfo {
    public String deviceId;
    public String model;
}
