/*
 * Sale-item section of a course detail: title, description, prices, categories, and flags for
 * sharing, commenting and free courses, all kept as strings.
 */
package com.jaltetra.kby.beans.edu;

public class CourseDetailGoodsBean {

    public String description;
    public String freeFlag;
    public String signin;
    public String allowShareFlag;
    public String title;
    public String courseClassification;
    public String allowCommentFlag;
    public String currentPrice;
    public String id;
    public String price;
    public String courseFirstCate;
    public String courseSecondCate;
    public String isNew;

}
