/*
 * Stand-in for Umeng U-Share (not served here): a web page link card.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
