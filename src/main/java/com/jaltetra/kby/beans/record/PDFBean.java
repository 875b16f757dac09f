/*
 * Pairs a PDF file with a display name; isShowEnd stays false until set.
 */
package com.jaltetra.kby.beans.record;

import java.io.File;

public class PDFBean {

    public File pdfFile;
    public String pdfName;

    public boolean isShowEnd;

    public PDFBean(File pdfFile, String pdfName) {
        this.pdfFile = pdfFile;
        this.pdfName = pdfName;
    }
}
