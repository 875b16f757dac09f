/*
 * Builds web page addresses from relative paths and fills them with session values. Paths carry
 * {token}, {userId}, {phone}, {agentCode} and {tenantId} placeholders, which the fill methods
 * replace using UserSession and AppConstants.TENANT_CODE. withAuthParams and withShareParams also
 * append any missing token, userId and tenantId query parameters. resolveUrl picks a base, either
 * webBaseUrl for paths containing ucs or AppConstants.BASE_URL otherwise, and toFullUrl or
 * toFullUrlWithBase prefixes it before ending in withAuthParams. Session values are read on every
 * call, so the output always follows the current login.
 */
package app.common;

import android.text.TextUtils;

public class UrlBuilder {

    public static final String LOGIN_PATH = "ucs/login?isBackAction=1";

    public static final String ABOUT_BLANK_PATH = "about:blank";

    public static final String INVITE_COVER_PATH = "ucs/inviteCover";


    // 日历
    public static final String CALENDAR_PATH = "h5/timeline/calendar?type=1";
    // 消息
    public static final String MESSAGE_PATH = "kbc-ews/myMessage?DTWebType=WH";


    public static final String USER_AUTH_PATH = "ucs/userAuth";
    public static final String OCCUP_AUTH_PATH = "ucs/occupAuth";
    public static final String PROGRESS_PATH = "ucs/progress";
    /**
     * The {tenantId} placeholder must go through a fill method; fillAllParams turns this path into
     * km/service?tenant_id=T0003.
     */
    public static final String SERVICE_PATH = "km/service?tenant_id={tenantId}";

    public static final String STUDIO_EDIT_PATH = "ucs/studioBaseEdit";

    // 搜索配置
    public static final String SEARCH_CONFIG_PATH = "gateway/kbc-bsc/api/noauth/searchConfig/get";

    // 设置后 ucs 页面使用此基础地址
    public static String webBaseUrl;

    public static final String INDEX_PATH = "ucs-tm/index";

    /**
     * Ends with currentTime= so a caller appends the time value directly after it.
     */
    public static final String INDEX_TIME_PATH = "ucs-tm/index?currentTime=";

    public static final String SEARCH_INDEX_PATH = "course/searchIndex";

    public static final String SETTING_PATH = "ucs/setting";

    public static final String PERSONAL_DATA_PATH = "ucs/personalData";

    public static final String README_AGREEMENT_PATH = "ucs/readme?&type=4";

    public static final String README_PATH = "ucs/readme?type=3";

    public static final String INTRODUCE_PATH = "ucs/introduce";

    /**
     * Both placeholders are handled by fillAllParams and fillParams; the other builders fill only
     * part of them.
     */
    public static final String UPLOAD_VIDEO_SUCCESS_PATH = "lpt/uploadVideoSuccess?token={token}&tenantId={tenantId}";

    /**
     * Replaces every occurrence of each placeholder that is present and appends nothing, so
     * unlisted placeholders stay as they are and empty or null input gives an empty string.
     * Example: this class's UPLOAD_VIDEO_SUCCESS_PATH with token abc becomes
     * lpt/uploadVideoSuccess?token=abc&tenantId=T0003.
     */
    public static String fillAllParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // 填充token
        if (url.contains("{token}")) {
            // When logged out, getToken returns an empty string, so the placeholder is removed
            // rather than left in place; String.replace would throw on a null replacement.
            url = url.replace("{token}", UserSession.getInstance().getToken());
        }

        if (url.contains("{userId}")) {
            url = url.replace("{userId}", UserSession.getInstance().getId());
        }

        if (url.contains("{phone}")) {
            url = url.replace("{phone}", UserSession.getInstance().getPhone());
        }

        if (url.contains("{agentCode}")) {
            url = url.replace("{agentCode}", UserSession.getInstance().getAgentCode());
        }

        if (url.contains("{tenantId}")) {
            url = url.replace("{tenantId}", AppConstants.TENANT_CODE);
        }

