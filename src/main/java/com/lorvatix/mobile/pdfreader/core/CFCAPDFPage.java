/*
 * Wraps one rendered bitmap with its CFCAPDFPageInfo and fixed widget rectangles so it can be held
 * in a cache and written to or read back from a byte stream. Identity comes only from the page
 * info; cacheOrder is a mutable value set from outside and ignored by equals and hashCode.
 * writeToStream emits the info, then the rectangle array, then the compressed bitmap, and
 * readFromStream reads the same three parts in the same order, so the two methods must change
 * together.
 */
package com.lorvatix.mobile.pdfreader.core;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.util.BinaryStreams;
import com.lorvatix.mobile.pdfreader.util.FloatUtils;
import com.lorvatix.mobile.pdfreader.util.ImageUtil;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The "bitmap data structure" that can be stored into cache.
 */
public class CFCAPDFPage {

    /**
     * Flat byte count added to every size estimate for the non-bitmap data, so a page with a null
     * or recycled bitmap still reports 1024 bytes.
     */
    private static final int OTHERS_MAX_SIZE = 1024;

    private final CFCAPDFPageInfo pageInfo;
    private final RectF[] fixedWidgets;

    private final Bitmap renderedBitmap;

    private long cacheOrder;

    private CFCAPDFPage(CFCAPDFPageInfo pageInfo, RectF[] fixedWidgets, Bitmap renderedBitmap) {
        this.pageInfo = pageInfo;
        this.fixedWidgets = fixedWidgets;
        this.renderedBitmap = renderedBitmap;
    }

    public static CFCAPDFPage newInstance(CFCAPDFPageInfo pageInfo, RectF[] fixedWidgets, Bitmap renderedBitmap) {
        Preconditions.requireNonNull(pageInfo);
        Preconditions.requireNonNull(renderedBitmap);

        return new CFCAPDFPage(pageInfo, fixedWidgets, renderedBitmap);
    }

    public static CFCAPDFPage readFromStream(InputStream in) throws IOException {
        CFCAPDFPageInfo pageInfo = CFCAPDFPageInfo.readFromStream(in);
        RectF[] fixedWidgets = BinaryStreams.readRectFArray(in);
        // The bitmap is read last, matching writeToStream, which compresses it after the info and
        // the rectangles.
        Bitmap renderedBitmap = ImageUtil.decodeStream(in);
        return newInstance(pageInfo, fixedWidgets, renderedBitmap);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CFCAPDFPage cfcakpdfPage = (CFCAPDFPage) o;

        // Compares only pageInfo, so two pages of the same region with different bitmaps, widgets
        // or cache orders are equal, matching hashCode below.
        return pageInfo != null ? pageInfo.equals(cfcakpdfPage.pageInfo) : cfcakpdfPage.pageInfo == null;

    }

    public long getCacheOrder() {
        return cacheOrder;
    }

    public RectF[] getFixedWidgets() {
        return fixedWidgets;
    }

    public int getPageBytes() {
        if (renderedBitmap == null || renderedBitmap.isRecycled()) {
            return OTHERS_MAX_SIZE;
        }

        return OTHERS_MAX_SIZE + ImageUtil.getBitmapByteCount(renderedBitmap);
    }

    public CFCAPDFPageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Rounds the byte estimate to kilobytes through FloatUtils.ceil; the 1f factor makes the
     * division floating point so the fraction survives until rounding.
     */
    public int getPageKBytes() {
        return FloatUtils.ceil(getPageBytes() * 1f / 1024);
    }

    public Bitmap getRenderedBitmap() {
        return renderedBitmap;
    }

    @Override
    public int hashCode() {
        return pageInfo != null ? pageInfo.hashCode() : 0;
    }

    public void setCacheOrder(long cacheOrder) {
        this.cacheOrder = cacheOrder;
    }

    @Override
    public String toString() {
        return "CFCAPDFPage{" +
                "pageInfo=" + pageInfo +
                ", cacheOrder=" + cacheOrder +
                ", bitmapBytes=" + getPageBytes() +
                '}';
    }

    public void writeToStream(Bitmap.CompressFormat format, int quality, OutputStream out) throws IOException {
        pageInfo.writeToStream(out);
        BinaryStreams.writeRectFArray(out, fixedWidgets);
        renderedBitmap.compress(format, quality, out);
    }
}
