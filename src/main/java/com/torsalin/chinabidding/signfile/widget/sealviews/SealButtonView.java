/*
 * A Button that can add the custom state_top to its drawable state, so a state-list drawable or
 * colour can show a different look for buttons flagged with setStateTop(true).
 */
package com.torsalin.chinabidding.signfile.widget.sealviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.torsalin.chinabidding.R;

/**
 * <p>Des 按钮帮助类
 */
public class SealButtonView extends Button {

    private static final int[] STATE_TOP = {R.attr.state_top};
    private boolean top = false;

    public SealButtonView(Context context) {
        super(context);
    }

    public SealButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SealButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag is read only when onCreateDrawableState next rebuilds the state, and this setter
     * does not itself ask for that rebuild.
     */
    public void setStateTop(boolean top) {
        this.top = top;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to append state_top.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (top) {
            mergeDrawableStates(drawableState, STATE_TOP);
        }
        return drawableState;
    }
}