        return url;
    }

    /**
     * 补充 userId 和 tenantId 参数
     */
    public static String appendUserParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A {userId} placeholder is filled in place; otherwise userId is added as the first query
        // parameter or after the existing ones. Example: ucs/progress for user 42 becomes
        // ucs/progress?userId=42&tenantId=T0003.
        if(url.contains("{userId}")){
            url=url.replace("{userId}", UserSession.getInstance().getId());
        }else{
            if (url.contains("?")){
                url=url+"&userId="+UserSession.getInstance().getId();
            }else {
                url=url+"?userId="+UserSession.getInstance().getId();
            }
        }
        if(url.contains("{tenantId}")){
            url=url.replace("{tenantId}", AppConstants.TENANT_CODE);
        }else{
            // Without a placeholder, tenantId is appended with & even if the address already has a
            // tenantId= parameter.
            url=url+"&tenantId="+AppConstants.TENANT_CODE;
        }
        return url;
    }


    /**
     * Adds what is missing in a fixed order: token, then userId, then tenantId, then pageFrom=app.
     * For each one, a placeholder is filled, an existing name= parameter is kept, and otherwise
     * the parameter is appended; only the token step chooses between ? and &. Example: ucs/setting
     * with token abc and user 42 becomes
     * ucs/setting?token=abc&userId=42&tenantId=T0003&pageFrom=app.
     */
    public static String withAuthParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // 处理token
        if (url.contains("{token}")) {
            url = url.replace("{token}", UserSession.getInstance().getToken());
        } else {
            // An address that already carries token= keeps its own value and gets no second token.
            if (!url.contains("token=")) {
                if (url.contains("?")) {
                    url = url + "&token=" + UserSession.getInstance().getToken();
                } else {
                    url = url + '?' + "token=" + UserSession.getInstance().getToken();
                }
            }
        }

        // 处理userId
        if (url.contains("{userId}")) {
            url = url.replace("{userId}", UserSession.getInstance().getId());
        } else {
            if (!url.contains("userId=")) {
                url = url + '&' + "userId=" + UserSession.getInstance().getId();
            }
        }

        // 处理tenantId
        if (url.contains("{tenantId}")) {
            url = url.replace("{tenantId}", AppConstants.TENANT_CODE);
        } else {
            if (!url.contains("tenantId=")) {
                url = url + '&' + "tenantId=" + AppConstants.TENANT_CODE;
            }
        }

        // Matches pageFrom anywhere in the address, so any existing pageFrom value is left alone.
        if (!url.contains("pageFrom")) {
            url = url + '&' + "pageFrom=app";
        }

        return url;
    }

    /**
     * Builds an address for sharing. A {token} placeholder is removed rather than filled, and no
     * token is appended. userId and tenantId are added as in appendUserParams, and share=true
     * always ends the result. Example: ucs/introduce for user 42 gives
     * ucs/introduce?userId=42&tenantId=T0003&share=true.
     */
    public static String withShareParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("{token}")) {
            url=url.replace("{token}", "");
        }

        // 处理userId
        if (url.contains("{userId}")) {
            url=url.replace("{userId}", UserSession.getInstance().getId());
        } else {
            if (url.contains("?")) {
                url = url + "&userId=" + UserSession.getInstance().getId();
            } else {
                url = url + "?userId=" + UserSession.getInstance().getId();
            }
        }

        // 处理tenantId
        if (url.contains("{tenantId}")) {
            url=url.replace("{tenantId}",  AppConstants.TENANT_CODE);
        } else {
            url = url + "&tenantId=" + AppConstants.TENANT_CODE;
        }

        //别点移除此参数
        return url + "&share=true";
    }

    /**
     * Empty input returns the bare base with no parameters. An address that contains http (which
     * includes https) or the base is treated as absolute and not prefixed; any other address gets
     * the base in front. A non-empty input then goes through withAuthParams, so ucs/setting
     * becomes the base plus ucs/setting?token=…&pageFrom=app.
     */
    public static String toFullUrl(String url) {
        String baseUrl = AppConstants.BASE_URL;
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (TextUtils.isEmpty(url)) {
            return urlBuilder.toString();
        }
        if (!url.contains(baseUrl) && !url.contains("http") && !url.contains("https:")) {
            urlBuilder.append(url);
            url = urlBuilder.toString();
        }
        return withAuthParams(url);
    }

    /**
     * Works like toFullUrl but prefixes the given base. Its absolute-address check still looks for
     * AppConstants.BASE_URL, and empty input returns the given base unchanged.
     */
    public static String toFullUrlWithBase(String baseUrl, String url) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (TextUtils.isEmpty(url)) {
            return urlBuilder.toString();
        }
        if (!url.contains(AppConstants.BASE_URL) && !url.contains("http") && !url.contains("https:")) {
            urlBuilder.append(url);
            url = urlBuilder.toString();
        }
        return withAuthParams(url);
    }

    /**
     * url must not be null, because contains is called before any check. webBaseUrl is chosen only
     * when it is set and ucs appears anywhere in the address, so ucs-tm/index also goes to
     * webBaseUrl, while h5/timeline/calendar uses BASE_URL.
     */
    public static String resolveUrl(String url) {
        if (url.contains("ucs") && !TextUtils.isEmpty(UrlBuilder.webBaseUrl)) {
            return toFullUrlWithBase(UrlBuilder.webBaseUrl, url);
        } else {
            return toFullUrl(url);
        }
    }

    /**
     * Narrower than fillAllParams: only {userId}, {tenantId} and {token} are replaced, so {phone}
     * and {agentCode} stay unchanged, and nothing is appended.
     */
    public static String fillParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("{userId}")) {
            url = url.replace("{userId}", UserSession.getInstance().getId());
        }

        if (url.contains("{tenantId}")) {
            url = url.replace("{tenantId}", AppConstants.TENANT_CODE);
        }
        if (url.contains("{token}")) {
            url = url.replace("{token}", UserSession.getInstance().getToken());
        }

        return url;
    }

    public static final String ICP_URL = "https://beian.miit.gov.cn";

}
