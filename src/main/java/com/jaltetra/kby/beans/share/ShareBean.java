/*
 * Pairs a share target from UMSHARE_MEDIA with a display name and an int image id, all set through
 * the constructor.
 */
package com.jaltetra.kby.beans.share;

public class ShareBean {

    public UMSHARE_MEDIA umshare_media;
    public String name;
    public int imageId;

    public ShareBean(UMSHARE_MEDIA umshare_media, String name, int imageId) {
        this.umshare_media = umshare_media;
        this.name = name;
        this.imageId = imageId;
    }
}
