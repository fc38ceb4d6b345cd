/*
 * A loading dialog built on the loading_dialog style that shows one message line and starts out
 * non-cancelable. The message is stored in the constructor and applied in onCreate, once the
 * layout exists; setMsgText updates it either before or after that point. A back press is
 * forwarded to the owning Activity when the context is one; otherwise Dialog handles it.
 */
package com.torsalin.chinabidding.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsalin.chinabidding.R;

public class Loading_dialog extends Dialog {
    private Context context;
    private CharSequence msg;
    private Activity mActivity;
    private TextView tv_loading;

    public Loading_dialog(Context context) {
        // Defaults the message to the loading string resource.
        this(context, context.getString(R.string.loading));
    }

    public Loading_dialog(Context context, String msg) {
        super(context, R.style.loading_dialog);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }

        this.context = context;
        this.msg = msg;
        setCancelable(false);
        setCanceledOnTouchOutside(false);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv_loading = (TextView) findViewById(R.id.tv_message);
        tv_loading.setText(msg);


    }


    /**
     * Forces the font scale to 1 and recomputes scaledDensity from density on the context's
     * resources, so sp-sized text stops following the system font size. The Activity cast throws
     * for any other context.
     */
    protected void initFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration(); //获取设置对象
        configuration.fontScale = (float) 1;
        //0.85 小, 1 标准大小, 1.15 大，1.3 超大
        //重新设置
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        context.getResources().updateConfiguration(configuration, metrics);
    }


    /**   * 设置弹框背景之外区域可点击   */
    public void setCanceable() {
        setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置弹框背景之外区域是否可点击
     *
     * @param isCancelable false的话不可关闭弹框，true则相反
     */
    public void setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    //设置msg，实现复用
    public void setMsgText(CharSequence msg) {
        this.msg = msg;
        // Before onCreate, tv_loading is still null, so only msg is stored and onCreate applies it
        // later.
        if (tv_loading != null) {
            tv_loading.setText(msg);
        }
    }

    //设置msg，实现复用
    public void setMsgText(int msgid) {
        this.msg = context.getString(msgid);
        if (tv_loading != null) {
            tv_loading.setText((String) this.msg);
        }

    }

    @Override
    public void onBackPressed() {
        // Forwarding lets the Activity handle the back press even while this dialog is not
        // cancelable.
        if (mActivity != null) {
            mActivity.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
