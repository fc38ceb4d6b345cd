/*
 * Feeds every touch on a loaded document to a ScaleGestureDetector and a GestureDetector, and
 * turns their callbacks into offsets, page changes and zoom, with Scroller running flings and
 * animations. The scaling flag blocks drags and flings during a pinch. The scrolling flag marks a
 * drag so that lifting the finger snaps to a page or loads pages, unless a fling has taken over
 * that work.
 */
package com.lorvatix.mobile.pdfreader;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns touches on the view into scrolling, flinging, pinch zoom, double-tap zoom and taps on
 * widgets. It installs itself as the view's touch listener.
 */
class GestureController implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    private final CFCAPDFView view;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private boolean swipeEnabled = true;
    private boolean doubletapEnabled = true;
    /**
     * Set by onScroll; cleared when the finger lifts or when a page-turn fling handles the
     * gesture.
     */
    private boolean scrolling;
    /**
     * True between onScaleBegin and onScaleEnd.
     */
    private boolean scaling;

    GestureController(CFCAPDFView view, Scroller scroller) {
        this.view = view;
        this.scroller = scroller;
        gestureDetector = new GestureDetector(view.getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleGestureDetector = new ScaleGestureDetector(view.getContext(), this);
        // A View holds only one OnTouchListener, so this replaces any listener set earlier.
        view.setOnTouchListener(this);
    }

    void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    void setDoubletapEnabled(boolean doubletapEnabled) {
        this.doubletapEnabled = doubletapEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!view.isPdfLoaded()) {
            // The touch is not consumed until a document is loaded.
            return false;
        }
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        // The gesture detector comes first in the expression, so it sees every event even when the
        // scale detector has handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        int action = event.getActionMasked();
        // GestureDetector has already run onFling for this ACTION_UP, so isRunning tells whether a
        // fling now owns the page loading.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            // A fling started by this gesture loads the pages when it stops.
            if (!scroller.isRunning()) {
                settle();
            }
        }
        return handled;
    }

    /**
     * In horizontal single-page reading an unzoomed view snaps to the nearest page; otherwise the
     * pages at the current position are loaded.
     */
    private void settle() {
        if (!view.isVerticalContinuous() && !view.isZooming()) {
            // Probes half a view width further along than the current offset: xOffset -2300 in a
            // 1000-wide view gives -2800.
            float offset = view.getCurrentXOffset() - view.getWidth() / 2f;
            view.jumpTo(view.getPageAtOffset(offset, false), true);
        } else {
            scroller.loadPages();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching down halts a running fling or animation, and Scroller.stop loads the pages
        // where it halted. Returning true keeps the rest of the gesture coming.
        scroller.stop();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A pinch owns the gesture, so drags are ignored while scaling.
        if (!swipeEnabled || scaling) {
            return false;
        }
        scrolling = true;
        int pageBefore = view.getCurrentPage();
        // distanceX and distanceY are the old position minus the new one, so subtracting moves the
        // content with the finger: xOffset -100 with distanceX 30 gives -130.
        view.scrollTo(view.getCurrentXOffset() - distanceX, view.getCurrentYOffset() - distanceY);
        boolean vertical = view.isVerticalContinuous();
        int pageNow = view.getPageAtOffset(vertical ? view.getCurrentYOffset() : view.getCurrentXOffset(), vertical);
        // showPage runs only when the drag crosses into another page.
        if (pageNow != pageBefore) {
            view.showPage(pageNow);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!swipeEnabled || scaling) {
            return false;
        }
        if (!view.isVerticalContinuous() && !view.isZooming()) {
            // Single-page reading turns one page per fling.
            int page = view.getCurrentPage() + (velocityX < 0 ? 1 : -1);
            view.jumpTo(page, true);
            // Cleared so that onTouch does not settle again after this jump.
            scrolling = false;
            return true;
        }
        scroller.fling(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector confirms a single tap only after the double-tap timeout, so a double tap
        // never also counts as a tap.
        view.handleTap(e);
        return true;
    }

    /**
     * Zooms in one step around the tap, or back to the minimum once the step would pass the
     * maximum zoom.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!doubletapEnabled || !view.isZoomEnable()) {
            return false;
        }
        float target = view.getZoomAmount();
        // For example, getZoomAmount 4 with maxZoom 3 animates back to minZoom.
        if (target > view.getMaxZoom()) {
            view.zoomWithAnimation(e.getX(), e.getY(), view.getMinZoom());
        } else {
            view.zoomWithAnimation(e.getX(), e.getY(), target);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (!view.isZoomEnable()) {
            // Returning false refuses the pinch, so onScale is not called for it.
            return false;
        }
        scaling = true;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float wanted = view.getZoom() * detector.getScaleFactor();
        // Clamped to the range from minZoom to maxZoom: zoom 2.8 with factor 1.2 wants 3.36, which
        // becomes 3 when maxZoom is 3.
        float zoom = Math.max(view.getMinZoom(), Math.min(view.getMaxZoom(), wanted));
        view.zoomAround(zoom, new PointF(detector.getFocusX(), detector.getFocusY()));
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
        // Pages load once, after the pinch ends, at the final zoom rather than on every scale
        // step.
        scroller.loadPages();
    }
}
