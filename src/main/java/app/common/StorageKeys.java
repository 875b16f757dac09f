/*
 * Collects storage keys, a request code and directory paths used across the app. The public
 * absolute paths start with /InsuranceGroup, while the derived paths are built from the private
 * root name without a leading slash. So the data paths nest under InsuranceGroup/data, and the
 * double image and video paths nest one level deeper under InsuranceGroup/data/double.
 */
package app.common;

public class StorageKeys {
    public static final String POSTER_SHOW_INFO_KEY = "posterShowInfo";
    public static final String POSTER_SHOW_PHONE_KEY = "posterShowPhone";
    /**
     * Unlike the two keys above, this key and the next two are not final, so they can be
     * reassigned at run time.
     */
    public static String IS_SHOW_POSTER_GRID_KEY = "isShowPosterGrid";
    public static String POSTER_SEARCH_HISTORY_KEY = "posterSearchHistory";
    public static String REQUEST_STORAGE = "homeIsRequestStorage";
    public static final String RECORD_CHANNEL_ID_KEY = "recordChannelId";
    public static final int REQUEST_CODE_RECORD = 1012;
    public static final String ROOT_DIR = "/InsuranceGroup";
    public static final String DOUBLE_DIR = "/InsuranceGroup/Double";
    public static final String SHORT_DIR = "/InsuranceGroup/Short";
    public static final String IMAGE_DIR = "/InsuranceGroup/Image";
    public static final String VIDEO_DIR = "/InsuranceGroup/Video";
    public static final String SHARE_DIR = "/InsuranceGroup/Share";


    private static final String ROOT_NAME = "InsuranceGroup";

    /**
     * Resolves to InsuranceGroup/data and stays private, so callers only see the directories
     * derived from it.
     */
    private static final String DATA_DIR_NAME = ROOT_NAME + "/data";
    public static final String CACHE_DIR = ROOT_NAME + "/cache";
    public static final String LUBAN_CACHE_DIR = "luban_disk_cache";

    /**
     * This prefix and USER_INFO_FILE begin with a slash, so they can be appended directly to a
     * directory such as APP_INFO_DIR, which has no trailing slash.
     */
    public static final String APP_FILE_PREFIX = "/kbyAndroid_";
    public static final String APP_INFO_DIR = DATA_DIR_NAME + "/appInfo";
    public static final String USER_INFO_FILE = "/uInfo_10600.tmp";

    public static final String CAMERA_IMAGE_DIR = DATA_DIR_NAME + "/cameraImage";

    public static final String LOAD_IMAGE_DIR = DATA_DIR_NAME + "/loadImage";

    public static final String QR_IMAGE_DIR = DATA_DIR_NAME + "/QRImage";

    public static final String SHARE_DATA_DIR = DATA_DIR_NAME + "/share";

    public static final String VIDEO_DATA_DIR = DATA_DIR_NAME + "/video";

    public static final String AUDIO_DATA_DIR = DATA_DIR_NAME + "/audio";

    public static final String ERROR_LOG_DIR = DATA_DIR_NAME + "/errorLog";

    public static final int BUFFER_SIZE = 1024;
    private static final String DOUBLE_DATA_DIR = DATA_DIR_NAME + "/double";
    /**
     * Resolves to InsuranceGroup/data/double/doubleImage; the video path below differs only in its
     * last segment.
     */
    public static final String DOUBLE_IMAGE_DIR = DOUBLE_DATA_DIR + "/doubleImage";
    public static final String DOUBLE_VIDEO_DIR = DOUBLE_DATA_DIR + "/doubleVideo";

}
