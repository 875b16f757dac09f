/*
 * Plain data holder for one poster's details: picture links, text, product link, QR code type
 * settings, tenant and audit fields. Every field is a String, including the flag-like ones such as
 * isCollection and isDeleted.
 */
package com.jaltetra.kby.beans.poster;

public class PosterDetailBean {

    public String attributeType;
    public String createTime;
    public String creator;
    public String defaultQrcodeType;
    public String editTime;
    public String editor;
    public String id;
    public String isCollection;
    public String isDeleted;
    public String limitUser;
    public String picture;
    public String pictureMin;
    public String posterText;
    public String posterTextStatus;
    public String productChannel;
    public String productId;
    public String productName;
    public String qrcodeTypes;
    public String status;
    public String tenantId;
    public String title;
}
