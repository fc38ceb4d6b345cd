/*
 * A modal loading dialog with an optional message. showWithMsg sets the message and shows the
 * dialog as non-cancelable. When built from an Activity, it keeps that Activity so the back key is
 * handed to it.
 */
package com.torsalin.chinabidding.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.common.R;

public class GXLoadingDialog extends Dialog {
    private Activity mActivity;

    TextView tvMsg;

    public GXLoadingDialog(Context context) {
        this(context, R.style.LoadingDialogStyle);//dialog默认样式
    }

    public GXLoadingDialog(Context context, int style) {
        super(context, style);
        // A non-Activity context leaves mActivity null, and the back key then uses the dialog's
        // normal handling.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        setContentView(R.layout.common_dialog_loading);
        tvMsg = (TextView) findViewById(R.id.tv_message);
    }

    /**
     * 使字体不受系统字体大小设置影响
     *
     * @param context activity
     */
    protected void initFontScale(@NonNull Context context) {
        // The context must be an Activity because of the cast below. Forcing fontScale to 1 and
        // scaledDensity to density makes sp sizes equal dp sizes, e.g. at density 3 a 14sp text is
        // 42 px whatever the user's font setting.
        Configuration configuration = context.getResources().getConfiguration();
        //设置字体缩放系数为1,即代表不受字体大小设置影响
        configuration.fontScale = (float) 1;
        //获取屏幕显示参数
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        //根据字体缩放系数，重新调整屏幕密度
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        context.getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * 展示进度框
     * 内容为空时不展示文字
     *
     * @param msg message内容
     */
    public void showWithMsg(String msg) {
        // Null and empty messages both hide the text view instead of leaving a blank line.
        if (msg != null && !msg.isEmpty()) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
        // Neither an outside tap nor the dialog's own back handling can cancel it, so it must be
        // dismissed from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onBackPressed() {
        //返回键交给所在的Activity处理
        if (mActivity != null) {
            mActivity.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
