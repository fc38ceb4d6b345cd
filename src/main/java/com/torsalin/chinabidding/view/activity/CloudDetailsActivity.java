/*
 * Shows one platform's detail page for the "PlatformCode" intent extra: its name, logo, three
 * certification badges, tender statistics and a list of CA certificate types, plus buttons that
 * apply for a personal or unit certificate. The presenter is given this activity as its view, so
 * every request made here returns through one of the V* callbacks, which fill the widgets.
 * initData stores the code and requests the tender statistics once, while onResume requests the
 * platform info and the CA list each time the screen comes back. Both apply buttons go through
 * verifyRealName, which sends the user to a registration or authentication screen until the stored
 * identity fields pass. The purchase row is shown only when the user passes the stored-identity
 * check and the platform's own flag allows it.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CloudBean;
import com.torsalin.chinabidding.app.bean.PlatformSupportCaListBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.bean.TenderInfoBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CloudDetailsContract;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PlatformBuyOrgCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PlatformBuyPersonCertActivity;
import com.torsalin.chinabidding.presenter.CloudDetailsPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterCloudCert;

import java.util.ArrayList;

@Route(path = "/zzhl/CloudDetailsActivity")
public class CloudDetailsActivity extends BaseActivity<CloudDetailsContract.IPresenter> implements CloudDetailsContract.IView, View.OnClickListener {
    RecyclerView recyclerCert;
    AdapterCloudCert cloudCertAdapter;
    ImageView logo, imgEbs, imgCa, imgLink;
    ErrorLayout errorLayout;
    TextView mPlatformName;
    TextView  btnApplyPer, bulletinNum, tenderNum, transactionAmount, textEbs, textCa, textLink, btnApplyUnit;
    LinearLayout ll_subscribe;
    LinearLayout mLinePay;
    /**
     * Set from the intent in initData and sent with every presenter request; onClick also puts it
     * in the bundle that is passed on to the purchase screens.
     */
    private String platformcode;
    /**
     * Copied from the platform bean in VgetPlatformByCode.
     */
    private String platformname;
    private ArrayList<CloudBean> cloudBeans;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so the results of getTenderInfo,
        // getPlatformByCode and getPlatformSupportCaList arrive in the matching V* methods below.
        mPresenter = new CloudDetailsPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerCert = findViewById(R.id.recyclerCert);
        logo = findViewById(R.id.logo);
        imgEbs = findViewById(R.id.img_ebs);
        imgCa = findViewById(R.id.img_ca);
        imgLink = findViewById(R.id.img_link);
        mPlatformName = findViewById(R.id.platformName);
        errorLayout = findViewById(R.id.error_layout);
        textEbs = findViewById(R.id.text_ebs);
        textCa = findViewById(R.id.text_ca);
        textLink = findViewById(R.id.text_link);
        bulletinNum = findViewById(R.id.bulletinNum);
        tenderNum = findViewById(R.id.tenderNum);
        transactionAmount = findViewById(R.id.transactionAmount);
        btnApplyPer = findViewById(R.id.btnApplyPer);
        btnApplyUnit = findViewById(R.id.btnApplyUnit);
        mLinePay = findViewById(R.id.line_pay);
        ll_subscribe = findViewById(R.id.ll_subscribe);
        // One shared listener is used for all three views; onClick tells them apart by view id.
        btnApplyPer.setOnClickListener(this);
        btnApplyUnit.setOnClickListener(this);
        ll_subscribe.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry shows the loading state and asks again only for the CA list, with the
                // same arguments onResume uses; platform info and tender statistics are not
                // requested again.
                errorLayout.showLoading();
                mPresenter.getPlatformSupportCaList("", SPUtils.getString(context, "sp_user_id"), platformcode);
            }
        });
    }

    @Override
    public void initData() {
        // This must run before the requests below and before onResume's requests, which all send
        // platformcode.
        platformcode = getIntent().getExtras().getString("PlatformCode");
        recyclerCert.setLayoutManager(new LinearLayoutManager(this));
        cloudCertAdapter = new AdapterCloudCert();
        recyclerCert.setAdapter(cloudCertAdapter);
        // Tender statistics are loaded once per activity instance, unlike the platform info and
        // the CA list, which onResume reloads.
        mPresenter.getTenderInfo(SPUtils.getString(context, "sp_user_id"), platformcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the purchase row, whose visibility depends on stored
        // identity values, is recomputed after the user returns from the registration or
        // authentication screens.
        mPresenter.getPlatformByCode(platformcode);
        mPresenter.getPlatformSupportCaList("", SPUtils.getString(context, "sp_user_id"), platformcode);
    }

    /**
     * Returns true only when the stored real name and ID number are both non-empty and the
     * face-identification value equals "01". For example, a name and ID number with a stored value
     * of "00" returns false.
     */
    private boolean getUserAttestationState() {
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))) {// 有没有填写姓名
            return false;
        }
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {// 有没有填写身份证
            return false;
        }
        if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {// 有没有通过人脸识别
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // A bundle carrying PlatformCode is built on every click, even for the subscribe row,
        // which does not use it.
        Bundle bundle = new Bundle();
        bundle.putString("PlatformCode", platformcode);
        switch (view.getId()) {
            case R.id.btnApplyPer:// 申请个人CA证书
                verifyRealName(PlatformBuyPersonCertActivity.class, bundle);
                break;
            case R.id.btnApplyUnit:// 申请单位CA证书
                verifyRealName(PlatformBuyOrgCertActivity.class, bundle);
                break;
            case R.id.ll_subscribe: //订阅
                IntentJumpUtil.getInstance().startModelSupportActivity(context, "model_sub");
                break;
        }
    }

    /**
     * 个人实名认证
     */
    private void verifyRealName(Class activity, Bundle bundle) {
        // There are three outcomes. If the name or ID number is missing, the user goes to
        // CommitInfoActivity without the bundle. If both are present but face identification is
        // not "01", the identity authentication page opens. Only when all three pass does the
        // requested purchase activity open with the bundle.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {
            if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {// 有没有通过人脸识别
                IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
            } else {
                gotoActivity(activity, bundle);
            }
        } else {
            //跳转个人实名信息提交页面
            gotoActivity(CommitInfoActivity.class);
        }
    }

    @Override
    public void VgetPlatformSupportCaList(PlatformSupportCaListBean bean) {
        // A null or empty list shows the small empty view. hideLoading is reached only when there
        // is data to show.
        if (bean.caTypeUserList == null || bean.caTypeUserList.size() == 0) {
            errorLayout.setSmallEmptyView(R.string.no_data, R.mipmap.empty_for_small_layout);
        } else {
            // setNewData replaces the adapter's list, so the reload on each resume does not append
            // duplicate rows.
            cloudCertAdapter.setNewData(bean.caTypeUserList);
            errorLayout.hideLoading();
        }
    }

    @Override
    public void VgetTenderInfo(TenderInfoBean bean) {
        // A null bean leaves the three counters showing whatever they already had.
        if (bean != null) {
            bulletinNum.setText(bean.getToDayCount());
            tenderNum.setText(bean.getMonthCount());
            transactionAmount.setText(bean.getTotalCount());
        }
    }

    @Override
    public void VgetPlatformByCode(SupportPlatformBean bean) {
        // Each badge switches to its highlighted icon and dark text only when its flag equals
        // "01". Nothing switches a badge back, so once highlighted it stays that way on later
        // reloads.
        if ("01".equals(bean.checkCertification)) {
            imgEbs.setImageResource(R.mipmap.inspect_ebs_small);
            textEbs.setTextColor(getResources().getColor(R.color.black_text_33));
        }
        if ("01".equals(bean.caCertification)) {
            imgCa.setImageResource(R.mipmap.ca_cert_small);
            textCa.setTextColor(getResources().getColor(R.color.black_text_33));
        }
        if ("01".equals(bean.publicChainCertification)) {
            imgLink.setImageResource(R.mipmap.public_link_small);
            textLink.setTextColor(getResources().getColor(R.color.black_text_33));
        }
        platformname = bean.platformName;
        mPlatformName.setText(bean.platformName);
        // icon_org_logo is used as the placeholder for the rounded logo loaded from
        // platformDownUrl.
        ImageUtils.loadRoundedCornersImage(context, bean.platformDownUrl, R.mipmap.icon_org_logo, logo);
        // 是否显示购买按钮，
        mLinePay.setVisibility(getUserAttestationState() && "01".equals(bean.sellPlatformCert) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void executeOnLoadDataError() {
        // A general load error uses the full-size empty view, while an empty CA list uses the
        // small one.
        errorLayout.setEmptyView(R.string.no_data, R.mipmap.empty_for_small_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_detail;
    }

}
