/*
 * Builds an organization seal image on screen and submits it. The presenter supplies the seal
 * types for the spinner. Picking one either draws the org seal with that type's full name and an
 * optional number, or, for type "05", validates the legal representative's name and asks the
 * presenter before switching to a personal-name seal preview. Two seek bars resize and stretch the
 * org name text live. Pressing apply renders the visible preview to a square PNG and uploads it
 * under a uuid made once per screen. The presenter's callbacks then record the seal and lead to
 * the seal list.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.app.utils.Validator;
import com.torsalin.chinabidding.app.widget.AnimationHintView;
import com.torsalin.chinabidding.app.widget.ForbidEmojiEditText;
import com.torsalin.chinabidding.app.widget.MySeekBar;
import com.torsalin.chinabidding.app.widget.OrgSealView;
import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.app.widget.spinner.OnSpinnerItemSelectedListener;
import com.torsalin.chinabidding.app.widget.spinner.SpinnerTextFormatter;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.contract.MakeSealContract;
import com.torsalin.chinabidding.presenter.MakeSealPresenter;
import com.torsalin.chinabidding.signfile.ui.activity.SFSealListActivity;
import com.jakewharton.rxbinding3.view.RxView;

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

@Route(path = "/zzhl/MakeSealActivity")

public class MakeSealActivity extends BaseActivity<MakeSealContract.IPresenter> implements MakeSealContract.IView, View.OnClickListener {
    /**
     * orgCode holds the text typed into the seal number field and becomes the seal's second text;
     * uuid is sent with both the image upload and the later seal record call.
     */
    private String orgCode, uuid;

    NiceSpinner sealType;
    ImageView seal, sealTax, sealImage;
    OrgSealView orgSeal;
    Button apply;

    MySeekBar sizeSeekBar, stretchingSeekBar;
    /**
     * Last progress values of the two seek bars, seeded in initListener from the seal's current
     * text settings.
     */
    int sizeProgress, strechingProgress;
    private List<SealTypeEnumBean> sealTypeList;
    private OrgDetailsBean mOrgInfo;
    LinearLayout llSealNum, llOrgSeal, llLegalSeal;
    ForbidEmojiEditText etSealNum;
    AnimationHintView animationHintView;
    PersonalSealView ivSealPreview;
    /**
     * Type code of the applied seal type; it stays null until a type is applied, and while null
     * applySeal only shows a toast.
     */
    private String signType = null;

    @Override
    protected void initPresenter() {
        mPresenter = new MakeSealPresenter(activity, this);
    }


    @Override
    public void initData() {
        getIntent().getExtras();
        // initSeal reads orgSeal and mOrgInfo, both assigned in initView, so initView must have
        // run before this.
        initSeal();
        // Generated once per screen, so the upload and setSealImageInfo carry the same value.
        uuid = CommonUtils.uuid();
        // The result comes back through getSealTypeListSuccess, which fills the spinner.
        mPresenter.getSealTypeList("02");

    }

    @Override
    protected void initView() {
        super.initView();

        sealType = findViewById(R.id.sealType);
        seal = findViewById(R.id.seal);
        sealTax = findViewById(R.id.sealTax);
        orgSeal = findViewById(R.id.orgSeal);
        apply = findViewById(R.id.apply);
        sizeSeekBar = findViewById(R.id.sizeSeekBar);
        stretchingSeekBar = findViewById(R.id.stretchingSeekBar);
        sealImage = findViewById(R.id.sealImage);
        llSealNum = findViewById(R.id.ll_sealNum);
        etSealNum = findViewById(R.id.et_sealNum);
        animationHintView = findViewById(R.id.animation_hint_view);
        llOrgSeal = findViewById(R.id.ll_org_seal);
        llLegalSeal = findViewById(R.id.ll_legal_seal);
        ivSealPreview = findViewById(R.id.iv_seal_preview);
        seal.setOnClickListener(this);
        sealTax.setOnClickListener(this);
        // Requires the launching intent to carry extras with an OrgDetailsBean under "orgInfo";
        // initSeal, the "05" name check and the presenter calls all read its fields.
        mOrgInfo = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
        animationHintView.showView(getString(R.string.hint_org_make_seal), "hint_org_make_seal");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    private void initSeal() {
        // The first text is the organization name; the second text comes later from the number
        // field and the third from the chosen seal type's full name.
        orgSeal.setTextFirst(mOrgInfo.orgName);
        orgSeal.setSecondTextSize(12);
        orgSeal.setSecondTextMarginMultiple(1.14f);
        orgSeal.setStarWidthMultiple(1.2f);
        orgSeal.setFirstTextSize(21);
        orgSeal.setThreeTextSize(20);
        orgSeal.setFirstTextMarginMultiple(0.84f);
        orgSeal.setColor(context.getResources().getColor(R.color.red_text_00));
    }

    @Override
    protected void initListener() {


        // Seeds the size bar from the seal's current first text value; the listener below maps
        // progress back to a font size as progress + 15.
        sizeProgress = orgSeal.getTextFirst() - getResources().getInteger(R.integer.seal_size_disparity) - 8;
        // Inverse of the listener's progress * 0.05 + 0.5: a stretch of 1.0 gives 1.0 / 0.05 = 20,
        // minus 10 = progress 10, and progress 10 maps back to 10 * 0.05 + 0.5 = 1.0; intValue
        // drops any fraction.
        strechingProgress = new Double(orgSeal.getTextStretchingSize(OrgSealView.ORGNAME) / .05).intValue() - 10;

        sizeSeekBar.setProgress(sizeProgress);
        stretchingSeekBar.setProgress(strechingProgress);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setEnabled(true);
                // Progress 0 draws the name at size 15 and progress 6 at 21, the size initSeal
                // starts with.
                orgSeal.setFirstTextSize(progress + 15);
                orgSeal.invalidate();

                sizeProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        stretchingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setEnabled(true);
                // Each step adds 0.05 to the stretch factor, starting from 0.5 at progress 0;
                // progress 20 gives 1.5.
                orgSeal.setTextStretchingSize(OrgSealView.ORGNAME, progress * 0.05f + 0.5f);
                orgSeal.invalidate();

                strechingProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        etSealNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps orgCode current so that choosing the numbered seal, or a new seal type
                // while it is selected, can put the number back on the drawing.
                orgCode = s.toString();
                orgSeal.setTextSecond(orgCode);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sealType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, int selectPosition, int id) {

                SealTypeEnumBean sealTypeEnumBean = sealTypeList.get(selectPosition);
                // Each selection first resets to the org seal layout, so a refused "05" choice
                // leaves the org seal preview showing.
                llLegalSeal.setVisibility(View.GONE);
                llOrgSeal.setVisibility(View.VISIBLE);
                // Type "05" is the legal representative seal; every other type loads its own
                // images into the two seal buttons and draws the org seal.
                if (!"05".equals(sealTypeEnumBean.getSealType())) {
                    ImageUtils.loadImage(context, sealTypeEnumBean.getSealImageUrl(), seal);
                    ImageUtils.loadImage(context, sealTypeEnumBean.getSealImageNumberUrl(), sealTax);
                    setSeal(sealTypeEnumBean.getSealFullName());
                    sealType.setSelectedIndex(selectPosition);
                    // Records the type code that applySeal checks and later sends with
                    // setSealImageInfo.
                    signType = sealTypeEnumBean.getSealType();
                } else {
                    //判断法定代表人是否合法
                    if (Validator.checkName(mOrgInfo.legalRealName) && mOrgInfo.legalRealName.length() >= 2 &&
                            mOrgInfo.legalRealName.length() <= 4) {
                        // Reached only when the legal name passes checkName and has 2 to 4
                        // characters; a 3-character name passes, while a 5-character one gets the
                        // toast below. The position travels with the power check, and
                        // showLegalSealView takes such an index to set signType and reselect the
                        // spinner, so signType is not set in this branch.
                        showDialog("",false);
                        mPresenter.getOrgMemberPowers(mOrgInfo.orgId, selectPosition);
                    } else {
                        showToast("当前法定代表人信息不符合制作要求，请选择其他方式");
                    }
                }
            }
        });

        RxView.clicks(apply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        applySeal();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seal:
                // Plain seal: removes the number from the drawing, hides the number field and
                // closes any keyboard that field opened.
                sealTax.setSelected(false);
                orgSeal.setTextSecond("");
                orgSeal.invalidate();
                if (!seal.isSelected()) seal.setSelected(true);
                llSealNum.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.sealTax:
                // Numbered seal: shows the number field and puts the last typed orgCode back on
                // the drawing.
                if (!sealTax.isSelected()) sealTax.setSelected(true);
                seal.setSelected(false);
                setSealType();
                llSealNum.setVisibility(View.VISIBLE);

                break;
        }
    }

    private void applySeal() {
        // No type has been applied yet, either because none was picked or because the "05" path
        // has not reached showLegalSealView.
        if (signType == null) {
            showToast("请选择印章类型");
            return;
        }
        if (!"05".equals(signType)) {
            // With the numbered seal selected, the number field must pass CheckUtil.checkEditText
            // before anything is drawn or uploaded; the "05" type skips this check.
            if (sealTax.isSelected() && !CheckUtil.checkEditText(context, etSealNum)) {
                return;
            }
        }
        //生成图片

        sealImage.setImageBitmap(BitmapUtils.createViewBitmap("05".equals(signType) ? ivSealPreview : orgSeal));
        // The preview was copied into sealImage above, and sealImage is then captured and scaled
        // to a square of 500 px, or 180 px for the legal representative seal.
        int size = 500;
        if ("05".equals(signType)) {
            size = 180;
        }
        Bitmap srcBitmap;
        srcBitmap = BitmapUtils.createViewBitmap(sealImage);
        srcBitmap = BitmapUtils.createScaleBitmap(srcBitmap, size, size);
        showDialog("正在制作印章...", true);
        // Writes the scaled bitmap as a PNG and sends it as part "file", with the fixed
        // "sealImageOriginal" value and the uuid as separate text parts; VUploadFileServlet
        // carries on after the upload.
        String imagePath = FileUtil.saveSealImageBoxPng(this, srcBitmap);
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "sealImageOriginal");
        RequestBody tempFormIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        mPresenter.UploadFileServlet(fileTypeBody, tempFormIdBody, part);
    }

    /**
     * 给制图控件设置信息
     */
    private void setSealType() {
        orgSeal.setTextSecond(orgCode);
        orgSeal.invalidate();
    }

    /**
     * Sets the seal type's full name as the third text, and shows the number only while the
     * numbered seal button is selected.
     */
    private void setSeal(String sealTypeName) {
        orgSeal.setTextThree(sealTypeName);
        if (sealTax.isSelected()) {
            orgSeal.setTextSecond(orgCode);
        } else {
            orgSeal.setTextSecond("");
        }
        orgSeal.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_seal;
    }

    @Override
    public void setSealImage() {

    }

    @Override
    public void VsetSignImageInfo() {

    }

    @Override
    public void VsetSealImageInfo() {
        // Called after setSealImageInfo; confirming the dialog leaves through toSealList.
        new GXAlertDialog
                .Builder(context)
                .setTitle("制作成功")
                .setMessage("可在\"我的单位-单位印章管理\"进行印章更新、作废、收回授权等操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSealList();


                    }
                }).show();

    }


    protected void toSealList() {
        // For callers that set bundle_is_app to true, opens a seal list: ExtSealListActivity with
        // orgId when sealType is 1, otherwise SFSealListActivity. Missing keys read as false or 0,
        // so other callers get a RefreshOrgSealEvent and this screen closes.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("bundle_is_app")) {
            Intent intent;
            if (getIntent().getExtras().getInt("sealType") == 1) {
                intent = new Intent(context, ExtSealListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orgId", mOrgInfo.orgId);
                intent.putExtras(bundle);
            } else {
                intent = new Intent(context, SFSealListActivity.class);
            }
            // With FLAG_ACTIVITY_CLEAR_TOP, if the target already runs in the task, the activities
            // above it, this one included, are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new RefreshOrgSealEvent());
            finish();
        }
    }


    @Override
    public void VUploadFileServlet() {
        // Second step after the upload: records the seal for the organization, reusing the
        // upload's uuid and the chosen type code.
        mPresenter.setSealImageInfo(mOrgInfo.orgId, uuid, signType, "01");
    }


    @Override
    public void getSealTypeListSuccess(List<SealTypeEnumBean> sealTypeList) {
        // A null list becomes empty, so the spinner and onItemSelected always have a list to read.
        if (sealTypeList != null) {
            this.sealTypeList = sealTypeList;
        } else {
            this.sealTypeList = new ArrayList<>();
        }
        setSealTypeList();
    }

    private void setSealTypeList() {
        // Starts with the plain seal button selected, matching a drawing with no number.
        seal.setSelected(true);
        // Both the dropdown rows and the selected text show each bean's getSealName.
        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<SealTypeEnumBean>() {
            @Override
            public Spannable format(SealTypeEnumBean sealTypeBean) {
                return new SpannableString(sealTypeBean.getSealName());
            }
        };
        sealType.setSpinnerTextFormatter(spinnerTextFormatter);
        sealType.setSelectedTextFormatter(spinnerTextFormatter);
        sealType.attachDataSource(sealTypeList);
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> filterConditionList) {

    }

    @Override
    public void handleSealImageSuccess(String msg) {

    }

    @Override
    public void showCheckSealDialog(String msg) {

    }

    @Override
    public void showLegalSealView(int sign) {//显示法定代表人，章样式
        // sign is a spinner position, and the type code at it becomes signType. The legal name
        // goes on the personal seal preview and the layouts swap, so applySeal will capture
        // ivSealPreview at 180 px.
        signType = sealTypeList.get(sign).getSealType();
        ivSealPreview.setSealText(mOrgInfo.legalRealName);
        llLegalSeal.setVisibility(View.VISIBLE);
        llOrgSeal.setVisibility(View.GONE);
        sealType.setSelectedIndex(sign);
    }

    @Override
    public void showNoLegalSealPowerDialog(String name, int position) {
        // name is shown as the dialog message; position is not used.
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(name)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showNoStandardSealDialog(String msg) {
    }


}
