/*
 * Carries what one share action may need: link fields (title, description, url, icon url), file
 * fields (type, path and an in-memory bitmap) and poster fields (copy text, poster url,
 * description, discount placeholder, avatar and poster id). Every field is public with no
 * initialiser, so it is null until set, and the code that reads this object must check whichever
 * fields it relies on. isPlanShare is kept as a String, so it is compared as text rather than as a
 * boolean.
 */
package com.jaltetra.kby.beans.share;

import android.graphics.Bitmap;

public class ShareMediaBean {
    ////////////////////// 内容标题 /////////////////////
    public String shareTitle;
    ////////////////////// 描述内容 /////////////////////
    public String shareDesc;
    ////////////////////// 分享链接 /////////////////////
    public String shareUrl;
    ////////////////////// 分享图标链接 /////////////////////
    public String shareIconUrl;
    ////////////////////// 发送的文件类型 /////////////////////
    public String shareFileType;
    ////////////////////// 分享图片的文件路径 /////////////////////
    public String shareFilePath;
    ////////////////////// 分享图片 /////////////////////
    public Bitmap shareImageBitmap;
    ////////////////////// 分享类型 /////////////////////
    public String shareType;
    ////////////////////// 分享媒介 /////////////////////
    public String shareMediaUrl;

    //推广文案
    public String shareCopyContent;
    //海报URL
    public String sharePosterUrl;
    //海报简述
    public String sharePosterDesc;
    //文案占位符
    public String sharePosterDiscount;
    //代理人头像
    public String sharePosterAvatar;
    //真实的海报ID
    public String posterId;
    //是否是规划类分享
    public String isPlanShare;
}
