// Stand-in for XPopup (com.lxj.xpopup): a popup drawn as a full-window overlay on the activity's decor view.
// The content comes from getImplLayoutId() and is made on the first show; back dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the content has been made. */
    protected void onCreate() {
    }

    /** Called when the popup has been shown. */
    protected void onShow() {
    }

    /** Called when the popup has gone. */
    protected void onDismiss() {
    }

    /** Puts the content into the popup; subclasses place it. */
    protected void addContent(View content) {
        addView(content);
    }

    /** Called before each show, to place the popup. */
    protected void beforeShow() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = activity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            addContent(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
            onCreate();
        }
        beforeShow();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
