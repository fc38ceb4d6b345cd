/*
 * Shows the user's orders with a total amount, paging 15 records per request. The list reloads on
 * every resume and whenever a RefreshOrderEvent arrives. A second presenter fetches the invoice
 * for an order when its error entry is tapped. If the fetch succeeds, a dialog shows the error and
 * offers to reissue the invoice, which opens the invoice screen with that order's details. The
 * title bar's right button opens the invoice list.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrderCenterBean;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.OrderCenterContract;
import com.torsalin.chinabidding.contract.ViewInvoiceContract;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.OpenInvoiceListActivity;
import com.torsalin.chinabidding.presenter.OrderCenterPresenter;
import com.torsalin.chinabidding.presenter.ViewInvoicePresenter;
import com.torsalin.chinabidding.view.adapter.AdapterOderCenter;
import com.umeng.message.inapp.InAppMessageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 订单中心界面
 */
@Route(path = "/zzhl/OrderCenterActivity")
public class OrderCenterActivity extends BaseListActivity<OrderCenterContract.IPresenter
        , OrderCenterBean.TsorderListPageBean.RecordsBean> implements OrderCenterContract.IView ,
        ViewInvoiceContract.IView{
    /**
     * Shows the total amount from the latest order response.
     */
    TextView mTvMoney;

    @Override
    protected void initPresenter() {
        mPresenter = new OrderCenterPresenter(activity, this);
        // Both presenters are created together; the invoice one is released separately in
        // onDestroy.
        viewInvoicePresenter = new ViewInvoicePresenter(activity, this);
    }

    ViewInvoicePresenter viewInvoicePresenter;
    @Override
    protected ListBaseAdapter getListAdapter() {
        AdapterOderCenter oderCenter =new AdapterOderCenter(context);
        // The tapped row's index is read from the view tag and kept in position, because the later
        // invoice callback needs it to find the order again.
        oderCenter.openErrorListener = view->{
             position=(int)view.getTag(R.id.view_tag);
             viewInvoicePresenter.getInvoiceByOrderId(SPUtils.getString(this,"sp_user_id"),
                                 oderCenter.getDataList().get(position).getId());
        };
        return oderCenter;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        super.initView();
        mTvMoney = (TextView) findViewById(R.id.tv_money);

        // Shows the Umeng in-app card message for this screen with an empty close callback.
        InAppMessageManager.getInstance(this).showCardMessage(this, "OrderCert", () -> {
        });
        // The check avoids registering twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // Type 2 is passed to the invoice list screen.
        bundle.putInt("bundle_type", 2);
        IntentJumpUtil.getInstance().startActivity(context, OpenInvoiceListActivity.class, bundle);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();

        // Page size 15; mCurrentPage is kept by the base list class.
        mPresenter.listOrderDetailPages(mCurrentPage, 15);
    }

    //收到刷新通知后重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOrderEvent event) {
        // Reloads the current page, not the first.
        mPresenter.listOrderDetailPages(mCurrentPage, 15);
    }

    @Override
    public void VorderDetailList(OrderCenterBean bean) {
        // An empty or null total shows as "0".
        mTvMoney.setText(TextUtils.isEmpty(bean.getTotalAmount()) ? "0" : bean.getTotalAmount());
        mList=bean.getTsorderListPage().getRecords();
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, for example after reissuing
        // an invoice.
        sendRequestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override
    public void onDestroy() {
        // Unregistered before the presenter is released and before the base teardown.
        EventBus.getDefault().unregister(this);
        if (viewInvoicePresenter != null) {
            viewInvoicePresenter.onDestroy();
            viewInvoicePresenter = null;
        }
        super.onDestroy();
    }
    /**
     * Set when a row's error entry is tapped; -1 until then.
     */
    int position=-1;
    @Override
    public void VgetInvoiceByOrderId(ViewInvoiceBean bean) {
         new GXAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(bean.errorMsg )
                .setNegativeButton("取消",null)
                .setPositiveButton("重新开具",(dialog, which) -> {
                    // Uses position from the tapped row to pick the order whose details fill the
                    // reissue form.
                    OrderCenterBean.TsorderListPageBean.RecordsBean orderItem=mList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("orgName", orderItem.getOrgName());
                    bundle.putString("orderid_money", orderItem.getPayMount() +"");
                    bundle.putString("orderid", orderItem.getId());
                    bundle.putString("orgCode", orderItem.getOrgCode());
                    bundle.putInt("bundle_type", 0);
                    startActivity(new Intent(this,NewOpenInvoiceActivity.class).putExtras(bundle));
                }).show();
    }
}
