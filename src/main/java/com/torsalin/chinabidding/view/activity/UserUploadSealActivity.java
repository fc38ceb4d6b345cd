/*
 * Guides a user through photographing their own seal, cropping it, processing it, uploading it and
 * registering it. initData asks the presenter for condition groups ("09" in the legal app,
 * otherwise "17"), and the first group fills the seal-type spinner. Picking a type sets
 * mSelectSealType and reshapes the preview. The select button opens SealCameraActivity, whose
 * result goes through UCrop and then presenter.handleSealImage, and the processed path comes back
 * as the preview. Apply confirms and uploads the file under a new mUUid, which VUploadFileServlet
 * passes to the OCR check. View callbacks then let the user rescan or go on to setSealImage, which
 * finishes in VsetSignImageInfo.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.AnimationHintView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.app.widget.spinner.OnSpinnerItemSelectedListener;
import com.torsalin.chinabidding.app.widget.spinner.SpinnerTextFormatter;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.contract.MakeSealContract;
import com.torsalin.chinabidding.presenter.MakeSealPresenter;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.signfile.ui.activity.SFSealListActivity;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.opencv.android.OpenCVLoader;

/**
 * 用户上传自己的私章
 */
@Route(path = "/zzhl/UserUploadSealActivity")
public class UserUploadSealActivity extends BaseActivity<MakeSealContract.IPresenter> implements MakeSealContract.IView, View.OnClickListener {
    private static final int SEAL_SIZE_NORMAL = 160;
    private static final int SEAL_SIZE_LEGAL = 90;
    private static final int ANIM_DURATION = 500;

    /**
     * 选择的图片
     */
    private static final int REQUEST_CODE_SELECT = 103;
    /**
     * 选择的要去剪裁的图片的Uri
     */
    private static final int REQUEST_CODE_CUT_SELECT = 203;

    /**
     * 相机拍摄的要去剪裁的图片的Uri
     */
    private static final int REQUEST_CODE_CUT_CAMERA = 204;


    NiceSpinner sealType;
    ImageView btnSelectSeal;
    ImageView ivSealPreview;
    TextView btnSealExample;
    AnimationHintView animationHintView;
    /**
     * Spinner data source; spinner positions index straight into this list, and it stays null
     * until the condition list arrives.
     */
    private List<FilterConditionBean.ListBean> mSealTypeList;
    /**
     * Null until a type is picked from the spinner or set by showLegalSealView; the camera, crop,
     * OCR and register steps all read its type, which is why the select button checks it first.
     */
    private FilterConditionBean.ListBean mSelectSealType;

    /**
     * Path of the processed seal image; "" means nothing is ready, which the apply button rejects,
     * and it is cleared whenever the seal type changes.
     */
    private String mSelectedImagePath = "";

