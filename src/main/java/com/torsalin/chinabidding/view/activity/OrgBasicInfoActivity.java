/*
 * Shows one organisation's registration and contact details. The basic record comes in the intent
 * as a serialized "orgInfo". Its type picks the label for the registration-code row, and its id is
 * used to fetch the full details. VfetchOrgInfo then fills the text views, masking the legal
 * representative's ID number.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.OrgBasicInfoContract;
import com.torsalin.chinabidding.presenter.OrgBasicInfoPresenter;

/**
 * @describe: 查看机构基本信息
 */

@Route(path = "/zzhl/OrgBasicInfoActivity")

public class OrgBasicInfoActivity extends BaseActivity<OrgBasicInfoContract.IPresenter>
    implements OrgBasicInfoContract.IView {
    TextView orgName;
    TextView orgCode;
    TextView legalName;
    TextView legalIdNumber;
    TextView contacts;
    TextView contactNumbder;
    TextView tvOrgTag;

    /**
     * Set from the intent in initData and used only there.
     */
    private OrgDetailsBean orgInfo;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgBasicInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        // The views are bound here, before initData uses tvOrgTag.
        super.initView();
        orgName = (TextView) findViewById(R.id.orgName);
        orgCode = (TextView) findViewById(R.id.orgCode);
        legalName = (TextView) findViewById(R.id.legalName);
        legalIdNumber = (TextView) findViewById(R.id.legalIdNumber);
        contacts = (TextView) findViewById(R.id.contacts);
        contactNumbder = (TextView) findViewById(R.id.contactNumbder);
        tvOrgTag = (TextView) findViewById(R.id.tv_org_tag);
    }

    @Override
    public void initData() {
        super.initData();
        // Assumes the caller always passes extras with "orgInfo".
        orgInfo = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
        // Type "01" gets the business registration label; every other type, null included, gets
        // the unified social credit code label.
        if (!"01".equals(orgInfo.orgType)) {
            tvOrgTag.setText("统一社会信用代码\n或单位唯一标识:");
        } else {
            tvOrgTag.setText("商业登记证号:");
        }

        // Only the id is sent; the displayed fields all come from the fetched result.
        mPresenter.fetchOrgInfo(orgInfo.orgId);

    }

    @Override
    public void VfetchOrgInfo(FetchOrgBean fetchOrgBean) {
        orgName.setText(fetchOrgBean.orgName);
        orgCode.setText(fetchOrgBean.orgCode);
        legalName.setText(fetchOrgBean.legalRealName);
        // The ID number is masked through TextviewUtils before display; the other fields are shown
        // as returned.
        legalIdNumber.setText(TextviewUtils.hideIdNumber(fetchOrgBean.legalIdNumber));
        contacts.setText(fetchOrgBean.linkerName);
        contactNumbder.setText(fetchOrgBean.linkTel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_basic_info;
    }
}
