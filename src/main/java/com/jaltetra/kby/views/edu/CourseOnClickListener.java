/*
 * Callback through which both course list views hand over the bean of a tapped course.
 */
package com.jaltetra.kby.views.edu;

import com.jaltetra.kby.beans.edu.IndexCourseListBean;

public interface CourseOnClickListener {
    public void onCourseClick(IndexCourseListBean courseListBean);
}
