/*
 * Recommended resources shown with a course: a total count and entries, each with a resource type,
 * target ids, a jump type, a title and an image.
 */
package com.jaltetra.kby.beans.edu;

import java.util.List;

public class CourseDetailRecommendBean {


    public String totalCount;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String resourceType;
        public String resourceUrl;
        public String goodsId;
        public String resourceId;
        public String id;
        public String title;
        public String jumpType;
        public String imgUrl;

    }
}
