/*
 * Customer-service dialog that shows a QQ group and a phone number from string resources, sized to
 * 80% of the screen width. Tapping the number dismisses the dialog and opens the dialer with the
 * number filled in; it does not place the call.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;

public class SubServiceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * tvQQ is looked up in a field initialiser, which runs after the BaseDialog constructor
     * returns but before the body of this constructor.
     */
    TextView tvTel,tvQQ=findViewById(R.id.tv_QQ);

    public SubServiceDialog(Context context) {
        super(context, R.layout.dialog_service_sub);
        tvTel = findViewById(R.id.tv_tel);
        tvTel.setOnClickListener(this);
        Window window = getWindow();
        /*
              设置窗口大小
         */
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Integer division comes first. For a width of 1080, 1080 / 10 = 108, times 8 gives 864
        // px; a width of 1085 also gives 864 because the remainder is dropped.
        lp.width = size.x / 10 * 8;
        window.setAttributes(lp);

        initDialog();
    }

    private void initDialog() {
        tvQQ.setText("QQ客服群："+getContext().getString(R.string.customer_qq));
        tvTel.setText(R.string.customer_service);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tel) {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getContext().getString(R.string.customer_service)));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
