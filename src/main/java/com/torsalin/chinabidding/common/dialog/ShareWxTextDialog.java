/*
 * Shows a full-width dialog pinned to the bottom of the screen that displays a platform site
 * string and lets the user share that string through WxInfo's shareText or close the dialog. The
 * constructor inflates the layout, so setters can reach its views at once, and only the close
 * button notifies the optional finish listener.
 */
package com.torsalin.chinabidding.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.ScreenUtils;

public class ShareWxTextDialog extends Dialog {
    private String mPlatformSite;
    private OnFinishListener onFinishListener;

    public ShareWxTextDialog(Context context) {
        super(context, R.style.custom_dialog2);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.common_dialog_share_wx_text, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimUp);
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the MATCH_PARENT width set above with the screen width measured by ScreenUtils.
        int windowWidth = ScreenUtils.getWidth(getContext());
        params.width = windowWidth;
        window.setAttributes(params);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
        // Cancelling by an outside tap or back press closes the dialog without calling onFinish.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever setPlatformSite last stored, which is null if it was never
                // called.
                WxInfo.getInstance().shareText(mPlatformSite);
            }
        });
    }

    public ShareWxTextDialog setPlatformSite(String site) {
        mPlatformSite = site;
        // The view exists here because init set the content view during construction.
        TextView tvPlatformSite = (TextView) findViewById(R.id.tv_platform_site);
        tvPlatformSite.setText(site);
        return this;
    }

    public ShareWxTextDialog setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        return this;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
