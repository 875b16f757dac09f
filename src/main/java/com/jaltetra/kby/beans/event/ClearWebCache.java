/*
 * Carries a cache-clearing flag as a string, not a boolean.
 */
package com.jaltetra.kby.beans.event;

public class ClearWebCache {

    public String isClearCache;

    public ClearWebCache(String isClearCache){
        this.isClearCache = isClearCache;
    }
}
