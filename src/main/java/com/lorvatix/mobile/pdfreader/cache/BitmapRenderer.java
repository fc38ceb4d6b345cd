/*
 * Turns a render request into a page tile. It rasterizes only the requested patch of a page into a
 * bitmap and shades any reserved seal areas the document reports for that page. It then optionally
 * converts the bitmap to a format without alpha and wraps it, with the seal rectangles, in a
 * CFCAPDFPage. render is the single entry point, and the shared paint is the only state kept
 * between calls.
 */
package com.lorvatix.mobile.pdfreader.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.CFCAPDFView;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPageInfo;

public class BitmapRenderer implements Renderer {
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BitmapRenderer() {
        sealPaint.setStyle(Paint.Style.FILL);
        // Half-transparent dark gray (alpha 0x80), so the page content under a seal area stays
        // visible.
        sealPaint.setColor(0x80444444);
    }

    private void drawSealArea(RectF sealArea, Canvas sealCanvas, Rect patchArea) {
        RectF patchRectF = new RectF(patchArea);
        RectF intersectRect = new RectF();
        if (intersectRect.setIntersect(patchRectF, sealArea)) {
            // Seal rectangles are in full-page pixel coordinates while the canvas covers only the
            // patch, so the overlap is shifted by the patch origin; e.g. a patch at
            // (100,200)-(400,500) and a seal at (150,250)-(300,400) draw at (50,50)-(200,200).
            intersectRect.offset(-patchArea.left, -patchArea.top);
            sealCanvas.drawRect(intersectRect, sealPaint);
        }
    }

    @Override
    public CFCAPDFPage render(RenderTask task) {
        CFCAPDFDocument document = task.getDocument();
        CFCAPDFPageInfo pageInfo = task.getPageInfo();
        Rect patchArea = pageInfo.getPatch();
        Bitmap bitmap = Bitmap.createBitmap(patchArea.width(), patchArea.height(), Bitmap.Config.ARGB_8888);
        document.renderPage(bitmap, pageInfo.getPage(), pageInfo.getPageWidth(), pageInfo.getPageHeight(),
                patchArea.left, patchArea.top, patchArea.width(), patchArea.height());
        final float zoom = pageInfo.getZoom();
        // Seal rectangles are requested at the same scale the page was rendered at, so they line
        // up with the bitmap pixels.
        final float scale = document.getOptimalZoom(pageInfo.getPage()) * zoom;
        RectF[] fixedWidgetArea = document.getFixedWidgetArea(pageInfo.getPage(), scale);
        if (!CFCAPDFView.HIDE_RESERVED_SEAL_AREA && fixedWidgetArea != null && fixedWidgetArea.length > 0) {
            Canvas canvas = new Canvas(bitmap);
            for (RectF sealArea : fixedWidgetArea) {
                drawSealArea(sealArea, canvas, patchArea);
            }
        }
        if (!task.isAlpha()) {
            // RGB_565 uses 2 bytes per pixel instead of 4, and the ARGB original is recycled at
            // once to free its memory.
            Bitmap cloneBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
            bitmap.recycle();
            bitmap = cloneBitmap;
        }

        return CFCAPDFPage.newInstance(pageInfo, fixedWidgetArea, bitmap);
    }
}
