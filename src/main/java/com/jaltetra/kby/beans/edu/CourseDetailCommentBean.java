/*
 * Comment section of a course detail: the user's commented flag, a total, and the listed comments.
 */
package com.jaltetra.kby.beans.edu;

import java.util.List;

public class CourseDetailCommentBean {

    public String commentedFlag;
    public String totalCount;
    public List<CourseCommentsBean> itemList;
}
