/*
 * Walks the user through making an organisation seal image: choose a seal type, photograph the
 * seal, crop it, let the presenter clean it up, upload it, verify it by OCR, and save it. Seal
 * types come from the presenter into a spinner. Type "05" first asks the presenter to check the
 * member's powers. The camera result goes through UCrop, and the crop is passed to the presenter
 * as a bitmap. handleSealImageSuccess stores the processed image path, which Apply then uploads
 * under a new UUID. VUploadFileServlet starts the OCR check with that same UUID. setSealImage then
 * saves it, and VsetSealImageInfo leaves the page through toSealList.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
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
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.AnimationHintView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.app.widget.spinner.OnSpinnerItemSelectedListener;
import com.torsalin.chinabidding.app.widget.spinner.SpinnerTextFormatter;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.opencv.android.OpenCVLoader;

@Route(path = "/zzhl/UploadSealActivity")
public class UploadSealActivity extends BaseActivity<MakeSealContract.IPresenter>
        implements MakeSealContract.IView, View.OnClickListener {
    // 选取图片结果返回码
    private static final int REQUEST_CODE_SELECT = 103;
    /**
     * Passed to onSelectSuccess together with the picked path, one value for a gallery pick and
     * one for a camera shot.
     */
    private static final int REQUEST_CODE_CUT_SELECT = 203;
    private static final int REQUEST_CODE_CUT_CAMERA = 204;
    private static final int SEAL_SIZE_LEGAL = 90;
    private static final int SEAL_SIZE_NORMAL = 160;

    NiceSpinner sealType;
    ImageView ivSealPreview;
    AnimationHintView animationHintView;
    TextView btnSealExample;
    ImageView btnSelectSeal;

    /**
     * Indexes in this list match spinner positions, so a spinner position can be used directly
     * with get().
     */
    private List<SealTypeEnumBean> mSealTypeList;
    /**
     * Null until the user chooses a type; the select button refuses to open the camera while it is
     * null, which is what lets later code call getSealType() on it.
     */
    private SealTypeEnumBean mSelectSealType;
    /**
     * mSelectedImagePath stays empty until a processed image arrives, and Apply checks it. mUUid
     * is created per upload and reused by the OCR check and the save call.
     */
    private String mSelectedImagePath = "", mOrgId = "", mUUid;
    /**
     * Result of OpenCVLoader.initDebug() from initView, passed along with every cropped bitmap so
     * the presenter knows whether OpenCV is available.
     */
    private boolean mOpenCvIsInit = false;
    // 默认动画时间500ms
    private static final int ANIM_DURATION = 500;


    @Override
    protected void initPresenter() {
        mPresenter = new MakeSealPresenter(activity, this);
    }

    /**
     * Called when the seal record has been saved: closes the loading dialog and leaves the page
     * only after the user acknowledges the success message.
     */
    @Override
    public void VsetSealImageInfo() {
        hintDialog();
        new GXAlertDialog.Builder(context)
                .setTitle("制作成功")
                .setMessage("可在\"我的单位-单位印章管理\"进行印章更新、作废、收回授权等操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSealList();
                    }
                }).show();

    }

    /**
     * When started with bundle_is_app true, opens a seal list with FLAG_ACTIVITY_CLEAR_TOP, which
     * brings back an existing instance of that list and removes the activities above it. An extra
     * sealType of 1 picks ExtSealListActivity and passes orgId; any other value picks
     * SFSealListActivity. Otherwise it posts RefreshOrgSealEvent so a listening page can reload,
     * then finishes.
     */
    private void toSealList() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("bundle_is_app")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (getIntent().getExtras().getInt("sealType") == 1) {
                intent.setClass(context, ExtSealListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orgId", mOrgId);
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
     * Upload succeeded; the OCR check must come next because it refers to the file just sent
     * through the same mUUid.
     */
    @Override
    public void VUploadFileServlet() {
        checkSealImageByOCR();
    }


    /**
     * OCR 对印章进行算法验证
     */
    private void checkSealImageByOCR() {
        // Relies on uploadSealImage having set mUUid and on mSelectSealType being non-null, which
        // the select-button check ensures.
        mPresenter.sealImageInfoOCR(mSelectSealType.getSealType(), mUUid, mOrgId);
    }


    @Override
    public void getSealTypeListSuccess(List<SealTypeEnumBean> mSealTypeList) {
        // A null list is replaced with an empty one, so the spinner and later get(position) calls
        // never see null.
        if (mSealTypeList != null) {
            this.mSealTypeList = mSealTypeList;
        } else {
            this.mSealTypeList = new ArrayList<>();
        }

        setSealTypeList();
    }

    @Override
    public void VsetSignImageInfo() {
        // Closes the loading dialog, then notifies listening seal lists before finishing.
        hintDialog();
        //通知印章列表页面刷新
        EventBus.getDefault().post(new SignatureEvent());
        finish();
    }

    /**
     * type is the spinner position that the item listener passed to getOrgMemberPowers, so the
     * selection, the stored type and the preview shape all follow that row before the legal-seal
     * notes are shown.
     */
    @Override
    public void showLegalSealView(int type) {
        sealType.setSelectedIndex(type);
        mSelectSealType = mSealTypeList.get(type);
        resizePreviewView(mSealTypeList.get(type).getSealType());
        showLegalHintDialog();
    }

    /**
     * type is not used here; the spinner and mSelectSealType keep their previous values, so the
     * user stays on the earlier type.
     */
    @Override
    public void showNoLegalSealPowerDialog(String message, int type) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void handleSealImageSuccess(String originalImageUrl) {
        // An empty URL means processing produced nothing, so the previous path is kept and Apply
        // keeps blocking until a valid image arrives.
        if (!TextUtils.isEmpty(originalImageUrl)) {
            mSelectedImagePath = originalImageUrl;
            ImageUtils.loadImage(context, mSelectedImagePath, ivSealPreview);
        } else {
            showToast("图片剪裁失败");
        }
    }

    @Override
    public void setSealImage() {
        // Uses the UUID of the last upload; "02" is the same code passed to getSealTypeList in
        // initData.
        mPresenter.setSealImageInfo(mOrgId, mUUid, mSelectSealType.getSealType(), "02");
    }

    private void setSealTypeList() {
        // One formatter serves both the dropdown rows and the selected text, so each shows only
        // getSealName().
        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<SealTypeEnumBean>() {
            @Override
            public Spannable format(SealTypeEnumBean item) {
                return new SpannableString(item.getSealName());
            }
        };
        sealType.setSpinnerTextFormatter(spinnerTextFormatter);
        sealType.setSelectedTextFormatter(spinnerTextFormatter);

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

        // Without an orgInfo extra, mOrgId stays as the empty string it was initialised with and
        // is sent as-is to the presenter calls.
        if (getIntent().getExtras() != null) {
            OrgDetailsBean details = (OrgDetailsBean) getIntent().getSerializableExtra("orgInfo");
            if (details != null) {
                mOrgId = details.orgId;
            }
        }
        // Runs once per activity; the boolean is reused for every crop instead of re-initialising
        // OpenCV.
        mOpenCvIsInit = OpenCVLoader.initDebug();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sealType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, int position, int id) {
                // Each type change clears the current image, because crop ratio and preview shape
                // depend on the type and an old image would no longer match.
                mSelectedImagePath = "";
                ivSealPreview.setImageDrawable(null);
                // Type "05" is not selected here: the presenter checks the member's powers first
                // and replies through showLegalSealView or showNoLegalSealPowerDialog. The loading
                // dialog shown here stays until that reply.
                if ("05".equals(mSealTypeList.get(position).getSealType())) {
                    showDialog("", false);
                    mPresenter.getOrgMemberPowers(mOrgId, position);
                } else {
                    resizePreviewView(mSealTypeList.get(position).getSealType());
                    mSelectSealType = mSealTypeList.get(position);
                    sealType.setSelectedIndex(position);
                }
            }
        });
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap cannot open the camera twice.
        RxView.clicks(btnSelectSeal)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mSelectSealType == null) {
                        showToast("请选择印章类型");
                    } else {
                        // The camera permission is needed before SealCameraActivity is opened; a
                        // refusal shows the permission-failed dialog instead.
                        PermissionUtils.applyPermission(isGranted -> {
                            if (isGranted) {
                                selectImage();
                            } else {
                                PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.CAMERA);
                            }
                        }, Manifest.permission.CAMERA);

                    }
                });
    }

    /**
     * Type "00" gives a 7:3 wide preview, for example a width of 700 gives height (int)(700 * 3 /
     * 7) = 300. Every other type gives a square. It works on the existing layout params, so it
     * assumes the preview sits in a LinearLayout.
     */
    private void resizePreviewView(String mSealType) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSealPreview.getLayoutParams();
        if ("00".equals(mSealType)) {
            layoutParams.height = (int) (layoutParams.width * 3f / 7f);
        } else {
            layoutParams.height = layoutParams.width;
        }
        ivSealPreview.setLayoutParams(layoutParams);
    }

    /**
     * The dialog's width fraction is read from a string resource and parsed as a float, so that
     * resource must hold a number.
     */
    private void showLegalHintDialog() {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_tips_identity)
                .setBuildChildListener(
                        new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                ((TextView) view.findViewById(R.id.invitation))
                                        .setText("在制作法定代表人章之前，请注意阅读以下注意事项：\n\n"
                                                + getString(R.string.legal_seal_hint));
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
        // Asks the presenter for seal types; the answer arrives in getSealTypeListSuccess.
        mPresenter.getSealTypeList("02");
        animationHintView.showView(getString(R.string.hint_org_upload_seal), "hint_org_upload_seal");
        // The "sp_upload_seal" flag is set right after the example page opens, so the page opens
        // automatically only on the first visit; later visits use the example button.
        if (!SPUtils.getBoolean(context, "sp_upload_seal")) {
            animationHintView.postDelayed(() -> {
                IntentJumpUtil.getInstance().startWebActivity(
                        context,
                        "http://manage.sample-host.example/smapp/announcement/sealdemo.html",
                        "印章扫描示例");
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.fake_anim);
                SPUtils.putBoolean(context, "sp_upload_seal", true);
            }, 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply:
                // mSelectedImagePath is set only by handleSealImageSuccess, so an image must have
                // been captured, cropped and processed before the confirmation dialog appears.
                if (TextUtils.isEmpty(mSelectedImagePath)) {
                    showToast("请扫描印章图片");
                } else {
                    showConfirmDialog();
                }
                break;
            case R.id.btn_seal_example:
                IntentJumpUtil.getInstance().startWebActivity(
                        context,
                        "http://manage.sample-host.example/smapp/announcement/sealdemo.html",
                        "印章扫描示例");
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        String contentText = "请核对印章信息与当前公司信息是否一致，切勿上传其他单位印章，否则后果由行为人自行承担。";

        // The legal-representative seal ("05") gets its own warning; all other types share the
        // default text.
        if ("05".equals(mSelectSealType.getSealType())) {
            contentText = "请核对印章信息，仅可上传当前公司法定代表人印章，切勿上传其他人印章，否则后果由行为人自行承担。";
        }

        new GXAlertDialog.Builder(context)
                .setTitle("提示").setMessage(contentText)
                .setPositiveButton("确定无误", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadSealImage();
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    private void showNoSealDialog() {

    }

    @Override
    public void showCheckSealDialog(String message) {


        // The OCR check flagged a problem: the user can take the photo again, or accept the
        // warning and save anyway through setSealImage.
        new GXAlertDialog.Builder(context)
                .setTitle(message)
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectImage();
                    }
                }).setNegativeButton("知悉并上传", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setSealImage();
            }
        })
                .show();
    }

    @Override
    public void showNoStandardSealDialog(String message) {
        // Unlike showCheckSealDialog, this offers no way to save; the only choices are to take the
        // photo again or cancel.
        new GXAlertDialog.Builder(context)
                .setTitle(message)
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectImage();
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    private void uploadSealImage() {
        // A new UUID is made on every upload, so a retry does not reuse the OCR and save context
        // of an earlier attempt.
        showDialog("正在上传", true);
        File file = new File(mSelectedImagePath);
        mUUid = CommonUtils.uuid();

        //印章图片文件
        RequestBody idNumberRequest = RequestBody.create(MediaType.parse("multipart/form-data"), new File(mSelectedImagePath));
        //业务标识
        RequestBody bussinessRequest = RequestBody.create(MediaType.parse("multipart/form-data"), "sealImageOriginal");
        RequestBody uuidRequest = RequestBody.create(MediaType.parse("multipart/form-data"), mUUid);
        // The request has three multipart parts: the image under form field "file" with its file
        // name, the business tag, and the UUID.
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), idNumberRequest);
        mPresenter.UploadFileServlet(bussinessRequest, uuidRequest, fileBody);
    }

    private void selectImage() {
        Intent intent = new Intent(context, SealCameraActivity.class);
        // bundle_type tells the camera screen whether the chosen type is "00", the type that is
        // cropped wide (5:2) instead of square.
        intent.putExtra("bundle_type", "00".equals(mSelectSealType.getSealType()));
        // Request code 19 is matched in onActivityResult to read the camera's "result" path.
        startActivityForResult(intent, 19);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or crop, other than UCrop.RESULT_ERROR, is ignored without a
        // message.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {// 选择图片返回
                List<LocalMedia> selectMediaList = PictureSelector.obtainMultipleResult(data);
                if (selectMediaList.size() > 0) {
                    LocalMedia media = selectMediaList.get(0);
                    // On Android Q and above, the picker's copied path is used instead of the
                    // original media path.
                    onSelectSuccess(Constants.ISANDROIDQ ? media.getAndroidQToPath() : media.getPath(), REQUEST_CODE_CUT_SELECT);
                }
            } else if (requestCode == 19) {
                // A null result intent is ignored, and an empty "result" path is reported by
                // onSelectSuccess.
                if (null != data) {
                    onSelectSuccess(data.getStringExtra("result"), REQUEST_CODE_CUT_CAMERA);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Any failure reading the crop output, such as a missing URI or an unreadable
                // file, ends in the same crop-failed toast.
                try {
                    Uri uri = UCrop.getOutput(data);
                    Bitmap bitmap = null;
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    if (bitmap != null) {
                        showDialog("", false);
                        // The loading dialog stays open until the presenter replies;
                        // handleSealImageSuccess then sets the processed image path.
                        mPresenter.handleSealImage(bitmap, mOpenCvIsInit, mSelectSealType.getSealType());
                    } else {
                        showToast("图片剪裁失败");
                    }
                } catch (Exception e) {
                    showToast("图片剪裁失败");
                }

            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop.RESULT_ERROR is reported as the same crop-failure message as the other crop
            // errors.
            showToast("图片剪裁失败");
        }
    }

    private void onSelectSuccess(String path, int requestCode) {
        if (!TextUtils.isEmpty(path)) {
            // The source goes through a FileProvider with authority "<package>.provider"; the crop
            // output gets a new timestamped PNG in the photo directory, so earlier crops are not
            // overwritten.
            Uri sourceUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));
            String destinationUri = FileUtil.getSavePhotoPath(context) + File.separator + System.currentTimeMillis() + ".png";
            Uri uri2 = Uri.fromFile(new File(destinationUri));
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);//隐藏底部
            options.setRotateEnabled(false);
            options.setDragFrameEnabled(true);
            options.setToolbarTitle("双指缩放图片可调整图片剪裁范围");
            // Output height is y * maxsize / x: type "00" uses 5:2, giving at most 500 by 200 (2 *
            // 500 / 5); other types use 1:1, giving at most 500 by 500.
            int x = 1;
            int y = 1;
            if ("00".equals(mSelectSealType.getSealType())) {
                x = 5;
                y = 2;
            }
            int maxsize = 500;
            UCrop.of(sourceUri, uri2)
                    .withAspectRatio(x, y)
                    .withMaxResultSize(maxsize, y*maxsize/x)
                    .withOptions(options)
                    .start(this);
        } else {
            showToast("获取印章图片失败，请重试");
        }
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_seal;
    }
}
