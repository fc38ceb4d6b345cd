/*
 * Shows the user's invoice titles in a list and lets the user pick one, edit one or add a new one.
 * initData builds the presenter and asks it for the list. The result comes back through
 * httpRequestSucceedList with request code 1 and replaces the list contents. Tapping a row's body
 * marks that entry, posts it on the EventBus, sends an update request and closes the page. The
 * edit icon and the add button both open AddInvoiceFragment, with a mode flag of 2 or 1. The
 * fragment registers with the EventBus in initView and unregisters in onDestroy, and any
 * InvoiceEvent reloads the list.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.invoice.bean.event.InvoiceEvent;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.subscribe.adapter.OpenInvoiceListAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.presenter.OpenInvoicePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票信息
 */
public class OpenInvoiceListFragment extends BaseSubListFragment<OpenInvoiceListBean> implements View.OnClickListener {

    TextView tv_add;

    LinearLayout no_open;
    TextView tvInformation;

    private OpenInvoicePresenter mPresenter;

    /**
     * Read from the "bundle_type" argument and false when no arguments were given. When true, the
     * "no_open" option is shown, the hint text follows the list size and refreshRecycler skips the
     * base behaviour.
     */
    private boolean mType = false;

    @Override
    protected void initView() {
        super.initView();

        // The isRegistered check keeps a repeated initView call from registering twice, which the
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        no_open = (LinearLayout) mVRoot.findViewById(R.id.no_open);
        tvInformation = (TextView) mVRoot.findViewById(R.id.tv_information);
        tv_add = (TextView) mVRoot.findViewById(R.id.tv_add);

        no_open.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        mTitleBar.setTitle("发票信息");

        // The list request takes no page arguments, so load-more is turned off and only
        // pull-to-refresh remains.
        refreshLayout.setEnableLoadMore(false);

        if (bundle != null) {
            mType = bundle.getBoolean("bundle_type");
        }

        no_open.setVisibility(mType ? View.VISIBLE : View.GONE);
        // The hint shows only in the mType mode and only when at least one title is loaded; it is
        // set again after each list result.
        tvInformation.setVisibility(mType && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new OpenInvoicePresenter(activity, this);
        refreshList();
    }

    @Override
    protected RecyclerAdapter<OpenInvoiceListBean> setAdapter() {
        OpenInvoiceListAdapter mAdapter = new OpenInvoiceListAdapter(context, list);

        mAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                // position indexes the same list the adapter was built on, so the bean is the
                // tapped row.
                OpenInvoiceListBean bean = list.get(position);

                // The edit icon opens the form in mode 2, prefilled with every field and the id;
                // any other click inside the row selects the title instead.
                if (view.getId() == R.id.img_edit) {

                    Bundle mBundle = new Bundle();
                    mBundle.putInt("bundle_type", 2);
                    mBundle.putString("invoice_title", bean.invoiceTitle);
                    mBundle.putString("invoice_taxnumber", bean.taxNumber);
                    mBundle.putString("invoice_contactinfo", bean.contactInfo);
                    mBundle.putString("invoice_email", bean.email);
                    mBundle.putString("invoice_bankinfo", bean.bankInfo);
                    mBundle.putString("invoice_mark", bean.mark);
                    mBundle.putString("invoice_invoicetype", bean.invoiceType);
                    mBundle.putString("invoice_id", bean.id);

                    AddInvoiceFragment fragment = new AddInvoiceFragment();
                    fragment.setArguments(mBundle);
                    ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);

                } else {
                    // The exist flag is set before posting, so subscribers receive the bean
                    // already flagged.
                    bean.setExist(true);
                    EventBus.getDefault().post(bean);

                    // All current values are sent back with "01" as the final argument, and onBack
                    // follows at once without waiting for the response.
                    mPresenter.modifyInvoiceTitle(
                            bean.id,
                            bean.invoiceType,
                            bean.invoiceTitle,
                            bean.taxNumber,
                            bean.contactInfo,
                            bean.bankInfo,
                            bean.email,
                            bean.userId,
                            bean.mark,
                            "01"
                    );
                    onBack();

                }
            }

        });

        return mAdapter;
    }

    @Override
    protected void refreshList() {
        mPresenter.getInvoiceTitleList();
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List mList) {
        super.httpRequestSucceedList(requestCode, mList);

        switch (requestCode) {
            case 1:
                // setDataChanged takes the raw List handed back by the presenter; any other
                // request code gets only the base class handling.
                setDataChanged(mList);
                tvInformation.setVisibility(mType && list.size() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void refreshRecycler() {
        // In the mType mode the base refresh is suppressed; otherwise the base behaviour runs
        // unchanged.
        if (!mType) {
            super.refreshRecycler();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(InvoiceEvent event) {
        // Any InvoiceEvent posted on the bus triggers a fresh list request, delivered on the main
        // thread.
        mPresenter.getInvoiceTitleList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_open:
                // An OpenInvoiceListBean with no fields set is posted in place of a chosen title,
                // then the page closes.
                EventBus.getDefault().post(new OpenInvoiceListBean());
                onBack();
                break;
            case R.id.tv_add:

                Bundle mBundle = new Bundle();
                // Mode 1 opens AddInvoiceFragment with only the mode flag and no field values,
                // unlike the edit mode 2 used for a row.
                mBundle.putInt("bundle_type", 1);

                AddInvoiceFragment fragment = new AddInvoiceFragment();
                fragment.setArguments(mBundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops InvoiceEvent deliveries, and the reload
        // requests they trigger, from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list_add;
    }

}
