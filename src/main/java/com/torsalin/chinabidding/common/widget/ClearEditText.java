/*
 * An edit text that shows a clear icon on its right while it holds text, and empties itself when a
 * touch is released over its right edge. A text watcher toggles the icon after every change, and
 * onTouchEvent does the clearing before the normal touch handling runs.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.torsalin.chinabidding.common.R;

/**
 * desc   : 这是一个带有清空功能的输入框
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        init(0, 0, 50, 50);
    }

    /**
     * Loads the clear icon with the given bounds, registers a watcher that shows the icon only
     * while the text is non-empty, and starts with the icon hidden; each call adds another
     * watcher.
     */
    public void init(int left, int top, int right, int bottom){
        // 清除图标
        clearDrawable = getResources().getDrawable(R.mipmap.icon_close);
        // 显示的位置 Bounds参数顺序：left/top/right/bottom
        clearDrawable.setBounds(left,top,right,bottom);
        Drawable leftDrawable = getCompoundDrawables()[0];
        //设置输入框里面图标与文字之间的距离
        setCompoundDrawablePadding(this.getCompoundDrawablePadding());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isVisible = s.toString().length() > 0;
                setDrawable(isVisible);
            }
        });
        // 默认设置隐藏图标
        setDrawable(false);
    }


    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setDrawable(boolean visible) {
        // Keeps whatever left drawable is set and swaps only the right slot, so a left icon
        // survives the toggling.
        Drawable drawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], null, drawable, null);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 判断手指抬起的位置是在叉叉的区域，是则清空EditText的内容
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Raw coordinates are screen-based, which matches the global visible rect they are
            // tested against.
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Rect rect = new Rect();

            getGlobalVisibleRect(rect);
            // The hit area is the rightmost 100 pixels of the visible bounds, e.g. a field
            // spanning x 40 to 1040 clears on a release between 940 and 1040.
            rect.left = rect.right - 100 ;

            if (rect.contains(eventX, eventY))
                setText("");
        }

        // The event is passed on whether or not the text was cleared.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        //对象被回收掉的时候被调用
    }
}
