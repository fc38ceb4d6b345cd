package com.lorvatix.mobile.pdfreader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.CFCAPDFView;
import com.lorvatix.mobile.pdfreader.signature.Position;
import com.lorvatix.mobile.pdfreader.signature.SealParameter;
import com.lorvatix.mobile.pdfreader.signature.SignatureHandle;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;
import com.lorvatix.mobile.pdfreader.util.CommonUtil;
import com.lorvatix.mobile.pdfreader.util.Hex;
import com.lorvatix.mobile.pdfreader.util.ImageUtil;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Java wrapper around one native PDF document handle. Most methods that touch the handle are
 * synchronized, because the native side keeps a current page that gotoPageInternal changes and
 * later calls read.
 */
public class CFCAPDFDocument {

    static {
        // Must run before any native method is called; every Internal method below is bound in
        // this library.
        System.loadLibrary("cfcaSign");
    }

    /**
     * The index of page width in each page's properties.
     */
    private static final int INDEX_WIDTH = 0;

    /**
     * The index of page height in each page's properties.
     */
    private static final int INDEX_HEIGHT = 1;

    /**
     * The index of left page offset (in pixels) in each page's properties.
     */
    private static final int INDEX_WIDTH_OFFSET = 2;

    /**
     * The index of top page offset (in pixels) in each page's properties.
     */
    private static final int INDEX_HEIGHT_OFFSET = 3;

    /**
     * The index of optimal zoom (final zoom) in each page's properties.
     */
    private static final int INDEX_OPTIMAL_ZOOM_OFFSET = 4;

    /**
     * The index of left margin in each page's properties.
     * The offset stored at {@link #INDEX_WIDTH_OFFSET} already includes this margin.
     */
    private static final int INDEX_WIDTH_MARGIN = 5;

    /**
     * The index of top margin in each page's properties.
     * The offset stored at {@link #INDEX_HEIGHT_OFFSET} already includes this margin.
     */
    private static final int INDEX_HEIGHT_MARGIN = 6;

    /**
     * The index of page width in each page's properties(original page width, without zoom).
     */
    private static final int INDEX_ORIGINAL_WIDTH = 7;

    /**
     * The index of page height in each page's properties(original page height, without zoom).
     */
    private static final int INDEX_ORIGINAL_HEIGHT = 8;

    /**
     * The index of zoom(used to zoom INDEX_ORIGINAL_WIDTH/INDEX_ORIGINAL_HEIGHT into INDEX_WIDTH/INDEX_HEIGHT).
     */
    private static final int INDEX_ORIGINAL_ZOOM = 9;

    /**
     * The kinds of index:
     * <li/> {@link #INDEX_WIDTH}
     * <li/> {@link #INDEX_HEIGHT}
     * <li/> {@link #INDEX_WIDTH_OFFSET}
     * <li/> {@link #INDEX_HEIGHT_OFFSET}
     * <li/> {@link #INDEX_OPTIMAL_ZOOM_OFFSET}
     * <li/> {@link #INDEX_WIDTH_MARGIN}
     * <li/> {@link #INDEX_HEIGHT_MARGIN}
     * <li/> {@link #INDEX_ORIGINAL_WIDTH}
     * <li/> {@link #INDEX_ORIGINAL_HEIGHT}
     * <li/> {@link #INDEX_ORIGINAL_ZOOM}
     */
    private static final int KINDS_OF_INDEX = 10;

    /**
     * Vertical gap between pages, in dip.
     */
    private static final int VERTICAL_GAP = 1;

    /**
     * The native document pointer, used to communicate with jni.
     */
    private long globals;

    /**
     * Indicate the current document path.
     */
    private String filePath;

    /**
     * hexString value of file hash
     */
    private String fileHash;

    /**
     * the number page of this document.
     */
    private int pages;

    /**
     * The total width and height of the document.
     */
    private float documentWidth;
    /**
     * Both totals are set by parseDocument to the unzoomed sums, then replaced by calculateOptimal
     * with the laid-out totals including margins.
     */
    private float documentHeight;

