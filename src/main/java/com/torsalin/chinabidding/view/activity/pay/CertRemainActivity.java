/*
 * Lets the user choose one certificate remainder to apply, or choose to use none, and reports the
 * choice with a SelectCertRemainEvent posted on EventBus before closing. The query values and any
 * earlier selected id come from the intent extras, and the list is loaded in a single request. The
 * "no use" button and the adapter's selection are kept mutually exclusive: picking a certificate
 * deselects the button, and tapping the button clears the adapter selection. The title bar's right
 * text confirms the choice in onRightClick.
 */
package com.torsalin.chinabidding.view.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.contract.newpayment.CertRemainContract;
import com.torsalin.chinabidding.payment.mvp.event.SelectCertRemainEvent;
import com.torsalin.chinabidding.presenter.newpayment.CertRemainPresenter;
import com.torsalin.chinabidding.view.adapter.newpayment.CertRemainAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/CertRemainActivity")
public class CertRemainActivity extends BaseListActivity<CertRemainContract.IPresenter, CaRemainBean.CaRemainListBean> implements CertRemainContract.IView, View.OnClickListener {
    private String mOrgId;
    private String mPlatformCode;
    private String mAlgorithmType;
    private String deductionType;
    private String mCaOrgType;
    /**
     * True when the caller is paying for a linked certificate; combined with a remainder of type
     * "01" it makes confirmation ask first.
     */
    boolean mUseLinkCert;
    private String mSelectedId;

    LinearLayout btnNoUseRemain;

    /**
     * Same object the base class receives from getListAdapter, kept typed so selection methods can
     * be called on it.
     */
    private CertRemainAdapter mCertRemainAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new CertRemainPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CaRemainBean.CaRemainListBean> getListAdapter() {
        return mCertRemainAdapter = new CertRemainAdapter(context);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // One request with the org, deduction type, platform code, cert org type and algorithm
        // type from the extras; no page number is sent.
        mPresenter.selectCaRemain(mOrgId, deductionType, mPlatformCode, mCaOrgType, mAlgorithmType);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        mOrgId = getIntent().getExtras().getString("orgId");
        mPlatformCode = getIntent().getExtras().getString("PlatformCode");
        mUseLinkCert = getIntent().getExtras().getBoolean("bundle_link_cert");
        mCaOrgType = getIntent().getExtras().getString("caOrgType");
        mAlgorithmType =  getIntent().getExtras().getString("algorithmType");
        mSelectedId =  getIntent().getExtras().getString("bundle_id");
        deductionType =  getIntent().getExtras().getString("bundle_type");

        super.initView();
        btnNoUseRemain = findViewById(R.id.btn_no_use_remain);
        btnNoUseRemain.setOnClickListener(this);

        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightText().setText("确定");


        // The whole list arrives in one response, so paging is turned off.
        mRecyclerView.setLoadMoreEnabled(false);

        // With no earlier selected id, "no use" starts selected.
        if(TextUtils.isEmpty(mSelectedId))btnNoUseRemain.setSelected(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A certificate tapped in the list turns the "no use" button off.
        mCertRemainAdapter.setOnCertSelectedListener(new CertRemainAdapter.OnCertSelectedListener() {
            @Override
            public void onCertSelected() {
                btnNoUseRemain.setSelected(false);
            }
        });
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {

        // Restores the earlier choice: the first item whose id equals mSelectedId is selected and
        // "no use" is turned off; if the id matches nothing, neither is selected and confirming
        // shows the toast below.
        for (int i = 0; i < list.size(); i++) {
            CaRemainBean.CaRemainListBean listBean= (CaRemainBean.CaRemainListBean) list.get(i);
            if(!TextUtils.isEmpty(mSelectedId)&&mSelectedId.equals(listBean.getId())){
                mCertRemainAdapter.setSelectedIndex(i);
                btnNoUseRemain.setSelected(false);
                break;
            }
        }
        executeOnLoadDataSuccess(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_no_use_remain) {
            mCertRemainAdapter.clearSelectedCert();
            btnNoUseRemain.setSelected(true);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Three outcomes: "no use" posts an event without a certificate, a selected certificate
        // posts it (possibly after a dialog), and no selection only shows a toast.
        if (btnNoUseRemain.isSelected()) {
            EventBus.getDefault().post(new SelectCertRemainEvent(false, null));
            this.finish();
        } else {
            if (mCertRemainAdapter.getSelectedCert() != null) {
                // A type "01" remainder used for a linked certificate first shows a dialog warning
                // that the amount beyond the linked certificate's fee is not refunded; the event
                // is posted only from the positive button.
                if(mUseLinkCert && "01".equals(mCertRemainAdapter.getSelectedCert().getCaRemainType())) {
                    String msg = "确定使用" + mCertRemainAdapter.getSelectedCert().getPlatformName() + "的" +"平台证书来抵扣互连证书？平台证书对比互连证书费用超出部分不予退费，请知悉。";
                    new GXAlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage(msg)
                            .setPositiveButton("确定使用", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The selection is read again when the button is tapped, and
                                    // the activity closes only after the event is posted.
                                    EventBus.getDefault().post(new SelectCertRemainEvent(true, mCertRemainAdapter.getSelectedCert()));
                                    CertRemainActivity.this.finish();
                                }
                            })
                            .setNegativeButton("我再想想", null)
                            .show();
                    } else {
                        EventBus.getDefault().post(new SelectCertRemainEvent(true, mCertRemainAdapter.getSelectedCert()));
                        this.finish();
                    }
            } else {
                // Reached when "no use" is off and the adapter has no selection.
                showToast("请确认是否使用证书余量");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_remain;
    }
}
