/*
 * A bottom-anchored, full-width action sheet with two option rows, a cancel row, and a title and
 * hint set by the caller. Clicking tv2 or tv1 calls viewOnClick with status 2 or 1 and the stored
 * dialogType. A click on any of the three rows, cancel included, then dismisses the dialog.
 */
package com.torsalin.chinabidding.organization.mvp.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgDialogUnitOperateBinding;

public class UnitOperateDialog extends BaseDialog implements View.OnClickListener {
    OrgDialogUnitOperateBinding operateBinding;
    /**
     * Passed back unchanged to viewOnClick so that one handler can tell which use of the dialog
     * was clicked.
     */
    private int dialogType;

    public UnitOperateDialog(@NonNull Context context) {
        super(context);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point outSize = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(outSize);
        // The width comes from the display size in pixels, so it is 1080 on a display 1080 pixels
        // wide.
        lp.width = outSize.x;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void initDialog() {
        operateBinding.tv1.setOnClickListener(this);
        operateBinding.tv2.setOnClickListener(this);
        operateBinding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {
        operateBinding = OrgDialogUnitOperateBinding.inflate(getLayoutInflater());
        return operateBinding.getRoot();
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * The setters write into operateBinding, so they must be called after getDialogView has
     * inflated it.
     */
    public void setContent(String string) {
        operateBinding.tv2.setText(string);
    }

    public void setTitle(String string) {
        operateBinding.tv4.setText(string);
    }

    public void setHint(String string) {
        operateBinding.tv3.setText(string);
    }

    public void setSecondText(String string) {
        operateBinding.tv1.setText(string);
    }

    public void hideSecondText() {
        operateBinding.tv1.setVisibility(View.GONE);
    }

    /**
     * Does nothing here. An override receives 2 for tv2 and 1 for tv1, and it is never called for
     * cancel.
     */
    public void viewOnClick(int status, int dialogType) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv2) {
            viewOnClick(2, dialogType);

        } else if (id == R.id.tv1) {
            viewOnClick(1, dialogType);
        }
        dismiss();
    }
}
