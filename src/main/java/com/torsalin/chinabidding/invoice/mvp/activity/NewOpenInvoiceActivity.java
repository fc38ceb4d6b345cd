/*
 * Runs one form screen that saves invoice headers or issues invoices, and the integer pageType
 * from the launching intent picks the behaviour: types 1 and 2 add or modify a stored header,
 * while 0, 3 and 4 also collect an email and a delivery address before issuing an invoice or, for
 * 3, handing the filled form back. initContract builds two presenters: NewOpenInvoicePresenter
 * does the invoice calls and CommonPresenter only fetches the dictionary value that reveals the
 * special-invoice button. The activity registers on EventBus in initView and unregisters in
 * onDestroy, and in between it refills the form from header, address and address-update events.
 * Submitting validates the form, then either calls the presenter directly (header modes) or first
 * shows a confirmation dialog, and each success callback finishes the activity.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.contract.CommonContract;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.model.CommonModel;
import com.torsalin.chinabidding.common.mvp.presenter.CommonPresenter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.bean.event.AddressSelectEvent;
import com.torsalin.chinabidding.invoice.bean.event.AddressUpdateEvent;
import com.torsalin.chinabidding.invoice.bean.event.InvoiceEvent;
import com.torsalin.chinabidding.invoice.databinding.InvoiceOpenActivityBinding;
import com.torsalin.chinabidding.invoice.mvp.contract.NewOpenInvoiceContract;
import com.torsalin.chinabidding.invoice.mvp.model.NewOpenInvoiceModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.NewOpenInvoicePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增开票页 抬头类型 1-新增 2-编辑 3-选择新增
 */
@Route(path = "/invoice/OpenInvoiceActivity")
public class NewOpenInvoiceActivity extends BaseLoadingActivity<NewOpenInvoicePresenter> implements NewOpenInvoiceContract.View, CommonContract.View {

    /**
     * Used only for the dictionary lookup in initData; onDestroy finishes it and sets it to null.
     */
    private CommonPresenter commonPresenter;
    /**
     * Address currently shown on the form. Only updateAddressData sets it, and AddressUpdateEvent
     * clears it when that address is deleted; its id is sent as bundle_id when the address list is
     * opened.
     */
    private InvoiceAddressListBean selectedAddress;

    /**
     * Header passed in as bundle_object and may be null. It prefills the form, can show the
     * special button without a lookup, and its id is used by modify and delete.
     */
    private OpenInvoiceListBean editHeadBean;
    /**
     * Read from the orderid_money extra and passed unchanged to every draw, remove and consume
     * call.
     */
    private String invoiceAmount;
    private String orderId;
    /**
     * When orgName is non-empty, the organisation header is preselected with orgName and orgCode,
     * and showCheckDialog warns if the submitted title or code differs from them.
     */
    private String orgName;
    private String orgCode;
    private int pageType = 0;//1 2 3 新增 编辑 选择新增
    /**
     * A non-empty id sends edits of an existing invoice to removeInvoice instead of drawInvoice,
     * except in mode 4.
     */
    private String invoiceId;
    /**
     * Forwarded to drawConsumeInvoice; the order id is sent with it only when it equals "00".
     */
    private String selectType;

    @Override
    protected String getPageTitle() {
        // The title follows pageType at call time; 0, 4 and any other value fall to the default
        // issuing title.
        switch (pageType) {
            case 1:
                return "新增发票抬头";
            case 2:
                return "编辑发票抬头";
            case 3:
                return "选择发票信息";
            default:
                return "开具发票";
        }
    }

    @Override
    public void initContract() {
        // Both presenters receive this activity as their view, so their results come back through
        // the callbacks at the end of the class.
        mPresenter = new NewOpenInvoicePresenter(new NewOpenInvoiceModel(), this);
        commonPresenter = new CommonPresenter(new CommonModel(), this);
    }

