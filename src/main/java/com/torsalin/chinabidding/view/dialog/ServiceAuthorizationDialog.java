/*
 * Shows a centered, full-width dialog that asks the user to let a service log in with this app's
 * account. The constructor inflates the layout, looks up the title, logo, message and description
 * views, routes the cancel and confirm taps to onClick, and stretches the window to the display
 * width. Callers then fill the content with one of the setInfo overloads, register a listener with
 * serOnConfirmListener and show the dialog. Cancel dismisses the dialog and then reports false.
 * Confirm reports true but leaves the dialog open, so the listener must dismiss it through the
 * Dialog it receives.
 */
package com.torsalin.chinabidding.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.widget.CircleImageView;

public class ServiceAuthorizationDialog extends Dialog implements View.OnClickListener
{
    TextView tvTitle;
    CircleImageView ivLogo;
    TextView tvMsg;
    TextView tvServiceDesc;
    private OnAuthorizationResultListener onConfirmListener;

    public ServiceAuthorizationDialog(Context context)
    {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service_authorization, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivLogo = (CircleImageView) view.findViewById(R.id.iv_logo);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvServiceDesc = (TextView) view.findViewById(R.id.tv_service_desc);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);


        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        // With both flags off, neither the back key nor a tap outside closes the dialog, so the
        // user can leave it only through the cancel button or whatever the listener does on
        // confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        display.getSize(point);
        // Only the width is forced, to the display's width in pixels (a 1080-pixel-wide screen
        // gives 1080). The height stays as the layout measures it.
        p.width = point.x;
        window.setAttributes(p);
    }

    /**
     * The title is the app_name string followed by "登录", and the logo comes from a local drawable
     * resource. The description view keeps whatever text the layout gives it. It returns this so
     * the call can be chained with serOnConfirmListener.
     */
    public ServiceAuthorizationDialog setInfo(String serviceName, int resId)
    {
        tvTitle.setText(String.format("%s登录", getContext().getResources().getString(R.string.app_name)));

        tvMsg.setText(String.format("%s申请获得以下权限", serviceName));

        ivLogo.setImageResource(resId);

        return this;
    }

    /**
     * This overload loads the icon from the bean's URL through ImageUtils and shows
     * icon_app_place_holder in the meantime. It also fills the description from getFriendlyRemind,
     * which the resource-id overload leaves untouched.
     */
    public ServiceAuthorizationDialog setInfo(ServiceListBean bean)
    {
        tvTitle.setText(String.format("%s登录", getContext().getResources().getString(R.string.app_name)));

        tvMsg.setText(String.format("%s申请获得以下权限", bean.getServiceName()));

        ImageUtils.loadImage(getContext(), bean.getServiceIconUrl(), R.mipmap.icon_app_place_holder, ivLogo);

        tvServiceDesc.setText(bean.getFriendlyRemind());

        return this;
    }

    /**
     * A null listener is accepted: cancel still dismisses the dialog, but confirm then does
     * nothing.
     */
    public ServiceAuthorizationDialog serOnConfirmListener(OnAuthorizationResultListener listener)
    {
        onConfirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_cancel:
                // The dialog is dismissed before the callback runs, so the listener sees an
                // already closed dialog on cancel.
                dismiss();
                // 取消点击事件回调
                if (null != onConfirmListener)
                {
                    onConfirmListener.onResult(false, this);
                }
                break;
            case R.id.tv_sure:
                // 确认点击事件回调
                if (null != onConfirmListener)
                {
                    // Confirm does not dismiss the dialog; the listener gets the dialog so it can
                    // close it after its own work, for example after a request succeeds.
                    onConfirmListener.onResult(true, this);
                }
                break;
        }
    }

    public interface OnAuthorizationResultListener
    {
        /**
         * isResult is true for the confirm button and false for cancel.
         */
        void onResult(boolean isResult, Dialog dialog);
    }
}
