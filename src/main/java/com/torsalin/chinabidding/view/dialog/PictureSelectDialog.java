package com.torsalin.chinabidding.view.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 拍照/相册选择弹窗: the common dialog, with the click name PictureSelectDialog_ViewBinding calls.
 * Results come back to the activity's onActivityResult with DIALOG_CAMERA (1001) or DIALOG_PHOTO
 * (1002).
 */
public class PictureSelectDialog extends com.torsalin.chinabidding.common.dialog.PictureSelectDialog {

    public PictureSelectDialog(Activity activity, boolean isAvatar) {
        super(activity, isAvatar);
    }

    public void onViewClicked(View view) {
        onClick(view);
    }
}
