/*
 * Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android, whose native libraries
 * the JVM can't load), with the members that the PDF viewer calls. The document is read with PDFBox
 * (org.apache.pdfbox:pdfbox): its page count and each page's size come from the file, a file that
 * needs a password throws PdfPasswordException, and bytes that are not a PDF throw an IOException.
 * Pages render as plain white; no links or table of contents are read.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    /** Page sizes are given in pixels at the screen's density; a PDF's unit is 1/72 inch. */
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        List<SizeF> sizes = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(data, password == null ? "" : password)) {
            for (PDPage page : doc.getPages()) {
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                sizes.add(turned ? new SizeF(box.getHeight(), box.getWidth()) : new SizeF(box.getWidth(), box.getHeight()));
            }
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        return new PdfDocument(sizes);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public Size getPageSize(PdfDocument doc, int index) {
        SizeF points = doc.pageSizes.get(index);
        return new Size(Math.round(points.getWidth() * densityDpi / 72), Math.round(points.getHeight() * densityDpi / 72));
    }

    public long openPage(PdfDocument doc, int index) {
        return index;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int startX, int startY, int drawSizeX, int drawSizeY,
                                 boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int index) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page units (origin bottom left) onto the page drawn at startX, startY with sizeX by sizeY pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int index, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        SizeF page = doc.pageSizes.get(index);
        float sx = sizeX / page.getWidth(), sy = sizeY / page.getHeight();
        return new RectF(startX + coords.left * sx, startY + (page.getHeight() - coords.top) * sy,
                startX + coords.right * sx, startY + (page.getHeight() - coords.bottom) * sy);
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public void closeDocument(PdfDocument doc) {
    }
}
