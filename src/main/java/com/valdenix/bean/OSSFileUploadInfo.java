/*
 * Upload descriptor for a local file Uri, whose server path is a prefix plus an MD5 string.
 */
package com.valdenix.bean;

import android.net.Uri;

public class OSSFileUploadInfo {

    private String path;
    public String expiration;
    public String bucketName;
    public String serverPath;
    public Uri localFileUri;

    public void setPath(String path, String md5) {
        this.path = path;
        // Plain concatenation with no separator: path "docs/" and md5 "9f1c" give "docs/9f1c"; a
        // null path or md5 throws.
        this.serverPath = path.concat(md5);
    }
}
