package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow made by its Builder from a layout, a size, a window animation and whether a touch
 * outside closes it. The inflated layout is the content view.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Context context, Builder builder) {
        super(LayoutInflater.from(context).inflate(builder.layoutRes, null), builder.width, builder.height, true);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for touches outside the window to reach it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(context, this);
        }
    }
}
