/*
 * Lists the share targets, including in-app actions such as copying a link, team sharing and
 * QR-code posters.
 */
package com.jaltetra.kby.beans.share;

public enum UMSHARE_MEDIA {

    WEIXIN_,

    //微信朋友圈
    WEIXIN_CIRCLE_,

    //qq好友
    QQ_,

    //钉钉好友
    DINGTALK_,

    //qq空间
    QZONE_,

    //Email
    EMAIL_,

    //短信
    SMS_,

    //复制链接
    COPY_URL,

    //我的团队
    MY_TEAM,

    //二维码海报
    QRCODE_POST


}
