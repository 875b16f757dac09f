/*
 * Album section of a course detail: the current item's sort position, counts, and the items, each
 * keyed by sort order and goods id.
 */
package com.jaltetra.kby.beans.edu;

import java.util.List;

public class CourseDetailAlbumCourseBean {

    public String currentItemSort;
    public String itemCount;
    public String albumSize;
    public List<ItemListBean> itemList;

    public static class ItemListBean {

        public String sort;
        public String goodsId;
        public String title;
        public String imgUrl;
        public String isNew;
    }

}
