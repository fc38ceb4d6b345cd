package com.lorvatix.mobile.pdfreader;

import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.cache.RenderTask;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPageInfo;
import com.lorvatix.mobile.pdfreader.util.FloatUtils;

/**
 * Decides which patches the visible pages need and submits render tasks for those not yet held.
 * Every visible page gets one whole-page patch at the minimum zoom; when the view is zoomed in,
 * the part of the page inside the view is also rendered at the current zoom, in tiles of
 * {@link #TILE_SIZE} pixels so that neighbouring positions reuse cached tiles.
 */
class PageLayout {
    /**
     * Edge of a zoomed tile, in pixels.
     */
    static final int TILE_SIZE = 512;

    private final CFCAPDFView view;

    PageLayout(CFCAPDFView view) {
        this.view = view;
    }

    /**
     * Requests the patches for the pages from the current page to the last visible one.
     */
    void layout() {
        if (!view.isPdfLoaded()) {
            return;
        }
        CFCAPDFDocument document = view.pdfDocument;
        int first = view.getCurrentPage();
        int last = Math.min(first + view.getVisiblePageCount(), view.getPageCount());
        float minZoom = view.getMinZoom();
        float zoom = view.getZoom();
        for (int page = first; page < last; page++) {
            float width = document.getPageWidth(page);
            float height = document.getPageHeight(page);
            request(new CFCAPDFPageInfo(width, height, page, new RectF(0, 0, width, height), minZoom));
            if (!FloatUtils.nearlyEqual(zoom, minZoom)) {
                requestZoomedTiles(document, page, width * zoom, height * zoom, zoom);
            }
        }
    }

    /**
     * Requests the tiles of the page's visible part, in the page's pixels at the given zoom.
     */
    private void requestZoomedTiles(CFCAPDFDocument document, int page, float zoomedWidth, float zoomedHeight, float zoom) {
        boolean vertical = view.isVerticalContinuous();
        // Page origin in view coordinates, centred across the reading axis as drawPage does.
        float pageLeft;
        float pageTop;
        if (vertical) {
            pageLeft = view.getCurrentXOffset()
                    + (zoomedWidth < view.getWidth() ? (view.getWidth() - zoomedWidth) / 2 : 0);
            pageTop = view.getCurrentYOffset() + view.scaleToView(document.getPageOffset(page, true));
        } else {
            pageLeft = view.getCurrentXOffset() + view.scaleToView(document.getPageOffset(page, false));
            pageTop = view.getCurrentYOffset()
                    + (zoomedHeight < view.getHeight() ? (view.getHeight() - zoomedHeight) / 2 : 0);
        }
        float left = Math.max(0, -pageLeft);
        float top = Math.max(0, -pageTop);
        float right = Math.min(zoomedWidth, view.getWidth() - pageLeft);
        float bottom = Math.min(zoomedHeight, view.getHeight() - pageTop);
        if (right <= left || bottom <= top) {
            return;
        }
        int firstColumn = (int) (left / TILE_SIZE);
        int lastColumn = (int) Math.ceil(right / TILE_SIZE);
        int firstRow = (int) (top / TILE_SIZE);
        int lastRow = (int) Math.ceil(bottom / TILE_SIZE);
        for (int row = firstRow; row < lastRow; row++) {
            for (int column = firstColumn; column < lastColumn; column++) {
                RectF patch = new RectF(column * TILE_SIZE, row * TILE_SIZE,
                        Math.min((column + 1) * TILE_SIZE, zoomedWidth),
                        Math.min((row + 1) * TILE_SIZE, zoomedHeight));
                if (patch.width() >= 1 && patch.height() >= 1) {
                    request(new CFCAPDFPageInfo(zoomedWidth, zoomedHeight, page, patch, zoom));
                }
            }
        }
    }

    private void request(CFCAPDFPageInfo pageInfo) {
        if (view.pageManager.hasPage(pageInfo)) {
            return;
        }
        RenderTask task = new RenderTask(view.pdfDocument, pageInfo, view.renderCallback);
        // Opaque RGB_565 patches halve the memory unless the best quality was asked for.
        task.setAlpha(view.isBestQuality());
        view.addRenderTask(task);
    }
}
