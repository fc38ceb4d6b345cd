/*
 * Builds a seal image from a preview view that shows the saved real name, uploads it, and records
 * it as a sign image of the chosen seal type. The type list comes from the presenter as the filter
 * condition of type "09" and fills the spinner. Picking an entry sets signType and shows the
 * preview. Pressing apply renders the preview to a bitmap and sends it as a multipart upload. On
 * success the upload is registered under the same uuid, and once that record is saved a
 * SignatureEvent is posted and the screen closes.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.app.widget.spinner.OnSpinnerItemSelectedListener;
import com.torsalin.chinabidding.app.widget.spinner.SpinnerTextFormatter;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLMakeSealContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLMakeSealPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ZZLMakeSealActivity extends BaseActivity<ZZLMakeSealContract.IPresenter> implements ZZLMakeSealContract.IView {
    NiceSpinner sealType;
    PersonalSealView ivSealPreview;
    Button btnApply;
    /**
     * Stays null until a spinner item is chosen, and applySeal stops with a toast while it is
     * null.
     */
    private String signType = null;

    /**
     * Made once per screen in initData. It is sent both as the upload's instance field and to
     * setSignImageInfo, which ties the stored record to the uploaded file.
     */
    private String uuid;

    private List<FilterConditionBean.ListBean> sealTypeList;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLMakeSealPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        sealType = (NiceSpinner) findViewById(R.id.sealType);
        ivSealPreview = (PersonalSealView) findViewById(R.id.iv_seal_preview);
        btnApply = (Button) findViewById(R.id.apply);
        btnApply.setOnClickListener(v -> applySeal());
    }

    @Override
    public void initData() {
        ivSealPreview.setSealText(SPUtils.getString(context, "sp_user_real_name"));
        uuid = CommonUtils.uuid();
        mPresenter.getFilterConditionList("", "09");
    }

    @Override
    protected void initListener() {
        sealType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, int position, int id) {
                sealType.setSelectedIndex(position);
                // The position indexes sealTypeList, the same list attached to the spinner, so it
                // maps directly to its bean.
                FilterConditionBean.ListBean bean = sealTypeList.get(position);
                signType = bean.type;
                ZZLMakeSealActivity.this.ivSealPreview.setVisibility(View.VISIBLE);
            }
        });
    }

    private void applySeal() {
        if (null == signType) {
            showToast("请选择印章类型");
            return;
        }
        Bitmap bitmap = BitmapUtils.createViewBitmap(ivSealPreview);
        // The rendered view is scaled to a fixed 180 by 180 bitmap before it is saved, whatever
        // the preview's size on screen.
        bitmap = BitmapUtils.createScaleBitmap(bitmap, 180, 180);
        showDialog("正在制作印章...", true);
        File signImageBox = BitmapUtils.saveSignImageBox(this, bitmap, "signImage.png");
        RequestBody signImageBody = RequestBody.create(MediaType.parse("multipart/form-data"), signImageBox);
        // The upload carries three form parts: the fixed file code "signImageOriginal", the uuid
        // as the instance, and the PNG file under the field "file".
        RequestBody fileCode = RequestBody.create(MediaType.parse("multipart/form-data"), "signImageOriginal");
        RequestBody fileInstance = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        MultipartBody.Part signImagePart = MultipartBody.Part.createFormData("file", signImageBox.getName(), signImageBody);
        mPresenter.UploadFileServlet(fileCode, fileInstance, signImagePart);

    }

    @Override
    public void VUploadFileServlet() {
        // Second step, reached only after the upload succeeds. It links the uuid to the current
        // user id together with signType and the fixed value "01".
        mPresenter.setSignImageInfo(SPUtils.getString(context, "sp_user_id"), uuid, signType, "01");
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> result) {
        for (FilterConditionBean bean : result) {
            // Only the first condition of type "09" is used. A null list becomes an empty one, so
            // the spinner gets an empty source instead of null.
            if ("09".equals(bean.conditionType)) {
                if (bean.list != null) {
                    sealTypeList = bean.list;
                } else {
                    sealTypeList = new ArrayList<>();
                }
                SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<FilterConditionBean.ListBean>() {
                    @Override
                    public Spannable format(FilterConditionBean.ListBean item) {
                        return new SpannableString(item.typeValue);
                    }
                };
                sealType.setSpinnerTextFormatter(spinnerTextFormatter);
                sealType.setSelectedTextFormatter(spinnerTextFormatter);
                sealType.attachDataSource(sealTypeList);
                break;
            }
        }
    }

    @Override
    public void VsetSignImageInfo() {
        // ZZLLegalSealActivity listens for this event and reloads its list before this screen
        // finishes.
        EventBus.getDefault().post(new SignatureEvent());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_make_seal;
    }
}
