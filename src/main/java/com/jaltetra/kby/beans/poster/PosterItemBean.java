/*
 * One poster in a list. isSelected is the only non-string field and starts false.
 */
package com.jaltetra.kby.beans.poster;

public class PosterItemBean {

    public String id;
    public String picture;
    public String pictureMin;
    public String posterId;

    public String productId;
    public String productName;
    public String status;
    public String title;
    public boolean isSelected;

}
