/*
 * One downloadable document entry with an id, an HTML path, a product name and an isDownload flag
 * that starts false.
 */
package com.jaltetra.kby.beans.record;

public class DownloadPdfBean {

    public String id;
    public String termHtmlPath;
    public String productName;
    public boolean isDownload;
}
