/*
 * Assigns one organisation certificate allowance to members chosen from the organisation's member
 * list. initView reads the allowance bean and organisation id from the intent and describes the
 * allowance in tvNote. initData requests the members, and the success callback keeps them in
 * mTotalList as the unfiltered source for every search. The adapter's selection callback enables
 * the completion button. That button's confirmation dialog sends the selected user ids together
 * with the allowance id and type, and on success the activity returns RESULT_OK and finishes.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.contract.newpayment.CertDistributionContract;
import com.torsalin.chinabidding.presenter.newpayment.CertDistributionPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterDeleteMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位证书分配页面
 */

public class CertDistributionActivity
        extends BaseActivity<CertDistributionContract.IPresenter>
        implements
        CertDistributionContract.IView,
        AdapterDeleteMember.OnClick,
        View.OnClickListener {

    RecyclerView rvMemberList;
    SearchView svSearch;
    AppCompatButton completion;
    TextView tvNote;
    ErrorLayout errorLayout;
    private String mOrgId;
    /**
     * Full member list from the last successful load; search results are built from it and never
     * written back into it.
     */
    private List<OrgMemberListBean> mTotalList;
    /**
     * Id and type of the allowance being distributed, copied from the "remainBean" extra and sent
     * with the distribute request.
     */
    private String mCaRemainId;
    private String mCaRemainType;
    private AdapterDeleteMember adapterDeleteMember;

    @Override
    protected void initPresenter() {
        mPresenter = new CertDistributionPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_distribution;
    }

    @Override
    protected void initView() {
        // 证书余量实体对象
        CaRemainBean.CaRemainListBean caRemainListBean =
                (CaRemainBean.CaRemainListBean) getIntent().getSerializableExtra("remainBean");
        mOrgId = getIntent().getExtras().getString("orgId");
        mCaRemainId = caRemainListBean.getId();
        mCaRemainType = caRemainListBean.getCaRemainType();
        super.initView();
        rvMemberList = (RecyclerView) findViewById(R.id.rv_member_list);
        svSearch = (SearchView) findViewById(R.id.sv_search);
        completion = (AppCompatButton) findViewById(R.id.completion);
        tvNote = (TextView) findViewById(R.id.tvNote);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        completion.setOnClickListener(this);

        rvMemberList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; members arrive later through setListData.
        adapterDeleteMember = new AdapterDeleteMember(rvMemberList, null);
        rvMemberList.setAdapter(adapterDeleteMember);
        // Registers this activity's no-argument onClick as the adapter's selection callback.
        adapterDeleteMember.setClick(this);

        // Example: type "01" with algorithm "01" and validTerm 3 gives a note with the
        // platform-certificate label, the CA organisation name, "RSA" and "(3年期)". Any other type
        // or algorithm gives the interconnect label and "SM2" instead.
        String caType = mCaRemainType.equals("01") ? "平台证书" : "互连证书";
        StringBuilder noteBuilder = new StringBuilder();
        noteBuilder.append("正在分配").append(caType)
                .append("：").append(caRemainListBean.getCaOrgName())
                .append("-").append("01".equals(caRemainListBean.getAlgorithmType()) ? "RSA" : "SM2")
                .append("(").append(caRemainListBean.getValidTerm()).append("年期)");
        tvNote.setText(noteBuilder.toString());
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getOrgMemberListInfo(mOrgId);
    }

    @Override
    public void getOrgMemberListInfoSuccess(List<OrgMemberListBean> list) {
        // Kept unchanged so that ending a search can restore it.
        mTotalList = list;
        setListData(mTotalList, "暂无成员");
    }

    @Override
    public void distributeCaRemainSuccess() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("分配成功")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming hides the progress dialog, reports RESULT_OK to the caller
                        // and closes the screen.
                        hintDialog();
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void distributeCaRemainError() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        svSearch.setOnSearchStatusChangedListener(new SearchView.OnSearchStatusChangedListener() {
            @Override
            public void onStart() {
                // Opening the search, cancelling it or clearing the query each restores the full
                // list.
                setListData(mTotalList, "暂无成员");
            }

            @Override
            public void onSearch(String queryText) {
                // Search is a case-sensitive substring match on realName over the full list. A
                // list not yet loaded, or a member without a realName, yields no match.
                if (TextUtils.isEmpty(queryText)) {
                    setListData(mTotalList, "暂无成员");
                } else {
                    List<OrgMemberListBean> list = new ArrayList<>();
                    for (int i = 0; mTotalList != null && i < mTotalList.size(); i++) {
                        if (mTotalList.get(i).realName != null
                                && mTotalList.get(i).realName.contains(queryText))
                            list.add(mTotalList.get(i));
                    }
                    setListData(list, "未找到相关成员");
                }
            }

            @Override
            public void onCancel() {
                setListData(mTotalList, "暂无成员");
            }
        });
    }

    /**
     * The row count for the error layout is read back from the adapter after setNewData, not from
     * the argument, which can be null before the first load finishes.
     */
    protected void setListData(List<OrgMemberListBean> list, String empty) {
        adapterDeleteMember.setNewData(list);
        // 4: 隐藏错误布局, 3: 显示无数据
        errorLayout.setErrorType(adapterDeleteMember.getData().size() > 0 ? ErrorLayout.HIDE_LAYOUT : ErrorLayout.NODATA);
    }

    @Override
    public void onClick() {
        // Called by the adapter when its selection changes; the button stays enabled only while at
        // least one member is selected.
        completion.setEnabled(adapterDeleteMember.getSelectSize() > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completion:
                new GXAlertDialog.Builder(context)
                        .setTitle("请准确核对证书余量信息，分配后不支持退回")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only after the no-return confirmation are the progress dialog
                                // shown and the request sent with the current selection.
                                showDialog("分配中...", true);
                                mPresenter.distributeCaRemain(mOrgId, adapterDeleteMember.getSelectUserId(),
                                        mCaRemainId,mCaRemainType);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                break;
        }
    }
}