    /**
     * Properties of every page, {@link #KINDS_OF_INDEX} values per page.
     */
    private float[] pageProperties;

    /**
     * Indicate the document state:
     * {@link #STATE_CLOSED}
     * {@link #STATE_OPENED}
     * {@link #STATE_PARSED}
     * {@link #STATE_OPTIMAL}
     */
    private int state;

    /**
     * Indicate the password state: {@link #STATE_PASSWORD_INIT}, {@link #STATE_PASSWORD_NEEDED} or {@link #STATE_PASSWORD_NOT_NEEDED}.
     */
    private int passwordState;

    /**
     * The document is closed.
     */
    private static final int STATE_CLOSED = 0;

    /**
     * The document have been opened.
     */
    private static final int STATE_OPENED = 1;

    /**
     * The document have been opened, and have been parsed(at least once).
     */
    private static final int STATE_PARSED = 2;

    /**
     * The document have been optimal calculated.
     */
    private static final int STATE_OPTIMAL = 3;

    /**
     * The password state init value.
     */
    private static final int STATE_PASSWORD_INIT = 0;

    /**
     * Indicate that the document needs password.
     */
    private static final int STATE_PASSWORD_NEEDED = 1;

    /**
     * Indicate that the document doesn't need password.
     */
    private static final int STATE_PASSWORD_NOT_NEEDED = 2;

    /**
     * Construct an instance of {@link CFCAPDFDocument}.
     */
    public CFCAPDFDocument() {
        // An empty array means the document has not been parsed; the page getters check its length
        // for that.
        this.pageProperties = new float[0];
        this.state = STATE_CLOSED;
        this.passwordState = STATE_PASSWORD_INIT;
    }

    /**
     * Calculate the optimal size and position of pdf pages.
     *
     * @param context Context instance, used to convert dip into pixels.
     * @param containerWidth The container's width.
     * @param containerHeight The container's height.
     * @param fitWidth Indicate whether scale with container's width or height(the one with a smaller ratio).
     */
    public void calculateOptimal(Context context, float containerWidth, float containerHeight, boolean fitWidth) {
        // calculateOptimal scales the current INDEX_WIDTH/INDEX_HEIGHT values, not the original
        // size, so each call after the first compounds the earlier zoom. Call parseDocument again
        // to reset them.
        Preconditions.checkState(this.pageProperties.length > 0, "Please call parseDocument method first");

        float widthOffset = 0, heightOffset = 0;
        for (int i = 0; i < this.pages; ++i) {
            // Width and height should be re-calculated since we need to scale them to fit the container.
            float originalWidth = this.pageProperties[INDEX_WIDTH + KINDS_OF_INDEX * i];
            float originalHeight = this.pageProperties[INDEX_HEIGHT + KINDS_OF_INDEX * i];
            // This is the fit-width zoom. For example, a 600-wide page in a 1080 container gives
            // zoom 1.8. An original width of 0 would give an infinite zoom.
            float zoom = containerWidth / originalWidth;

            // If fit height is needed, compare 2 kinds of zoom and use the smaller one.
            if (!fitWidth) {
                // With fitWidth false, the smaller ratio wins so the whole page fits. For example,
                // a 600x800 page in a 1080x1200 container gives min(1.8, 1.5) = 1.5.
                zoom = Math.min(zoom, containerHeight / originalHeight);
            }

            // Finally, calculate the final zoomed width and height to fill the container.
            float width = originalWidth * zoom;
            float height = originalHeight * zoom;

            // The margins: the page is centered horizontally, and pages are separated by a vertical gap.
            float widthMargin = (containerWidth - width) / 2;
            // The gap is converted from dip to pixels again for every page.
            float heightMargin = CommonUtil.dipToPx(context, VERTICAL_GAP);

            // The offsets are accumulated, and include the margin of the current page.
            widthOffset += widthMargin;
            // Both offsets are advanced by the margin before they are stored, so the stored
            // offsets point at the page content and already include the margin.
            heightOffset += heightMargin;

            int index = INDEX_WIDTH;
            this.pageProperties[index + KINDS_OF_INDEX * i] = width;
            index = INDEX_HEIGHT;
            this.pageProperties[index + KINDS_OF_INDEX * i] = height;
            index = INDEX_WIDTH_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = widthOffset;
            index = INDEX_HEIGHT_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = heightOffset;
            index = INDEX_OPTIMAL_ZOOM_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = zoom;
            index = INDEX_WIDTH_MARGIN;
            this.pageProperties[index + KINDS_OF_INDEX * i] = widthMargin;
            index = INDEX_HEIGHT_MARGIN;
            this.pageProperties[index + KINDS_OF_INDEX * i] = heightMargin;

            // Re-calculate total offset.
            widthOffset += width + widthMargin;
            // Adding widthMargin again counts the right margin too. Horizontal offsets therefore
            // sum page by page, which suits a horizontal layout. Vertically, only the next page's
            // top gap separates pages.
            heightOffset += height + heightMargin;
        }

        // Re-calculate layout bound.
        this.documentWidth = widthOffset;
        // documentHeight ends with the last page's height and no trailing gap. documentWidth ends
        // with the last page's right margin.
        this.documentHeight = heightOffset;

        this.state = STATE_OPTIMAL;
    }

