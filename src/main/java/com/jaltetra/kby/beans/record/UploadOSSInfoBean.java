/*
 * Holds upload identifiers plus file size, MD5 and server path, all as strings.
 */
package com.jaltetra.kby.beans.record;

public class UploadOSSInfoBean {

    public String uploadId;
    public String parentId;
    public String orderCode;
    public String fileSize;
    public String fileMD5;
    public String serverPath;
}
