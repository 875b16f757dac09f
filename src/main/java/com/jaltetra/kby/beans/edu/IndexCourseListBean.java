/*
 * One course entry of the index list: display fields, sort order, target id and URL, plus flags
 * and price as strings.
 */
package com.jaltetra.kby.beans.edu;

public class IndexCourseListBean {

    public String freeFlag;
    public String targetUrl;
    public String imageUrl;
    public String sort;
    public String title;
    public String praise;
    public String teacher;
    public String type;
    public String id;
    public String targetId;
    public String totalTime;
    public String isNew;
    public String isCouserSubscribe;
    public String price;

}
