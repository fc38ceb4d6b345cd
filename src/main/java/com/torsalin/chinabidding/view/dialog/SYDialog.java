/*
 * Adds a build callback to the common SYDialog. The Builder collects layout, animation, gravity,
 * size shares and cancel flags into a Params, hands that Params and its listener to a new dialog,
 * and shows it. When the common dialog builds its content view, onBuildChild passes the view and
 * layout id to the listener so the caller can bind its widgets.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * The layout dialog of the older screens: the common SYDialog, built through this package's
 * Builder, whose build listener is this package's IDialog.OnBuildListener.
 */
public class SYDialog extends com.torsalin.chinabidding.common.dialog.SYDialog implements IDialog {

    /**
     * Set only by the Builder. When it is null, nothing runs beyond the common dialog's own build.
     */
    private IDialog.OnBuildListener mBuildListener;

    @Override
    protected void onBuildChild(View view) {
        super.onBuildChild(view);
        if (mBuildListener != null) {
            // Runs after the parent's build step, so the listener sees the view as the parent left
            // it.
            mBuildListener.onBuildChildView(this, view, mParams.getLayoutRes());
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * One Params per Builder, and each dialog it shows gets this same object, not a copy.
         * Setter calls after show therefore change the settings held by dialogs already made.
         */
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

        /**
         * Each call makes and shows a new dialog. showOn does the showing in the parent.
         */
        public SYDialog show() {
            SYDialog dialog = new SYDialog();
            dialog.mParams = mParams;
            dialog.mBuildListener = mBuildListener;
            dialog.showOn(mContext);
            return dialog;
        }

        /**
         * Shows the dialog even while others (another SYDialog included) are already showing.
         */
        public SYDialog showMultiple() {
            // Differs from show only in calling showMultipleOn.
            SYDialog dialog = new SYDialog();
            dialog.mParams = mParams;
            dialog.mBuildListener = mBuildListener;
            dialog.showMultipleOn(mContext);
            return dialog;
        }
    }
}
