/*
 * Holds five string settings: a skip location, a show location and the normal, slow and fast
 * values.
 */
package com.jaltetra.kby.beans.record;

public class OrderInfoBean {

    public String skipLocation;
    public String showLocation;
    public String normal;
    public String slow;
    public String fast;

}
