/*
 * Shows a promotional image in a dialog that cannot be closed by touching outside it. Tapping the
 * image dismisses the dialog, then navigates according to the bean's page-skipping code. Tapping
 * the close icon only dismisses it.
 */
package com.torsalin.chinabidding.main.dialog;

import android.app.Activity;
import android.view.View;

import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.databinding.DialogAdvertisingBinding;

public class AdvertisingDialog extends BaseDialog {

    /**
     * This is assigned in getDialogView and read by setDialogData and initDialog, so it must be
     * set before either of them runs.
     */
    DialogAdvertisingBinding binding;
    AdvertisingBean bean;
    private final Activity activity;

    public AdvertisingDialog(Activity activity, AdvertisingBean bean) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        // This runs in the constructor after super, so it depends on getDialogView having already
        // filled binding by this point.
        setDialogData();
    }

    private void setDialogData() {
        // Loads the bean's picture into the image view, with white_bg as the placeholder drawable.
        ImageUtils.loadRoundedCornersImage(activity, bean.getPictureUrl(),
                R.drawable.white_bg, binding.img);
    }

    @Override
    protected void initDialog() {
        setCanceledOnTouchOutside(false);
        binding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any navigation. A code that matches neither case still
                // closes it and goes nowhere, because the switch has no default.
                dismiss();
                /**
                 * 1: H5页
                 * 2: 内跳页
                 */
                switch (bean.getPageSkipping()) {
                    // Opens the page link in a web screen, titled with the bean's title.
                    case "01":
                        IntentJumpUtil.getInstance().startWebActivity(activity, bean.getPageLink(), bean.getTitle());
                        break;
                    // Passes the page link and the whole bean to CodeJumpUtils, which chooses the
                    // in-app screen.
                    case "02":
                        CodeJumpUtils.getInstance().reasonCodeJumpActivity(activity, bean.getPageLink(), bean);
                        break;
                }
            }
        });
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View getDialogView() {
        binding = DialogAdvertisingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

}
