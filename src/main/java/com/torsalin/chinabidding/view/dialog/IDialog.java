/*
 * Declares a dismissable dialog and three callback types that pass it back: click, dismiss, and
 * child-view building, which also receives the view and its layout resource.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;

abstract public interface IDialog {

    void dismiss();

    interface OnClickListener {

        void onClick(IDialog dialog);

    }

    interface OnDismissListener {

        void onDismiss(IDialog dialog);

    }


    interface OnBuildListener {

        void onBuildChildView(IDialog dialog, View view, int layoutRes);

    }
}