    @Override
    public void getSealTypeListSuccess(List<SealTypeEnumBean> bean) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MakeSealPresenter(activity, this);
    }

    /**
     * Closes the progress dialog and shows the success message; confirming it leads to toSealList.
     */
    @Override
    public void VsetSealImageInfo() {
        hintDialog();
        new GXAlertDialog.Builder(context)
                .setTitle("制作成功")
                .setMessage("可在"+"\"我的单位-单位印章管理\"进行印章更新、作废、收回授权等操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSealList();
                    }
                }).show();
    }

    private void toSealList() {
        // The boolean extra "bundle_is_app" chooses the route. When it is true, a list screen is
        // started with CLEAR_TOP, and the int extra "sealType" equal to 1 picks
        // ExtSealListActivity while any other value picks SFSealListActivity. Otherwise a
        // RefreshOrgSealEvent is posted and this screen finishes.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("bundle_is_app")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (getIntent().getExtras().getInt("sealType")==1) {
                intent.setClass(context, ExtSealListActivity.class);
                Bundle bundle=new Bundle();
                intent.putExtras(bundle);
            } else {
                intent.setClass(context, SFSealListActivity.class);
            }
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new RefreshOrgSealEvent());
            finish();
        }
    }

    /**
     * A fresh id is made for each upload, and the same id is sent to the upload, the OCR check and
     * setSignImageInfo, which links the three calls.
     */
    private String mUUid;

    @Override
    public void VUploadFileServlet() {
        checkSealImageByOCR();
    }

    // 调用OCR校验印章接口
    private void checkSealImageByOCR() {
        mPresenter.sealImageInfoOCR(mSelectSealType.type, mUUid, null);
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> beans) {
        // Only the first condition group is used, because of the break below. A null child list
        // becomes an empty spinner, and an empty beans list leaves the spinner unfilled.
        for (FilterConditionBean listBean : beans) {
            // 印章类型
            if (listBean.list != null) {
                mSealTypeList = listBean.list;
            } else {
                mSealTypeList = new ArrayList<>();
            }
            setSealTypeList();
            break;
        }
    }

    @Override
    public void VsetSignImageInfo() {
        // Final step of a successful registration: close the progress dialog, announce it with a
        // SignatureEvent, and leave.
        hintDialog();
        EventBus.getDefault().post(new SignatureEvent());
        finish();
    }

    @Override
    public void showLegalSealView(int position) {
        // Sets the selection in code as well as the fields the spinner listener would set, then
        // shows the notes for the legal-representative seal; position must be a valid index into
        // mSealTypeList.
        sealType.setSelectedIndex(position);
        this.mSelectSealType = mSealTypeList.get(position);
        resizePreviewView(mSealTypeList.get(position).type);
        showLegalHintDialog();
    }

    @Override
    public void showNoLegalSealPowerDialog(String text, int position) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void handleSealImageSuccess(String selectedImagePath) {
        // An empty path means processing produced no image, so the earlier preview and path stay
        // as they were.
        if (!TextUtils.isEmpty(selectedImagePath)) {
            mSelectedImagePath = selectedImagePath;
            //加载图片
            ImageUtils.loadImage(context, mSelectedImagePath, ivSealPreview);
        } else {
            showToast("图片剪裁失败");
        }
    }

    @Override
    public void setSealImage() {
        // Registers the image already uploaded under mUUid, using the current seal type.
        mPresenter.setSignImageInfo(mUUid, mSelectSealType.type, "02");
    }

    /**
     * Result of loading OpenCV in initView; it is passed to handleSealImage with each cropped
     * bitmap.
     */
    private boolean mOpenCvIsInit = false;

    private void setSealTypeList() {
        // The same formatter shows each item's typeValue both in the dropdown and as the selected
        // text.
        SpinnerTextFormatter formatter = new SpinnerTextFormatter<FilterConditionBean.ListBean>() {
            @Override
            public Spannable format(FilterConditionBean.ListBean item) {
                return new SpannableString(item.typeValue);
            }
        };
        sealType.setSpinnerTextFormatter(formatter);
        sealType.setSelectedTextFormatter(formatter);
        sealType.attachDataSource(mSealTypeList);
    }

    @Override
    protected void initView() {
        super.initView();
        sealType = findViewById(R.id.sealType);
        ivSealPreview = findViewById(R.id.iv_seal_preview);
        animationHintView = findViewById(R.id.animation_hint_view);
        btnSealExample = findViewById(R.id.btn_seal_example);
        btnSelectSeal = findViewById(R.id.btn_select_seal);
        findViewById(R.id.apply).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.iv_float_view).setOnClickListener(this);
        findViewById(R.id.btn_seal_example).setOnClickListener(this);
        // OpenCVLoader.initDebug reports whether the bundled native library loaded.
        mOpenCvIsInit = OpenCVLoader.initDebug();
        btnSealExample.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        sealType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, int position, int id) {
                // Changing the type throws away the previous image, because the crop ratio and
                // preview shape depend on the type.
                mSelectedImagePath = "";
                ivSealPreview.setImageDrawable(null);
                resizePreviewView(mSealTypeList.get(position).type);
                mSelectSealType = mSealTypeList.get(position);
                sealType.setSelectedIndex(position);
            }
        });

        // throttleFirst keeps only the first tap in any one-second window, so a double tap cannot
        // open the camera twice.
        RxView.clicks(btnSelectSeal).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mSelectSealType == null) {
                    showToast("请选择印章类型");
                } else {
                    selectImage();
                }
            }
        });
    }

    private void resizePreviewView(String sealType) {
        LinearLayout.LayoutParams previewLP = (LinearLayout.LayoutParams) ivSealPreview.getLayoutParams();
        // Type "00" gets a wide preview whose height is 3/7 of the width (700 wide gives 300
        // high); every other type gets a square.
        if ("00".equals(sealType)) {
            //长印
            previewLP.height = (int) (previewLP.width * 3f / 7f);
        } else {
            //圆形印章
            previewLP.height = previewLP.width;
        }
        ivSealPreview.setLayoutParams(previewLP);
    }

    /**
     * 在制作用户的LegalSign时提醒
     */
    private void showLegalHintDialog() {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_tips_identity)
                .setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView invitation = view.findViewById(R.id.invitation);
                        invitation.setText("在制作法定代表人章之前，请注意阅读以下注意事项：\n\n" + getString(R.string.legal_seal_hint));
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    @Override
    public void initData() {
        super.initData();
        // The legal app asks for condition code "09" and the other app for "17". The hint text is
        // picked the same way and shown under the key "hint_user_upload_sign".
        if (App.getInstance().isLegalApp()) {
            mPresenter.getFilterConditionList("", "09");
        } else {
            mPresenter.getFilterConditionList("", "17");
        }
        int hintRes = App.getInstance().isLegalApp() ? R.string.hint_user_upload_sign_legal : R.string.hint_user_upload_sign;
        animationHintView.showView(getString(hintRes), "hint_user_upload_sign");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply:
                // Upload is only offered once a processed image path exists.
                if (TextUtils.isEmpty(mSelectedImagePath)) {
                    showToast("请扫描印章图片");
                    return;
                }

                showConfirmDialog();
                break;
            case R.id.btn_seal_example:
                IntentJumpUtil.getInstance().startWebActivity(
                        context, "http://portal.example/smapp/announcement/sealdemo.html", "印章扫描示例");
                break;
        }
    }


    private void showConfirmDialog() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请仔细核对印章信息，切勿上传其他人印章，切勿上传单位印章，否则后果由行为人自行承担。")
                .setPositiveButton("确定无误", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button uploads; cancel just closes the dialog.
                        uploadSealImage();
                    }
                }).setNegativeButton("取消", null).show();
    }


    /**
     * OCR校验后的提示，可重新扫描或直接上传
     *
     * @param title
     */
    @Override
    public void showCheckSealDialog(String title) {
        // Shown after the OCR check. Rescanning restarts the camera flow, while "知悉并上传" registers
        // the already uploaded image under the current mUUid as it is.
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectImage();
                    }
                }).setNegativeButton("知悉并上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSealImage();
            }
        }).show();
    }

    @Override
    public void showNoStandardSealDialog(String title) {
        // Unlike showCheckSealDialog, this offers no way to continue: the user can only rescan or
        // cancel.
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectImage();
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void uploadSealImage() {
        // The progress dialog stays up across upload, OCR and registration; the success callbacks
        // close it with hintDialog.
        showDialog("正在上传", true);

        File file = new File(mSelectedImagePath);
        // The multipart request has three parts: the text "signImageOriginal", the new id, and the
        // file under the form name "file" with its own file name.
        mUUid = CommonUtils.uuid();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(mSelectedImagePath));
        RequestBody version = RequestBody.create(MediaType.parse("multipart/form-data"), "signImageOriginal");
        RequestBody signImageId = RequestBody.create(MediaType.parse("multipart/form-data"), mUUid);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        mPresenter.UploadFileServlet(version, signImageId, body);

    }

    /**
     * 拍摄印章照片
     */
    private void selectImage() {
        Intent intent = new Intent(context, SealCameraActivity.class);
        // The camera is told whether a long seal ("00") is being shot, and the result returns with
        // request code 19.
        intent.putExtra("bundle_type", "00".equals(mSelectSealType.type));
        startActivityForResult(intent, 19);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful result is routed by request code. The picker result uses the Android Q
        // path when Constants.ISANDROIDQ is set, and camera code 19 reads the "result" path extra;
        // both then go to cropping. The crop result is decoded and sent for processing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {
                //图片选择成功
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList.size() > 0) {
                    LocalMedia media = localMediaList.get(0);
                    String path;
                    if (Constants.ISANDROIDQ) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }
                    onSelectSuccess(path, REQUEST_CODE_CUT_SELECT);
                }
            } else if (requestCode == 19) {
                //拍摄成功
                if (data != null) {
                    String result = data.getStringExtra("result");
                    onSelectSuccess(result, REQUEST_CODE_CUT_CAMERA);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Any failure while reading the cropped bitmap leads to the same crop-failed
                // toast.
                try {
                    Uri resultUri = UCrop.getOutput(data);
                    Bitmap iconBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    if (iconBitmap != null) {
                        showDialog("", false);
                        mPresenter.handleSealImage(iconBitmap, mOpenCvIsInit, mSelectSealType.type);
                    } else {
                        showToast("图片剪裁失败");
                    }
                } catch (Exception e) {
                    showToast("图片剪裁失败");
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showToast("图片剪裁失败");
        }
    }

    /**
     * 选择照片回调
     */
    private void onSelectSuccess(String imagePath, int requestCode) {
        // Crops the captured image with UCrop into a new PNG named by the current time in
        // milliseconds inside the save-photo folder. The source file is shared through a
        // FileProvider whose authority is the package name plus ".provider". A long seal ("00") is
        // cropped at 5:2 with a maximum of 500 by 500*2/5 = 200, and every other type at 1:1 with
        // a maximum of 500 by 500.
        if (!TextUtils.isEmpty(imagePath)) {
            Uri sourceUri;
            File file = new File(imagePath);
            sourceUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);

            String destinationFileName = FileUtil.getSavePhotoPath(context) + File.separator + System.currentTimeMillis() + ".png";
            Uri destinationFile = Uri.fromFile(new File(destinationFileName));

            UCrop.Options options = new UCrop.Options();
            //是否显示底部控制栏
            options.setHideBottomControls(true);
            //是否禁止旋转
            options.setRotateEnabled(false);
            // Frame dragging stays on and rotation is off; the toolbar text tells the user to
            // pinch to adjust the crop area.
            options.setDragFrameEnabled(true);
            options.setToolbarTitle("双指缩放图片可调整图片剪裁范围");
            int sealAspectRatioX = 1;
            int sealAspectRatioY = 1;
            if ("00".equals(mSelectSealType.type)) {
                //长印
                sealAspectRatioX = 5;
                sealAspectRatioY = 2;
            }
            UCrop.of(sourceUri, destinationFile)
                    .withAspectRatio(sealAspectRatioX, sealAspectRatioY)
                    .withMaxResultSize(500, 500 * sealAspectRatioY / sealAspectRatioX)
                    .withOptions(options)
                    .start(this);
        } else {
            showToast("获取印章图片失败，请重试");
        }
    }

    private void showNoSealDialog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_seal;
    }

}
