package com.jaltetra.kby.beans.poster;

// 海报二维码
public class PosterQrCodeBean {

    public String code;
    public String name;
    public String type;
    public String dataType;
    public String url;
    public String wechatAuthUrl;
    public String shortUrl;
    public String shareId;
    public String sourceId;
    public String sourceName;

    public PosterQrCodeBean(String code, String name, String type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }
}
