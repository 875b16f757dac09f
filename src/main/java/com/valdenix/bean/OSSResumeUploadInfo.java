/*
 * Upload descriptor for a local file that also carries an upload id and a record file path;
 * serverPath is path plus MD5.
 */
package com.valdenix.bean;

public class OSSResumeUploadInfo {

    public String localFilePath;
    private String path;
    public String expiration;
    public String bucketName;
    public String serverPath;
    public String uploadId;
    public String recordFilePath;

    public void setPath(String path, String md5) {
        this.path = path;
        this.serverPath = path.concat(md5);
    }
}
