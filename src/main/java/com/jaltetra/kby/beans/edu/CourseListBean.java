/*
 * One course in a course list: title, author, prices, duration and counts, plus a target type and
 * target URL.
 */
package com.jaltetra.kby.beans.edu;

public class CourseListBean {

    public String author;
    public String newPrice;
    public String imgUrl;
    public String totalTime;
    public String freeFlag;
    public String title;
    public String price;
    public String isNew;
    public String count;
    public String courseType;
    public String id;
    public String praise;
    public String targetType;
    public String targetUrl;

}
