/*
 * Minimal dialog contract: a dismiss method plus callback types for button clicks, building a
 * child view from a layout resource, and dismissal.
 */
package com.torsalin.chinabidding.common.dialog;

import android.view.View;

public interface IDialog {

    /**
     * 点击按钮监听
     */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }


    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }

    void dismiss();

}
