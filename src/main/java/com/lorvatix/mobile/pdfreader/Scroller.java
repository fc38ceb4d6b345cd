package com.lorvatix.mobile.pdfreader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

/**
 * Animates the view: scrolling to an offset, zooming around a point and flinging. When an
 * animation ends, or is stopped, the pages at the new position are loaded; an aborted animation
 * loads nothing, because the caller is about to reset the view.
 */
class Scroller {
    private static final long DURATION = 400;

    private final CFCAPDFView view;
    private final OverScroller overScroller;
    private ValueAnimator animation;
    private boolean flinging;
    private boolean aborting;

    Scroller(CFCAPDFView view) {
        this.view = view;
        this.overScroller = new OverScroller(view.getContext());
    }

    void animateX(float from, float to) {
        stopAll();
        animation = ValueAnimator.ofFloat(from, to);
        animation.addUpdateListener(animator ->
                view.scrollTo((Float) animator.getAnimatedValue(), view.getCurrentYOffset()));
        start();
    }

    void animateY(float from, float to) {
        stopAll();
        animation = ValueAnimator.ofFloat(from, to);
        animation.addUpdateListener(animator ->
                view.scrollTo(view.getCurrentXOffset(), (Float) animator.getAnimatedValue()));
        start();
    }

    /**
     * Zooms from one zoom to another, keeping the given view point in place.
     */
    void animateZoom(float centerX, float centerY, float zoomFrom, float zoomTo) {
        stopAll();
        final PointF center = new PointF(centerX, centerY);
        animation = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        animation.addUpdateListener(animator ->
                view.zoomAround((Float) animator.getAnimatedValue(), center));
        start();
    }

    private void start() {
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(DURATION);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!aborting) {
                    loadPages();
                }
            }
        });
        animation.start();
    }

    /**
     * Continues a swipe with the given velocity until the document edge or friction stops it.
     */
    void fling(float velocityX, float velocityY) {
        stopAll();
        int x = (int) view.getCurrentXOffset();
        int y = (int) view.getCurrentYOffset();
        boolean vertical = view.isVerticalContinuous();
        float documentLength = view.scaleToView(view.pdfDocument.getDocumentSize(vertical));
        int page = view.getCurrentPage();
        float pageWidth = view.scaleToView(view.pdfDocument.getPageWidth(page));
        float pageHeight = view.scaleToView(view.pdfDocument.getPageHeight(page));
        int minX;
        int minY;
        if (vertical) {
            minX = (int) Math.min(0, view.getWidth() - pageWidth);
            minY = (int) Math.min(0, view.getHeight() - documentLength);
        } else {
            minX = (int) Math.min(0, view.getWidth() - documentLength);
            minY = (int) Math.min(0, view.getHeight() - pageHeight);
        }
        overScroller.fling(x, y, (int) velocityX, (int) velocityY, minX, 0, minY, 0);
        flinging = true;
        view.postOnAnimation(flingStep);
    }

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (!flinging) {
                return;
            }
            if (overScroller.computeScrollOffset()) {
                view.scrollTo(overScroller.getCurrX(), overScroller.getCurrY());
                view.postOnAnimation(this);
            } else {
                flinging = false;
                loadPages();
            }
        }
    };

    boolean isRunning() {
        return flinging || (animation != null && animation.isRunning());
    }

    /**
     * Stops any animation and loads the pages where it stopped.
     */
    void stop() {
        boolean running = isRunning();
        stopAll();
        if (running) {
            loadPages();
        }
    }

    /**
     * Stops any animation without loading pages.
     */
    void abort() {
        aborting = true;
        try {
            stopAll();
        } finally {
            aborting = false;
        }
    }

    private void stopAll() {
        flinging = false;
        overScroller.forceFinished(true);
        view.removeCallbacks(flingStep);
        if (animation != null) {
            ValueAnimator running = animation;
            animation = null;
            boolean wasAborting = aborting;
            // Cancelling runs onAnimationEnd; the replacing animation loads the pages itself.
            aborting = true;
            running.cancel();
            aborting = wasAborting;
        }
    }

    /**
     * Shows the page now at the start of the view, which renders the visible pages.
     */
    void loadPages() {
        if (!view.isPdfLoaded()) {
            return;
        }
        boolean vertical = view.isVerticalContinuous();
        float offset = vertical ? view.getCurrentYOffset() : view.getCurrentXOffset();
        view.showPage(view.getPageAtOffset(offset, vertical));
    }
}
