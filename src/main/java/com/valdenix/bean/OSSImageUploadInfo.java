/*
 * Upload descriptor for a local file path; serverPath is path followed directly by the MD5 string.
 */
package com.valdenix.bean;

public class OSSImageUploadInfo {

    public String localFilePath;
    private String path;
    public String expiration;
    public String bucketName;
    public String serverPath;

    public void setPath(String path, String md5) {
        this.path = path;
        this.serverPath = path.concat(md5);
    }
}
