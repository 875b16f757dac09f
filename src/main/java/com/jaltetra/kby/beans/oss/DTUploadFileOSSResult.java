/*
 * Upload outcome with a status code, a message and the saved-file entries, reusing
 * DTSaveFileResult.DatasBean.
 */
package com.jaltetra.kby.beans.oss;

import java.util.List;

public class DTUploadFileOSSResult {

    public String statusCode;
    public String uploadMsg;
    public List<DTSaveFileResult.DatasBean> fileUrls;

}
