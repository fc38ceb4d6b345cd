/*
 * Shows the user's avatar full screen and lets them replace it. The first image comes from the URL
 * cached in SPUtils. The title bar's right button requests camera plus image-storage permission,
 * then opens PictureSelectDialog. A picked image comes back in onActivityResult under request code
 * 1001 or 1002 and is uploaded as a multipart request through the presenter. On success,
 * VUploadFileServlet fetches the user info again, which reloads the image through
 * VgetPersonalInfo, and posts two refresh events for other screens.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.app.utils.browes.GXPhotoView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.bean.event.RefreshUserInfoEvent;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.AvatarPreviewContract;
import com.torsalin.chinabidding.presenter.AvatarPreviewPresenter;
import com.torsalin.chinabidding.view.dialog.PictureSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class AvatarPreviewActivity extends BaseActivity<AvatarPreviewContract.IPresenter> implements AvatarPreviewContract.IView {

    /**
     * Bound in initView, where enable() is also called on it.
     */
    GXPhotoView ivAvatar;
    /**
     * 图片、视屏选择路径
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int REQUEST_CODE_CAMERA=102;

    @Override
    protected void initPresenter() {
        mPresenter = new AvatarPreviewPresenter(activity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar_preview;
    }

    @Override
    public void VgetPersonalInfo(UserInfoBean bean) {
        // Called after the re-fetch in VUploadFileServlet; icon_header is the placeholder resource
        // handed to the loader.
        ImageUtils.loadImage(context, bean.headPortraitUrl, R.mipmap.icon_header, ivAvatar);

    }

    @Override
    public void VUploadFileServlet() {
        // Fetching the profile again lets VgetPersonalInfo show the newly stored avatar URL.
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
        // Both events are posted so other subscribers can refresh their user data after the
        // upload.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new EditRefreshEvent());

    }

    @Override
    protected void initView() {
        super.initView();
        ivAvatar = findViewById(R.id.iv_avatar);
        // The right icon is made visible and tinted white to open the picker menu, and the back
        // arrow is swapped for a white one.
        mTitleBar.getRightImageView().setImageResource(R.mipmap.icon_more_white);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
        mTitleBar.getRightImageView().setColorFilter(Color.WHITE);
        ImageUtils.loadImage(context, SPUtils.getString(context, "sp_user_headportraiturl"), R.mipmap.icon_header, ivAvatar);
        ivAvatar.enable();
        mTitleBar.getLeftButton().setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.back_btn_white ,0, 0, 0);
        // The status bar is made translucent in initStatusBar, so the title bar is given the
        // status bar's height to keep its content clear of it.
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(this));

    }
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);

    }

    @Override
    public void onRightClick() {
        String permission;
        // From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES is requested; older versions request
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        // Camera and the storage permission are requested together, and the picker dialog opens
        // only if both are granted.
        new XPermission(activity)
                .permissions(Manifest.permission.CAMERA, permission)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        showBottomDialog();
                    }

                    @Override
                    public void onFiled() {
                        // The failure dialog is given only the storage permission chosen above,
                        // not CAMERA.
                        PermissionUtils.showPermissionFailedDialog(context, permission);
                    }
                });
    }


    /**
     * 上传头像
     */
    public void showBottomDialog() {
        new PictureSelectDialog(this, true).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and request codes other than 1001 and 1002 fall
        // through to default.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    showDialog("",true);

                    // The result replaces selectList, and only the first item is uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        File file = null;
                        // For 1001 the file path is chosen by the Constants.ISANDROIDQ flag; for
                        // 1002 it is chosen by whether getAndroidQToPath is non-empty.
                        if (Constants.ISANDROIDQ) {
                            file = new File(media.getAndroidQToPath());
                        } else {
                            file = new File(media.getCutPath());
                        }
                        // The file and two text parts are sent: the field name "headPortrait" and
                        // the stored user id.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        RequestBody fileame = RequestBody.create(MediaType.parse("multipart/form-data"), "headPortrait");
                        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), SPUtils.getString(context, "sp_user_id"));
                        // The part is named "file" and ".jpg" is always appended to the file name,
                        // so "crop.png" becomes "crop.png.jpg".
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestFile);
                        // On success the presenter calls back VUploadFileServlet.
                        mPresenter.UploadFileServlet(fileame, userId, body);
                    }
                    break;
                // Same upload as 1001; only the path choice differs.
                case 1002:
                    showDialog("",true);
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result.size() > 0) {
                        LocalMedia media = result.get(0);
                        File file = null;
                        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                            file = new File(media.getAndroidQToPath());
                        } else {
                            file = new File(media.getCutPath());
                        }
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        RequestBody fileame = RequestBody.create(MediaType.parse("multipart/form-data"), "headPortrait");
                        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), SPUtils.getString(context, "sp_user_id"));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestFile);
                        mPresenter.UploadFileServlet(fileame, userId, body);
                    }
                break;
                default:
            }


        }
    }

}
