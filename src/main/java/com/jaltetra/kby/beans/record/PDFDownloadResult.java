/*
 * Response holder listing DownloadPdfBean entries.
 */
package com.jaltetra.kby.beans.record;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class PDFDownloadResult extends BaseResult {

    public List<DownloadPdfBean> datas;


}
