/*
 * Shows the user's saved invoice addresses, reloaded on every resume with load-more turned off, so
 * one request returns the whole list. Extras set the starting state: "bundle_id" preselects an
 * address and "bundle_type" sets the adapter's page type. With type 1, tapping a row posts an
 * AddressSelectEvent and closes the screen. Tapping a child view in a row opens the detail screen
 * in edit mode, and the add button opens it in add mode. Both forward "bundle_is_app". The refresh
 * in onResume is what shows changes made on the detail screen.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.bean.event.AddressSelectEvent;
import com.torsalin.chinabidding.invoice.databinding.InvoiceAddressListBinding;
import com.torsalin.chinabidding.invoice.mvp.adapter.InvoiceAddressListAdapter;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressListContract;
import com.torsalin.chinabidding.invoice.mvp.model.InvoiceAddressListModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.InvoiceAddressListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddressListActivity extends LoadHelperActivity<InvoiceAddressListPresenter,
        InvoiceAddressListBean> implements InvoiceAddressListContract.View {

    /**
     * Created in getBaseQuickAdapter. initLHListener dereferences it, so that method must run
     * first.
     */
    private InvoiceAddressListAdapter addressListAdapter;

    private String addressId;

    private InvoiceAddressListBinding binding;

    @Override
    public void initContract() {
        mPresenter = new InvoiceAddressListPresenter(new InvoiceAddressListModel(), this);
    }

    @Override
    protected View getContentView() {
        binding = InvoiceAddressListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Passes the full list to the base class through addData. No paging is involved.
     */
    @Override
    public void listDeviveryAddressSuccess(List<InvoiceAddressListBean> invoiceAddressBeanList) {
        addData(invoiceAddressBeanList);
    }

    @Override
    protected void initLHView() {

    }

    @Override
    protected void initLHListener() {
        addressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Puts the tapped bean under "bundle_object", which the detail screen reads to
                // enter edit mode. Unlike getBaseQuickAdapter, this reads extras without a null
                // check.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_object",
                        (Serializable) addressListAdapter.getData().get(position));
                bundle.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
                IntentJumpUtil.getInstance().startActivity(mContext, InvoiceAddressDetailActivity.class, bundle);
            }
        });

        addressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 1 acts on row taps. For example, with bundle_type 1, a tap on position
                // 2 marks that item's id as selected, posts the third item and finishes. With any
                // other type the tap does nothing.
                if (getIntent().getExtras().getInt("bundle_type") == 1) {
                    addressListAdapter.setSelectedAddressId(addressListAdapter.getData().get(position).getId());
                    EventBus.getDefault().post(new AddressSelectEvent(addressListAdapter.getData().get(position)));
                    finish();
                }
            }
        });

        // No "bundle_object" is put in the bundle, so the detail screen opens in add mode.
        binding.btnAdd.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_is_app", getIntent().getExtras().getBoolean("bundle_is_app"));
            IntentJumpUtil.getInstance().startActivity(mContext, InvoiceAddressDetailActivity.class, bundle);
        });
    }

    @Override
    protected String getPageTitle() {
        return "收票地址";
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.ptrRefresh;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvList;
    }

    @Override
    protected boolean isDisableLoadMore() {
        // The whole list comes from one call. loadListData ignores curPage.
        return true;
    }

    @Override
    protected BaseQuickAdapter<InvoiceAddressListBean, BaseViewHolder> getBaseQuickAdapter() {
        addressListAdapter = new InvoiceAddressListAdapter();

        // The null check covers only "bundle_id". The next statement after the block reads extras
        // unconditionally.
        if (getIntent().getExtras() != null) {
            addressId = getIntent().getExtras().getString("bundle_id");

            addressListAdapter.setSelectedAddressId(addressId);
        }
        addressListAdapter.setPageType(getIntent().getExtras().getInt("bundle_type"));
        return addressListAdapter;
    }

    @Override
    protected void loadListData(int curPage) {
        mPresenter.listDeviveryAddress();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back into view, including after returning from the
        // detail screen.
        refreshList();
    }
}
