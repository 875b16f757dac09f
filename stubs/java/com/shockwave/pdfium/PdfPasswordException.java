/*
 * Stand-in for pdfium-android's PdfPasswordException (see PdfiumCore): the PDF needs a password that
 * was not given or is wrong.
 */
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
