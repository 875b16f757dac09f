/*
 * Serializable set of arguments for opening a course detail: which goods to show, source and
 * sharing identifiers, and playback options.
 */
package com.jaltetra.kby.beans.edu;

import java.io.Serializable;

public class CourseDetailParamsBean implements Serializable {
    public String goodsId;
    public String courseImg;
    public String source_position;
    public String sourcePage;
    public String source_screen;
    public String pvId;
    public String shareUserId;
    public String albumItemSort;
    /**
     * By default playback does not start at once, uses mode code 0, and does not come from local
     * storage.
     */
    public boolean startNow = false;
    public int playModeCode = 0;
    public int bitrate;
    public String vid;
    public boolean isLocal = false;
    public boolean isMustFromLocal = false;
}
