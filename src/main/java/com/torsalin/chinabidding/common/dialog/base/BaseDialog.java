/*
 * Base for centred dialogs. Its constructor applies the ActionSheetDialogStyle theme, takes the
 * content view from the subclass, lets the subclass wire listeners and then sizes the window to 80
 * percent of the screen width. Because getDialogView and initDialog run inside this constructor,
 * subclass fields that have initializers are not yet assigned when those methods run. It also
 * provides helpers that focus an EditText with the soft keyboard shown and that hide the keyboard.
 */
package com.torsalin.chinabidding.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.util.ScreenUtils;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(getDialogView());
        initDialog();
        initWindow(Gravity.CENTER, 80);
    }

    protected abstract View getDialogView();

    protected abstract void initDialog();

    /**
     * Width is integer pixels with the division done first: a 1080-pixel-wide screen gives
     * 1080/100 = 10, times 80 = 800, so the result can fall a little short of the exact
     * percentage. Only the width is set; height stays as the layout requests.
     */
    protected void initWindow(int gravity, int percent) {
        Window win = getWindow();
        win.setGravity(gravity);
        Display d = win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        Point size = new Point();
        d.getSize(size);
        lp.width = ScreenUtils.getWidth(getContext()) / 100 * percent;
        win.setAttributes(lp);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard. The
     * keyboard's search action hides it and is reported as handled; any other action returns false
     * so it gets default handling.
     */
    public void showSoftInputFromWindow(EditText editText) {
        //输入框回车或者搜索搜索-处理按键
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                hideKeyboard();
                return true;
            }
            return false;
        });

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The window token comes from the dialog's focused view; with nothing focused, the call is
        // skipped.
        View v = this.getCurrentFocus();
        if (null != v) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
