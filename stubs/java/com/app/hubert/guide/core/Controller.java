// Stand-in for NewbieGuide (com.app.hubert.guide): shows a guide's pages one after another as an overlay on the
// activity's decor view; a tap anywhere goes to the next page, and after the last one the guide is removed.
// A label's guide is shown once: it is counted in the SharedPreferences file "NewbieGuide".
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        Activity activity = builder.activity;
        if (builder.pages.isEmpty() || overlay != null || activity.isFinishing()
                || prefs.getInt(builder.label, 0) >= 1) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new Overlay(activity);
        // Posted so the highlighted views have been laid out.
        decor.post(() -> {
            if (overlay == null || activity.isFinishing()) {
                return;
            }
            prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showPage(0);
            if (builder.listener != null) {
                builder.listener.onShowed(this);
            }
        });
    }

    private void showPage(int index) {
        current = index;
        overlay.removeAllViews();
        int layout = builder.pages.get(index).getLayoutResId();
        if (layout != 0) {
            LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, true);
        }
        overlay.invalidate();
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    private class Overlay extends FrameLayout {
        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            builder.pages.get(current).drawShade(canvas, this);
        }

        /** A tap anywhere, on the page layout too, moves the guide on. */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (current + 1 < builder.pages.size()) {
                    showPage(current + 1);
                } else {
                    remove();
                }
            }
            return true;
        }
    }
}
