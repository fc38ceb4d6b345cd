/*
 * Makes a personal seal image and registers it. Seal types come from the presenter as filter
 * conditions of type "09" and fill a spinner. Picking a type draws the user's real name from
 * preferences into the preview view. Apply renders the preview to a 180x180 bitmap, saves it as a
 * PNG and uploads it together with a new uuid. The upload callback then records the sign image
 * with that uuid and the chosen type, and on success a SignatureEvent is posted and the screen
 * closes.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.app.widget.spinner.OnSpinnerItemSelectedListener;
import com.torsalin.chinabidding.app.widget.spinner.SpinnerTextFormatter;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.MakeSealContract;
import com.torsalin.chinabidding.presenter.MakeSealPresenter;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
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

/**
 * ARouter path used to open this screen.
 */
@Route(path = "/zzhl/MakePersonSealActivity")

public class MakePersonalSealActivity extends BaseActivity<MakeSealContract.IPresenter>
        implements MakeSealContract.IView {

    NiceSpinner sealType;
    PersonalSealView ivSealPreview;
    TextView apply;

    /**
     * Null until VgetFilterConditionList finds the type "09" entry.
     */
    private List<FilterConditionBean.ListBean> mSealTypeList;
    private FilterConditionBean.ListBean mSelectSealType;
    /**
     * A new uuid is made for each apply, and the same value links the uploaded file to the later
     * setSignImageInfo call.
     */
    private String mUUid;

    @Override
    protected void initPresenter() {
        mPresenter = new MakeSealPresenter(activity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called after the file upload succeeds; it reuses the uuid and selected type from applySeal
     * and passes "01" as the third argument.
     */
    @Override
    public void VUploadFileServlet() {
        // 印章类型
        mPresenter.setSignImageInfo(mUUid, mSelectSealType.type, "01");

    }

    @Override
    protected void initView() {
        super.initView();
        sealType = findViewById(R.id.sealType);
        ivSealPreview = findViewById(R.id.iv_seal_preview);
        apply = findViewById(R.id.apply);
    }


    @Override
    public void initData() {
        super.initData();
        // 查询印章类型列表
        mPresenter.getFilterConditionList("", "09");
    }

    @Override
    protected void initListener() {
        super.initListener();

        sealType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, int position, int id) {


                sealType.setSelectedIndex(position);
                // Picking the item already selected, as judged by equals, skips redrawing the
                // preview.
                if (!mSealTypeList.get(position).equals(mSelectSealType)) {
                    mSelectSealType = mSealTypeList.get(position);

                    showSealView();
                    // The preview only becomes visible after the first type is chosen.
                    ivSealPreview.setVisibility(View.VISIBLE);

                }
            }
        });

        // throttleFirst drops taps that come within one second of an accepted tap, so one quick
        // double tap cannot start two uploads.
        RxView.clicks(apply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // mSelectSealType stays null until the user picks a type, which also
                        // guards VUploadFileServlet from reading a null type.
                        if (mSelectSealType == null) {
                            showToast("请选择印章类型");
                            return;
                        }
                        applySeal();
                    }
                });

    }

    private void applySeal() {
        // Captures whatever the preview view currently draws, then scales it to a fixed 180x180.
        Bitmap bitmap = BitmapUtils.createViewBitmap(ivSealPreview);
        bitmap = BitmapUtils.createScaleBitmap(bitmap, 180, 180);

        mUUid = CommonUtils.uuid();

        // The progress dialog stays up through the upload and the record call and is closed in
        // VsetSignImageInfo.
        showDialog("正在制作印章...", true);

        File file = new File(FileUtil.saveSealImageBoxPng(this, bitmap));

        // The saved PNG, the folder name "signImageOriginal" and the uuid each go into their own
        // form-data part; the image part is named "file".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody folderRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "signImageOriginal");
        RequestBody uuidRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mUUid);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mPresenter.UploadFileServlet(folderRequestBody, uuidRequestBody, part);
    }


    private void showSealView() {
        ivSealPreview.setSealText(SPUtils.getString(context, "sp_user_real_name"));
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {

        // Only the first bean with conditionType "09" is used; other beans are skipped, and a null
        // inner list becomes an empty spinner. If none match, mSealTypeList stays null.
        for (FilterConditionBean bean : list) {

            if (!"09".equals(bean.conditionType)) {
                continue;
            }
            if (bean.list != null) {
                mSealTypeList = bean.list;
            } else {
                mSealTypeList = new ArrayList<>();
            }

            setSealTypeList();
            break;
        }
    }


    private void setSealTypeList() {
        // One formatter serves both the dropdown rows and the selected text, and shows each type's
        // typeValue.
        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<FilterConditionBean.ListBean>() {
            @Override
            public Spannable format(FilterConditionBean.ListBean filter) {
                return new SpannableString(filter.typeValue);
            }
        };
        sealType.setSpinnerTextFormatter(spinnerTextFormatter);
        sealType.setSelectedTextFormatter(spinnerTextFormatter);
        sealType.attachDataSource(mSealTypeList);
    }


    @Override
    public void VsetSignImageInfo() {

        // Closes the progress dialog, tells subscribers that a signature changed, then leaves the
        // screen.
        hintDialog();

        EventBus.getDefault().post(new SignatureEvent());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_personal_seal;
    }


    /**
     * The remaining contract callbacks have no effect on this screen.
     */
    @Override
    public void VsetSealImageInfo() {

    }

    @Override
    public void getSealTypeListSuccess(List<SealTypeEnumBean> list) {

    }

    @Override
    public void handleSealImageSuccess(String file) {

    }

    @Override
    public void setSealImage() {

    }

    @Override
    public void showNoStandardSealDialog(String tip) {

    }

    @Override
    public void showCheckSealDialog(String noStandardSealTip) {

    }

    @Override
    public void showLegalSealView(int position) {

    }

    @Override
    public void showNoLegalSealPowerDialog(String legalPower, int sealType) {

    }

}
