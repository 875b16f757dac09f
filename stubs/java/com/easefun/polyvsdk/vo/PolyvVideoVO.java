/*
 * Stand-in for the Polyv video SDK (not served here): a video's information, read from its JSON file
 * (see PolyvSDKUtil): "duration" ("hh:mm:ss"), "df_num" (number of definitions), "filesize" (bytes
 * per definition, lowest first) and "source_filetype" ("mp3" for an audio course).
 */
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolyvVideoVO {
    private final String duration;
    private final int dfNum;
    private final JSONArray fileSizes;
    private final String sourceFileType;

    public PolyvVideoVO(JSONObject json) {
        this.duration = json.optString("duration", "00:00:00");
        this.dfNum = json.optInt("df_num", 1);
        this.fileSizes = json.optJSONArray("filesize");
        this.sourceFileType = json.optString("source_filetype", "mp4");
    }

    public String getDuration() {
        return duration;
    }

    public int getDfNum() {
        return dfNum;
    }

    /** Bytes of the given definition (1 = lowest), 0 when unknown. */
    public long getFileSizeMatchVideoType(int bitRate) {
        return fileSizes != null && bitRate >= 1 ? fileSizes.optLong(bitRate - 1, 0) : 0;
    }

    public boolean isMp3Source() {
        return "mp3".equalsIgnoreCase(sourceFileType);
    }
}
