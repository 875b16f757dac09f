/*
 * One media reference of a course: media id, course id and sort order.
 */
package com.jaltetra.kby.beans.edu;

public class MediaIdListBean {

    public String mediaId;
    public String courseId;
    public String sort;

}
