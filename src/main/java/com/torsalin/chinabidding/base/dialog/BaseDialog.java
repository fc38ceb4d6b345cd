/*
 * Base dialog that inflates a given layout, binds its views with ButterKnife and sizes the window
 * to a percentage of the screen width, centred by default. Helpers show the soft keyboard for an
 * EditText and hide it again when the editor's Go action fires.
 */
package com.torsalin.chinabidding.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;

@SuppressWarnings("unused")
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layout) {
        super(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(layout, null);
        setContentView(view);
        // Binding must follow setContentView so the inflated views exist; subclass fields are
        // therefore bound before the subclass constructor body runs.
        ButterKnife.bind(this, view);
        initWindow(Gravity.CENTER,80);
    }

    protected void initWindow(int gravity,int width) {
        //初始化Window
        Window window = getWindow();
        window.setGravity(gravity);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        Point size = new Point();
        display.getSize(size);
        // The integer division runs first, so a 1080 px screen gives 1080/100 = 10, times 80 = 800
        // px rather than 864.
        params.width = size.x / 100 * width; //按屏幕宽度的百分比设置dialog宽度
        window.setAttributes(params);

    }

    public void showSoftInputFromWindow(EditText editText) {
        // The Go action hides the keyboard and returns true so the editor does not handle it
        // further; any other action returns false and is handled as usual.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    public void hideKeyboard() {
        // Hiding needs a window token, so nothing happens when no view in the dialog has focus.
        View localView = getCurrentFocus();
        if (localView != null) {
            InputMethodManager methodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }
}
