/*
 * Response for a course detail page. It holds access and ownership flags as strings, plus one
 * sub-bean for each section: introduction, album, goods, comments, exercises, lecturer,
 * recommendations and share info.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class CourseDetailResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {
        /**
         * All flags are strings, so callers compare text values rather than booleans.
         */
        public String allownTransfer;
        public String flagName;
        public String flagType;
        public String isOwner;
        public String hasAcl;
        public String orderSts;
        public String subscribed;
        public String isMember;
        public String orderId;
        public String isForceLogin;
        public String isAccessable;
        public CourseDetailIntroduceBean course;
        public CourseDetailAlbumCourseBean albumCourse;
        public CourseDetailGoodsBean goods;
        public CourseDetailCommentBean commentCourse;
        public CourseDetailExercisesBean exercises;
        public CourseDetailLecturerBean lecturer;
        public CourseDetailRecommendBean recommendResource;
        public ShareInfoBean shareInfo;
        public String addPlayListButton;
    }
}
