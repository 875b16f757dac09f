/*
 * Holds app-wide settings as static fields, such as the tenant code, base address and debug flags;
 * TENANT_CODE is what UrlBuilder puts in for {tenantId}, and ENV_TYPE alone is not final, so it
 * can be changed at run time.
 */
package app.common;

public class AppConstants {
    public static final String TENANT_CODE="T0003";
    public static final String APP_NAME = "sampleapp";
    public static final String BASE_URL = "https://m.portal.example/";
    public static final boolean IS_DEBUG = false;
    public static final boolean IS_TEST = false;
    public static int ENV_TYPE = 1;
    public static final String BUILD_TIME = "2024/10/09 09:10:03";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
