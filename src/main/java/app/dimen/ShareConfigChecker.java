/*
 * Returns whether the app id constant for a share platform is empty; unknown platform names give
 * false.
 */
package app.dimen;

import android.text.TextUtils;

/**
 * 判断分享平台的AppId是否未配置
 */
public class ShareConfigChecker {
    public static boolean isAppIdMissing(String platform) {
        // A switch on a null String throws NullPointerException.
        switch (platform) {
            case "Wechat":
            case "WechatTimeline":
                return TextUtils.isEmpty("YOUR_WECHAT_APP_ID");

            case "QZone":
            case "QQFriend":
                return TextUtils.isEmpty("YOUR_QQ_APP_ID");

            case "DingDing":
                return TextUtils.isEmpty("YOUR_DINGTALK_APP_ID");
            default:
                break;
        }
        return false;
    }
}
