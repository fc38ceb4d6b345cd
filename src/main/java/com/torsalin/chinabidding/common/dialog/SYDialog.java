package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torsalin.chinabidding.common.R;

/**
 * Dialog built from a layout: the Builder collects the layout, window animation, gravity, size
 * (as a share of the screen) and cancel rules, and show() puts the dialog on the activity's
 * fragment manager. The build listener gets the inflated view to fill in and wire up.
 * Without setDialogView the dialog shows the photo sheet (take photo / choose from album / cancel)
 * at the bottom of the screen.
 */
public class SYDialog extends DialogFragment implements IDialog {

    private static final String TAG = "SYDialog";

    protected Params mParams = new Params();
    private IDialog.OnBuildListener mBuildListener;
    private OnDialogVisibleChangedListener mOnDialogVisibleChangedListener;
    /**
     * Set when the system recreated the dialog: the builder's listeners are gone, so it closes.
     */
    private boolean mRestored;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRestored = savedInstanceState != null;
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(mParams.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mParams.getLayoutRes(), container, false);
        onBuildChild(view);
        return view;
    }

    /**
     * Hands the inflated view to the build listener.
     */
    protected void onBuildChild(View view) {
        if (mBuildListener != null) {
            mBuildListener.onBuildChildView(this, view, mParams.getLayoutRes());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mRestored) {
            dismissAllowingStateLoss();
            return;
        }
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(mParams.cancelableOutSide);
        Window window = getDialog().getWindow();
        // The layout draws its own background (e.g. rounded corners), so the window's is cleared.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mParams.screenWidthP > 0 ? (int) (dm.widthPixels * mParams.screenWidthP) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = mParams.screenHeightP > 0 ? (int) (dm.heightPixels * mParams.screenHeightP) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = mParams.getGravity();
        window.setAttributes(lp);
        if (mParams.animStyle != 0) {
            window.setWindowAnimations(mParams.animStyle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOnDialogVisibleChangedListener != null) {
            mOnDialogVisibleChangedListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOnDialogVisibleChangedListener != null) {
            mOnDialogVisibleChangedListener.onPause();
        }
    }

    public void setOnDialogVisibleChangedListener(OnDialogVisibleChangedListener listener) {
        mOnDialogVisibleChangedListener = listener;
    }

    /**
     * Adds the dialog to the fragment manager of the activity behind {@code context}; it appears
     * once the transaction runs on the main thread.
     */
    protected void showOn(Context context) {
        show(fragmentManagerOf(context), TAG);
    }

    /**
     * Like showOn, but only when no dialog with the same layout is on that activity yet, so a
     * repeated call does not stack a second copy.
     */
    protected boolean showOnlyOn(Context context) {
        FragmentManager manager = fragmentManagerOf(context);
        String tag = TAG + ":" + mParams.getLayoutRes();
        Fragment shown = manager.findFragmentByTag(tag);
        if (shown != null && shown.isAdded() && !shown.isRemoving()) {
            return false;
        }
        show(manager, tag);
        return true;
    }

    /**
     * Like showOn, under a tag of its own, so it opens even while other dialogs are showing.
     */
    protected void showMultipleOn(Context context) {
        show(fragmentManagerOf(context), TAG + "@" + System.identityHashCode(this));
    }

    private static FragmentManager fragmentManagerOf(Context context) {
        Context base = context;
        while (!(base instanceof FragmentActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof FragmentActivity)) {
            throw new IllegalArgumentException("SYDialog needs a FragmentActivity context");
        }
        return ((FragmentActivity) base).getSupportFragmentManager();
    }

    /**
     * Told when the dialog comes to the front and when it leaves it.
     */
    public interface OnDialogVisibleChangedListener {
        void onResume();

        void onPause();
    }

    /**
     * The settings a builder collects.
     */
    protected static class Params {
        public int layoutRes;
        public int animStyle;
        public int gravity = -1;
        public float screenWidthP;
        public float screenHeightP;
        public boolean cancelable = true;
        public boolean cancelableOutSide = true;

        public Params() {
        }

        public int getLayoutRes() {
            return layoutRes != 0 ? layoutRes : R.layout.common_layout_dialog_new;
        }

        public int getGravity() {
            if (gravity != -1) {
                return gravity;
            }
            // The photo sheet sits at the bottom; a given layout is centred unless told otherwise.
            return layoutRes != 0 ? Gravity.CENTER : Gravity.BOTTOM;
        }
    }

    public static class Builder {
        private final Context mContext;
        private final Params mParams = new Params();
        private IDialog.OnBuildListener mBuildListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDialogView(int layoutRes) {
            mParams.layoutRes = layoutRes;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            mParams.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            mParams.gravity = gravity;
            return this;
        }

        public Builder setScreenWidthP(float percentage) {
            mParams.screenWidthP = percentage;
            return this;
        }

        public Builder setScreenHeightP(float percentage) {
            mParams.screenHeightP = percentage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mParams.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            mParams.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            mBuildListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog();
            dialog.mParams = mParams;
            dialog.mBuildListener = mBuildListener;
            dialog.showOn(mContext);
            return dialog;
        }

        /**
         * Shows the dialog unless one with the same layout is already showing; returns null then.
         */
        public SYDialog showOnly() {
            SYDialog dialog = new SYDialog();
            dialog.mParams = mParams;
            dialog.mBuildListener = mBuildListener;
            return dialog.showOnlyOn(mContext) ? dialog : null;
        }
    }
}
