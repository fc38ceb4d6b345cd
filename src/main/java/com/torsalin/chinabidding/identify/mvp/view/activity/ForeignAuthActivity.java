/*
 * Collects three identity photos (card front, card back and a hand-held shot) for a person outside
 * the mainland and submits them for manual review, after optionally asking the server for the
 * current certification status. Tapping an image either opens a tips dialog that leads to a
 * picture picker or previews the chosen photo. onActivityResult stores the picked LocalMedia as a
 * view tag, and the commit button reads those tags back to build a multipart upload. Presenter
 * callbacks then show result dialogs, and complete() and EditCommitInfo() are hooks that
 * subclasses override to change where the flow goes.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.IDialog;
import com.torsalin.chinabidding.common.dialog.PictureSelectDialog;
import com.torsalin.chinabidding.common.dialog.SYDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.identify.R;
import com.torsalin.chinabidding.identify.databinding.UserActivityForeignAuthBinding;
import com.torsalin.chinabidding.identify.event.FinishForeignEvent;
import com.torsalin.chinabidding.identify.mvp.contract.ForeignAuthContract;
import com.torsalin.chinabidding.identify.mvp.model.ForeignAuthModel;
import com.torsalin.chinabidding.identify.mvp.presenter.ForeignAuthPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/certify/ForeignAuthActivity")
public class ForeignAuthActivity extends BaseLoadingActivity<ForeignAuthPresenter> implements ForeignAuthContract.View {

    /**
     * View binding created in getContentView; subclasses read it too, for example to reach the
     * step view.
     */
    UserActivityForeignAuthBinding binding;

    /**
     * Request code for the photo preview; a RESULT_OK under this code clears the tapped image back
     * to its placeholder.
     */
    private final int PHOTO_back = 1;

    /**
     * Created lazily the first time the tips dialog is confirmed, then reused.
     */
    private PictureSelectDialog pictureDialog;
    /**
     * The image view tapped last; the tips dialog and onActivityResult both use it to know which
     * of the three slots a result belongs to, so a tap must set it before either runs.
     */
    private ImageView checkedView;

    /**
     * Read from the "bundle_type" extra; it is 0 when the extra is absent, and only 1 triggers the
     * status check in initData.
     */
    private int mType;

    @Override
    public void initContract() {
        mPresenter = new ForeignAuthPresenter(new ForeignAuthModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        mType = getIntent().getIntExtra("bundle_type", 0);
        getTitleBar().getRightTextView().setText("编辑");
    }

    /**
     * Finishes this screen when a FinishForeignEvent is posted; delivery depends on useEventBus
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonInfo(FinishForeignEvent event) {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected View getContentView() {
        binding = UserActivityForeignAuthBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "认证信息";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initData() {
        // With mType 1 a loading indicator is shown and the presenter asks for the personal
        // record; VgetPersonalComplete handles the returned status.
        if (mType == 1) {
            showLoading("检测认证状态...");
            mPresenter.getPersonalComplete();
        }
    }

    /**
     * Shared by all three image slots: a slot with no picked photo, or one whose compress path is
     * empty, gets the tips dialog; otherwise its photo opens in preview under PHOTO_back.
     */
    private View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkedView = (ImageView) v;
            LocalMedia tag = (LocalMedia) checkedView.getTag(R.id.image_type);
            if (tag == null || StringUtil.isEmpty(tag.getCompressPath())) {
                showTipsDialog();
            } else {
                IntentJumpUtil.getInstance().startPreviewPhoto(ForeignAuthActivity.this, tag, PHOTO_back);
            }
        }
    };

    @Override
    public void initListener() {

        binding.ivCardFront.setOnClickListener(mOnImageClickListener);

        binding.ivCardBack.setOnClickListener(mOnImageClickListener);

        binding.ivCardHand.setOnClickListener(mOnImageClickListener);

        binding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the slots in the order front, back, hand and stops at the first one
                // without a photo tag, so each tap shows at most one message.
                LocalMedia tag = (LocalMedia) binding.ivCardFront.getTag(R.id.image_type);
                if (tag == null) {
                    showMessage("请上传身份证正面照片");
                    return;
                }
                tag = (LocalMedia) binding.ivCardBack.getTag(R.id.image_type);
                if (tag == null) {
                    showMessage("请上传身份证反面照片");
                    return;
                }
                tag = (LocalMedia) binding.ivCardHand.getTag(R.id.image_type);
                if (tag == null) {
                    showMessage("请上传手持证件照片");
                    return;
                }
                // All three tags are non-null here, which uploadFile relies on when it reads each
                // compress path.
                uploadFile();
            }
        });

        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCommitInfo();
            }
        });
    }

    /**
     * Hook for the title bar's right-hand edit button; opens the commit-info screen in edit mode,
     * and subclasses point it at their own route.
     */
    protected void EditCommitInfo() {
        ARouter.getInstance().build("/certify/CommitInfoActivity")
                .withBoolean("isEdit", true)
                .navigation();
    }

    private void uploadFile() {
        showLoading("正在提交人工审核");
        // Plain form fields: the fixed kind "notMainlandPerson" and the user id saved in shared
        // preferences under "sp_user_id".
        RequestBody tradeKindId = RequestBody.create(MediaType.parse("multipart/form-data"), "notMainlandPerson");//参数类型
        String user_id = SPUtils.getString(mContext, "sp_user_id");
        RequestBody personCode = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);//参数个人编号

        LocalMedia tag = (LocalMedia) binding.ivCardFront.getTag(R.id.image_type);
        File imgfile1 = new File(tag.getCompressPath());
        tag = (LocalMedia) binding.ivCardBack.getTag(R.id.image_type);
        File imgfile2 = new File(tag.getCompressPath());
        tag = (LocalMedia) binding.ivCardHand.getTag(R.id.image_type);
        File imgfile3 = new File(tag.getCompressPath());

        // The three images share the part name "file" and differ only by file name; they are added
        // in the order front, back, hand.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", "idNumberFront.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), imgfile1));
        builder.addFormDataPart("file", "idNumberReverseSide.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), imgfile2));
        builder.addFormDataPart("file", "handHoldIdCard.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), imgfile3));
        mPresenter.uploadFileBatchServlet(tradeKindId, personCode, builder.build());
    }

    /**
     * The example picture matches the tapped slot: the hand-held example for the hand slot and the
     * card example for the other two. Confirming dismisses the tips and opens the picture picker.
     */
    public void showTipsDialog() {
        new SYDialog.Builder(this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.common_dialog_tips)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        View sureView = view.findViewById(R.id.sure);
                        sureView.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (pictureDialog == null) {
                                pictureDialog = new PictureSelectDialog(ForeignAuthActivity.this, false);
                            }
                            pictureDialog.show();
                        });

                        ImageView exampleView = (ImageView) view.findViewById(R.id.example);
                        if (checkedView == binding.ivCardHand) {
                            exampleView.setImageResource(R.mipmap.icon_hand_example);
                        } else {
                            exampleView.setImageResource(R.mipmap.icon_example);
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(0.8f)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {

            // Placeholder for the tapped slot; it stays 0 if checkedView matches none of the
            // three.
            int placeHoderImage = 0;
            if (checkedView == binding.ivCardFront) {
                placeHoderImage = R.mipmap.foreign_id_card;
            } else if (checkedView == binding.ivCardBack) {
                placeHoderImage = R.mipmap.foreign_id_card_back;
            } else if (checkedView == binding.ivCardHand) {
                placeHoderImage = R.mipmap.bg_upload_identity;
            }
            // A preview result removes the stored photo, so the commit check will ask for that
            // slot again.
            if (requestCode == PHOTO_back) {
                checkedView.setTag(R.id.image_type, null);
                ImageUtils.loadImage(mContext, "", placeHoderImage, checkedView);
            } else if (requestCode == 1001
                    || requestCode == 1002
            ) {
                // Only the first picked item is kept; an empty result leaves the slot unchanged.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() <= 0) {
                    return;
                }
                LocalMedia media = images.get(0);
                // The compress path is overwritten with the Android Q copy path or the plain path,
                // depending on Constants.ISANDROIDQ, because the click listener and uploadFile
                // read only getCompressPath.
                if (Constants.ISANDROIDQ) {
                    media.setCompressPath(media.getAndroidQToPath());
                } else {
                    media.setCompressPath(media.getPath());
                }
                // Storing the media as a tag is what marks the slot as filled for the commit
                // check.
                checkedView.setTag(R.id.image_type, media);
                ImageUtils.loadImage(mContext, media.getCompressPath(), placeHoderImage, checkedView);
            }
        }
    }

    /**
     * Tells the user that manual review is pending; confirming finishes the screen.
     */
    @Override
    public void VuploadFileBatchServlet() {
        new GXAlertDialog.Builder(mContext)
                .setTitle("认证信息人工审核中，请耐心等待")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void VgetPersonalComplete(UserInfoBean userInfoBean, String auditFailReason) {
        // The returned user info is saved on the application object before its status is examined.
        BaseApplication.getContext().saveUserInfo(userInfoBean);

        String certificationStatus = userInfoBean.certificationStatus;
        // "01" (approved): confirming runs complete(). "02" (rejected): shows auditFailReason and
        // leaves the screen open so photos can be resubmitted. "03" (pending): confirming finishes
        // the screen. Any other value shows nothing.
        switch (certificationStatus) {
            case "01":
                new GXAlertDialog.Builder(mContext)
                        .setTitle("认证审核成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                complete();
                            }
                        })
                        .show();
                break;
            case "02":
                new GXAlertDialog.Builder(mContext)
                        .setTitle("认证审核不通过，请重新提交")
                        .setMessage(auditFailReason)
                        .setPositiveButton("确定", null).show();
                break;
            case "03":
                new GXAlertDialog.Builder(mContext)
                        .setTitle("认证审核中，请耐心等待")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Hook run after approval; here it only finishes, while the sign-flow subclass moves on to the
     * certificate purchase screen instead.
     */
    protected void complete() {
        finish();
    }
}
