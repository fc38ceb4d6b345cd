/*
 * Promotion dialog that shows a fixed VIP hint image with a close button and ignores touches
 * outside it. Tapping close only dismisses. Tapping the image dismisses the dialog and adds a
 * SubVIPBuyFragment page to the hosting activity.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.widget.RoundAngleImageView;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

public class VIPHintDialog extends BaseDialog implements View.OnClickListener {

    RoundAngleImageView img;
    ImageView img_close;
    private Activity activity;

    /**
     * The activity must be a ModelSupportActivity. Otherwise the cast in onClick throws a
     * ClassCastException, and only when the image is tapped.
     */
    public VIPHintDialog(Activity activity) {
        super(activity, R.layout.dialog_advertising);
        this.activity=activity;
        img=findViewById(R.id.img);
        img.setImageResource(R.mipmap.img_dialog_vip_hint);
        img.setOnClickListener(this);
        img_close=findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the switch, so every click closes the dialog, whether or not it also
        // opens the purchase page.
        dismiss();
        switch (v.getId()){
            case R.id.img_close:

                break;
            default:
                ((ModelSupportActivity)activity).addFragmentPage(new SubVIPBuyFragment());
                break;
        }
    }
}
