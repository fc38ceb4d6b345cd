/*
 * Lets a user request authorization to use one of an organization's seals for a chosen date range,
 * then opens a review-progress page for the request. initView reads the organization from the
 * launching extras and sets up the date picker and a two-column seal grid. initData then asks the
 * presenter for the organization's contact details and for the seals that can be applied for. When
 * the seal list arrives the first seal is preselected, and the picker writes into whichever date
 * field was tapped last. Submitting checks the selection and both dates before calling the
 * presenter; on success a local pending record is built and passed to the review schedule page.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.CallDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.widget.tiemselect.OnTimeSelectListener;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.databinding.SealActivityApplyBinding;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealContract;
import com.torsalin.chinabidding.seal.mvp.model.ApplySealModel;
import com.torsalin.chinabidding.seal.mvp.presenter.ApplySealPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.ApplySealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请单位印章授权
 * 申请时必须选择开始时间和结束时间，提交后由管理员审核
 */
@Route(path = "/seal/ApplySealActivity")
public class ApplySealActivity extends BaseLoadingActivity<ApplySealPresenter> implements ApplySealContract.View, BaseQuickAdapter.OnItemClickListener {

    SealActivityApplyBinding binding;
    ApplySealAdapter mAdapter;
    /**
     * Becomes true when a seal is chosen, either by tapping a grid item or by the automatic
     * preselection when the list loads; submit refuses to proceed while it is false.
     */
    private boolean isSelectSeal = false;
    /**
     * Taken from orgDetailsBean.orgId in initView and used for both initial requests and for the
     * apply request.
     */
    private String orgId;
    private TimePickerView pvTime;
    /**
     * The date field that last opened the picker; onTimeSelect compares its id to decide whether
     * the chosen date goes into the start or the end field.
     */
    private View viewId;
    private OrgDetailsBean orgDetailsBean;
    /**
     * Starts as the telephoneNum from the launching bean and is replaced by linkTel when
     * VfetchOrgInfo receives a non-null bean; the call dialog uses it and it is forwarded to the
     * review page.
     */
    private String mManagerPhone;
    private boolean mIsFromScan;
    /**
     * Mirrors the adapter's data so that selectPosition can be turned back into a seal when
     * submitting and when building the success record.
     */
    private ArrayList<SealOrgBean> sealList = new ArrayList<>();
    /**
     * -1 means nothing is selected; submit only reads it after isSelectSeal has confirmed that a
     * valid position was set.
     */
    private int selectPosition = -1;

