/*
 * Holds a teacher's profile, counts and follow state as strings; isFocus starts as "1" in every
 * new instance, every other field as null.
 */
package com.jaltetra.kby.beans.edu;

public class TeacherInfoBean {

    public String fansNum;
    public String company;
    public String sts_code;
    public String course;
    public String teacherName;
    public String focus;
    public String teacherPic;
    public String teacherId;
    public String description;
    public String status;
    public String courseNum;
    public String pic;
    public String hasNewCourse;
    public String isFocus = "1";

}
