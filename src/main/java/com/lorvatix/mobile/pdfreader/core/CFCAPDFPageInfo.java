/*
 * Identifies one rendered patch of a page by the page index, the page's pixel size and the patch
 * rectangle, and serves as the key under which rendered pages are cached and compared. The float
 * constructor rounds every value to whole pixels, so layouts that differ only by fractions that
 * round alike yield equal keys. Zoom is stored and serialized but left out of equals and hashCode.
 */
package com.lorvatix.mobile.pdfreader.core;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.util.BinaryStreams;
import com.lorvatix.mobile.pdfreader.util.FloatUtils;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Describes a certain rendered part of a page in PDF documents; used as the cache identity of the rendered page.
 */
public class CFCAPDFPageInfo {

    private final int pageWidth, pageHeight;
    private final int page;

    /**
     * The patch rect of the page.
     */
    private final Rect patch;

    /**
     * The zoom of this page.
     */
    private final float zoom;

    public CFCAPDFPageInfo(float pageWidth, float pageHeight, int page, RectF patch, float zoom) {
        this.page = page;
        this.pageWidth = FloatUtils.round(pageWidth);
        this.pageHeight = FloatUtils.round(pageHeight);
        // A new Rect is built here, so later changes to the caller's RectF do not alter this key;
        // patch must not be null since its fields are read directly.
        this.patch = new Rect(
                FloatUtils.round(patch.left),
                FloatUtils.round(patch.top),
                FloatUtils.round(patch.right),
                FloatUtils.round(patch.bottom));
        this.zoom = zoom;
    }

    public CFCAPDFPageInfo(int pageWidth, int pageHeight, int page, Rect patch, float zoom) {
        this.page = page;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.patch = Preconditions.requireNonNull(patch);
        this.zoom = zoom;
    }

    /**
     * Reads fields in exactly the order writeToStream writes them: width, height, page, patch,
     * then zoom; changing one side alone misaligns every later field.
     */
    public static CFCAPDFPageInfo readFromStream(InputStream in) throws IOException {
        int pageWidth = BinaryStreams.readInt(in);
        int pageHeight = BinaryStreams.readInt(in);
        int page = BinaryStreams.readInt(in);
        Rect patch = BinaryStreams.readRect(in);
        float zoom = BinaryStreams.readFloat(in);
        return new CFCAPDFPageInfo(pageWidth, pageHeight, page, patch, zoom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CFCAPDFPageInfo that = (CFCAPDFPageInfo) o;

        if (pageWidth != that.pageWidth) return false;
        if (pageHeight != that.pageHeight) return false;
        if (page != that.page) return false;
        // Zoom is not compared, so two infos with the same size, page and patch but different zoom
        // are equal.
        return patch.equals(that.patch);

    }

    public int getCacheKey() {
        return hashCode();
    }

    public int getPage() {
        return page;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public Rect getPatch() {
        return patch;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields equals uses; for width 2, height 3 and page 0
        // the running value is 2, then 65, then 2015, then 2015 times 31 plus the patch hash.
        int result = pageWidth;
        result = 31 * result + pageHeight;
        result = 31 * result + page;
        result = 31 * result + patch.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CFCAPDFPageInfo{" +
                "pageWidth=" + pageWidth +
                ", pageHeight=" + pageHeight +
                ", page=" + page +
                ", patch=" + patch +
                ", zoom=" + zoom +
                '}';
    }

    public void writeToStream(OutputStream out) throws IOException {
        BinaryStreams.writeInt(out, pageWidth);
        BinaryStreams.writeInt(out, pageHeight);
        BinaryStreams.writeInt(out, page);
        BinaryStreams.writeRect(out, patch);
        BinaryStreams.writeFloat(out, zoom);
    }
}