    @Override
    protected View getContentView() {
        // Every other method reads binding, so this inflation must have happened before any of
        // them run.
        binding = InvoiceOpenActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    InvoiceOpenActivityBinding binding;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // A fresh form starts on the normal category with an organisation header; updateFormData
        // and the extras may change this later.
        binding.btnNormal.setChecked(true);
        binding.btnOrg.setChecked(true);

        // getExtras() must not be null here. A missing bundle_type gives the Bundle default of 0,
        // which is the issuing mode.
        pageType = getIntent().getExtras().getInt("bundle_type");
        // The header picker and the email row appear only in the issuing modes 0, 3 and 4.
        binding.btnChooseHead.setVisibility(pageType == 0 || pageType == 3 || pageType == 4 ? View.VISIBLE : View.GONE);
        binding.btnDelete.setVisibility(pageType == 2 || pageType == 3 ? View.VISIBLE : View.GONE);
        binding.llEmail.setVisibility(pageType == 0 || pageType == 3 || pageType == 4 ? View.VISIBLE : View.GONE);
        // In mode 2 the button deletes the header; in mode 3 it is the decline action handled in
        // initListener's delete listener.
        binding.btnDelete.setText(pageType == 2 ? "删除抬头" : "暂不开具");

        // May be null; updateFormData and initData both check for that.
        editHeadBean = (OpenInvoiceListBean) getIntent().getSerializableExtra("bundle_object");
        invoiceAmount = getIntent().getExtras().getString("orderid_money");
        orderId = getIntent().getExtras().getString("orderid");

        orgName = getIntent().getExtras().getString("orgName");
        orgCode = getIntent().getExtras().getString("orgCode");
        invoiceId = getIntent().getExtras().getString("invoice_id");
        selectType = getIntent().getExtras().getString("bundle_select_type");


        //填充本地邮箱
        binding.etNormalEmail.setText(SPUtils.getString(mContext, "sp_user_email"));
        //邮箱输入框监听，去除空格
        binding.etNormalEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuilder joined = new StringBuilder();
                    for (String value : parts) {
                        joined.append(value);
                    }

                    binding.etNormalEmail.setText(joined.toString());
                    binding.etNormalEmail.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Header modes 1 and 2 save, mode 3 confirms a selection, and the remaining modes issue.
        switch (pageType) {
            case 1:
            case 2:
                binding.btnConfirm.setText("保存");
                break;
            case 3:
                binding.btnConfirm.setText("确定");
                break;
            default:
                binding.btnConfirm.setText("开具发票");
        }

    }

