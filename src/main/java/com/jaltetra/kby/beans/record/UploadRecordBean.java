/*
 * Record of one upload with user, order, company and product details, an int status, a server
 * path, int progress and an error message. The two constructors differ only in whether progress
 * and errorMsg are set.
 */
package com.jaltetra.kby.beans.record;

public class UploadRecordBean {

    public String userId;
    public String orderCode;
    public String parentId;
    public String uploadId;
    public String companyName;
    public String productName;
    public String insureNum;

    public int status;
    public String serverPath;
    public int progress;
    public String errorMsg;

    /**
     * Leaves progress at 0 and errorMsg null.
     */
    public UploadRecordBean(String userId, String orderCode, String parentId, String uploadId, String companyName, String productName, String insureNum, int status, String serverPath) {
        this.userId = userId;
        this.orderCode = orderCode;
        this.parentId = parentId;
        this.uploadId = uploadId;
        this.companyName = companyName;
        this.productName = productName;
        this.insureNum = insureNum;
        this.status = status;
        this.serverPath = serverPath;
    }

    /**
     * Sets every field, including progress and errorMsg, which the shorter constructor leaves at
     * their defaults.
     */
    public UploadRecordBean(String userId, String orderCode, String parentId, String uploadId, String companyName, String productName, String insureNum, int status, String serverPath, int progress, String errorMsg) {
        this.userId = userId;
        this.orderCode = orderCode;
        this.parentId = parentId;
        this.uploadId = uploadId;
        this.companyName = companyName;
        this.productName = productName;
        this.insureNum = insureNum;
        this.status = status;
        this.serverPath = serverPath;
        this.progress = progress;
        this.errorMsg = errorMsg;
    }
}
