/*
 * Stand-in for the Polyv video SDK (not served here): one downloader per video and definition.
 */
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate) {
        PolyvDownloader downloader = DOWNLOADERS.get(vid + "_" + bitRate);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate);
            DOWNLOADERS.put(vid + "_" + bitRate, downloader);
        }
        return downloader;
    }

    /** Stops and forgets the downloader; its files stay until deleteVideo. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitRate) {
        PolyvDownloader downloader = getPolyvDownloader(vid, bitRate);
        downloader.stop();
        DOWNLOADERS.remove(vid + "_" + bitRate);
        return downloader;
    }
}
