/*
 * Drives one invoice form in three modes, chosen by the int under "bundle_type": creating a saved
 * invoice header, editing or deleting an existing one, or requesting an invoice for an order.
 * initView looks up the views, registers with EventBus, and runs one mode initializer, which
 * prefills fields and returns the title-bar text. Submitting validates the form and then calls
 * AddInvoicePresenter to add, modify or draw. The presenter answers through the V* callbacks,
 * which post EventBus events and leave the page. The form is also refilled from
 * OpenInvoicePresenter's header list in open mode, and from any OpenInvoiceListBean posted on
 * EventBus.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.event.InvoiceEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.AddInvoiceContract;
import com.torsalin.chinabidding.contract.OpenInvoiceContract;
import com.torsalin.chinabidding.presenter.AddInvoicePresenter;
import com.torsalin.chinabidding.presenter.OpenInvoicePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInvoiceFragment extends BaseModelFragment implements AddInvoiceContract.IView
        , RadioGroup.OnCheckedChangeListener, OpenInvoiceContract.IView, View.OnClickListener {

    /**
     * Mode codes read from the "bundle_type" argument. mType stays TYPE_ADD when no arguments are
     * passed; any other value skips all mode setup and leaves the title empty.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_OPEN = 3;
    /**
     * Row holding the tax-number field. It and the divider in view are shown only while
     * legalButton is checked.
     */
    LinearLayout mLineNum;
    ClearEditText mInvoiceTitle;
    ClearEditText mInvoiceNum;
    ClearEditText mInvoiceRemark;
    ClearEditText mInvoicePhone;
    ClearEditText mInvoiceBank;
    ClearEditText mInvoiceEmail;
    TitleBar mTitleBar;
    RadioGroup radioGroup;
    RadioButton legalButton;
    RadioButton selfButton;
    View view;
    TextView btnSelect;
    TextView btnDelete;
    TextView edMoney;

    LinearLayout llMoney;

    MediumBoldTextView submit;

    private int mType = TYPE_ADD;
    private AddInvoicePresenter mPresenter;
    private Bundle extras;
    /**
     * Server id of the header being edited, read from "invoice_id". Both modifyInvoiceTitle and
     * deleteInvoiceTitle use it.
     */
    private String id;
    /**
     * Type code sent to the presenter: "00" when legalButton is checked, "01" when selfButton is.
     * It is set again on each submit.
     */
    private String type;
    /**
     * Order id for TYPE_OPEN, read from "orderid". It is passed unchanged to drawInvoice together
     * with mPayAmount from "orderid_money".
     */
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_invoice;
    }

    private OpenInvoicePresenter mOpenPresenter;

    private String mPayAmount;

    /**
     * Copy of the edited header, built just before modifyInvoiceTitle runs so VmodifyInvoiceTitle
     * can post the same values that were sent. It stays null outside edit mode.
     */
    private OpenInvoiceListBean dataBean;

    @Override
    protected void initView() {
        mPresenter = new AddInvoicePresenter(activity, this);
        mOpenPresenter = new OpenInvoicePresenter(activity, this);
        super.initView();
        // The isRegistered guard keeps EventBus from throwing on a second registration of the same
        // instance. onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // ADJUST_PAN pans the window so the focused field stays above the soft keyboard, instead
        // of resizing the layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mTitleBar = (TitleBar) mVRoot.findViewById(R.id.mTitleBar);
        radioGroup = (RadioGroup) mVRoot.findViewById(R.id.radioGroup);
        legalButton = (RadioButton) mVRoot.findViewById(R.id.legalButton);
        selfButton = (RadioButton) mVRoot.findViewById(R.id.selfButton);
        mLineNum = (LinearLayout) mVRoot.findViewById(R.id.line_num);
        view = mVRoot.findViewById(R.id.view);
        mInvoiceTitle = (ClearEditText) mVRoot.findViewById(R.id.invoice_title);
        mInvoiceNum = (ClearEditText) mVRoot.findViewById(R.id.invoice_num);
        mInvoiceRemark = (ClearEditText) mVRoot.findViewById(R.id.invoice_remark);
        mInvoicePhone = (ClearEditText) mVRoot.findViewById(R.id.invoice_phone);
        mInvoiceBank = (ClearEditText) mVRoot.findViewById(R.id.invoice_bank);
        mInvoiceEmail = (ClearEditText) mVRoot.findViewById(R.id.invoice_mail);
        btnSelect = (TextView) mVRoot.findViewById(R.id.btn_select);
        btnDelete = (TextView) mVRoot.findViewById(R.id.btn_delete);
        submit = (MediumBoldTextView) mVRoot.findViewById(R.id.submit);
        edMoney = (TextView) mVRoot.findViewById(R.id.ed_money);
        llMoney = (LinearLayout) mVRoot.findViewById(R.id.ll_money);
        submit.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // The base fragment's bundle is kept as extras for the mode initializers. onClick later
        // writes keys into this same Bundle object.
        extras = bundle;
        // The default selection is set before the change listener is attached at the end of
        // initView, so it does not toggle the tax-number row by itself. Later setChecked calls do
        // fire the listener.
        legalButton.setChecked(true);
        if (extras != null) {
            mType = extras.getInt("bundle_type");
        }
        String title = "";
        switch (mType) {
            case TYPE_ADD:
                title = initAddView();
                break;
            case TYPE_EDIT:
                title = initEditView();
                break;
            case TYPE_OPEN:
                title = initOpenView();
                break;
            default:
                break;
        }
        mTitleBar.setTitle(title);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Add mode starts empty except for the email, which is prefilled from the stored
     * "sp_user_email" preference.
     */
    private String initAddView() {
        mInvoiceEmail.setText(SPUtils.getString(context, "sp_user_email"));
        return "发票抬头";
    }

    /**
     * Shows the delete button and restores every field from the arguments. Visibility is set here
     * directly because the change listener is not attached yet. For example, "01" checks
     * selfButton and hides mLineNum and view. A code that is neither "00" nor "01" leaves both
     * buttons unchecked.
     */
    private String initEditView() {
        btnDelete.setVisibility(View.VISIBLE);
        if (extras != null) {
            mInvoiceTitle.setText(extras.getString("invoice_title"));
            mInvoiceNum.setText(extras.getString("invoice_taxnumber"));
            mInvoicePhone.setText(extras.getString("invoice_contactinfo"));
            mInvoiceEmail.setText(extras.getString("invoice_email"));
            mInvoiceBank.setText(extras.getString("invoice_bankinfo"));
            mInvoiceRemark.setText(extras.getString("invoice_mark"));
            id = extras.getString("invoice_id");
            legalButton.setChecked("00".equals(extras.getString("invoice_invoicetype")));
            selfButton.setChecked("01".equals(extras.getString("invoice_invoicetype")));
            mLineNum.setVisibility("00".equals(extras.getString("invoice_invoicetype")) ? View.VISIBLE : View.GONE);
            view.setVisibility("00".equals(extras.getString("invoice_invoicetype")) ? View.VISIBLE : View.GONE);
        }
        return "发票抬头";
    }

    /**
     * Shows the header picker and the amount row, keeps the order id and amount for submit, and
     * asks for the user's saved headers; VgetInvoiceTitleList fills the form when they arrive. The
     * amount gets the 元 suffix, so "100" displays as "100元".
     */
    private String initOpenView() {
        mInvoiceEmail.setText(SPUtils.getString(context, "sp_user_email"));
        btnSelect.setVisibility(View.VISIBLE);
        mOrderId = extras.getString("orderid");
        mPayAmount = extras.getString("orderid_money");
        edMoney.setText(mPayAmount + "元");
        llMoney.setVisibility(View.VISIBLE);
        mOpenPresenter.getInvoiceTitleList(SPUtils.getString(context, "sp_user_id"));
        return "发票";
    }

    @Override
    public void showCheckDialog(String message) {
    }

    @Override
    public void checkInvoiceTitleSuccess() {
    }


    /**
     * Keeps the tax-number row and divider in step with the selection: visible for legalButton,
     * gone for selfButton.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.legalButton:
                mLineNum.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                break;
            case R.id.selfButton:
                mLineNum.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                // Opens the header list on top of this page and passes this fragment's own
                // argument bundle, with "bundle_type" now set to the boolean false.
                OpenInvoiceListFragment fragment = new OpenInvoiceListFragment();
                bundle.putBoolean("bundle_type", false);
                fragment.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);
                break;
            case R.id.btn_delete:
                // Deletion runs only from the confirm button; cancel just closes the dialog. The
                // result arrives in VdeleteInvoiceTitle.
                new GXAlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("您确定删除此发票抬头？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteInvoiceTitle(id);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.submit:
                // Checks run in this order: title, then the tax number (legalButton only), then
                // email. The first failure shows a toast and stops the submit.
                if (mInvoiceTitle.getText().toString() == null || mInvoiceTitle.getText().length() == 0) {
                    showToast("请输入发票抬头");
                    return;
                }

                // If neither button is checked, type keeps its value from an earlier submit, or
                // null on the first submit.
                if (legalButton.isChecked()) {
                    type = "00";
                }
                if (selfButton.isChecked()) {
                    type = "01";
                }

                // The tax number is upper-cased before both the emptiness check and sending, so
                // "abc123" is submitted as "ABC123".
                String invoiceNum = CheckUtil.getTextString(mInvoiceNum).toUpperCase();

                if (legalButton.isChecked()
                        && StringUtil.isEmpty(invoiceNum)) {
                    showToast("请填写纳税人税号");
                    return;
                }
                if (StringUtil.isEmptyTv(mInvoiceEmail)) {
                    showToast("请填写电子邮箱");
                    return;
                }
                // In every mode an empty tax number is sent when selfButton is chosen, even if the
                // field still holds text.
                switch (mType) {
                    case TYPE_ADD:
                        showDialog("", false);
                        mPresenter.addInvoiceTitle(type, CheckUtil.getTextString(mInvoiceTitle),
                                legalButton.isChecked() ? invoiceNum : "",
                                CheckUtil.getTextString(mInvoicePhone),
                                CheckUtil.getTextString(mInvoiceBank),
                                CheckUtil.getTextString(mInvoiceEmail),
                                SPUtils.getString(context, "sp_user_id"),
                                CheckUtil.getTextString(mInvoiceRemark), "");
                        break;
                    case TYPE_EDIT:
                        showDialog("", false);
                        // The bean mirrors exactly the values passed to modifyInvoiceTitle, so
                        // subscribers receive what was saved.
                        dataBean = new OpenInvoiceListBean();
                        dataBean.setExist(true);
                        dataBean.invoiceTitle = CheckUtil.getTextString(mInvoiceTitle);
                        dataBean.taxNumber = legalButton.isChecked() ? invoiceNum : "";
                        dataBean.contactInfo = CheckUtil.getTextString(mInvoicePhone);
                        dataBean.email = CheckUtil.getTextString(mInvoiceEmail);
                        dataBean.bankInfo = CheckUtil.getTextString(mInvoiceBank);
                        dataBean.mark = CheckUtil.getTextString(mInvoiceRemark);
                        dataBean.invoiceType = type;
                        dataBean.id = id;
                        mPresenter.modifyInvoiceTitle(id, type, CheckUtil.getTextString(mInvoiceTitle),
                                legalButton.isChecked() ? invoiceNum : "",
                                CheckUtil.getTextString(mInvoicePhone),
                                CheckUtil.getTextString(mInvoiceBank),
                                CheckUtil.getTextString(mInvoiceEmail),
                                SPUtils.getString(context, "sp_user_id"),
                                CheckUtil.getTextString(mInvoiceRemark), "");
                        break;
                    case TYPE_OPEN:
                        // Open mode asks for confirmation first. Only the positive button sends
                        // drawInvoice, using the trimmed field text plus the stored amount and
                        // order id.
                        new GXAlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage(R.string.str_invoice_hint)
                                .setPositiveButton("确认无误", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showDialog("", false);
                                        mPresenter.drawInvoice(type,
                                                mInvoiceTitle.getText().toString().trim(),
                                                legalButton.isChecked() ? invoiceNum : "",
                                                mInvoicePhone.getText().toString().trim(),
                                                mInvoiceBank.getText().toString().trim(),
                                                mPayAmount,
                                                mInvoiceEmail.getText().toString().trim(),
                                                mInvoiceRemark.getText().toString().trim(),
                                                SPUtils.getString(getContext(), "sp_user_id"),
                                                mOrderId);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Add succeeded: posts a bare InvoiceEvent for subscribers, then leaves the page.
     */
    @Override
    public void VaddInvoiceTitle() {
        EventBus.getDefault().post(new InvoiceEvent());
        onBack();
    }

    /**
     * Posts the edited OpenInvoiceListBean, which this fragment's own subscriber also receives
     * while it is still registered. It then posts a bare InvoiceEvent and leaves.
     */
    @Override
    public void VmodifyInvoiceTitle() {
        if (dataBean != null) {
            EventBus.getDefault().post(dataBean);
        }
        EventBus.getDefault().post(new InvoiceEvent());
        onBack();

    }

    /**
     * Delete success puts the removed id inside the InvoiceEvent, which sets it apart from the
     * bare events posted after add and edit.
     */
    @Override
    public void VdeleteInvoiceTitle() {
        InvoiceEvent event = new InvoiceEvent();
        event.setInvoiceId(id);
        EventBus.getDefault().post(event);
        onBack();
    }

    /**
     * Only status "01" or "03" leaves the page and posts RefreshOrderEvent. The server message is
     * shown as a toast whatever the status.
     */
    @Override
    public void VdrawInvoice(OpenInvoiceBean data) {
        if ("01".equals(data.status) || "03".equals(data.status)) {
            onBack();
            EventBus.getDefault().post(new RefreshOrderEvent());
        }
        showToast(data.message);

    }

    @Override
    public void VgetInvoiceTitleList(List<OpenInvoiceListBean> data) {
        // Fills the form from the entry whose isDefault is "01". The loop does not stop at a
        // match, so with several such entries the last one wins. With none, the form keeps the
        // prefilled email. The setChecked calls here fire onCheckedChanged once the listener is
        // set.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            OpenInvoiceListBean dataBean = data.get(i);
            if ("01".equals(dataBean.isDefault)) {
                mInvoiceTitle.setText(dataBean.invoiceTitle);
                mInvoiceNum.setText(dataBean.taxNumber);
                mInvoiceRemark.setText(dataBean.mark);
                mInvoicePhone.setText(dataBean.contactInfo);
                mInvoiceBank.setText(dataBean.bankInfo);
                mInvoiceEmail.setText(dataBean.email);
                legalButton.setChecked("00".equals(dataBean.invoiceType));
                selfButton.setChecked("01".equals(dataBean.invoiceType));
            }
        }
    }


    /**
     * Main-thread EventBus subscriber: in all three modes, any posted OpenInvoiceListBean
     * overwrites every field and the type selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(OpenInvoiceListBean bean) {
        mInvoiceTitle.setText(bean.invoiceTitle);
        mInvoiceNum.setText(bean.taxNumber);
        mInvoiceRemark.setText(bean.mark);
        mInvoicePhone.setText(bean.contactInfo);
        mInvoiceBank.setText(bean.bankInfo);
        mInvoiceEmail.setText(bean.email);
        legalButton.setChecked("00".equals(bean.invoiceType));
        selfButton.setChecked("01".equals(bean.invoiceType));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the bus stops delivering to this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the soft keyboard before the base class navigates back. Each success callback leaves
     * the page through here.
     */
    @Override
    public void onBack() {
        hideKeyboard();
        super.onBack();
    }
}
