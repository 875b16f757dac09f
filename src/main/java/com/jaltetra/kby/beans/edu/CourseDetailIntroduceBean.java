/*
 * Introductory section of a course detail: media ids and URLs for playback and attachments, play
 * statistics, audition time, score and display flags. Every value is kept as the string received.
 */
package com.jaltetra.kby.beans.edu;

public class CourseDetailIntroduceBean {

    public String showShortVideoFlag;
    public String firstImage;
    public String imgUrl;
    public String playTimes;
    public String totalTime;
    public String tempMediaId;
    public String mediaId;
    public String favoriteFlag;
    public String mediaType;
    public String albumSize;
    public String courseType;
    public String title;
    public String score;
    public String details;
    public String videoCourseId;
    public String auditionTime;
    public String attchFileUrl;
    public String attach2FileUrl;
    public String mp4;

}
