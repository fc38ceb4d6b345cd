/*
 * Searches organizations by name and routes the user from a chosen result to the next step. Typed
 * text reaches SearchOrgPresenter three ways: the Enter key, a one-second debounce on text
 * changes, and the search button. Results come back in VgetSearchOrgByOrgName, which switches
 * between the list and the failure layout. Tapping a result with an orgId offers to join it. A
 * result without one is looked up by code through the license presenter, whose callback decides
 * between registering, auditing, certificate upload, payment or verification screens. A mini
 * program result event then finishes the license authentication path.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.CommonUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivitySearchBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgRegisterLicenseContract;
import com.torsalin.chinabidding.organization.mvp.contract.SearchOrgContract;
import com.torsalin.chinabidding.organization.mvp.model.SearchOrgModel;
import com.torsalin.chinabidding.organization.mvp.presenter.SearchOrgPresenter;
import com.torsalin.chinabidding.organization.mvp.view.adapter.OrgSearchAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.quavania.dokit.config.HostConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/org/OrgSearchActivity")
public class SearchOrgActivity extends BaseLoadingActivity<SearchOrgPresenter> implements SearchOrgContract.View, OrgRegisterLicenseContract.View {

    //列表
    List<SearchOrgBean> searchList = new ArrayList<>();
    private OrgSearchAdapter adapterSearchOrg;
    /**
     * The item last tapped in the list. It is reused to prompt registration when the lookup by
     * code finds nothing or fails.
     */
    private OrgDetailsBean orgDetailsBean;
    private OrgRegisterLicenseContract.Presenter registerLicensePresenter;
    /**
     * Detail fetched by code for the tapped item. It is reset to null before each lookup, so
     * intentLegalAuth only acts on the latest successful result.
     */
    private OrgDetailsBean eblOrgDetailsBean;
    @Autowired
    boolean isSealFlow;
    @Autowired
    boolean isFromLegal;

    private OrgActivitySearchBinding binding;

    @Override
    protected void onDestroy() {
        // Finishes the second presenter by hand and drops the reference before the base class
        // tears down.
        if (registerLicensePresenter != null) {
            registerLicensePresenter.finish();
            registerLicensePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContract() {
        mPresenter = new SearchOrgPresenter(new SearchOrgModel(), this);
        // A separate presenter serves the license contract. Its callbacks are the
        // OrgRegisterLicenseContract.View methods below.
        registerLicensePresenter = new OrgRegisterLicenseContract.Presenter(this);
    }

    @Override
    public void initView() {
        showContentPage();
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The search button is disabled while the list is dragged or settling and enabled again
        // when scrolling stops.
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        binding.search.setEnabled(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        binding.search.setEnabled(false);
                }
            }
        });
        adapterSearchOrg = new OrgSearchAdapter(searchList);
        binding.recycler.setAdapter(adapterSearchOrg);
        CommonUtil.setEditTextInputSpaceNew(binding.editOrg, 50);
    }

    //隐藏键盘
    @Override
    public void hideKeyboard() {
        // With no focused view there is no window token, so the keyboard is left as is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void initListener() {
        // Focuses the name field and asks for the soft keyboard as soon as listeners are set.
        binding.editOrg.setFocusable(true);
        binding.editOrg.setFocusableInTouchMode(true);
        binding.editOrg.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editOrg, 0);
        binding.editOrg.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                hideKeyboard();
                // Uppercasing does not change the length, so this is only an empty check. The
                // query itself is sent in uppercase, and this path sets isSearchOrg so an empty
                // result shows the failure layout.
                if (binding.editOrg.getText().toString().toUpperCase().length() != 0) {
                    mPresenter.getSearchOrgByOrgName(binding.editOrg.getText().toString().toUpperCase());
                    isSearchOrg = true;
                } else {
                    searchList.clear();
                    binding.recycler.setVisibility(View.GONE);
                    binding.failLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }
            // Returning false lets the field still handle the key event normally.
            return false;
        });
        // Fires one second after typing stops. skip(1) drops the first event, which RxBinding
        // emits with the current text when subscribing. Unlike the other paths, this query is sent
        // as typed, not uppercased.
        RxTextView.textChangeEvents(binding.editOrg)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textChangeEvent) throws Exception {
                        if (textChangeEvent.getText().toString().length() > 0) {
                            isSearchOrg = true;
                            mPresenter.getSearchOrgByOrgName(textChangeEvent.getText().toString());
                        } else {
                            searchList.clear();
                            binding.recycler.setVisibility(View.GONE);
                            binding.failLayout.getRoot().setVisibility(View.VISIBLE);
                            adapterSearchOrg.notifyDataSetChanged();
                        }
                    }
                });

        //列表跳转
        adapterSearchOrg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                orgDetailsBean = new OrgDetailsBean();
                SearchOrgBean searchOrgBean = adapterSearchOrg.getItem(position);
                orgDetailsBean.orgId = searchOrgBean.orgId;
                orgDetailsBean.orgName = searchOrgBean.orgName;
                orgDetailsBean.orgCode = searchOrgBean.orgCode;
                orgDetailsBean.legalRealName = searchOrgBean.legalName;
                if (!TextUtils.isEmpty(orgDetailsBean.orgId)) {
                    showJoinTips(orgDetailsBean);
                } else {
                    eblOrgDetailsBean = null;
                    registerLicensePresenter.getOrgDetailByCode(orgDetailsBean.orgCode);
                }
            }
        });
        binding.failLayout.legalRegister.setOnClickListener(this);
        binding.editOrg.setOnClickListener(this);
        binding.search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Manual registration carries the trimmed search text as the organization name, forwards
        // both flags, and closes this screen.
        if (id == R.id.legalRegister) {
            OrgDetailsBean orgDetailsBean = new OrgDetailsBean();
            orgDetailsBean.orgName = binding.editOrg.getText().toString().trim();
            ARouter.getInstance().build("/org/OrgEditLicenseActivity").withSerializable("bundle_ORG", orgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal).navigation();
            finish();
        } else if (id == R.id.editOrg) {
            // Tapping the field shows the list again and re-runs the search for non-empty text,
            // without setting isSearchOrg.
            binding.recycler.setVisibility(View.VISIBLE);
            if (binding.editOrg.getText().toString().length() != 0) {
                mPresenter.getSearchOrgByOrgName(binding.editOrg.getText().toString().toUpperCase());
            }
        } else if (id == R.id.search) {
            //检索
            if (!TextUtils.isEmpty(binding.editOrg.getText().toString())) {
                mPresenter.getSearchOrgByOrgName(binding.editOrg.getText().toString().toUpperCase());
            } else {
                searchList.clear();
                binding.recycler.setVisibility(View.GONE);
                binding.failLayout.getRoot().setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Set only by the Enter key and the debounced search, and cleared on every result. An empty
     * result shows the failure layout only when this is set. For example, an empty result from the
     * search button leaves the list visibility unchanged, so the list is shown but empty.
     */
    private boolean isSearchOrg = false;

    @Override
    public void VgetSearchOrgByOrgName(List<SearchOrgBean> searchOrgBean) {
        searchList.clear();
        searchList.addAll(searchOrgBean);
        adapterSearchOrg.notifyDataSetChanged();
        if (searchList.size() == 0 && isSearchOrg) {
            isSearchOrg = false;
            binding.recycler.setVisibility(View.INVISIBLE);
            binding.failLayout.getRoot().setVisibility(View.VISIBLE);
        } else if (searchList.size() != 0) {
            binding.recycler.setVisibility(View.VISIBLE);
            binding.failLayout.getRoot().setVisibility(View.GONE);
        }
        isSearchOrg = false;
    }

    private void openPowerofAttorney() {
        // Both links share the server host and template parameters. The Word one is used for
        // sharing and the PDF one for preview.
        String shareUrl = HostConfig.getHost() + "common/getWordTemplate?templateType=00&templateCode=letterauthfile";
        String previewUrl = HostConfig.getHost() + "common/getPdfTemplate?templateType=00&templateCode=letterauthfile";
        ARouter.getInstance().build("/org/PreviewSharePdfActivity").withString("previewUrl", previewUrl).withString("shareUrl", shareUrl).withString("title", "法定代表人授权委托书").navigation();
    }

    @Override
    protected View getContentView() {
        binding = OrgActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Confirming opens the join screen with the selected organization and isSealFlow, but not
     * isFromLegal.
     */
    private void showJoinTips(OrgDetailsBean orgDetailsBean) {
        new GXAlertDialog.Builder(SearchOrgActivity.this)
                .setTitle("“" + orgDetailsBean.orgName + "”" + "已创建，是否申请加入？")
                .setPositiveButton("申请加入", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_object", orgDetailsBean);
                    ARouter.getInstance().build("/org/JoinOrgActivity")
                            .with(bundle)
                            .withBoolean("isSealFlow", isSealFlow)
                            .navigation();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Confirming opens the register selection screen with the tapped item and both flags.
     */
    private void showCreateTips(OrgDetailsBean orgDetailsBean) {
        new GXAlertDialog.Builder(SearchOrgActivity.this)
                .setTitle("\"" + orgDetailsBean.orgName + "\"，尚未注册，是否立即注册？")
                .setPositiveButton("立即注册", (dialog, which) ->
                        ARouter.getInstance().build("/org/OrgRegisterSelectActivity").withSerializable("bundle_ORG", orgDetailsBean)
                                .withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal)
                                .navigation()
                )
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected String getPageTitle() {
        return "搜索单位";
    }

    //接收关闭当前页面的消息
    @Override
    protected void onEventBusDispose(String tag, Bundle data) {
        // Finishes when the broadcast class name contains this class's name, so one string can
        // name several screens to close.
        if ("event_finish_page".equals(tag)) {
            String className = data.getString("bundle_class_name");
            if (className.contains(getClass().getName())) {
                finish();
            }
        }
    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgDetailsBean) {
        this.eblOrgDetailsBean = orgDetailsBean;
        if (eblOrgDetailsBean == null) {
            showCreateTips(this.orgDetailsBean);
        } else {
            if (eblOrgDetailsBean.hasManagePower()) {
                if ("02".equals(orgDetailsBean.businessLicenseCertificationStatus) || "03".equals(orgDetailsBean.businessLicenseCertificationStatus)) {
                    registerLicensePresenter.loadLicenseAuthentication(orgDetailsBean.orgCode, orgDetailsBean.orgName);
                } else {
                    if (!"01".equals((orgDetailsBean.auditStatus))) {
                        ARouter.getInstance().build("/org/OrgBasicAuditStatusActivity")
                                .withString("orgId", orgDetailsBean.orgId)
                                .navigation();
                    }
                    // Authorization "01" with payment still not "01" goes on to payment or
                    // verification. "00" goes to certificate upload. Any other value, including
                    // null, opens the approval info page.
                    if ("01".equals(orgDetailsBean.legalAuthorizationStatus)) {
                        if (!"01".equals(orgDetailsBean.enterprisePaymentStatus)) {
                            goToOrgAuthenticationPage(orgDetailsBean);
                        }
                    } else if ("00".equals(orgDetailsBean.legalAuthorizationStatus)) {
                        String path;
                        if (!("01".equals(orgDetailsBean.orgType))) {
                            path = "/org/OrgUploadCertificateActivity";
                        } else {
                            path = "/org/OrgUploadCertificateOtherActivity";
                        }
                        ARouter.getInstance().build(path).withSerializable("bundle_ORG", orgDetailsBean).navigation();
                    } else {
                        ARouter.getInstance().build("/org/OrgApprovalInfoActivity")
                                .withString("orgId", orgDetailsBean.orgId)
                                .withString("orgType", orgDetailsBean.orgType)
                                .navigation();
                    }
                }
            } else {
                showExistDialog(orgDetailsBean);
            }
        }
    }

    @Override
    public void getOrgInfoByIdFailed(String msg) {
        // A failed lookup is treated like a missing organization and offers registration for the
        // tapped item.
        showCreateTips(orgDetailsBean);
    }

    public void showExistDialog(OrgDetailsBean orgDetailsBean) {
        new LicenseAuthDialog(this, orgDetailsBean)
                .setTitle("提示")
                .setMessage("统一社会信用代码或单位唯一标识已存在")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }


    @Override
    public void showLicenseVerification(LicenseVerificationBean verificationBean) {
    }

    @Override
    public void showAuthentication(LicenseAuthenticationBean bean) {
        // Passes this class's name as the request tag so intentLegalAuth can tell that the result
        // belongs to this screen. The bean's string form is sent as the payload.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", bean.toString());
    }

    @Override
    public void showPlatform(List<OrgLicensePlatformBean> platformBeans) {
    }

    //根据单位认证状态跳转到打款页或验证页
    private void goToOrgAuthenticationPage(OrgDetailsBean orgDetailsBean) {
        // enterpriseVerificationStatus "00" or "05" goes to the remittance page, and "01" to "04"
        // go to verification. Other values, including null, do nothing.
        if (orgDetailsBean.enterpriseVerificationStatus == null) {
            return;
        }
        // The null check above is needed because a switch on a null String throws
        // NullPointerException.
        switch (orgDetailsBean.enterpriseVerificationStatus) {
            case "00":
            case "05":
                toAuthentication(orgDetailsBean);
                break;
            case "01":
            case "02":
            case "03":
            case "04":
                toAuthenticationVerify(orgDetailsBean);
                break;
            default:
                break;
        }
    }

    private void toAuthenticationVerify(OrgDetailsBean orgDetailsBean) {
        ARouter.getInstance().build("/org/OrgAuthenticationVerifyActivity").withSerializable("bundle_ORG", orgDetailsBean).navigation();
    }

    private void toAuthentication(OrgDetailsBean orgDetailsBean) {
        ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity").withSerializable("bundle_ORG", orgDetailsBean).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intentLegalAuth(WXMiniProgramResultEvent event) {
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) return;
        if (!event.msg.isEmpty()) ToastUtil.showToast(this, event.msg);
        if ("200".equals(event.code) && eblOrgDetailsBean != null) {
            ARouter.getInstance().build("/org/OrgRegisterLicenseAuthActivity").withSerializable("bundle_ORG", eblOrgDetailsBean).navigation();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
