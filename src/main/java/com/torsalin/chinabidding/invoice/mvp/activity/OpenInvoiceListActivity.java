/*
 * Shows the user's invoice titles, fetched for the stored user id, as a single page that refreshes
 * each time the screen becomes visible again. When the bundle type is 1, tapping a row picks that
 * title. The pick posts an InvoiceEvent on the default EventBus and closes the screen. A
 * dictionary lookup made in initData decides whether VAT special invoices may be issued, which
 * gates the pick and the title bar's right-hand link. Row child taps and the add button open
 * NewOpenInvoiceActivity with bundle type 2 plus the row, or bundle type 1.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.contract.CommonContract;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.model.CommonModel;
import com.torsalin.chinabidding.common.mvp.presenter.CommonPresenter;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.bean.event.InvoiceEvent;
import com.torsalin.chinabidding.invoice.databinding.InvoiceListBinding;
import com.torsalin.chinabidding.invoice.mvp.adapter.InvoiceHeadListAdapter;
import com.torsalin.chinabidding.invoice.mvp.contract.OpenInvoiceListContract;
import com.torsalin.chinabidding.invoice.mvp.model.OpenInvoiceListModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.OpenInvoiceListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenInvoiceListActivity extends LoadHelperActivity<OpenInvoiceListPresenter, OpenInvoiceListBean> implements OpenInvoiceListContract.View, CommonContract.View {

    InvoiceListBinding binding;
    /**
     * Read from the bundle_type extra; 1 makes row taps pick a title, 2 enables the
     * receiving-address link when special invoices are allowed.
     */
    private int pageType;
    private View selectedView;
    /**
     * The invoice category already in use by the caller; picking a row of another category asks
     * for confirmation first.
     */
    private String invoiceType;
    private String invoiceCategory;
    /**
     * Starts at "00", so special-invoice rows are refused until getDicValue delivers a different
     * state.
     */
    private String drawSpecialInvoiceState = "00";
    private CommonPresenter commonPresenter;

    @Override
    protected View getContentView() {
        binding = InvoiceListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OpenInvoiceListPresenter(new OpenInvoiceListModel(), this);
        commonPresenter = new CommonPresenter(new CommonModel(), this);
    }

    @Override
    public void initData() {
        // Asks for the special-invoice dictionary value; the answer arrives in getDicValue.
        commonPresenter.getDicValue("specialInvoiceStateNew");
        super.initData();
    }

    @Override
    protected void initLHView() {
        // Without extras, pageType stays 0, so no row tap does anything and both categories stay
        // null.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt("bundle_type");
            invoiceCategory = getIntent().getExtras().getString("bundle_invoice_category");
            invoiceType = getIntent().getExtras().getString("bundle_invoice_type");
        }
    }

    @Override
    protected void initLHListener() {

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_type", 2);
                // Passes the tapped row's bean itself, so the list's bean type must be
                // Serializable or this cast throws.
                bundle.putSerializable("bundle_object", (Serializable) baseQuickAdapter.getData().get(position));
                // Forwards the caller's bundle_is_app flag unchanged to the next screen.
                bundle.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
                startActivity(new Intent(mContext, NewOpenInvoiceActivity.class).putExtras(bundle));
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Only page type 1 reacts to a row tap; any other value ignores it.
                switch (pageType) {
                    case 1:
                        // Keeps one highlighted row: the previous view is unselected before the
                        // tapped one is marked.
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        view.setSelected(true);
                        selectedView = view;

                        // A row with a null category, or the same category as the caller's, is
                        // picked at once. Only a change of category reaches the checks below.
                        if (baseQuickAdapter.getData().get(position).invoiceCategory != null && !baseQuickAdapter.getData().get(position).invoiceCategory.equals(invoiceCategory)) {
                            // Example: with the state still "00", a row of category "02" shows the
                            // unsupported message and nothing is picked. With state "01", the same
                            // row opens the confirmation dialog.
                            if ("00".equals(drawSpecialInvoiceState) && "02".equals(baseQuickAdapter.getData().get(position).invoiceCategory)) { // 00 不具备开具增值税专用发票资质
                                showMessage("暂不支持开具增值税专用发票，敬请期待！");
                                return;
                            }

                            // The title names the electronic plain invoice for category "01" and
                            // the VAT special invoice for any other category. Only the confirm
                            // button picks the row.
                            new GXAlertDialog.Builder(mContext)
                                    .setTitle("确定开具" + ("01".equals(baseQuickAdapter.getData().get(position).invoiceCategory) ? "电子普通发票" : "增值税专用发票") + "？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            selectInvoice(position);
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            selectInvoice(position);
                        }
                        break;
                }
            }
        });

        binding.btnAdd.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_type", 1);
            bundle.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
            startActivity(new Intent(mContext, NewOpenInvoiceActivity.class).putExtras(bundle));
        });

        getTitleBar().getRightView().setOnClickListener(view -> onRightClick());
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.slRefresh;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        InvoiceHeadListAdapter adapter = new InvoiceHeadListAdapter();
        adapter.setPageType(pageType);
        return adapter;
    }

    @Override
    protected void loadListData(int page) {
        // The page argument is not used; the whole list comes from one request keyed by the user
        // id saved in SharedPreferences.
        mPresenter.getInvoiceTitleList(SPUtils.getString(this, "sp_user_id"));
    }

    /**
     * Hands the chosen bean to EventBus subscribers and closes the screen, so a subscriber must be
     * registered before this list is opened.
     */
    protected void selectInvoice(int position) {
        InvoiceEvent invoiceEvent = new InvoiceEvent();
        invoiceEvent.invoiceListBean = baseQuickAdapter.getData().get(position);
        EventBus.getDefault().post(invoiceEvent);
        finish();
    }

    @Override
    public void VgetInvoiceTitleList(List<OpenInvoiceListBean> list) {
        // Feeds the presenter's result into the base class's list handling.
        addData(list);
    }

    /**
     * 非首次显示时刷新列表
     */
    @Override
    protected void onResume(boolean isFirstVisible) {
        super.onResume(isFirstVisible);
        if (!isFirstVisible) {
            // Reloads on every later return, so titles created or changed on the screens opened
            // from here show up without a manual refresh.
            refreshList();
        }
    }

    /**
     * Opens the receiving-address list with bundle type 2.
     */
    public void onRightClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", 2);
        IntentJumpUtil.getInstance().startActivity(mContext, InvoiceAddressListActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the second presenter and clears it; the base class manages mPresenter.
        if (commonPresenter != null) {
            commonPresenter.finish();
            commonPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void VmodifyInvoiceTitle() {

    }

    @Override
    public void getDicValue(String value) {
        // Also stores the value for the special-invoice check in the row tap handler.
        this.drawSpecialInvoiceState = value;
        if ("01".equals(value) && pageType == 2) {
            // 01 可开具增值税专用发票
            getTitleBar().getRightTextView().setText("收票地址");
        } else {
            getTitleBar().getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageTitle() {
        return "发票抬头";
    }

    @Override
    public void getStateSuccess(DrawSpecialInvoiceStateBean stateBean) {

    }

    @Override
    protected boolean isDisableLoadMore() {
        // Load-more stays off, matching loadListData's single request.
        return true;
    }
}
