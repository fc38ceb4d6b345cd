// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): shows a PDF file's pages one after another
// (down, or across with swipeHorizontal), each fitted to the view, scrolled and flung by touch. Pages are rendered
// with the platform's android.graphics.pdf.PdfRenderer on a background thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the file on one worker thread and measures each page's height-to-width ratio there. It
 * then lays pages out fitted to the view across the scroll direction, renders visible pages to
 * bitmaps in the background, and drops bitmaps of pages far out of view. Unlike the library, which
 * renders through Pdfium, this stub has no pinch or double-tap zoom and no onError listener.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    private static final int MAX_BITMAP_SIDE = 2048;

    /** Only this thread touches the renderers. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PDFView");
        t.setDaemon(true);
        return t;
    });
    private final SparseArray<Bitmap> mBitmaps = new SparseArray<>();
    private final Set<Integer> mRendering = new HashSet<>();
    private final Paint mPaint = new Paint();
    private final OverScroller mScroller;
    private final GestureDetector mGestures;
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mFd;
    private Configurator mConfig;
    private float[] mRatios = new float[0];
    private float mOffset;
    private int mGeneration;
    private int mDocument;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(mOffset + (horizontal() ? dx : dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int max = (int) maxOffset();
                if (horizontal()) {
                    mScroller.fling((int) mOffset, 0, (int) -vx, 0, 0, max, 0, 0);
                } else {
                    mScroller.fling(0, (int) mOffset, 0, (int) -vy, 0, 0, 0, max);
                }
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private boolean horizontal() {
        return mConfig != null && mConfig.swipeHorizontal;
    }

    private int spacingPx() {
        return mConfig == null ? 0 : (int) (mConfig.spacing * getResources().getDisplayMetrics().density);
    }

    // ---- page geometry: each page fills the view across the scroll direction ----

    private float pageLength(int page) {
        return horizontal() ? getHeight() / mRatios[page] : getWidth() * mRatios[page];
    }

    private float pageStart(int page) {
        float start = 0;
        for (int i = 0; i < page; i++) {
            start += pageLength(i) + spacingPx();
        }
        return start;
    }

    private float maxOffset() {
        if (mRatios.length == 0) {
            return 0;
        }
        float total = pageStart(mRatios.length - 1) + pageLength(mRatios.length - 1);
        return Math.max(0, total - (horizontal() ? getWidth() : getHeight()));
    }

    private void scrollTo(float offset) {
        mOffset = Math.max(0, Math.min(maxOffset(), offset));
        if (mConfig != null && mConfig.scrollHandle != null) {
            float max = maxOffset();
            mConfig.scrollHandle.setScroll(max == 0 ? 0 : mOffset / max);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearBitmaps();
        if (oldw == 0 && oldh == 0 && mConfig != null && mRatios.length > 0) {
            mOffset = pageStart(Math.min(mConfig.defaultPage, mRatios.length - 1));
        }
        scrollTo(mOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mRatios.length > 0 && mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(horizontal() ? mScroller.getCurrX() : mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        if (mRatios.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewLength = horizontal() ? getWidth() : getHeight();
        float start = 0;
        for (int page = 0; page < mRatios.length; page++) {
            float length = pageLength(page);
            float from = start - mOffset;
            start += length + spacingPx();
            boolean near = from + length > -viewLength && from < 2 * viewLength;
            if (!near) {
                Bitmap old = mBitmaps.get(page);
                if (old != null) {
                    mBitmaps.remove(page);
                    old.recycle();
                }
                continue;
            }
            if (from + length < 0 || from > viewLength) {
                continue;
            }
            RectF dst = horizontal() ? new RectF(from, 0, from + length, getHeight())
                    : new RectF(0, from, getWidth(), from + length);
            Bitmap bitmap = mBitmaps.get(page);
            if (bitmap == null) {
                mPaint.setColor(Color.WHITE);
                canvas.drawRect(dst, mPaint);
                render(page, (int) dst.width(), (int) dst.height());
            } else {
                mPaint.setFilterBitmap(mConfig.antialiasing);
                mPaint.setAntiAlias(mConfig.antialiasing);
                canvas.drawBitmap(bitmap, null, dst, mPaint);
            }
        }
    }

    private void render(int page, int width, int height) {
        if (mRendering.contains(page) || width <= 0 || height <= 0) {
            return;
        }
        // Each whole page is rendered once at fit size, with its longer side capped at
        // MAX_BITMAP_SIDE. For example, a 1024 by 4096 rect gives scale 0.5 and a 512 by 2048
        // bitmap. The library instead renders tiles whose quality follows the zoom.
        float scale = Math.min(1f, MAX_BITMAP_SIDE / (float) Math.max(width, height));
        int w = Math.max(1, (int) (width * scale));
        int h = Math.max(1, (int) (height * scale));
        int generation = mGeneration;
        mRendering.add(page);
        WORKER.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (mRenderer != null) {
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    try (PdfRenderer.Page p = mRenderer.openPage(page)) {
                        p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot render page " + page, e);
            }
            Bitmap done = bitmap;
            post(() -> {
                mRendering.remove(page);
                if (done == null) {
                    return;
                }
                if (generation != mGeneration) {
                    done.recycle();
                    return;
                }
                Bitmap old = mBitmaps.get(page);
                if (old != null) {
                    old.recycle();
                }
                mBitmaps.put(page, done);
                invalidate();
            });
        });
    }

    private void clearBitmaps() {
        mGeneration++;
        for (int i = 0; i < mBitmaps.size(); i++) {
            mBitmaps.valueAt(i).recycle();
        }
        mBitmaps.clear();
        mRendering.clear();
    }

    private void load(Configurator config) {
        closeDocument();
        mConfig = config;
        mRatios = new float[0];
        mOffset = 0;
        int document = ++mDocument;
        WORKER.execute(() -> {
            float[] ratios = null;
            try {
                mFd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
                // Below API 35 the password is dropped, and PdfRenderer cannot open a protected
                // file, so such a file ends in the catch below. The library hands the password to
                // Pdfium on every version.
                if (config.password != null && Build.VERSION.SDK_INT >= 35) {
                    mRenderer = new PdfRenderer(mFd, new LoadParams.Builder().setPassword(config.password).build());
                } else {
                    mRenderer = new PdfRenderer(mFd);
                }
                ratios = new float[mRenderer.getPageCount()];
                for (int i = 0; i < ratios.length; i++) {
                    try (PdfRenderer.Page p = mRenderer.openPage(i)) {
                        ratios[i] = p.getHeight() / (float) Math.max(1, p.getWidth());
                    }
                }
            } catch (Exception | LinkageError e) {
                // A file that cannot be opened is only logged: the view stays empty and onLoad is
                // never called. The library reports the error to an onError listener instead.
                Log.e(TAG, "cannot open " + config.file, e);
                ratios = null;
                closeQuietly();
            }
            float[] loaded = ratios;
            post(() -> {
                if (loaded == null || document != mDocument) {
                    return;
                }
                mRatios = loaded;
                if (getWidth() > 0 && loaded.length > 0) {
                    mOffset = pageStart(Math.min(config.defaultPage, loaded.length - 1));
                }
                if (config.scrollHandle != null) {
                    config.scrollHandle.setupLayout(this);
                }
                scrollTo(mOffset);
                if (config.onLoad != null) {
                    config.onLoad.loadComplete(loaded.length);
                }
            });
        });
    }

    private void closeDocument() {
        mDocument++;
        clearBitmaps();
        WORKER.execute(this::closeQuietly);
    }

    /** On the worker thread. */
    private void closeQuietly() {
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mFd != null) {
                mFd.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "close", e);
        }
        mRenderer = null;
        mFd = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        closeDocument();
        mRatios = new float[0];
        super.onDetachedFromWindow();
    }

    /** How the document is shown; load() opens it. */
    public class Configurator {
        private final File file;
        private boolean swipeHorizontal;
        private int defaultPage;
        private String password;
        private OnLoadCompleteListener onLoad;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        /** Pages side by side, scrolled across, instead of one below the other. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Double-tap zoom: this stand-in shows pages at fit size only, so there is nothing to switch. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = Math.max(0, defaultPage);
            return this;
        }

        /** PdfRenderer draws the page's annotations in display mode either way. */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