    @Override
    public void initContract() {
        ARouter.getInstance().inject(this);
        mPresenter = new ApplySealPresenter(new ApplySealModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        // HomeOrgSealActivity.applySeal sends "orgInfo" and "is_from_scan_page" (false) in exactly
        // this form.
        if (getIntent().getExtras() != null) {
            orgDetailsBean = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
            mIsFromScan = getIntent().getExtras().getBoolean("is_from_scan_page");
            orgId = orgDetailsBean.orgId;
            mManagerPhone = orgDetailsBean.telephoneNum;
            // Html.fromHtml renders the organization name inside the sentence in the brown font
            // colour.
            binding.tvInfo.setText(Html.fromHtml("正在申请<font color='#7D5821'>" + orgDetailsBean.orgName + "</font>的单位印章授权"));
        }

        // Builds pvTime here so that it exists before the date fields' click listeners can call
        // show() on it.
        initTime();
        mAdapter = new ApplySealAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        binding.certRecycle.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(this);
        binding.certRecycle.setAdapter(mAdapter);
        // Takes the grid out of nested scrolling with its enclosing layout.
        binding.certRecycle.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // The two requests are independent; their results come back through VfetchOrgInfo and
        // orgSealListForApplySuccess.
        mPresenter.fetchOrgInfo(orgId);
        mPresenter.orgSealListForApply(orgId);
    }

    @Override
    public void initListener() {
        // The activity is the single click listener for all three views, and onClick dispatches on
        // the view id.
        binding.submit.setOnClickListener(this);
        binding.startTime.setOnClickListener(this);
        binding.endTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in a fixed order: a seal is chosen, the start date is filled, the end date is
        // filled, and the end is not before the start. The first check that fails shows its
        // message and stops the submission.
        if (id == R.id.submit) {
            if (!isSelectSeal) {
                showMessage("请选择需要授权的印章");
                return;
            }

            if (TextUtils.isEmpty(binding.startTime.getText().toString())) {
                showMessage("请选择开始时间");
                return;
            }

            if (TextUtils.isEmpty(binding.endTime.getText().toString())) {
                showMessage("请选择结束时间");
                return;
            }

            if (!checkTime(binding.startTime.getText().toString(), binding.endTime.getText().toString())) {
                return;
            }

            showLoading();
            // The reason text is sent as typed and may be empty; only the seal and the two dates
            // are required.
            mPresenter.orgSealAuthorizeApply(orgId, sealList.get(selectPosition).sealToOrgId, binding.startTime.getText().toString(), binding.endTime.getText().toString(), binding.applicationReason.getText().toString());

        } else if (id == R.id.startTime) {
            // The picker reports a choice only after the user confirms it, so setting viewId after
            // show() still happens before onTimeSelect reads it.
            pvTime.show();
            viewId = binding.startTime;

        } else if (id == R.id.endTime) {
            pvTime.show();
            viewId = binding.endTime;
        }
    }

    /**
     * "退出" leaves through backToHome. "联系管理员" opens a CallDialog for mManagerPhone, and the
     * dialog's callback also leads to backToHome.
     */
    public void showTipsDialog() {
        GXAlertDialog.Builder builder = new GXAlertDialog.Builder(this);
        builder.setTitle("已提交至管理员进行审核，请耐心等待！")
                .setNegativeButton("退出", (dialog, which) -> {
                    backToHome();
                })
                .setPositiveButton("联系管理员", (dialog, which) -> {
                    isCall = true;
                    new CallDialog(this, mManagerPhone, () -> backToHome()).show();
                }).create().show();
    }

    public void backToHome() {
        // When the flow began on the scan page, the tab activity is opened before this page
        // closes; otherwise the page just finishes.
        if (getIntent().getExtras().getBoolean("is_from_scan_page", false)) {
            ARouter.getInstance().build("/zzhl/TabActivity").navigation();
        }
        finish();
    }

    boolean isCall = false;

    @Override
    protected View getContentView() {
        binding = SealActivityApplyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped position, lets the adapter highlight it and unlocks submit; tapping
        // another item moves the selection there.
        selectPosition = position;
        mAdapter.setSelection(position);
        isSelectSeal = true;
    }

    /**
     * The picker shows dates only. Its selection is formatted as yyyy-MM-dd, which is the same
     * pattern checkTime parses. When the picker is shown as a dialog, the dialog is laid out full
     * width at the bottom of the screen with no side margins, a bottom slide animation and a light
     * 0.1 dim.
     */
    private void initTime() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.getTime(date, "yyyy-MM-dd");
                // viewId is always set in onClick before the picker is shown, so it cannot be null
                // when a date is confirmed.
                int id = viewId.getId();
                if (id == R.id.startTime) {
                    binding.startTime.setText(time);
                } else if (id == R.id.endTime) {
                    binding.endTime.setText(time);
                }
            }
        }).setLineSpacingMultiplier(2.3f)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBgColor(Color.TRANSPARENT)
                .setTextColorLaber(getResources().getColor(R.color.zzColorPrimary))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog pickerDialog = pvTime.getDialog();
        if (pickerDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度
            }
        }
    }

    /**
     * Both strings are parsed with the same pattern, and the check fails only when the end is
     * strictly earlier than the start. Equal dates therefore pass, which allows a single-day
     * authorization.
     */
    private Boolean checkTime(String startTime, String endTime) {
        long endTimeNum = DateUtils.date2TimeStamp(endTime, "yyyy-MM-dd");
        long startTimeNum = DateUtils.date2TimeStamp(startTime, "yyyy-MM-dd");
        if (endTimeNum < startTimeNum) {
            showMessage("授权有效期开始时间不能晚于结束时间");
            return false;
        }

        return true;
    }

    @Override
    public void orgSealAuthorizeApplySuccess() {
        // Builds a local record for the review page instead of fetching one. It has status "00", a
        // title built from the selected seal's signTypeValue, the current time, and three
        // attribute rows: organization name, validity period and reason.
        ApplyOrgRecordBean bean = new ApplyOrgRecordBean();
        bean.auditStatus = "00";
        bean.taskTitle = "单位" + sealList.get(selectPosition).signTypeValue + "授权申请";
        bean.createTime = DateUtils.getTime(new Date());
        List<ApplyOrgRecordBean.TswaitReadyTaskVoListBean> list = new ArrayList<>();
        ApplyOrgRecordBean.TswaitReadyTaskVoListBean item = new ApplyOrgRecordBean.TswaitReadyTaskVoListBean();
        item.bizAttribute = "单位名称";
        item.bizAttributeValue = orgDetailsBean.orgName;
        list.add(item);
        item = new ApplyOrgRecordBean.TswaitReadyTaskVoListBean();
        item.bizAttribute = "授权时效";
        // Joins the two dates with "~", giving text of the form "start~end".
        item.bizAttributeValue = binding.startTime.getText().toString() + "~" + binding.endTime.getText().toString();
        list.add(item);
        item = new ApplyOrgRecordBean.TswaitReadyTaskVoListBean();
        item.bizAttribute = "申请理由";
        item.bizAttributeValue = binding.applicationReason.getText().toString();
        list.add(item);
        bean.taskAttributeList = list;
        // Forwards the manager phone, the organization name and the original scan-page flag so
        // that the next page can keep the same exit and contact behaviour, then closes this page.
        ARouter.getInstance().build("/org/SignFlowReviewScheduleActivity").withSerializable("recordBean", bean).withBoolean("isFromUnitDetail", true).withString("managerPhone", mManagerPhone).withString("orgName", orgDetailsBean.orgName).withBoolean("is_from_scan_page", mIsFromScan).navigation();
        finish();
    }

    @Override
    public void orgSealListForApplySuccess(List<SealOrgBean> beans) {
        // Replaces the previous list. A non-empty list preselects index 0 so that submit works
        // without a tap. An empty list shows the empty layout and selects nothing, so on the first
        // load submit keeps reporting that no seal is chosen.
        sealList.clear();
        sealList.addAll(beans);
        if (sealList.size() > 0) {
            mAdapter.setSelection(0);
            selectPosition = 0;
            isSelectSeal = true;
            mAdapter.setNewData(beans);
            binding.certRecycle.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.certRecycle.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void VfetchOrgInfo(FetchOrgBean bean) {
        // A null result keeps the phone number taken from the launching extras.
        if (bean != null) {
            mManagerPhone = bean.linkTel;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getPageTitle() {
        return "申请印章授权";
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
