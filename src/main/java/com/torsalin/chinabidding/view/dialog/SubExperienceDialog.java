/*
 * Shows a centered, full-width, non-cancelable dialog that presents a trial offer in one of two
 * looks, unclaimed or success. The constructor inflates the layout, finds the content area, the
 * unclaimed section and three tappable views (confirm, buy, close), and routes all three taps to
 * onClick. setStatus switches the background and the unclaimed section to match the state. Every
 * tap is forwarded unchanged to the one external listener, which tells the views apart by id and
 * must do any dismissing itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;

public class SubExperienceDialog extends Dialog implements View.OnClickListener
{
    public static final int STATUS_UNCLAIMED = 0;
    public static final int STATUS_SUCCESS = 1;
    /**
     * The field starts at STATUS_UNCLAIMED, but the constructor never applies it to the views, so
     * the layout's own defaults show until setStatus is called.
     */
    private int mStatus = 0;
    RelativeLayout rlContent;
    LinearLayout llUnclaimedView;
    TextView btn_confirm;
    TextView btn_buy;
    ImageView img_close;
    private View.OnClickListener onClickListener;

    public SubExperienceDialog(Context context)
    {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sub_experience, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        llUnclaimedView = (LinearLayout) view.findViewById(R.id.ll_unclaimed_view);

        btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        btn_buy = (TextView) view.findViewById(R.id.btn_buy);
        img_close = (ImageView) view.findViewById(R.id.img_close);

        btn_confirm.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        img_close.setOnClickListener(this);

        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        display.getSize(point);
        p.width = (int) point.x;
        window.setAttributes(p);
        // The window type is set last, after the width attributes, to the ordinary application
        // window type.
        window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
    }

    public SubExperienceDialog setOnClickListener(View.OnClickListener listener)
    {
        onClickListener = listener;
        return this;
    }

    /**
     * Only STATUS_UNCLAIMED takes the first branch; any other value, such as 1 or 5, shows the
     * success background and hides the unclaimed section.
     */
    public void setStatus(int status)
    {
        mStatus = status;
        if (mStatus == STATUS_UNCLAIMED)
        {
            rlContent.setBackgroundResource(R.mipmap.bg_experience_dialog);
            llUnclaimedView.setVisibility(View.VISIBLE);
        } else
        {
            rlContent.setBackgroundResource(R.mipmap.bg_experience_success);
            llUnclaimedView.setVisibility(View.GONE);
        }
    }

    public int getStatus()
    {
        return mStatus;
    }

    /**
     * The dialog never closes itself here. With no listener set, taps do nothing, and because the
     * dialog is not cancelable it stays on screen.
     */
    @Override
    public void onClick(View v)
    {
        if (onClickListener != null)
        {
            onClickListener.onClick(v);
        }
    }
}
