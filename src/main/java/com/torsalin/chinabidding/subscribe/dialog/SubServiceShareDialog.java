/*
 * Share sheet variant that supplies only its body layout; buttons, window placement and click
 * routing come from SubBaseShareImageDialog.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.R;

/**
 * @描述 : 优惠分享dialog
 */
public class SubServiceShareDialog extends SubBaseShareImageDialog {

    public SubServiceShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    View getDialogContentView() {
        return View.inflate(getContext(), R.layout.dialog_sub_promotion, null);
    }
}
