/*
 * Lecturer profile with share info, used as the payload of a lecturer detail response.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

import com.jaltetra.kby.beans.BaseResult;

public class LecturerDetailBean extends BaseResult {

    public String description;
    public String teacherName;
    public String pic;
    public String company;
    public String descriptionImgUrl;
    public String course;
    public String focus;
    public ShareInfoBean shareInfo;
    public String isFocus;
    public String descriptionType;
    public String showCompany;

    /**
     * Writes "0" into an empty follower or course count before joining them, so later reads of
     * those fields also see "0". For example, focus "12" and course "" give "12粉丝 | 0节课".
     */
    public String getFocusAndCourse() {
        if (TextUtils.isEmpty(focus)) {
            focus = "0";
        }
        if (TextUtils.isEmpty(course)) {
            course = "0";
        }
        return focus + "粉丝 | " + course + "节课";
    }
}
