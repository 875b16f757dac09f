/*
 * Groups share content as plain strings: title, description, icon, link, media link, and QR code
 * image, avatar, texts and discount.
 */
package com.jaltetra.kby.beans.edu;

public class ShareInfoBean {

    public String shareDesc;
    public String shareTitle;
    public String shareIconUrl;
    public String shareUrl;
    public String shareQRCodeUrl;
    public String shareQRCodeAvatar;
    public String shareQRCodeDesc;
    public String shareMediaUrl;
    public String shareAmount;
    public String shareQRShareDesc;
    public String shareQRCodeDiscount;
}
