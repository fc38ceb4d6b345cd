/*
 * Shows a service QR code with optional contact phone and WeChat rows, and lets the user share the
 * QR image or save it. initView binds the views, registers this fragment on the EventBus and
 * creates the presenter with this fragment as its callback target. initData then asks the
 * presenter for the QR data, and the reply comes back through httpRequestSucceed to setPageData,
 * which stores it and reveals only the parts that have content. The share button opens a dialog
 * whose callback reaches downloadImage. That method fetches the QR bitmap with Glide and either
 * hands it to WxInfo for sharing or to the presenter for saving. Share results arrive later as
 * ShareResultEvent on the main thread.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBean;
import com.torsalin.chinabidding.subscribe.dialog.SubServiceShareDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubServicePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubServiceCodeFragment extends BaseModelFragment implements View.OnClickListener{
    TextView tvServicePhone, tvServiceWechat;

    ErrorLayout mErrorLayout;
    TableRow tableServicePhone, tableServiceWechat;
    CircleImageView ivAvatar;
    TextView btnShare;
    ImageView ivCode;
    /**
     * Created on the first share click and reused after that, so the dialog keeps its state
     * between clicks.
     */
    private SubServiceShareDialog shareDialog;
    /**
     * Set only when a non-null result arrives; downloadImage reads its QR URL, and the share
     * button only becomes visible once that URL is non-empty.
     */
    private SubServiceBean mServiceData;
    private SubServicePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_code;
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard stops a second registration if initView runs again for the same instance,
        // because EventBus throws when an already registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        tvServicePhone = mVRoot.findViewById(R.id.tv_service_phone);
        tvServiceWechat = mVRoot.findViewById(R.id.tv_service_wechat);
        mErrorLayout = mVRoot.findViewById(R.id.mErrorLayout);
        btnShare = mVRoot.findViewById(R.id.btn_share);
        ivCode = mVRoot.findViewById(R.id.iv_code);
        ivAvatar = mVRoot.findViewById(R.id.iv_avatar);
        tableServicePhone = mVRoot.findViewById(R.id.table_service_phone);
        tableServiceWechat = mVRoot.findViewById(R.id.table_service_wechat);
        btnShare.setOnClickListener(this);

        // Passing this as the view lets presenter results come back into httpRequestSucceed and
        // httpRequestError below.
        presenter = new SubServicePresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getServiceCodeQRUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView, so events stop reaching a fragment whose
        // views are gone.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShareResultEvent event){
        // Only code 0 shows a toast; any other result code is silently ignored.
        if(event.getCode() == 0){
            showToast("分享成功");
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        switch (requestCode){
            // Only results tagged 10003 are treated as SubServiceBean; any other request code
            // falls through unhandled.
            case 10003:{
                setPageData((SubServiceBean) data);
                break;
            }
        }
    }

    @Override
    public void httpRequestError(int errorCode, String msg) {
        super.httpRequestError(errorCode, msg);
        // Every error, whatever its code, shows the same NODATA state.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(ErrorLayout.NODATA);
    }

    private void setPageData(SubServiceBean data) {
        // With null data the rows and share button keep their layout visibility, but the avatar
        // below is still loaded.
        if(data != null){
            mServiceData = data;
            // The share button appears only together with a QR URL, which keeps downloadImage from
            // running without one.
            if(!TextUtils.isEmpty(data.getServiceCodeQRUrl())){
                ImageUtils.loadImage(context, data.getServiceCodeQRUrl(), ivCode);
                btnShare.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(data.getContactPhone())){
                tableServicePhone.setVisibility(View.VISIBLE);
                tvServicePhone.setText(data.getContactPhone());
            }
            if(!TextUtils.isEmpty(data.getWeChat())){
                tableServiceWechat.setVisibility(View.VISIBLE);
                tvServiceWechat.setText(data.getWeChat());
            }
        }
        // The avatar comes from the stored user picture URL, with icon_sub_head as the fallback
        // image.
        ImageUtils.loadImage(context, SPUtils.getString(context, "sp_user_headportraiturl"),
                R.mipmap.icon_sub_head, ivAvatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share:{
                if(shareDialog == null){
                    shareDialog = new SubServiceShareDialog(context);
                }
                // The listener is set again on every click and passes the chosen platform number
                // straight to downloadImage.
                shareDialog.setOnShareBtnClickListener(this::downloadImage);
                shareDialog.show();
                break;
            }
        }
    }

    private void downloadImage(int platform) {
        // The progress dialog is hidden in both the success and the failure callback, so it does
        // not stay on screen.
        showDialog();
        Glide.with(context).asBitmap().load(mServiceData.getServiceCodeQRUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        hintDialog();
                        // A platform of -1 means save locally through the presenter; any other
                        // value is passed to WxInfo as the share target.
                        if(platform != -1){
                            WxInfo.getInstance().shareImage(resource, platform);
                        }else {
                            presenter.saveQrCodeImage(resource);
                        }
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hintDialog();
                    }
                });
    }
}
