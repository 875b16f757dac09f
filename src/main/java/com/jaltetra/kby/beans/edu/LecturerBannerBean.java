/*
 * One lecturer banner entry: target id and URL, image, title, sort order and a new-course flag.
 */
package com.jaltetra.kby.beans.edu;

public class LecturerBannerBean {

    public String id;
    public String sort;
    public String targetId;
    public String imageUrl;
    public String targetUrl;
    public String hasNewCourseFlag;
    public String type;
    public String title;
}
