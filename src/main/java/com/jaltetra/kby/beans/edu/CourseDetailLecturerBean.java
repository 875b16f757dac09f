/*
 * Lecturer section of a course detail: id, nickname, avatar, follower and course counts, and
 * follow flag.
 */
package com.jaltetra.kby.beans.edu;

public class CourseDetailLecturerBean  {

    public String followerCount;
    public String avatarImgUrl;
    public String nickName;
    public String courseCount;
    public String id;
    public String followFlag;

}
