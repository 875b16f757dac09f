/*
 * Stand-in for Umeng U-Share (not served here): the share targets.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, DINGTALK, EMAIL, SMS
}
