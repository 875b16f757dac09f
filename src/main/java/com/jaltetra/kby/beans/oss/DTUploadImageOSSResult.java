/*
 * Image upload outcome with success and total counts as strings, a message and image entries typed
 * as DTSaveFileResult.DatasBean.
 */
package com.jaltetra.kby.beans.oss;

import java.util.List;

public class DTUploadImageOSSResult {

    public String success;
    public String total;
    public String uploadMsg;
    public List<DTSaveFileResult.DatasBean> imgUrls;

}
