/*
 * Shows a PDF inside a RelativeLayout: it loads the document on a background task, keeps a scroll
 * offset and a zoom factor, and draws the rendered page bitmaps held by PageManager. Configurator,
 * built by fromFile, stores options and then recycles the view, applies the options and calls
 * startLoad. LoadTask reports back through onDocumentLoaded or onLoadFailed. Once both the
 * document and a laid-out size exist, the view scrolls to the default proportion, and
 * scrollToOffsets, updateCurrentPage, showPage and reloadPages then cancel stale render tasks and
 * request the visible pages, whose results arrive through renderCallback and are painted in
 * onDraw. The offsets, zoom, state and recycled fields are shared by all of these paths, and a new
 * load is accepted only after recycle has set recycled back to true.
 */
package com.lorvatix.mobile.pdfreader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.pdfreader.cache.RenderManager;
import com.lorvatix.mobile.pdfreader.cache.RenderTask;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFSignatureWidget;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFSignedSignatureWidget;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFUnsignedSignatureWidget;
import com.lorvatix.mobile.pdfreader.listener.OnErrorListener;
import com.lorvatix.mobile.pdfreader.listener.OnLoadCompleteListener;
import com.lorvatix.mobile.pdfreader.listener.OnPageChangeListener;
import com.lorvatix.mobile.pdfreader.listener.OnPageScrollListener;
import com.lorvatix.mobile.pdfreader.listener.OnWidgetClickedListener;
import com.lorvatix.mobile.pdfreader.scroll.ScrollHandle;
import com.lorvatix.mobile.pdfreader.util.Callback;
import com.lorvatix.mobile.pdfreader.util.FloatUtils;
import com.lorvatix.mobile.pdfreader.util.Preconditions;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CFCAPDFView extends RelativeLayout {
    /**
     * Holds the rendered page patches that onDraw paints; reloadPages updates its range,
     * renderCallback adds results to it and recycle clears it.
     */
    PageManager pageManager;
    private Scroller scroller;
    private GestureController gestureController;

    /**
     * Shared queue obtained from RenderManager.getInstance; reloadPages cancels tasks outside the
     * visible window and recycle cancels all of them.
     */
    private RenderManager renderTaskQueue;

    /**
     * Read styles are tested only against READ_VERTICAL_CONTINUOUS, so any value other than 0
     * behaves as horizontal single-page reading.
     */
    public static final int READ_VERTICAL_CONTINUOUS = 0;

    public static final int READ_HORIZONTAL_SINGLE = 1;



    /**
     * SOURCE retention means the annotation is checked only by tools at build time and leaves
     * nothing behind at runtime; it lists no allowed values here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReadStyle {
    }

    /**
     * 版本号
     *
     * @return 版本号，例如"6.1.1.2"
     */
    public static String getVersion() {
        return "6.1.1.2";
    }

    public static final int FIXED_WIDGET_COLOR = 0x80444444;
    /**
     * Default value of viewBackgroundColor, which onDraw paints over the whole canvas before
     * anything else.
     */
    public static final int BACKGROUND_COLOR = 0xffb2b2b2;
    /**
     * 保留印章的签名域区域，是否展示背景
     */
    public static boolean HIDE_RESERVED_SEAL_AREA;

    /**
     * The field is static, so this changes the setting for every instance of the view in the
     * process, not only this one.
     */
    public static void setHideReservedSealArea(boolean hideReservedSealArea) {
        HIDE_RESERVED_SEAL_AREA = hideReservedSealArea;
    }

    private Paint paint;
    /**
     * Set from document.getPages() in onDocumentLoaded and used as the upper bound by clampPage.
     */
    private int pageCount;

    /**
     * 当前页面
     */
    private int currentPage;

    CFCAPDFDocument pdfDocument;
    private LoadTask loadTask;

    private OnLoadCompleteListener onLoadCompleteListener;
    private OnErrorListener onErrorListener;
    private OnPageChangeListener onPageChangeListener;
    private OnWidgetClickedListener onWidgetClickedListener;
    private OnPageScrollListener onPageScrollListener;

    /**
     * DEFAULT after construction or recycle, LOADED after onDocumentLoaded, SHOWN after showPage,
     * and ERROR after a load or render failure; isPdfLoaded accepts only LOADED or SHOWN.
     */
    private enum State {DEFAULT, LOADED, SHOWN, ERROR}

    /**
     * Current state of the view
     */
    private State state = State.DEFAULT;

    /**
     * property of the current scroll_manager direction
     */
    enum ScrollDir {
        /**
         * Set by scrollToOffsets: END when the new clamped offset is smaller than the old one,
         * START when it is larger, and NONE when it is unchanged.
         */
        NONE, START, END
    }

    private ScrollDir scrollDir = ScrollDir.NONE;
    /**
     * View-pixel translation of the content, zero or negative while scrolled; it becomes positive
     * only when scrollToOffsets centers a document shorter than the view.
     */
    private float currentXOffset = 0;
    private float currentYOffset = 0;

    private float zoom = 1f;

    /**
     * CFCA_PDF default proportion
     */
    private float defaultProportion;

    /**
     * Starts as true so the first startLoad passes its recycled precondition without an earlier
     * recycle.
     */
    private boolean recycled = true;

    private ScrollHandle scrollHandle;

    /**
     * Records whether setupLayout ran, so recycle calls destroyLayout only on a handle that was
     * actually set up.
     */
    private boolean scrollHandleLaidOut;

    private PageLayout pageLayout;

    private int readStyle = READ_VERTICAL_CONTINUOUS;

    private boolean zoomEnabled = true;

    private int viewBackgroundColor = BACKGROUND_COLOR;

    private ProgressBar loadingIndicator;

    public CFCAPDFView(Context context) {
        this(context, null);
    }

    public CFCAPDFView(Context context, AttributeSet set) {
        super(context, set);
        // In the layout editor the constructor returns early and leaves every helper null, which
        // is why onDraw and onSizeChanged test isInEditMode before doing anything.
        if (isInEditMode()) {
            // can not draw layout in edit mode
            return;
        }

        pdfDocument = new CFCAPDFDocument();
        pageManager = new PageManager();
        scroller = new Scroller(this);
        gestureController = new GestureController(this, scroller);
        renderTaskQueue = RenderManager.getInstance(context);
        paint = new Paint();

        initLoadingIndicator(context);

        // A ViewGroup skips onDraw by default; clearing the flag is what lets the pages be
        // painted.
        setWillNotDraw(false);

        // The logging level is global, so each construction sets it to ERROR again for the whole
        // process.
        Logger.setLevel(Log.ERROR);
    }

    private void initLoadingIndicator(Context context) {
        loadingIndicator = new ProgressBar(context);
        loadingIndicator.setIndeterminate(true);

        // 设置 ProgressBar 的布局参数
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        // RelativeLayout treats any non-zero subject as true, so -1 turns on centering of the
        // spinner in the parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // 将 ProgressBar 添加到 RelativeLayout 中
        addView(loadingIndicator, params);
        // The spinner stays hidden until startLoad posts showLoadingTask, and it is hidden again
        // once the load succeeds or fails.
        loadingIndicator.setVisibility(GONE);
    }


    /**
     * Minimum zoom level
     *
     * @return 1
     */
    public float getMinZoom() {
        return 1f;
    }

    /**
     * Maximum zoom level
     *
     * @return 5
     */
    public float getMaxZoom() {
        return 5f;
    }


    /**
     * Maps one rendered patch of a page into view space and draws it; onDraw calls it with the
     * canvas already translated by the current scroll offsets.
     */
    private void drawPage(Canvas canvas, CFCAPDFPage page) {
        //draw bitmap for each page every time when call onDraw(canvas)

        // get bitmap patch
        Rect patch = page.getPageInfo().getPatch();

        // get bitmap
        Bitmap bitmap = page.getRenderedBitmap();

        // get page index
        int pageIndex = page.getPageInfo().getPage();

        boolean isVertical = isVerticalContinuous();

        // Skips bitmaps that have been recycled and any drawing while no document is loaded, for
        // example right after recycle.
        if (bitmap.isRecycled() || !isPdfLoaded()) {
            return;
        }

        // Bitmaps rendered at zoom 1 are always drawn as a base layer; a bitmap rendered at any
        // other zoom is drawn only if its zoom is within 0.01 of the current one, e.g. render zoom
        // 2.0 with current zoom 2.005 is drawn, while current zoom 2.3 is skipped.
        if (!FloatUtils.nearlyEqual(page.getPageInfo().getZoom(), 1f)) {
            if (Math.abs(page.getPageInfo().getZoom() - zoom) >= 0.01) {
                //zoom has changed , quit render
                return;
            }
        }

        //offset between view and origin patch bitmap
        float xOffset = isVertical ? 0 : scaleToView(pdfDocument.getPageOffset(pageIndex, false));
        float yOffset = isVertical ? scaleToView(pdfDocument.getPageOffset(pageIndex, true)) : 0;

        RectF originPatchRectF = new RectF(patch);
        Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // the patch rect should scale to view rect.

        float dstStartX = scaleToView(originPatchRectF.left / page.getPageInfo().getZoom());
        float dstStartY = scaleToView(originPatchRectF.top / page.getPageInfo().getZoom());
        float dstEndX = scaleToView(originPatchRectF.width() / page.getPageInfo().getZoom());
        float dstEndY = scaleToView(originPatchRectF.height() / page.getPageInfo().getZoom());

        if (isVertical) {
            // A patch narrower than the view is moved right by half the gap, e.g. view width 1080
            // and patch width 800 move it by 140; this matches the marginX used by toViewPoint and
            // getDocumentPoint.
            if (dstEndX < getWidth()) {

                dstStartX = dstStartX + (getWidth() - dstEndX) / 2f;
            }

        } else {
            // In horizontal mode a patch shorter than the view is centered vertically in the same
            // way.
            if (dstEndY < getHeight()) {

                dstStartY = dstStartY + (getHeight() - dstEndY) / 2f;
            }

        }

        RectF dstRectF = new RectF(dstStartX, dstStartY, dstEndX + dstStartX, dstEndY + dstStartY);


        //draw the bitmap on current offset
        float xOff = currentXOffset + xOffset;
        float yOff = currentYOffset + yOffset;

        if (dstRectF.left + xOff >= getWidth() || xOff + dstRectF.right <= 0 || dstRectF.top + yOff >= getHeight() ||
                yOff + dstRectF.bottom <= 0) {
            return;
        }

        // Translating by the page offset and then back leaves the canvas as onDraw set it, so the
        // next page starts from the same origin.
        canvas.translate(xOffset, yOffset);
        canvas.drawBitmap(bitmap, dstRect, dstRectF, paint);
        canvas.translate(-xOffset, -yOffset);
    }

    /**
     * Posting to the main looper keeps the ProgressBar visibility changes and the load-complete
     * callback on the UI thread, whatever thread the caller is on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(VISIBLE);
            }
        }
    };
    private final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(GONE);
            }
        }
    };

    /**
     * 加载开始
     *
     * @param docFile             pdf文件
     * @param password            不为空时，打开该密码的PDF
     * @param onLoadCompleteListener 结束的回调
     * @param errorListener       错误的回调
     */
    private void startLoad(File docFile, String password,
                           OnLoadCompleteListener onLoadCompleteListener,
                           OnErrorListener errorListener) {
        // The precondition fails unless recycle has run since the last load; Configurator.load
        // always calls recycle just before this.
        Preconditions.checkState(recycled, "Don't call load on a PDF View without recycling it first.");

        mainHandler.post(showLoadingTask);

        // Clearing the flag lets the load-complete callback fire once more, for the new document.
        loadCompleteNotified.set(false);
        this.onLoadCompleteListener = onLoadCompleteListener;
        this.onErrorListener = errorListener;

        this.recycled = false;

        loadTask = new LoadTask(pdfDocument, docFile, password, this);
        // THREAD_POOL_EXECUTOR lets the load run in parallel instead of on AsyncTask's serial
        // default executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * page界限检测
     */
    private int clampPage(int page) {
        // With pageCount 10, -3 becomes 0 and 12 becomes 9. With pageCount 0 any positive page
        // becomes -1, because the upper bound is pageCount - 1.
        if (page <= 0) {
            return 0;
        } else if (page >= pageCount) {
            return pageCount - 1;
        } else {
            return page;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching closes the document and cancels pending rendering; clearing the listeners
        // means a notifyLoadCompleteTask that is still posted finds a null listener and does
        // nothing.
        recycle();
        clearListeners();

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 清除所有listener
     */
    private void clearListeners() {
        this.onLoadCompleteListener = null;
        this.onErrorListener = null;
        this.onPageChangeListener = null;
        this.onWidgetClickedListener = null;
        this.onPageScrollListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) return;
        // The background is painted before the state checks, so a recycled, failed or
        // not-yet-shown view appears as a solid color.
        canvas.drawColor(viewBackgroundColor);
        if (recycled) return;
        // Pages are drawn only in SHOWN; a document that is LOADED but not yet passed through
        // showPage shows only the background.
        if (state != State.SHOWN) return;
        // Copying to locals guarantees that the closing translate undoes exactly the same amount
        // that was applied.
        float currentXOffset = this.currentXOffset;
        float currentYOffset = this.currentYOffset;
        canvas.translate(currentXOffset, currentYOffset);
        for (CFCAPDFPage part : pageManager.getPages()) {
            drawPage(canvas, part);
        }
        canvas.translate(-currentXOffset, -currentYOffset);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isInEditMode()) return;
        // Any running fling or animation was computed for the old bounds, so it is stopped before
        // positions are recomputed.
        scroller.abort();
        // Each size change repositions to defaultProportion and posts the load-complete task;
        // loadCompleteNotified still limits the listener to one call per load.
        if (recalculateOptimal()) {
            setPositionOffsetProportion(defaultProportion);
            mainHandler.post(notifyLoadCompleteTask);
        }
    }

    /**
     * True when the document's length along the scroll axis at the current zoom is no longer than
     * the view's matching dimension, within a float tolerance; scroll handle updates are skipped
     * in that case and the position proportion reads as 1.
     */
    public boolean documentFitsView() {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");

        float len = scaleToView(pdfDocument.getDocumentSize(isVerticalContinuous()));
        if (isVerticalContinuous()) {
            return FloatUtils.nearlyEqual(len, getHeight()) || len < getHeight();
        } else {
            return FloatUtils.nearlyEqual(len, getWidth()) || len < getWidth();
        }
    }

    /**
     * 根据当前View尺寸重新计算文档的最佳缩放
     */
    private boolean recalculateOptimal() {
        // Both onDocumentLoaded and onSizeChanged call this, and it returns false until a document
        // is loaded and the view has a width, so whichever of the two events comes second performs
        // the first positioning.
        if (state == State.DEFAULT || getWidth() == 0) {
            return false;
        }

        float w = getWidth();
        float h = getHeight();
        boolean vertical = isVerticalContinuous();
        // Hands the view size and read style to the document, which sizes its pages from them; the
        // scroll and page lookups below depend on that result.
        pdfDocument.calculateOptimal(getContext(), w, h, vertical);
        return true;
    }

    void setDefaultProportion(float defaultProportion) {
        this.defaultProportion = defaultProportion;
    }

    /**
     * Converts the visible scroll range into document units, looks up the pages under both edges
     * and returns last minus first plus one, e.g. pages 2 through 4 give 3. topPage holds the page
     * at the bottom edge and bottomPage the one at the top edge.
     */
    int getVisiblePageCount() {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return 0;
        }

        // Taking -min(offset, 0) makes a positive offset, as used for a centered short document,
        // count as no scroll at all.
        float graceEndOffset = -FloatUtils.min(getCurrentXOffset(), 0);
        float graceStartOffset = -FloatUtils.min(getCurrentYOffset(), 0);
        if (isVerticalContinuous()) {
            float top = toDocumentScale(graceStartOffset);
            float bottom = toDocumentScale(graceStartOffset + getHeight());
            int topPage = pdfDocument.getPage(bottom, true);
            int bottomPage = pdfDocument.getPage(top, true);
            return topPage - bottomPage + 1;
        } else {
            float left = toDocumentScale(graceEndOffset);
            float right = toDocumentScale(graceEndOffset + getWidth());
            int leftPage = pdfDocument.getPage(right, false);
            int rightPage = pdfDocument.getPage(left, false);
            return leftPage - rightPage + 1;
        }
    }

    /**
     * Offsets are view pixels and negative when scrolled, so they are flipped to a positive
     * document distance; any positive offset maps to distance 0 and therefore to the first page.
     */
    int getPageAtOffset(float offset, boolean vertical) {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return 0;
        }

        float document = toDocumentScale(-FloatUtils.min(offset, 0));
        return pdfDocument.getPage(document, vertical);
    }


    void setZoomValue(float zoom) {
        this.zoom = zoom;
    }

    float scaleToView(float document) {
        return document * zoom;
    }

    float toDocumentScale(float view) {
        return view / zoom;
    }

    void refresh() {
        invalidate();
    }

    private boolean isLoaded() {
        return state == State.LOADED;
    }

    /**
     * Marks the view SHOWN, clamps the page and reloads the render window, then reports a 1-based
     * number to the scroll handle and a 0-based index plus the page count to the listener.
     */
    void showPage(int pageno) {
        if (recycled) {
            return;
        }
        state = State.SHOWN;
        currentPage = clampPage(pageno);

        // load the pages
        reloadPages();

        if (scrollHandle != null && !documentFitsView()) {
            scrollHandle.setPageNum(currentPage + 1);
        }

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, getPageCount());
        }
    }

    /**
     * Multiplies the zoom, e.g. current zoom 2 with scaleBy 1.5 targets 3, keeping pos fixed on
     * screen.
     */
    void zoomBy(float scaleBy, PointF pos) {
        zoomAround(zoom * scaleBy, pos);
    }

    /**
     * Keeps the content under the point fixed: going from zoom 1 to 2 with offset -100 and point x
     * 200 gives -200 + (200 - 400) = -400, and the document x under the point stays (200 + 100) /
     * 1 = (200 + 400) / 2 = 300. The new zoom is not clamped to getMinZoom or getMaxZoom here, and
     * scrollTo still clamps the offsets.
     */
    void zoomAround(float newZoom, PointF point) {
        float zoomedScale = newZoom / this.zoom;
        setZoomValue(newZoom);
        float baseOffsetX = currentXOffset * zoomedScale;
        float baseOffsetY = currentYOffset * zoomedScale;
        float newOffsetX = baseOffsetX + (point.x - point.x * zoomedScale);
        float newOffsetY = baseOffsetY + (point.y - point.y * zoomedScale);
        scrollTo(newOffsetX, newOffsetY);
    }

    /**
     * util to scroller
     */
    void scrollTo(float newOffsetX, float newOffsetY) {
        scrollToOffsets(newOffsetX, newOffsetY, true);
    }


    /**
     * Clamps the requested offsets to the document and the page under them, records the scroll
     * direction, stores the result and notifies the handle and the listener before requesting a
     * redraw.
     */
    void scrollToOffsets(float offsetX, float offsetY, boolean moveHandle) {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return;
        }

        ScrollDir newDir;
        if (isVerticalContinuous()) {

            // calculate page margin
            int currentPage = getPageAtOffset(offsetY, true);
            float pageWidth = pdfDocument.getPageWidth(currentPage);
            // A page narrower than the view gets a horizontal offset of 0, because drawPage
            // centers it on its own.
            if (scaleToView(pageWidth) < getWidth()) {
                //narrow than window
                offsetX = 0;
            } else if (offsetX > 0) {
                offsetX = 0;
            } else if (scaleToView(pageWidth) + offsetX < getWidth()) {
                // Stops the right edge from pulling past the view, e.g. page 1500 wide, view 1080
                // and offset -600 give 900 < 1080, so the offset becomes -420.
                offsetX = getWidth() - scaleToView(pageWidth);
            }

            // calculate page margin
            float documentWidth = pdfDocument.getDocumentSize(true);
            if (scaleToView(documentWidth) < getHeight()) {
                //short than window
                offsetY = (getHeight() - scaleToView(documentWidth)) / 2;
            } else if (offsetY > 0) {
                //when the top offset is greater than 0
                offsetY = 0;
            } else if (scaleToView(documentWidth) + offsetY < getHeight()) {
                //when the bottom offset is less than height
                offsetY = -scaleToView(documentWidth) + getHeight();
            }

            // The direction compares the clamped value against the previous offset, so a request
            // that is clamped back to the same place yields NONE.
            if (offsetY < currentYOffset) {
                newDir = ScrollDir.END;
            } else if (offsetY > currentYOffset) {
                newDir = ScrollDir.START;
            } else {
                newDir = ScrollDir.NONE;
            }
        } else {

            // calculate page margin
            int currentPage = getPageAtOffset(offsetX, false);
            float pageHeight = pdfDocument.getPageHeight(currentPage);
            float pageWidth = pdfDocument.getPageWidth(currentPage);
            // Horizontal mode clamps the vertical offset against the height of the page under the
            // new horizontal offset.
            if (scaleToView(pageHeight) < getHeight()) {
                offsetY = 0;
            } else if (offsetY > 0) {
                //when the top offset is greater than 0
                offsetY = 0;
            } else if (scaleToView(pageHeight) + offsetY < getHeight()) {
                //when the bottom offset is less than height
                offsetY = getHeight() - scaleToView(pageHeight);
            }

            float documentWidth = pdfDocument.getDocumentSize(false);
            // The horizontal axis is then clamped against the full document width, with the same
            // centering rule for a document narrower than the view.
            if (scaleToView(documentWidth) < getWidth()) {
                offsetX = (getWidth() - scaleToView(documentWidth)) / 2;
            } else if (offsetX > 0) {
                //when the left offset is greater than 0
                offsetX = 0;
            } else if (scaleToView(documentWidth) + offsetX < getWidth()) {
                //when the right offset is less than width
                offsetX = -scaleToView(documentWidth) + getWidth();
            }

            if (offsetX < currentXOffset) {
                newDir = ScrollDir.END;
            } else if (offsetX > currentXOffset) {
                newDir = ScrollDir.START;
            } else {
                newDir = ScrollDir.NONE;
            }
        }

        scrollDir = newDir;


        currentXOffset = offsetX;
        currentYOffset = offsetY;
        // The proportion is read after the offsets are stored, so it reflects the clamped
        // position.
        float positionOffsetProportion = getPositionOffsetProportion();
        if (moveHandle && scrollHandle != null && !documentFitsView()) {
            scrollHandle.setScroll(positionOffsetProportion);
        }

        if (onPageScrollListener != null) {
            // currentPage is not updated by this method, so the listener sees the page from the
            // last showPage; the last argument is true when the proportion is about 1, which
            // includes a document that fits the view.
            onPageScrollListener.onPageScrolled(getCurrentPage(), positionOffsetProportion, FloatUtils.nearlyEqual(positionOffsetProportion, 1f));
        }
        refresh();
    }


    /**
     * Builds a page window from currentPage spanning the visible page count, with the end
     * excluded, cancels queued tasks outside it or not cacheable, then asks PageManager and
     * PageLayout for the window. For example currentPage 3 with 2 visible pages keeps pages 3 and
     * 4 and cancels a task for page 5. It needs the pageLayout created in onDocumentLoaded.
     */
    void reloadPages() {
        final int lastVisiblePageIndex = getVisiblePageCount();

        final int startPage = currentPage;
        final int endPage = startPage + lastVisiblePageIndex;

        renderTaskQueue.cancelMatching(new RenderManager.TaskFilter() {
            @Override
            public boolean apply(RenderTask renderTask) {
                int page = renderTask.getPageInfo().getPage();
                return !renderTask.isCacheable() || page < startPage || page >= endPage;
            }
        });

        float minZoom = getMinZoom();
        pageManager.updateRange(startPage, endPage, minZoom);
        pageLayout.layout();
        refresh();
    }


    private void setScrollHandle(ScrollHandle scrollHandle) {
        this.scrollHandle = scrollHandle;
    }

    /**
     * Calls the listener at most once per load: compareAndSet lets only the first posted run
     * through, even though both onDocumentLoaded and every size change post this task.
     */
    private Runnable notifyLoadCompleteTask = new Runnable() {
        @Override
        public void run() {
            if (onLoadCompleteListener != null && pdfDocument != null && loadCompleteNotified.compareAndSet(false, true)) {
                onLoadCompleteListener.onLoadCompleted(pdfDocument.getPages());
            }
        }
    };

    private AtomicBoolean loadCompleteNotified = new AtomicBoolean(false);

    private boolean bestQuality = true;

    /**
     * Records the page count, hides the spinner, creates the layout helper and sets up the scroll
     * handle; the first positioning happens here only if the view already has a size, and
     * otherwise onSizeChanged does it.
     */
    void onDocumentLoaded(CFCAPDFDocument document) {
        state = State.LOADED;
        pageCount = document.getPages();

        mainHandler.post(hideLoadingTask);

        pageLayout = new PageLayout(this);

        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
            scrollHandleLaidOut = true;
        }

        if (recalculateOptimal()) {
            setPositionOffsetProportion(defaultProportion);
            mainHandler.post(notifyLoadCompleteTask);
        }
    }

    /**
     * recycle, called here, sets state back to DEFAULT, so ERROR lasts only until that call
     * returns; the error is logged before the listener is told.
     */
    void onLoadFailed(Throwable error) {
        state = State.ERROR;

        mainHandler.post(hideLoadingTask);

        recycle();
        invalidate();

        Logger.e("PDFView", "load pdf error", error);

        if (onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }

    /**
     * Render results are added to the page set and trigger a redraw; a render error tears the view
     * down in the same way as a failed load.
     */
    final Callback<CFCAPDFPage> renderCallback = new Callback<CFCAPDFPage>() {
        @Override
        public void onError(Exception e) {
            Logger.e("PDFView", "Render pdf page error", e);
            state = State.ERROR;
            recycle();
            invalidate();

            if (onErrorListener != null) {
                onErrorListener.onError(e);
            }
        }

        @Override
        public void onResult(CFCAPDFPage part) {
            pageManager.addPage(part);
            refresh();
        }
    };

    void addRenderTask(RenderTask renderTask) {
        renderTaskQueue.submit(renderTask);
    }

    /**
     * get current scroll direction
     */
    ScrollDir getScrollDir() {
        return scrollDir;
    }



    /**
     * get current scroll_manager view offset from left top point of screen
     */
    float getCurrentXOffset() {
        return currentXOffset;
    }

    /**
     * get current scroll_manager view offset from left top point of screen
     */
    float getCurrentYOffset() {
        return currentYOffset;
    }

    /**
     * Stop any current animation.
     */
    public void stopFling() {
        scroller.stop();
    }


    /**
     * Get the path of the loaded pdf file
     */
    public String getPdfFilePath() {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");
        return pdfDocument.getFilePath();
    }


    public float getZoom() {
        return zoom;
    }

    /**
     * 3f / 2 is float division, so this returns 1.5 times the current zoom, e.g. zoom 2 gives 3.
     */
    float getZoomAmount() {
        return 3f / 2 * zoom;
    }

    /**
     * The product of the document's original and optimal factors for the current page; the user
     * zoom is not included.
     */
    public float getTotalZoom() {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");

        return pdfDocument.getOriginalZoom(currentPage) * pdfDocument.getOptimalZoom(currentPage);
    }


    /**
     * 简单设置当前位置的比例
     *
     * @param proportion {@code 0 <= proportion <= 1} 当前位置的比例
     */
    public void setPositionOffsetProportion(float proportion) {
        setPositionOffsetProportion(proportion, true);
    }

    /**
     * @param proportion {@code 0 <= proportion <= 1}  当前位置的比例
     * @param moveHandle 是否同时移动滚动条
     */
    public void setPositionOffsetProportion(float proportion, boolean moveHandle) {
        // Proportion 0 is the start of the document and 1 is the end; nothing here clamps values
        // outside that range, and scrollToOffsets clamps the resulting offset instead.
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return;
        }

        if (isVerticalContinuous()) {
            // Vertical mode scales the scroll range linearly, e.g. length 5000, view 2000 and
            // proportion 0.5 give -1500.
            float f = (-scaleToView(pdfDocument.getDocumentSize(true)) + getHeight()) * proportion;
            scrollToOffsets(currentXOffset, f, moveHandle);
        } else {
            // Horizontal mode snaps to the start of the page found at that proportion, using its
            // offset without margin, instead of scrolling to an exact position.
            float f = -scaleToView(pdfDocument.getPageOffsetWithoutMargin(getPageAtPositionOffsetProportion(proportion), isVerticalContinuous()));
            scrollToOffsets(f, currentYOffset, moveHandle);
        }

        // After the scroll, the current page is recomputed from the new offset, and showPage runs
        // if it changed.
        updateCurrentPage();
    }

    /**
     * Get page number at given offset
     *
     * @param positionOffsetProportion {@code 0 <= proportion <= 1} should calculate relative to scroll axis
     * @return page number at given offset, starting from 0
     */
    public int getPageAtPositionOffsetProportion(float positionOffsetProportion) {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return 0;
        }

        final boolean isVertical = isVerticalContinuous();
        float pageFit;

        if (isVertical) {
            // The negative scroll range; when the document fits the view it is positive, and
            // getPageAtOffset then reads it as distance 0, which is the first page.
            pageFit = -scaleToView(pdfDocument.getDocumentSize(true)) + getHeight();
        } else {
            pageFit = -scaleToView(pdfDocument.getDocumentSize(false)) + getWidth();
        }

        return getPageAtOffset(pageFit * positionOffsetProportion, isVertical);
    }


    /**
     * Finds the page at the leading edge of the current offset. If it equals the current page and
     * the view is not in LOADED, only the render window is reloaded; otherwise showPage runs, so
     * the first positioning after a load always moves the view from LOADED to SHOWN.
     */
    private void updateCurrentPage() {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return;
        }

        float offset = isVerticalContinuous() ? currentYOffset : currentXOffset;
        float positionOffset = -FloatUtils.min(offset, 0);
        int page = pdfDocument.getPage(toDocumentScale(positionOffset), isVerticalContinuous());
        page = clampPage(page);

        if (page == getCurrentPage() && !isLoaded()) {
            reloadPages();
        } else {
            showPage(page);
        }
    }

    /**
     * scroll the current view to given page without animation
     *
     * @param pageIndex [0,pageCount - 1]
     */
    public void jumpTo(int pageIndex) {
        jumpTo(pageIndex, false);
    }

    /**
     * scroll the current view to given page
     *
     * @param pageIndex    [0,pageCount - 1]
     * @param withAnimator 是否使用动画
     */
    public void jumpTo(int pageIndex, boolean withAnimator) {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return;
        }

        // Out-of-range indexes are clamped rather than rejected, e.g. 99 in a 10-page document
        // jumps to index 9.
        pageIndex = clampPage(pageIndex);
        float offset;
        if (isVerticalContinuous()) {
            offset = -scaleToView(pdfDocument.getPageOffsetWithoutMargin(pageIndex, isVerticalContinuous()));
            // With animation the scroller moves the offset over time, yet showPage below runs
            // immediately, so currentPage and the page-change listener update before the animation
            // ends.
            if (withAnimator) {
                scroller.animateY(currentYOffset, offset);
            } else {
                scrollTo(currentXOffset, offset);
            }
        } else {
            offset = -scaleToView(pdfDocument.getPageOffsetWithoutMargin(pageIndex, isVerticalContinuous()));
            if (withAnimator) {
                scroller.animateX(currentXOffset, offset);
            } else {
                scrollTo(offset, currentYOffset);
            }
        }

        showPage(pageIndex);
    }

    public boolean isPasswordProtected() {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");
        return pdfDocument.needsPassword();
    }


    public boolean isRecycled() {
        return recycled;
    }

    public boolean isPdfLoaded() {

        return state == State.LOADED || state == State.SHOWN;
    }

    /**
     * Releases resources used by the cfca file instance.
     */
    public void recycle() {
        scroller.abort();
        if (renderTaskQueue != null) {
            renderTaskQueue.cancelAll();
        }

        if (loadTask != null) {
            // true allows the loading thread to be interrupted while it is running.
            loadTask.cancel(true);
        }

        pageManager.clear();

        if (scrollHandle != null && scrollHandleLaidOut) {
            scrollHandle.destroyLayout();
        }
        if (pdfDocument != null) {
            pdfDocument.closeDocument();
        }

        scrollHandle = null;
        scrollHandleLaidOut = false;
        currentYOffset = 0;
        currentXOffset = 0;
        currentPage = 0;
        defaultProportion = 0;
        zoom = 1f;
        recycled = true;
        state = State.DEFAULT;
    }

    public static Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Immutable result of getDocumentPoint; the coordinates and page size share one unit, decided
     * by whether the original zoom was included.
     */
    public static class DocumentPoint {
        public final float x;
        public final float y;
        public final int page;
        public final float pageWidth;
        public final float pageHeight;

        /**
         * create DocumentPoint
         *
         * @param x          相对于整个文档的横坐标
         * @param y          相对于整个文档的纵坐标
         * @param page       所在页面
         * @param pageWidth  页面宽度
         * @param pageHeight 页面高度
         */
        public DocumentPoint(float x, float y, int page, float pageWidth, float pageHeight) {
            this.x = x;
            this.y = y;
            this.page = page;
            this.pageWidth = pageWidth;
            this.pageHeight = pageHeight;
        }

        @Override
        public String toString() {
            return "DocumentPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", page=" + page +
                    ", pageWidth=" + pageWidth +
                    ", pageHeight=" + pageHeight +
                    '}';
        }
    }

    /**
     * 手指在View上的坐标
     */
    public PointF toViewPoint(int page, float x, float y, boolean withOriginalZoom) {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");

        // Both values are the scroll distances in view pixels, with positive centering offsets
        // treated as 0.
        float graceEndOffsetRight = -FloatUtils.min(getCurrentXOffset(), 0);
        float graceStartOffsetTop = -FloatUtils.min(getCurrentYOffset(), 0);

        boolean vertical = isVerticalContinuous();
        float marginLeft;
        float marginTop;
        float marginX;
        float marginY;

        float pageWidth = scaleToView(pdfDocument.getPageWidth(page));
        float pageHeight = scaleToView(pdfDocument.getPageHeight(page));
        float documentWidth = scaleToView(pdfDocument.getDocumentSize(vertical));


        if (vertical) {
            marginLeft = 0;
            marginTop = scaleToView(pdfDocument.getPageOffset(page, true));

            // The centering margin for narrow pages is the same one drawPage applies, so returned
            // points line up with what is drawn.
            marginX = pageWidth < getWidth() ? (getWidth() - pageWidth) / 2 : 0;
            marginY = 0;

            // A document shorter than the view is shifted by half the gap, matching the centering
            // done in scrollToOffsets.
            if (documentWidth < getHeight()) {
                marginTop += (getHeight() - documentWidth) / 2;
            }
        } else {

            marginLeft = scaleToView(pdfDocument.getPageOffset(page, false));
            marginTop = 0;
            marginX = 0;

            marginY = pageHeight < getHeight() ? (getHeight() - pageHeight) / 2 : 0;
            if (documentWidth < getWidth()) {
                marginLeft += (getWidth() - documentWidth) / 2;
            }
        }

        // The optimal-zoom factor is always applied; the original zoom only when the caller asks
        // for it, which must match how x and y were produced.
        float realFactor;
        realFactor = pdfDocument.getOptimalZoom(page);
        if (withOriginalZoom) {
            realFactor *= pdfDocument.getOriginalZoom(page);
        }


        float documentX = scaleToView(x) * realFactor + marginX + marginLeft;
        float documentY = scaleToView(y) * realFactor + marginY + marginTop;


        return new PointF(documentX - graceEndOffsetRight, documentY - graceStartOffsetTop);

    }

    /**
     * 指定PDF文档上的位置（如点击的位置），换算至PDF文档的点，而非屏幕点击的点
     * <br/>
     * 换算结果保留至原始的缩放值<br/>
     *
     * @param viewX 用户指定坐标，手势点击的位置，不指定为(0,0)
     * @param viewY 用户指定坐标，手势点击的位置，不指定为(0,0)
     * @return DocumentPoint PDF文档上的点
     */
    public DocumentPoint toRealDocumentPoint(float viewX, float viewY) {
        return getDocumentPoint(viewX, viewY, true);
    }

    /**
     * 指定PDF文档上的位置（如点击的位置），传递坐标时，XY均不指定，时修改为(0,0)
     *
     * @param viewX 用户指定坐标，手势点击的位置，不指定为(0,0)
     * @param viewY 用户指定坐标，手势点击的位置，不指定为(0,0)
     * @return DocumentPoint PDF文档上的点
     */
    public DocumentPoint toDocumentPoint(float viewX, float viewY) {
        return getDocumentPoint(viewX, viewY, false);
    }

    /**
     * @param withOriginalZoom 换算结果结果是否包含原始的缩放值(详见 {@link #toRealDocumentPoint} 相关说明)
     */
    private DocumentPoint getDocumentPoint(float viewX, float viewY, boolean withOriginalZoom) {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");

        float graceEndOffsetRight = -FloatUtils.min(getCurrentXOffset(), 0);
        float graceStartOffsetTop = -FloatUtils.min(getCurrentYOffset(), 0);

        float translatedXInGrace = viewX + graceEndOffsetRight;
        float translatedYInGrace = viewY + graceStartOffsetTop;


        boolean vertical = isVerticalContinuous();
        // The page is chosen from the scroll-axis coordinate only; the other coordinate may fall
        // outside that page's width or height.
        int currentPage = pdfDocument.getPage(toDocumentScale(vertical ? translatedYInGrace : translatedXInGrace), vertical);
        float pageWidth = scaleToView(pdfDocument.getPageWidth(currentPage));
        float pageHeight = scaleToView(pdfDocument.getPageHeight(currentPage));
        float marginLeft;
        float marginTop;
        float marginX;
        float marginY;

        float documentWidth = scaleToView(pdfDocument.getDocumentSize(vertical));
        if (vertical) {
            marginLeft = 0;
            marginTop = scaleToView(pdfDocument.getPageOffset(currentPage, true));

            marginX = pageWidth < getWidth() ? (getWidth() - pageWidth) / 2 : 0;
            marginY = 0;

            if (documentWidth < getHeight()) {
                marginTop += (getHeight() - documentWidth) / 2;
            }
        } else {

            marginLeft = scaleToView(pdfDocument.getPageOffset(currentPage, false));
            marginTop = 0;
            marginX = 0;

            marginY = pageHeight < getHeight() ? (getHeight() - pageHeight) / 2 : 0;
            if (documentWidth < getWidth()) {
                marginLeft += (getWidth() - documentWidth) / 2;
            }
        }

        float realFactor;
        realFactor = pdfDocument.getOptimalZoom(currentPage);
        if (withOriginalZoom) {
            realFactor *= pdfDocument.getOriginalZoom(currentPage);
        }
        float documentX = toDocumentScale(translatedXInGrace - marginX - marginLeft) / realFactor;
        float documentY = toDocumentScale(translatedYInGrace - marginY - marginTop) / realFactor;


        // The page size is converted with the same factor, so x and y can be compared against it
        // directly.
        return new DocumentPoint(documentX, documentY, currentPage,
                toDocumentScale(pageWidth) / realFactor, toDocumentScale(pageHeight) / realFactor);
    }


    /**
     * get the index of current page
     *
     * @return The index of the current page, starting from 0.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Computes -offset divided by (document length - view length) and clamps it to 0..1, e.g.
     * length 5000, view 2000 and offset -1500 give 0.5. Documents that fit the view return 1
     * early, which also avoids a zero or negative divisor.
     */
    public float getPositionOffsetProportion() {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "The PDF document is not loaded");
            return 0f;
        }

        if (isVerticalContinuous()) {
            if (documentFitsView()) {
                return 1f;
            }

            float pageFit = scaleToView(pdfDocument.getDocumentSize(true));
            float pos = -getCurrentYOffset() / (pageFit - getHeight());
            return FloatUtils.clamp(pos, 0, 1);
        } else {
            if (documentFitsView()) {
                return 1f;
            }

            float pageFit = scaleToView(pdfDocument.getDocumentSize(false));
            float pos = -getCurrentXOffset() / (pageFit - getWidth());
            return FloatUtils.clamp(pos, 0, 1);
        }
    }


    public void setZoomEnable(boolean enable) {
        this.zoomEnabled = enable;
    }

    public void enableSwipe(boolean enableSwipe) {
        gestureController.setSwipeEnabled(enableSwipe);
    }

    /**
     * @param is_enable 是否开启双击放大缩小
     */
    public void enableDoubletap(boolean is_enable) {
        gestureController.setDoubletapEnabled(is_enable);
    }

    /**
     * Any zoom other than 1 beyond the float tolerance counts as zoomed, including values below 1.
     */
    public boolean isZooming() {
        return !FloatUtils.nearlyEqual(zoom, 1f);
    }


    /**
     * set page read style
     */
    void setReadStyle(@ReadStyle int readStyle) {
        // Only stores the value; Configurator.load sets it before startLoad so that the optimal
        // sizing and all axis choices use it.
        this.readStyle = readStyle;
    }


    public boolean isVerticalContinuous() {
        return readStyle == READ_VERTICAL_CONTINUOUS;
    }

    /**
     * get reader page style
     */
    public
    @ReadStyle
    int getReadStyle() {
        return readStyle;
    }

    ScrollHandle getScrollHandle() {
        return scrollHandle;
    }


    public boolean isZoomEnable() {
        return zoomEnabled;
    }


    public int getViewBackgroundColor() {
        return viewBackgroundColor;
    }


    void setViewBackgroundColor(int viewBackgroundColor) {
        this.viewBackgroundColor = viewBackgroundColor;
    }

    public OnLoadCompleteListener getOnLoadCompleteListener() {
        return onLoadCompleteListener;
    }

    /**
     * set PDF load callback
     */
    public void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }

    public OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public OnWidgetClickedListener getOnWidgetClickedListener() {
        return onWidgetClickedListener;
    }

    public void setOnWidgetClickedListener(OnWidgetClickedListener onSignatureWidgetsClickedListener) {
        this.onWidgetClickedListener = onSignatureWidgetsClickedListener;
    }

    /**
     * Converts the tap to document coordinates and passes the click to the document first, whether
     * or not a listener is set; then it looks up signature widgets at that point and, if there are
     * any, converts their bounds back to view coordinates and splits them into signed and unsigned
     * lists.
     */
    void handleTap(MotionEvent e) {
        if (!isPdfLoaded()) {
            Logger.e("CFCA-PDF", "pdf document is null");
            return;
        }

        DocumentPoint documentPoint = toDocumentPoint(e.getX(), e.getY());
        pdfDocument.passClickEvent(documentPoint.page, documentPoint.x, documentPoint.y);
        List<CFCAPDFSignatureWidget> CFCAPDFSignatureWidgetList = pdfDocument.getSignatureWidgets(documentPoint.page, documentPoint.x, documentPoint.y);

        if (onWidgetClickedListener != null) {
            // A tap on a spot without signature widgets is reported as a normal click with only
            // the page index.
            if (CFCAPDFSignatureWidgetList.isEmpty()) {
                onWidgetClickedListener.onNormalWidgetsClicked(e, documentPoint.page);
            } else {
                List<CFCAPDFSignedSignatureWidget> signedSignatureWidgetList = new ArrayList<>();
                List<CFCAPDFUnsignedSignatureWidget> unsignedSignatureWidgetList = new ArrayList<>();
                for (CFCAPDFSignatureWidget widget : CFCAPDFSignatureWidgetList) {
                    PointF leftTopPointF = toViewPoint(documentPoint.page, widget.getLeft(), widget.getTop(), false);
                    PointF rightBottomPointF = toViewPoint(documentPoint.page, widget.getRight(), widget.getBottom(), false);

                    if (widget.isSignedWidget()) {
                        //signed
                        CFCAPDFSignedSignatureWidget signedWidget = new CFCAPDFSignedSignatureWidget(widget.getPageNo(), leftTopPointF.x, leftTopPointF.y, rightBottomPointF.x, rightBottomPointF.y);
                        signedSignatureWidgetList.add(signedWidget);
                    } else {
                        //unsigned
                        CFCAPDFUnsignedSignatureWidget unsignedWidget = new CFCAPDFUnsignedSignatureWidget(widget.getPageNo(), leftTopPointF.x, leftTopPointF.y, rightBottomPointF.x, rightBottomPointF.y);
                        unsignedSignatureWidgetList.add(unsignedWidget);
                    }
                }

                onWidgetClickedListener.onSignatureWidgetsClicked(e, documentPoint.page, signedSignatureWidgetList, unsignedSignatureWidgetList);
            }
        }
    }

    public boolean isBestQuality() {
        return bestQuality;
    }

    public void useBestQuality(boolean bestQuality) {
        this.bestQuality = bestQuality;
    }

    public OnPageScrollListener getOnPageScrollListener() {
        return onPageScrollListener;
    }

    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    /**
     * 缩放还原至原始状态
     */
    public void resetZoom() {
        // Resets around the view center and only when zoomed; scrollTo then clamps the offsets
        // back inside the document.
        if (isZooming()) {
            zoomAround(1, new PointF(getWidth() * 0.5f, getHeight() * 0.5f));
        }
    }

    /**
     * 缩放还原至原始状态，附带动画
     */
    public void resetZoomWithAnimation() {
        if (isZooming()) {
            zoomWithAnimation(1.0F);
        }
    }

    public void zoomWithAnimation(float centerX, float centerY, float scale) {
        // Animates from the current zoom to the target scale around the given view point.
        scroller.animateZoom(centerX, centerY, zoom, scale);
    }

    public void zoomWithAnimation(float scale) {
        scroller.animateZoom(getWidth() * 0.5f, getHeight() * 0.5f, zoom, scale);
    }


    /**
     * Collects options without touching any view; nothing takes effect until load applies them to
     * a container.
     */
    public static class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnWidgetClickedListener onWidgetClickedListener;
        /**
         * The default 0 opens the document at its start.
         */
        private float defaultProportion;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private int readStyle = READ_VERTICAL_CONTINUOUS;
        private String password = null;
        private ScrollHandle scrollHandle = null;
        private boolean enableZoom = true;
        private int viewBackgroundColor = BACKGROUND_COLOR;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPositionProportion(float defaultProportion) {
            this.defaultProportion = defaultProportion;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableZoom(boolean enableZoom) {
            this.enableZoom = enableZoom;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadListener) {
            this.onLoadListener = onLoadListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onSignatureWidgetClicked(OnWidgetClickedListener onWidgetClickedListener) {
            this.onWidgetClickedListener = onWidgetClickedListener;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator setReadStyle(int readStyle) {
            this.readStyle = readStyle;
            return this;
        }

        public Configurator viewBackgroundColor(int viewBackgroundColor) {
            this.viewBackgroundColor = viewBackgroundColor;
            return this;
        }

        /**
         * recycle runs first so that startLoad's precondition holds and the old document is
         * closed; every option is applied before startLoad so it is in place by the time the load
         * completes. Listeners set here replace any earlier ones, including with null when an
         * option was not given.
         */
        public void load(CFCAPDFView container) {
            Preconditions.requireNonNull(container);
            container.recycle();
            container.setOnPageChangeListener(this.onPageChangeListener);
            container.setOnPageScrollListener(this.onPageScrollListener);
            container.setOnWidgetClickedListener(this.onWidgetClickedListener);
            container.enableSwipe(this.enableSwipe);
            container.enableDoubletap(this.enableDoubletap);
            container.setZoomEnable(this.enableZoom);
            container.setDefaultProportion(this.defaultProportion);
            container.setReadStyle(this.readStyle);
            container.setScrollHandle(this.scrollHandle);
            container.setViewBackgroundColor(this.viewBackgroundColor);
            container.startLoad(this.file, this.password, this.onLoadListener, this.onErrorListener);
        }
    }

}
