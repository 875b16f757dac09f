/*
 * Pairs a title with a group of classification nodes. The constructor keeps the given list itself,
 * not a copy.
 */
package com.jaltetra.kby.beans.edu;

import java.util.List;

public class EduCourseSort {
    public List<EduClassificationBean> menuBarBean;


    public String title;

    public EduCourseSort(List<EduClassificationBean> menuBarBean, String title) {
        this.menuBarBean = menuBarBean;
        this.title = title;
    }
}