    /**
     * 查询发票业务状态（判断专票是否开启）回调
     *
     * @param bean
     */
    @Override
    public void getStateSuccess(DrawSpecialInvoiceStateBean bean) {
        // Only "01" reveals the special button; any other value leaves its visibility unchanged.
        if ("01".equals(bean.drawSpecialInvoiceState)) {
            binding.btnSpecial.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field is set to null here, so a second call skips it.
        if (commonPresenter != null) {
            commonPresenter.finish();
            commonPresenter = null;
        }
        // Pairs with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        showContentPage();
        //获取地址列表
        if (pageType == 0 || pageType == 3 || pageType == 4) {
            mPresenter.listDeviveryAddress();
        }

        // A header that is already special ("02") shows the special button at once. Otherwise the
        // "specialInvoiceStateNew" dictionary value is fetched, and getDicValue shows the button
        // when the value is "01".
        if (editHeadBean != null && "02".equals(editHeadBean.invoiceCategory)) {
            binding.btnSpecial.setVisibility(View.VISIBLE);
        } else {
            //查询状态
            showLoading();
            commonPresenter.getDicValue("specialInvoiceStateNew");
        }

    }


    //填充已有
    protected void updateFormData(OpenInvoiceListBean invoiceBean) {
        // Returns on a null bean or on the notDrawInvoice marker posted by the decline button,
        // leaving the form as it is.
        if (invoiceBean == null || invoiceBean.notDrawInvoice) {
            return;
        }

        // Category "01" is the normal invoice. There, invoiceType "01" selects the person header
        // and any other type selects the organisation header with its tax number. The email is
        // overwritten only when the bean has one, so the stored email stays otherwise.
        if ("01".equals(invoiceBean.invoiceCategory)) {
            if (!"01".equals(invoiceBean.invoiceType)) {
                binding.etNormalCode.setText(invoiceBean.taxNumber);
                binding.btnOrg.setChecked(true);
            } else {
                binding.btnPerson.setChecked(true);
            }
            if (!TextUtils.isEmpty(invoiceBean.getEmail())) {
                binding.etNormalEmail.setText(invoiceBean.getEmail());
            }
            binding.btnNormal.setChecked(true);
        } else {
            // Any non-"01" category is treated as special, which always carries a tax number and
            // may carry a delivery address.
            binding.btnSpecial.setChecked(true);
            binding.etNormalCode.setText(invoiceBean.taxNumber);
            if (invoiceBean.addressListBean != null) {
                updateAddressData(invoiceBean.addressListBean);
            }
        }

        // Title, phone, bank and address fields are written for both categories, so they replace
        // whatever the org prefill put there.
        binding.etNormalTitle.setText(invoiceBean.invoiceTitle);
        binding.etNormalPhone.setText(invoiceBean.telephoneNum);
        binding.etNormalBankNumber.setText(invoiceBean.bankAccount);
        binding.etNormalBankName.setText(invoiceBean.bankName);
        binding.etNormalAddress.setText(invoiceBean.address);

    }


    /**
     * Despite the name, true means the optional section is collapsed: expandNormalForm sets it to
     * false when it shows llNormalMore and to true when it hides it, and updateExpandStatus
     * reapplies that state.
     */
    private boolean isExpand = true;

    @Override
    public void initListener() {
        binding.rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The person option only exists for normal invoices. Choosing special hides it and
                // forces the organisation header, so a special invoice always has a tax number.
                if (checkedId == R.id.btn_normal) {
                    binding.tvHint.setText("电子普通发票与纸质普通发票具有同等法律效力，可支持报销入账。");
                    binding.btnPerson.setVisibility(View.VISIBLE);
                    //恢复展开状态
                    updateExpandStatus();
                } else {
                    binding.btnPerson.setVisibility(View.GONE);
                    binding.tvHint.setText("请仔细核对增值税专用发票信息，核对无误后提交。");
                    binding.btnOrg.setChecked(true);
                }
                hideKeyboard();
            }
        });
        binding.rgHeadType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideKeyboard();
                // The organisation header shows the tax-number row and refills the title from
                // orgName when one was given. The expand toggle returns only for the normal
                // category.
                if (checkedId == R.id.btn_org) {
                    binding.llNormalCode.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orgName)) {
                        binding.etNormalTitle.setText(orgName);
                    }
                    if (binding.btnNormal.isChecked()) {
                        binding.btnExpand.setVisibility(View.VISIBLE);
                        //恢复展开状态
                        updateExpandStatus();
                    }
                } else {
                    // The person header takes its title from the stored real name and forces the
                    // normal category. Checking btnNormal can fire the type listener, whose
                    // updateExpandStatus may show llNormalMore again, so the hide that follows
                    // undoes that before the expand button is hidden.
                    binding.etNormalTitle.setText(SPUtils.getString(mContext, "sp_user_real_name"));
                    binding.llNormalCode.setVisibility(View.GONE);
                    binding.btnNormal.setChecked(true);
                    if (binding.btnNormal.isChecked()) {
                        binding.llNormalMore.setVisibility(View.GONE);
                    }
                    binding.btnExpand.setVisibility(View.GONE);
                }
            }
        });

        // Checking btnOrg here can also fire the head listener, which sets the title to orgName.
        // updateFormData runs afterwards, so a passed header's values override this prefill.
        if (!TextUtils.isEmpty(orgName)) {
            binding.btnOrg.setChecked(true);
            binding.etNormalCode.setText(orgCode);
            binding.etNormalCode.setText(orgCode);
            binding.etNormalTitle.setText(orgName);
            binding.etNormalTitle.setText(orgName);
        }

        updateFormData(editHeadBean);

        //展开更多
        binding.btnExpand.setOnClickListener(v -> expandNormalForm());

        //提交
        binding.btnConfirm.setOnClickListener(v -> confirm());

        //选择
        binding.btnChooseHead.setOnClickListener(v -> {
            // Opens the header list in its bundle_type 1 with the current codes: "00" for
            // organisation or "01" for person, and "01" for normal or "02" for special.
            Bundle b = new Bundle();
            b.putInt("bundle_type", 1);
            b.putString("bundle_invoice_type", binding.btnOrg.isChecked() ? "00" : "01");
            b.putString("bundle_invoice_category", binding.btnNormal.isChecked() ? "01" : "02");
            b.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
            gotoActivity(OpenInvoiceListActivity.class, b);
        });

        binding.llAddress.setOnClickListener(v -> {
            // The current address id is added only when one is selected, so the list opens without
            // a bundle_id otherwise.
            Bundle b = new Bundle();
            if (selectedAddress != null) {
                b.putString("bundle_id", selectedAddress.getId());
            }
            b.putInt("bundle_type", 1);
            b.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
            gotoActivity(InvoiceAddressListActivity.class, b);
        });

        //删除抬头 / 暂不开具
        binding.btnDelete.setOnClickListener(v -> {
            // In mode 2 deletion waits for the confirmation dialog, and VdeleteInvoiceTitle closes
            // the screen on success.
            if (pageType == 2) {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您确定删除此发票抬头？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading();
                                mPresenter.deleteInvoiceTitle(editHeadBean.id);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                // In other modes a bean flagged notDrawInvoice is posted as the decline signal.
                // updateFormData ignores such beans, so this screen's own InvoiceEvent handling is
                // unaffected.
                OpenInvoiceListBean bean = new OpenInvoiceListBean();
                bean.notDrawInvoice = true;
                EventBus.getDefault().post(bean);
                finish();
            }
        });
    }

    //更新展开状态
    private void updateExpandStatus() {
        // Applies the state saved in isExpand. For example, after expandNormalForm has set it to
        // false, switching back to normal or to organisation shows the section again with the
        // collapse label.
        if (isExpand) {
            binding.llNormalMore.setVisibility(View.GONE);
            binding.tvExpandText.setText("更多选填项");
            binding.tvExpandImage.setImageResource(R.mipmap.icon_arrow_bottom);
        } else {
            binding.llNormalMore.setVisibility(View.VISIBLE);
            binding.tvExpandText.setText("收起");
            binding.tvExpandImage.setImageResource(R.mipmap.icon_arrow_top);
        }
    }

    //展开收起
    protected void expandNormalForm() {
        // The toggle decides by the section's actual visibility rather than by isExpand, and then
        // records the new state in isExpand.
        if (binding.llNormalMore.getVisibility() == View.GONE) {
            binding.llNormalMore.setVisibility(View.VISIBLE);
            binding.tvExpandText.setText("收起");
            isExpand = false;
            binding.tvExpandImage.setImageResource(R.mipmap.icon_arrow_top);
        } else {
            binding.llNormalMore.setVisibility(View.GONE);
            binding.tvExpandText.setText("更多选填项");
            binding.tvExpandImage.setImageResource(R.mipmap.icon_arrow_bottom);
            isExpand = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(InvoiceEvent invoiceEvent) {
        // Runs on the main thread, so updateFormData can touch views directly.
        updateFormData(invoiceEvent.invoiceListBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(AddressSelectEvent addressEvent) {
        updateAddressData(addressEvent.addressListBean);
    }


    //收货地址操作同步
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressUpdateEvent(AddressUpdateEvent addressEvent) {
        // Reacts only when the event concerns the address currently shown. A deletion falls back
        // to the empty placeholder and clears the selection; any other change redraws the address.
        if (selectedAddress != null && selectedAddress.getId().equals(addressEvent.address.getId())) {
            if (addressEvent.address.isDelete()) {
                binding.llAddressInfo.setVisibility(View.GONE);
                binding.tvAddressEmpty.setVisibility(View.VISIBLE);
                selectedAddress = null;
            } else {
                updateAddressData(addressEvent.address);
            }
        }
    }


    private void updateAddressData(InvoiceAddressListBean addressListBean) {
        selectedAddress = addressListBean;
        binding.llAddressInfo.setVisibility(View.VISIBLE);
        // The contact line is name and phone joined by one space, for example "Li 123".
        binding.tvContact.setText(String.format("%s %s", addressListBean.getRealName(), addressListBean.getTelephoneNum()));
        binding.tvAddress.setText(addressListBean.getDeliveryAddress());
        binding.tvAddressEmpty.setVisibility(View.GONE);
    }


    //确定提交
    private void confirm() {
        // Modes 0, 3 and 4 issue or return an invoice, and every other mode saves a header. In
        // both groups the category radio picks the normal or special path.
        if (pageType == 0 || pageType == 3 || pageType == 4) {
            if (binding.btnNormal.isChecked()) {
                commitNormalInvoice();
            } else {
                commitSpecialInvoice();
            }
        } else {
            if (binding.btnNormal.isChecked()) {
                commitNormalHead();
            } else {
                commitSpecialHead();
            }
        }
    }

    //专票开票
    private void commitSpecialInvoice() {
        // For a special invoice the title, tax number and email are always required, because this
        // category never has a person header.
        if (TextUtils.isEmpty(binding.etNormalTitle.getText())) {
            showMessage("请填写发票抬头");
            return;
        }
        if (TextUtils.isEmpty(binding.etNormalCode.getText())) {
            showMessage("请填写纳税人识别号");
            return;
        }
        if (TextUtils.isEmpty(binding.etNormalEmail.getText())) {
            showMessage("请填写电子邮箱");
            return;
        }
        showCheckDialog();
    }

    private void commitNormalInvoice() {
        if (TextUtils.isEmpty(binding.etNormalTitle.getText())) {
            showMessage("请填写发票抬头");
            return;
        }
        if (TextUtils.isEmpty(binding.etNormalEmail.getText())) {
            showMessage("请填写电子邮箱");
            return;
        }
        // For a normal invoice the tax number is required only with an organisation header.
        if (binding.btnOrg.isChecked() && TextUtils.isEmpty(binding.etNormalCode.getText())) {
            showMessage("请填写纳税人识别号");
            return;
        }
        showCheckDialog();
    }

    //对比dialog
    private void showCheckDialog() {
        // The warning appears only when an organisation header is selected, orgName was supplied,
        // and the title or the code differs. For example, orgName "A" with the title edited to "B"
        // triggers it. Both dialogs route the same way: modes 0 and 4 draw, and others, here mode
        // 3, return the form.
        if (binding.btnOrg.isChecked() && !TextUtils.isEmpty(orgName) &&
                (!binding.etNormalTitle.getText().toString().equals(orgName) || !binding.etNormalCode.getText().toString().equals(orgCode))) {
            new GXAlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("您提交的开票信息与单位证书购买订单的单位信息不一致，确认开票？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (pageType == 0 || pageType == 4) {
                                drawInvoice();
                            } else {
                                paymentInvoice();
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // The hint depends only on the category.
            String hint = binding.btnNormal.isChecked() ? "请确认信息无误，电子发票在系统开具后发送至您的邮箱，请注意查收" : "请您仔细核对开票信息，确认无误后开具。";
            new GXAlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage(hint)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (pageType == 0 || pageType == 4) {
                                drawInvoice();
                            } else {
                                paymentInvoice();
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    //回传开票信息
    private void paymentInvoice() {
        // Makes no server call: the form is packed into a bean and posted on EventBus, and the
        // screen closes. Person headers send null for every organisation-only field, and
        // invoiceType is "01" only when the person button is checked.
        OpenInvoiceListBean bean = new OpenInvoiceListBean();
        bean.invoiceCategory = binding.btnNormal.isChecked() ? "01" : "02";
        bean.invoiceType = binding.btnPerson.isChecked() ? "01" : "00";
        binding.btnNormal.isChecked();
        bean.invoiceTitle = binding.etNormalTitle.getText().toString();
        bean.taxNumber = binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null;
        bean.address = binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null;
        bean.telephoneNum = binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null;
        bean.bankName = binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null;
        bean.bankAccount = binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null;
        bean.email = binding.etNormalEmail.getText().toString();
        EventBus.getDefault().post(bean);
        finish();
    }

    //开具
    protected void drawInvoice() {
        if (binding.btnNormal.isChecked()) {
            // With no invoice id, or in mode 4, this creates a new invoice. Otherwise removeInvoice
            // is sent the full new data together with that existing id.
            if (TextUtils.isEmpty(invoiceId) || pageType == 4) {
                drawNormalInvoice();
            } else {
                //已有发票
                showLoading();
                // The type code is "00" for an organisation header and "01" for a person header.
                String invoiceType = binding.btnOrg.isChecked() ? "00" : "01";
                mPresenter.removeInvoice(
                        invoiceId, "01", invoiceType,
                        binding.etNormalTitle.getText().toString(),
                        binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null,
                        binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null,
                        binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null,
                        binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null,
                        binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null,
                        invoiceAmount,
                        binding.etNormalEmail.getText().toString(),
                        SPUtils.getString(mContext, "sp_user_id"),
                        orderId
                );
            }
        } else {
            drawSpecialInvoice();
        }
    }

    //专票开具
    private void drawSpecialInvoice() {
        showLoading();
        // Mode 4 uses the consume endpoint with the special codes. Otherwise the call is a new
        // draw or a removeInvoice for the existing invoiceId, always sending every organisation
        // field.
        if (pageType == 4) {
            drawConsumeInvoice("02", "00");
        } else {
            if (TextUtils.isEmpty(invoiceId)) {
                mPresenter.drawInvoice(
                        "02",
                        "00",
                        binding.etNormalTitle.getText().toString(),
                        binding.etNormalCode.getText().toString(),
                        binding.etNormalAddress.getText().toString(),
                        binding.etNormalPhone.getText().toString(),
                        binding.etNormalBankName.getText().toString(),
                        binding.etNormalBankNumber.getText().toString(),
                        invoiceAmount,
                        binding.etNormalEmail.getText().toString(),
                        SPUtils.getString(mContext, "sp_user_id"),
                        orderId
                );
            } else {
                mPresenter.removeInvoice(
                        invoiceId, "02", "00",
                        binding.etNormalTitle.getText().toString(),
                        binding.etNormalCode.getText().toString(),
                        binding.etNormalAddress.getText().toString(),
                        binding.etNormalPhone.getText().toString(),
                        binding.etNormalBankName.getText().toString(),
                        binding.etNormalBankNumber.getText().toString(),
                        invoiceAmount,
                        binding.etNormalEmail.getText().toString(),
                        SPUtils.getString(mContext, "sp_user_id"),
                        orderId
                );
            }
        }
    }

    private void drawConsumeInvoice(String invoiceCategory, String invoiceType) {
        // Organisation-only fields are null for a person header. The order id is sent only when
        // selectType is "00", and the final argument is always null.
        mPresenter.drawConsumeInvoice(
                invoiceCategory,
                invoiceType,
                invoiceAmount,
                binding.etNormalTitle.getText().toString(),
                binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null,
                binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null,
                binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null,
                binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null,
                binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null,
                binding.etNormalEmail.getText().toString(),
                selectType,
                "00".equals(selectType) ? orderId : null,
                null);
    }

    //普票开具
    private void drawNormalInvoice() {
        String invoiceType;
        showLoading();
        // The type code is worked out before branching, so both the consume call and the draw call
        // receive the same value.
        invoiceType = binding.btnOrg.isChecked() ? "00" : "01";
        if (pageType == 4) {
            drawConsumeInvoice("01", invoiceType);
        } else {
            mPresenter.drawInvoice(
                    "01",
                    invoiceType,
                    binding.etNormalTitle.getText().toString(),
                    binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null,
                    invoiceAmount,
                    binding.etNormalEmail.getText().toString(),
                    SPUtils.getString(mContext, "sp_user_id"),
                    orderId);
        }
    }

    //提交专票抬头（新增 编辑）
    private void commitSpecialHead() {
        if (TextUtils.isEmpty(binding.etNormalTitle.getText())) {
            showMessage("请填写发票抬头");
            return;
        }
        if (TextUtils.isEmpty(binding.etNormalCode.getText())) {
            showMessage("请填写纳税人识别号");
            return;
        }
        showLoading();
        // Mode 1 adds a new header; any other mode modifies editHeadBean.id, so those modes need a
        // passed header.
        if (pageType == 1) {
            mPresenter.addInvoiceTitle(
                    "02",
                    "00",
                    binding.etNormalTitle.getText().toString(),
                    binding.etNormalCode.getText().toString(),
                    binding.etNormalAddress.getText().toString(),
                    binding.etNormalPhone.getText().toString(),
                    binding.etNormalBankName.getText().toString(),
                    binding.etNormalBankNumber.getText().toString()

            );
        } else {
            mPresenter.modifyInvoiceTitle(
                    editHeadBean.id,
                    "02",
                    "00",
                    binding.etNormalTitle.getText().toString(),
                    binding.etNormalCode.getText().toString(),
                    binding.etNormalAddress.getText().toString(),
                    binding.etNormalPhone.getText().toString(),
                    binding.etNormalBankName.getText().toString(),
                    binding.etNormalBankNumber.getText().toString()
            );
        }
    }

    //提交普票抬头(新增 编辑)
    private void commitNormalHead() {
        if (TextUtils.isEmpty(binding.etNormalTitle.getText())) {
            showMessage("请填写发票抬头");
            return;
        }
        if (binding.btnOrg.isChecked() && TextUtils.isEmpty(binding.etNormalCode.getText())) {
            showMessage("请填写纳税人识别号");
            return;
        }
        // The same "00"/"01" type mapping as the issuing paths; organisation-only fields below are
        // null for a person header.
        String invoiceType = binding.btnOrg.isChecked() ? "00" : "01";

        showLoading();
        if (pageType == 1) {
            mPresenter.addInvoiceTitle(
                    "01",
                    invoiceType,
                    binding.etNormalTitle.getText().toString(),
                    binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null
            );
        } else {
            mPresenter.modifyInvoiceTitle(
                    editHeadBean.id,
                    "01",
                    invoiceType,
                    binding.etNormalTitle.getText().toString(),
                    binding.btnOrg.isChecked() ? binding.etNormalCode.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalAddress.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalPhone.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankName.getText().toString() : null,
                    binding.btnOrg.isChecked() ? binding.etNormalBankNumber.getText().toString() : null
            );
        }
    }

    //提交回调
    @Override
    public void VaddInvoiceTitle() {
        // Closes the screen once the presenter reports the header call succeeded.
        finish();
    }

    //开具成功
    @Override
    public void VdrawInvoice() {
        // finish() only schedules the close, so the RefreshOrderEvent is still posted afterwards
        // for any listeners.
        showMessage("操作成功");
        finish();
        EventBus.getDefault().post(new RefreshOrderEvent());
    }


    //删除成功
    @Override
    public void VdeleteInvoiceTitle() {
        finish();
    }


    @Override
    public void removeInvoiceSuccess() {
        // Same result as VdrawInvoice for the existing-invoice path: the refresh event is posted,
        // then a message is shown and the screen closes.
        EventBus.getDefault().post(new RefreshOrderEvent());
        showMessage("操作成功");
        finish();
    }


    //获取地址列表成功 此处加载默认地址
    @Override
    public void listDeviveryAddressSuccess(List<InvoiceAddressListBean> list) {
        // Shows the first address whose default status is "01". An empty list, or one with no
        // default, leaves the placeholder visible.
        for (InvoiceAddressListBean addressListBean : list) {
            if ("01".equals(addressListBean.getDefaultStatus())) {
                updateAddressData(addressListBean);
                break;
            }
        }
    }

    //返回 是否开启专票获取
    @Override
    public void getDicValue(String invoiceValue) {
        // Receives the result of the "specialInvoiceStateNew" lookup made in initData; only "01"
        // reveals the special button.
        if ("01".equals(invoiceValue)) {
            binding.btnSpecial.setVisibility(View.VISIBLE);
        }
    }
}
