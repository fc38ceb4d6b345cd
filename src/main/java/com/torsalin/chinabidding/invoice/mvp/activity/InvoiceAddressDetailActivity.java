/*
 * Lets the user add a new invoice delivery address or edit or delete an existing one. If the
 * launching intent carries an InvoiceAddressListBean under "bundle_object", the screen runs in
 * edit mode: the fields are prefilled, the delete button is shown, and confirm sends an update.
 * Otherwise confirm sends an add. The presenter reports back through the three success callbacks.
 * Update and delete change the bean in place and post it in an AddressUpdateEvent before closing,
 * while add only closes. initData reads the view fields assigned in getContentView and the bean
 * read in initView, so both must have run first.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.invoice.bean.event.AddressUpdateEvent;
import com.torsalin.chinabidding.invoice.databinding.InvoiceAddressDetailBinding;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressDetailContract;
import com.torsalin.chinabidding.invoice.mvp.model.InvoiceAddressDetailModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.InvoiceAddressDetailPresenter;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddressDetailActivity extends BaseLoadingActivity<InvoiceAddressDetailPresenter>
        implements InvoiceAddressDetailContract.View {

    /**
     * Decides the mode: null means add and non-null means edit. It is set only in initView, from
     * the intent extras.
     */
    private InvoiceAddressListBean addressListBean;

    /**
     * This and the next four fields point at views in binding and are assigned in getContentView,
     * so they are null until that runs.
     */
    EditText etName;

    EditText etPhone;

    EditText etAddress;

    SwitchCompat switchAddress;

    TextView btnDelete;

    InvoiceAddressDetailBinding binding;

    @Override
    public void initContract() {
        mPresenter = new InvoiceAddressDetailPresenter(new InvoiceAddressDetailModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        // With no extras, or no "bundle_object" key, the bean stays null and the screen stays in
        // add mode.
        if (getIntent().getExtras() != null) {
            addressListBean = (InvoiceAddressListBean) getIntent().getExtras().getSerializable(
                    "bundle_object");
        }
    }

    @Override
    public void initData() {
        if (addressListBean != null) {
            etName.setText(addressListBean.getRealName());
            etPhone.setText(addressListBean.getTelephoneNum());
            etAddress.setText(addressListBean.getDeliveryAddress());
            btnDelete.setVisibility(View.VISIBLE);
            // "01" means default. Any other status, including null, leaves the switch off, and
            // calling equals on the literal avoids a null dereference.
            switchAddress.setChecked("01".equals(addressListBean.getDefaultStatus()));

            getTitleBar().setTitleText("编辑收票地址");
        } else {
            getTitleBar().setTitleText("新增收票地址");
        }
    }

    @Override
    protected View getContentView() {
        binding = InvoiceAddressDetailBinding.inflate(getLayoutInflater());
        etName = binding.etName;
        etPhone = binding.etPhone;
        etAddress = binding.etAddress;
        switchAddress = binding.switchAddress;
        btnDelete = binding.btnDelete;
        return binding.getRoot();
    }

    @Override
    public void addDeviveryAddressSuccess() {
        finish();
    }

    @Override
    public void deleteDeviveryAddressSuccess() {
        // Reached only after a delete request, which reads addressListBean.getId(), so the bean is
        // non-null here. The delete flag tells event subscribers to remove the address rather than
        // replace it.
        addressListBean.setDelete(true);
        EventBus.getDefault().post(new AddressUpdateEvent(addressListBean));
        finish();
    }

    @Override
    public void updateDeviveryAddressSuccess() {
        // Copies the submitted text back into the bean so the posted event carries the new values.
        // The default status is not copied back.
        addressListBean.setRealName(etName.getText().toString());
        addressListBean.setTelephoneNum(etPhone.getText().toString());
        addressListBean.setDeliveryAddress(etAddress.getText().toString());
        EventBus.getDefault().post(new AddressUpdateEvent(addressListBean));
        finish();
    }

    @Override
    public void initListener() {
        // The delete request is sent only from the dialog's positive button. Cancel passes a null
        // listener and just dismisses the dialog.
        binding.btnDelete.setOnClickListener(v -> new GXAlertDialog.Builder(mContext)
                .setTitle("确定删除收票地址？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mPresenter.deleteDeviveryAddress(addressListBean.getId());
                    }
                })
                .setNegativeButton("取消", null)
                .show()
        );

        binding.btnConfirm.setOnClickListener(v -> {
            // Checks name, then phone, then address. The first empty field shows its message and
            // stops the submit. Text is not trimmed, so a field of spaces passes.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                showMessage("请填写收件人姓名");
                return;
            }

            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                showMessage("请填写收件人电话");
                return;
            }

            if (TextUtils.isEmpty(etAddress.getText().toString())) {
                showMessage("请填写收件人详细地址");
                return;
            }
            showLoading();
            // A null bean sends an add and a non-null bean sends an update with its id. The switch
            // is encoded as "01" when on and "00" when off, the same encoding initData reads.
            if (addressListBean == null) {
                mPresenter.addDeviveryAddress(
                        etName.getText().toString(),
                        etPhone.getText().toString(),
                        etAddress.getText().toString(),
                        switchAddress.isChecked() ? "01" : "00");
            } else {
                mPresenter.updateDeviveryAddress(
                        addressListBean.getId(),
                        etName.getText().toString(),
                        etPhone.getText().toString(),
                        etAddress.getText().toString(),
                        switchAddress.isChecked() ? "01" : "00");
            }


        });
    }

    @Override
    protected String getPageTitle() {
        return "发票地址";
    }
}
