/*
 * Stand-in for the Polyv video SDK (not served here). No vendor server is reached: a video's
 * information is the file <vid>.json, looked up in the download folder (copied there with a
 * download) and then in the video folder on this machine, set by kby.polyv.dir (system property,
 * else environment variable KBY_POLYV_DIR; default <app files>/polyv). That folder also holds the
 * video itself as <vid>.mp4, which PolyvDownloader copies.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PolyvSDKUtil {

    /** Null when this machine has no information on the video. */
    public static PolyvVideoVO loadVideoJSON2Video(String vid) throws JSONException {
        File downloaded = PolyvSDKClient.getInstance().getDownloadDir();
        for (File dir : new File[]{downloaded, videoDir()}) {
            File json = dir != null ? new File(dir, vid + ".json") : null;
            if (json == null || !json.isFile()) continue;
            try {
                return new PolyvVideoVO(new JSONObject(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /** The exception with its stack, limited to maxLines lines unless negative. */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        if (maxLines < 0) return text.toString();
        String[] lines = text.toString().split("\n");
        return String.join("\n", java.util.Arrays.copyOf(lines, Math.min(maxLines, lines.length)));
    }

    static File videoDir() {
        String dir = System.getProperty("kby.polyv.dir");
        if (dir == null) dir = System.getenv("KBY_POLYV_DIR");
        if (dir != null) return new File(dir);
        return PolyvSDKClient.getApplicationContext() != null
                ? new File(PolyvSDKClient.getApplicationContext().getFilesDir(), "polyv") : null;
    }
}
