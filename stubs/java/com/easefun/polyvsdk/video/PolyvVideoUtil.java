/*
 * Stand-in for the Polyv video SDK (not served here): finds downloaded videos, stored as
 * <vid>_<definition>.mp4 in the download folder.
 */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.vo.PolyvValidateLocalVideoVO;

import java.io.File;

public class PolyvVideoUtil {

    /** The download in any definition, the highest first. */
    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid) {
        for (int bitRate = 3; bitRate >= 1; bitRate--) {
            PolyvValidateLocalVideoVO local = validateLocalVideo(vid, bitRate);
            if (local.hasLocalVideo()) return local;
        }
        return new PolyvValidateLocalVideoVO(null);
    }

    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid, int bitRate) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return new PolyvValidateLocalVideoVO(dir != null ? new File(dir, vid + "_" + bitRate + ".mp4") : null);
    }
}
