package com.jaltetra.kby.net.state;

/**
 * Kind of the current connection.
 */
public enum NetworkType {
    NONE, WIFI, MOBILE
}
