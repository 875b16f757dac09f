/*
 * Plain holder pairing a name and URL with a product id.
 */
package com.jaltetra.kby.beans.home;

public class ActionUrlBean {

    public String name;
    public String url;
    public String productId;
}
