/*
 * Bottom sheet that shares a link through WxInfo, either to a friend or to the circle target. The
 * constructor sizes the window to the screen width and starts an asynchronous Glide load of url as
 * a bitmap. If the load fails, the bitmap falls back to the app logo. The share calls shown pass
 * the logo resource id, not that bitmap. Every click dismisses the dialog after any chosen share
 * has run.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.tools.WxInfo;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private String url,title,content,img;
    LinearLayout ll_weChat,ll_circle;
    TextView tv_cancel;
    /**
     * Set asynchronously by the Glide target and null until the load succeeds or fails.
     */
    private Bitmap bitmap;
    public ShareDialog(Context context, String url,String title,String content,String img) {
        super(context, R.layout.dialog_share);
        this.url=url;
        this.title=title;
        this.content=content;
        this.img=img;
        ll_weChat =findViewById(R.id.ll_weChat);
        ll_weChat.setOnClickListener(this);
        ll_circle =findViewById(R.id.ll_circle);
        ll_circle.setOnClickListener(this);
        tv_cancel =findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Point size = new Point();
        // 获取屏幕宽、高用
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // Full screen width; the height is left to the layout.
        lp.width = size.x;
        window.setAttributes(lp);
        // The load finishes after the constructor returns, so bitmap may still be null while the
        // dialog is showing.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap=resource;
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On a failed load, bitmap is filled from the logo resource so it is not
                        // left null.
                        bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                    }});
    }

    @Override
    public void onClick(View view) {
        // Both share calls pass an empty description and the logo id, and the final argument picks
        // the target. tv_cancel and any other view skip straight to dismiss.
        switch (view.getId()){
            case R.id.ll_circle:
                // 1：朋友圈
                WxInfo.getInstance().share(getContext(),url,title,"",R.mipmap.logo, 1);
                break;
            case R.id.ll_weChat:
                // 0：微信好友
                WxInfo.getInstance().share(getContext(),url,title,"",R.mipmap.logo, 0);
                break;
        }
        dismiss();
    }
    public void weChat(){

    }
    public void circle(){

    }
}