    /**
     * Close document, notify native code to release the required resources.
     */
    public synchronized void closeDocument() {
        // Release the native memory.
        if (this.globals != 0) {
            // Handles with the value 0 are skipped, so calling this twice, or from both close and
            // finalize, releases the native memory only once.
            closeDocumentInternal(this.globals);
            this.globals = 0;
        }

        this.state = STATE_CLOSED;
        this.passwordState = STATE_PASSWORD_INIT;
    }

    /**
     * Close the document in case the user forget{@link #closeDocument()}.
     *
     * @throws Throwable If there's Throwable.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // This is a safety net that runs only if the object is garbage-collected without an
            // explicit close.
            closeDocument();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the document's size.
     *
     * @param vertical Indicate vertical or horizontal, true means vertical, while false means horizontal.
     *
     * @return The required size value.
     */
    public float getDocumentSize(boolean vertical) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");

        return vertical ? this.documentHeight : this.documentWidth;
    }

    /**
     * Gets the hash code of this file.
     */
    public String getFileHash() {
        // This stays null until setFileHash is called.
        return this.fileHash;
    }

    /**
     * Gets the file path of this document.
     *
     * @return The file path indicates where the pdf file lies.
     */
    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Get fixed widgets from document, user shouldn't be able to draw onto these areas.
     *
     * @param page The page index.
     * @param documentWidth The optimal width of the document.
     * @return The fixed widgets' area.
     */
    public synchronized RectF[] getFixedWidgetArea(int page, float documentWidth) {
        RectF[] fixedRects = getFixedWidgetAreaInternal(page, documentWidth);
        if (fixedRects == null || fixedRects.length == 0) {
            // Callers never get null from this method. An empty result is the shared empty array.
            return CommonUtil.EMPTY_RECTS;
        }

        return fixedRects;
    }

    /**
     * page must be within [0, pages); there is no range check, so an out-of-range index fails on
     * the array access.
     */
    public float getOptimalZoom(int page) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_OPTIMAL_ZOOM_OFFSET + KINDS_OF_INDEX * page];
    }

    public float getOriginalHeight(int page) {
        // Only parsing is required here. The original values come from parseDocument and
        // calculateOptimal does not change them.
        Preconditions.checkState(this.pageProperties.length > 0, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_ORIGINAL_HEIGHT + KINDS_OF_INDEX * page];
    }

    public float getOriginalWidth(int page) {
        Preconditions.checkState(this.pageProperties.length > 0, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_ORIGINAL_WIDTH + KINDS_OF_INDEX * page];
    }

    public float getOriginalZoom(int page) {
        Preconditions.checkState(this.pageProperties.length > 0, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_ORIGINAL_ZOOM + KINDS_OF_INDEX * page];
    }

    /**
     * Query the page index by offset with binary query.
     *
     * @param offset Value of render-offset.
     * @param vertical Indicate vertical or horizontal, true means vertical, while false means horizontal.
     *
     * @return The page index, -1 means invalid.
     */
    public int getPage(float offset, boolean vertical) {
        // This is a binary search. It works because page offsets without margins only ever
        // increase with the page index.
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");

        // Binary query the page index.
        int left = 0, right = this.pages, middle = -1;
        float pageOffset, nextOffset;
        while (left < right) {
            middle = (left + right) / 2;

            // Get the start offset(positive value) of this page.
            pageOffset = getPageOffsetWithoutMargin(middle, vertical);

            // Get the next page offset. If the current page is the last one, then the next offset is the document's width or height.
            if (middle == this.pages - 1) {
                // The last page runs to the end of the document, so an offset between its start
                // and the document size maps to it.
                nextOffset = getDocumentSize(vertical);
            } else {
                nextOffset = getPageOffsetWithoutMargin(middle + 1, vertical);
            }

            // We want to find the very page that offset is located at.
            if (offset >= pageOffset && offset < nextOffset) {
                return middle;
            } else if (offset < pageOffset) {
                // If the offset is out of current page, we need to query the pre page or next page.
                right = middle;
            } else {
                left = middle + 1;
            }
        }

        // When all failed, return the last middle index value.
        return middle;
    }

    /**
     * Gets the page height.
     *
     * @param page The page index.
     *
     * @return The page height.
     */
    public float getPageHeight(int page) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_HEIGHT + KINDS_OF_INDEX * page];
    }

    /**
     * Returns the left/top margin of this page.
     *
     * @param page The page index.
     * @param vertical Indicate vertical or horizontal, true means vertical, while false means horizontal.
     *
     * @return The page margin value.
     */
    public float getPageMargin(int page, boolean vertical) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        return this.pageProperties[(vertical ? INDEX_HEIGHT_MARGIN : INDEX_WIDTH_MARGIN) + KINDS_OF_INDEX * page];
    }

    /**
     * Returns the left/top offset of this page.
     *
     * @param page The page index.
     * @param vertical Indicate vertical or horizontal, true means vertical, while false means horizontal.
     *
     * @return The page offset value.
     */
    public float getPageOffset(int page, boolean vertical) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        return this.pageProperties[(vertical ? INDEX_HEIGHT_OFFSET : INDEX_WIDTH_OFFSET) + KINDS_OF_INDEX * page];
    }

    /**
     * Returns the left/top offset of this page, without margin.
     *
     * @param page The page index.
     * @param vertical Indicate vertical or horizontal, true means vertical, while false means horizontal.
     *
     * @return The page offset value, without margin.
     */
    public float getPageOffsetWithoutMargin(int page, boolean vertical) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        // This is the start of the page's slot, which includes the margin before it. For example,
        // with offset 20 and margin 2 it returns 18.
        return getPageOffset(page, vertical) - getPageMargin(page, vertical);
    }

    /**
     * Gets the page width.
     *
     * @param page The page index.
     *
     * @return The page width.
     */
    public float getPageWidth(int page) {
        Preconditions.checkState(this.pageProperties.length > 0 && this.state == STATE_OPTIMAL, "Please call calculateOptimal method first");
        return this.pageProperties[INDEX_WIDTH + KINDS_OF_INDEX * page];
    }

    /**
     * Gets the page count.
     *
     * @return The page count.
     */
    public int getPages() {
        // This reports the page count after parsing. An open but unparsed document fails here.
        Preconditions.checkState(this.pageProperties.length > 0, "Please call parseDocument method first");

        return this.pages;
    }

    /**
     * Get signature widgets in native code from pdf document, so that we can display these widgets when page is rendering.
     *
     * @param page Index of the page.
     * @param x X position passed to native code.
     * @param y Y position passed to native code.
     * @return The signature widgets, or an empty list if there's none.
     */
    public synchronized List<CFCAPDFSignatureWidget> getSignatureWidgets(int page, float x, float y) {
        CFCAPDFSignatureWidget[] signatureWidgetsInternal = getSignatureWidgetsInternal(page, x, y);
        if (signatureWidgetsInternal == null) {
            return Collections.emptyList();
        }

        // The returned list is a fixed-size view over the native array, so adding to or removing
        // from it throws.
        return Arrays.asList(signatureWidgetsInternal);
    }

    /**
     * Indicate the document need password or not.
     *
     * @return True means we need password, false means we don't.
     */
    public synchronized boolean needsPassword() {
        // The answer is cached per opened document and is reset by closeDocument, which
        // openDocument also calls, so each file opened in this instance is queried anew.
        if (this.passwordState == STATE_PASSWORD_NEEDED) {
            return true;
        } else if (this.passwordState == STATE_PASSWORD_NOT_NEEDED) {
            return false;
        }

        // Query native code only the first time, the result is cached afterwards.
        boolean result = needsPasswordInternal();
        this.passwordState = result ? STATE_PASSWORD_NEEDED : STATE_PASSWORD_NOT_NEEDED;
        return result;
    }

    /**
     * Open the document.
     *
     * @param path The file's path.
     */
    public synchronized void openDocument(String path) throws IOException {
        // Close previous document if any to prevent memory leak.
        closeDocument();

        // Opening closes any previous handle first, so one instance owns at most one native
        // document.
        this.globals = openDocumentInternal(path);

        if (this.globals != 0) {
            this.filePath = path;
            this.state = STATE_OPENED;
        } else {
            throw new IOException("Open pdf document failed, path: " + path);
        }
    }

    /**
     * Parse the document and get the following informations:
     * <ul>
     * <li/> page count
     * <li/> pages' size and offset
     * <li/> document's size
     * </ul>
     */
    public synchronized void parseDocument() {
        // This needs an open handle. A page count of 0 is treated as a failed open.
        this.pages = getPageCountsInternal();
        if (this.pages == 0) {
            throw new IllegalArgumentException("Open pdf document failed");
        }

        this.pageProperties = new float[this.pages * KINDS_OF_INDEX];

        // The base offset of all.
        float currentWidthOffset = 0, currentHeightOffset = 0;
        for (int i = 0; i < this.pages; ++i) {
            // The size getters below read whatever page the native side is on, so this call must
            // come first.
            gotoPageInternal(i);

            // Save current page's info to pageProperties.
            float width = getPageWidthInternal();
            float height = getPageHeightInternal();
            float originalWidth = getOriginalPageWidthInternal();
            float originalHeight = getOriginalPageHeightInternal();

            int index = INDEX_WIDTH;
            this.pageProperties[index + KINDS_OF_INDEX * i] = width;
            index = INDEX_HEIGHT;
            this.pageProperties[index + KINDS_OF_INDEX * i] = height;
            index = INDEX_WIDTH_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = currentWidthOffset;
            index = INDEX_HEIGHT_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = currentHeightOffset;
            index = INDEX_OPTIMAL_ZOOM_OFFSET;
            this.pageProperties[index + KINDS_OF_INDEX * i] = 1f;
            index = INDEX_WIDTH_MARGIN;
            this.pageProperties[index + KINDS_OF_INDEX * i] = 0f;
            index = INDEX_HEIGHT_MARGIN;
            this.pageProperties[index + KINDS_OF_INDEX * i] = 0f;
            index = INDEX_ORIGINAL_WIDTH;
            this.pageProperties[index + KINDS_OF_INDEX * i] = originalWidth;
            index = INDEX_ORIGINAL_HEIGHT;
            this.pageProperties[index + KINDS_OF_INDEX * i] = originalHeight;
            index = INDEX_ORIGINAL_ZOOM;
            // This scale maps the original page size onto the reported size. The smaller axis
            // ratio is used so the page keeps its aspect ratio.
            this.pageProperties[index + KINDS_OF_INDEX * i] = Math.min(width / originalWidth, height / originalHeight);

            // Calculate current page's offset based on all the informations above.
            currentWidthOffset += width;
            // The offsets accumulate along both axes at once. Only one of them is meaningful for a
            // given layout direction.
            currentHeightOffset += height;
        }

        // Get total page width and height.
        this.documentWidth = currentWidthOffset;
        this.documentHeight = currentHeightOffset;

        // We've finished parse document.
        this.state = STATE_PARSED;
    }

    /**
     * Pass click event into native code.
     *
     * @param page Index of the page.
     * @param x X position of the click.
     * @param y Y position of the click.
     */
    public synchronized void passClickEvent(int page, float x, float y) {
        passClickEventInternal(page, x, y);
    }

    /**
     * Render the page in given page index into the bitmap, using native code.
     *
     * @param bitmap The bitmap that will render to.
     * @param page The page index of awaiting page.
     * @param canvasWidth Width of view width.
     * @param canvasHeight Height of view width.
     * @param startHorizontalOffset Horizontal offset.
     * @param startVerticalOffset Vertical offset.
     * @param displayWidth Width of page width in screen.
     * @param displayHeight Height of page height in screen.
     */
    public synchronized void renderPage(Bitmap bitmap, int page, int canvasWidth, int canvasHeight, int startHorizontalOffset, int startVerticalOffset, int displayWidth, int displayHeight) {
        // The page switch and the render must stay together under the lock, or another thread
        // could move the native current page in between.
        gotoPageInternal(page);
        renderPageInternal(bitmap, canvasWidth, canvasHeight, startHorizontalOffset, startVerticalOffset, displayWidth, displayHeight);
    }

    /**
     * Sign the document.
     *
     * @param signParameter The parameter of executing signing document part.
     * @param vertical      Indicate vertical or horizontal, true means vertical, while false means horizontal.
     * @return The value returned by the native sign call.
     */
    public synchronized long seal(SealParameter signParameter, boolean vertical) {
        // A value of 1 places the seal by two document points. Every other value passes no
        // positions and the seal image unchanged.
        int flag = signParameter.getFreeZone();
        if (flag == 1) {
            CFCAPDFView.DocumentPoint leftTop = signParameter.getLeftTopPoint();
            CFCAPDFView.DocumentPoint rightBottom = signParameter.getRightBottomPoint();

            // Use optimal zoom if needed, convert the real value to original pdf value.
            float zoom = getOptimalZoom(leftTop.page) * getOriginalZoom(leftTop.page);
            int width = (int) (signParameter.getSealRect().width() / zoom);
            int height = (int) (signParameter.getSealRect().height() / zoom);

            Position[] positions = calculatePositions(leftTop, rightBottom, width, height, vertical);

            // The image is rescaled to the same PDF-unit size as the positions, so the image and
            // the rectangle match.
            byte[] newSealImage = ImageUtil.toScaledPngBytes(signParameter.getSealImage(), width, height);

            return signInternal(
                    signParameter.getDestFile(),
                    signParameter.getReason(),
                    signParameter.getLocation(),
                    signParameter.getContact(),
                    flag,
                    signParameter.getSignType(),
                    positions,
                    newSealImage,
                    signParameter.getSm2ZValue(),
                    signParameter.getSignHandle()
            );
        } else {
            return signInternal(
                    signParameter.getDestFile(),
                    signParameter.getReason(),
                    signParameter.getLocation(),
                    signParameter.getContact(),
                    flag,
                    signParameter.getSignType(),
                    null,
                    signParameter.getSealImage(),
                    signParameter.getSm2ZValue(),
                    signParameter.getSignHandle()
            );
        }
    }

    /**
     * This builds one seal rectangle per page from leftTop.page to rightBottom.page. The pages
     * must be in order, or pageCount is zero or negative and the array creation fails.
     */
    private Position[] calculatePositions(CFCAPDFView.DocumentPoint leftTop, CFCAPDFView.DocumentPoint
            rightBottom, int width, int height, boolean vertical) {
        int page = leftTop.page;
        int pageIndexEnd = rightBottom.page;
        int pageCount = pageIndexEnd - page + 1;

        Position[] positions = new Position[pageCount];

        // The rectangle starts at leftTop and has the seal's size in PDF units. It stays the same
        // size on every page; only its origin moves.
        Rect sealRect = new Rect((int) leftTop.x, (int) leftTop.y,
                ((int) leftTop.x + width), ((int) leftTop.y + height));

        if (pageCount == 1) {
            positions[0] = new Position(page, sealRect);
            return positions;
        }

        positions[0] = new Position(page, sealRect);
        int offsetX;
        int offsetY;
        if (vertical) {
            // For a vertical layout, moving to the next page subtracts the current page's height.
            // The half-difference in width recentres the rectangle when the pages differ in width.
            offsetX = (int) ((getOriginalWidth(page + 1) - getOriginalWidth(page)) / 2f);
            offsetY = -(int) getOriginalHeight(page);
        } else {
            offsetX = -(int) getOriginalWidth(page);
            offsetY = (int) ((getOriginalHeight(page + 1) - getOriginalHeight(page)) / 2f);
        }
        sealRect.offset(offsetX, offsetY);

        for (int i = 1; i < pageCount - 1; i++) {
            // Every Position shares the one Rect that keeps being offset. The positions are
            // correct only if Position copies the Rect it is given.
            positions[i] = new Position(page + i, sealRect);

            if (vertical) {
                offsetX = (int) ((getOriginalWidth(page + i + 1) - getOriginalWidth(page + i)) / 2f);
                offsetY = -(int) getOriginalHeight(page + i);
            } else {
                offsetX = -(int) getOriginalWidth(page + i);
                offsetY = (int) ((getOriginalHeight(page + i + 1) - getOriginalHeight(page + i)) / 2f);
            }
            sealRect.offset(offsetX, offsetY);
        }

        positions[pageCount - 1] = new Position(pageIndexEnd, sealRect);
        return positions;
    }

    /**
     * Set the file hash code; if blank, the hex string of the file path's bytes is used instead.
     *
     * @param fileHash The hash code correspond to the file.
     */
    public void setFileHash(String fileHash) {
        // Derive a default value from the file path if user didn't set file hash code.
        if (CommonUtil.isBlank(fileHash)) {
            // This needs filePath, so it fails with a null pointer if no document has been opened.
            // getBytes uses the platform default charset.
            fileHash = Hex.toHexString(this.filePath.getBytes(), false);
        }

        // Save the hash code once we have the value already, either by user or inner calculation.
        this.fileHash = fileHash;

        // Always stored in upper case.
        this.fileHash = this.fileHash.toUpperCase();
    }

    public synchronized void updatePage(Bitmap bitmap, int pageIndex, int canvasWidth, int canvasHeight, int startHorizontalOffset, int startVerticalOffset, int displayWidth, int displayHeight) {
        updatePageInternal(bitmap, pageIndex, canvasWidth, canvasHeight, startHorizontalOffset, startVerticalOffset, displayWidth, displayHeight);
    }

    /**
     * Verify all the seals of the document.
     *
     * @param certificates The first string list passed to native code.
     * @param privateKeys   The second string list passed to native code.
     * @return The verification results.
     */
    public synchronized ArrayList<VerifySignatureResult> verifyAllSeal(List<String> certificates, List<String> privateKeys) {
        return verifyAllSealInternal(certificates, privateKeys);
    }

    /**
     * Verify the password for encrypted documents.
     *
     * @param password The password of the document, null is treated as empty.
     * @return True means password is right, false means it is wrong.
     */
    public synchronized boolean verifyPassword(String password) {
        if (password == null) {
            // A null password is sent to native code as an empty string.
            password = "";
        }

        return verifyPasswordInternal(password);
    }

    /**
     * Verify the seal at the given page index and point.
     * @param page              Index of the page.
     * @param x                 X-coordinate of the point in the page.
     * @param y                 Y-coordinate of the point in the page.
     * @param certificates      The first string list passed to native code.
     * @param privateKeys       The second string list passed to native code.
     * @return                  The verification results.
     */
    public synchronized ArrayList<VerifySignatureResult> verifySeal(int page, float x, float y, List<String> certificates, List<String> privateKeys) {
        return verifySealInternal(page, x, y, certificates, privateKeys);
    }

    /**
     * Close document.
     *
     * @param globals The globals.
     */
    private native void closeDocumentInternal(long globals);

    /**
     * Get fixed widgets' area.
     *
     * @param pageIndex The page index.
     * @param documentWidth The document's width.
     *
     * @return Return the fixed widgets, or null if not found any.
     */
    private native RectF[] getFixedWidgetAreaInternal(int pageIndex, float documentWidth);

    /**
     * Get the original page height.
     *
     * @return The original page height.
     */
    private native float getOriginalPageHeightInternal();

    /**
     * Get the original page width.
     *
     * @return The original page width.
     */
    private native float getOriginalPageWidthInternal();

    /**
     * Get the page count.
     *
     * @return The page count.
     */
    private native int getPageCountsInternal();

    /**
     * Get the page height.
     *
     * @return The page height.
     */
    private native float getPageHeightInternal();

    /**
     * Get the page width.
     *
     * @return The page width.
     */
    private native float getPageWidthInternal();

    /**
     * Get signature widgets.
     *
     * @param pageIndex Index of the page.
     * @param x X value passed to native code.
     * @param y Y value passed to native code.
     * @return The signature widgets, or null.
     */
    private native CFCAPDFSignatureWidget[] getSignatureWidgetsInternal(int pageIndex, float x, float y);

    /**
     * Go to the given page.
     *
     * @param page The page index.
     */
    private native void gotoPageInternal(int page);

    /**
     * Indicate that this document needs password or not.
     *
     * @return True means we need password, false means we don't.
     */
    private native boolean needsPasswordInternal();

    /**
     * Open document.
     *
     * @param path The file path.
     *
     * @return Return the globals object pointer if we succeed to open it, or 0.
     */
    private native long openDocumentInternal(String path);

    /**
     * The int result is dropped by passClickEvent.
     */
    private native int passClickEventInternal(int page, float x, float y);

    /**
     * Render page.
     *
     * @param bitmap             Bitmap.
     * @param canvasWidth        Width of view width.
     * @param canvasHeight       Height of view width.
     * @param startHorizontalOffset Horizontal offset.
     * @param startVerticalOffset   Vertical offset.
     * @param displayWidth       Width of page width in screen.
     * @param displayHeight      Height of page height in screen.
     *
     * @return Return true if we've successfully render page, or false if we failed.
     */
    private native boolean renderPageInternal(Bitmap bitmap, int canvasWidth, int canvasHeight, int startHorizontalOffset, int startVerticalOffset, int displayWidth, int displayHeight);

    /**
     * Sign the document.
     *
     * @param destFile       Destination file path.
     * @param reason         The reason of the seal.
     * @param location       The location of the seal.
     * @param contact        The contact of the seal.
     * @param freeZoneType   The Free Zone type.
     * @param signType       The Sign Type.
     * @param positions      The list of position.
     * @param sealImageBytes The seal image bytes.
     * @param pdf2tiffZValue SM2 Z value.
     * @param signHandle     The SignHandle object.
     * @return The native sign result.
     */
    private native long signInternal(String destFile, String reason, String location, String contact, int freeZoneType, int signType, Position[] positions, byte[] sealImageBytes, byte[] pdf2tiffZValue, SignatureHandle signHandle);

    private native boolean updatePageInternal(Bitmap bitmap, int pageIndex, int canvasWidth, int canvasHeight, int startHorizontalOffset, int startVerticalOffset, int displayWidth, int displayHeight);

    private native ArrayList<VerifySignatureResult> verifyAllSealInternal(List<String> certificates, List<String> privateKeys);

    private native boolean verifyPasswordInternal(String password);

    private native ArrayList<VerifySignatureResult> verifySealInternal(int page, float x, float y, List<String> certificates, List<String> privateKeys);
}
