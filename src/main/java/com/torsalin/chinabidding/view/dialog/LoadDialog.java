/*
 * A non-cancelable loading dialog, 80% of the display width, with a running frame animation, a
 * title, content text and an exit text. Only the exit text triggers exitClick, an empty hook for
 * subclasses. The title also has this class as its listener, but no case handles it.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;

public class LoadDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Field initializers run right after super(context, layoutId) returns and before the
     * constructor body. These lookups therefore use the layout passed to the base dialog.
     */
    TextView tvTitle = findViewById(R.id.tv_title), tvContent = findViewById(R.id.tv_content), tvExit = findViewById(R.id.tv_exit);
    ImageView loading_image = findViewById(R.id.loading_image);

    public LoadDialog(Context context) {
        this(context, R.layout.dialog_load);
    }

    public LoadDialog(Context context, int layoutId) {
        super(context, layoutId);
        tvTitle.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        initWindow();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ((AnimationDrawable) loading_image.getDrawable()).start();
    }

    protected void initWindow() {
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        d.getSize(point);
        lp.width = point.x / 10 * 8;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                exitClick();
                break;

        }
    }

    public void initDialog(String Title, String Content, String Exit) {
        tvTitle.setText(Title);
        tvContent.setText(Content);
        tvExit.setText(Exit);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void exitClick() {
    }
}
