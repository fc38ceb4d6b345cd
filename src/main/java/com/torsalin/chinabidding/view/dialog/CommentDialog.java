/*
 * A BaseDialog over the dialog_comment layout whose only behaviour is in onViewClicked. Subclasses
 * put the submit action in viewSubmit, which is empty here.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.view.View;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;

/**
 * 评价弹窗：取消或提交。Both buttons dismiss; submit calls viewSubmit first.
 */
public class CommentDialog extends BaseDialog {

    public CommentDialog(Context context) {
        super(context, R.layout.dialog_comment);
    }

    /**
     * Ids other than btn_submit fall through straight to dismiss.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                viewSubmit();
                break;
        }
        dismiss();
    }

    /**
     * Empty hook; an override runs before the dialog closes.
     */
    public void viewSubmit() {
    }
}
