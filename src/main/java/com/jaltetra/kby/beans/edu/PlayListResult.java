/*
 * Models a result whose datas field is a list of flat records, each describing one course play
 * with course, media, lecturer and user identifiers. Every record field is a String, so
 * numeric-looking values such as totalTime, coursePrice or playTimes stay text and must be parsed
 * by whoever reads them.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class PlayListResult extends BaseResult {

    public List<BodyBean> datas;

    public static class BodyBean {


        public String campType;
        public String courseType;
        public String answerTimes;
        public String courseSecondCate;
        public String title;
        public String isCharge;
        public String goodsId;
        public String totalTime;
        public String coursePrice;
        public String mediaType;
        public String sort;
        public String courseFirstCate;
        public String mediaId;
        public String refererSource;
        public String userId;
        public String courseId;
        public String lecturerName;
        public String playId;
        public String isEmployee;
        public String courseClassification;
        public String lecturerId;
        public String orginSource;
        public String pvId;
        public String playTimes;
        public String isPlayOut;
    }
}
