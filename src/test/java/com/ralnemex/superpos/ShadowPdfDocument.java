package com.ralnemex.superpos;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A plain stand-in for Android's native PDF writer (PdfDocument's native methods), which Robolectric
 * lacks, so that the app's receipt code runs. The real PdfDocument code runs on top of it: a page's
 * canvas is a plain Robolectric canvas (what is drawn on it is not kept), and writeTo writes a minimal
 * valid PDF with one empty page per finished page, at the pages' sizes.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        return 1; // any non-zero handle: 0 means closed
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height,
            int left, int top, int right, int bottom) {
        return new Canvas().getNativeCanvasWrapper(); // a canvas Robolectric knows, for the page's PdfCanvas
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<PdfDocument.PageInfo> pages = real.getPages();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        int[] offsets = new int[pages.size() + 3];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(i + 3).append(" 0 R ");
        write(pdf, "%PDF-1.4\n");
        offsets[1] = pdf.size();
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets[2] = pdf.size();
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n");
        for (int i = 0; i < pages.size(); i++) {
            offsets[i + 3] = pdf.size();
            write(pdf, (i + 3) + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pages.get(i).getPageWidth()
                    + " " + pages.get(i).getPageHeight() + "] /Resources << >> >>\nendobj\n");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + offsets.length + "\n0000000000 65535 f \n");
        for (int i = 1; i < offsets.length; i++) write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offsets[i]));
        write(pdf, "trailer\n<< /Size " + offsets.length + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    private static void write(ByteArrayOutputStream pdf, String s) {
        pdf.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }
}
