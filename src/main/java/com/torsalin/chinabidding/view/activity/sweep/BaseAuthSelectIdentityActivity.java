/*
 * Drives a screen where, after a QR scan, the user picks which bound organization to act as before
 * a subclass submits the choice. initView reads the scanned QRCodeBean from the intent extras and
 * wires the views. initData asks the presenter for the platform details. Request code 102 shows
 * the subclass hint text and then requests the bound organization list. Request code 101 fills the
 * list, preselects the first entry and toggles the empty, submit and info views. The submit click
 * checks the network and the selection before calling the subclass commit, and adapter row picks
 * update orgId through sendOrgId.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.BaseSelectIdentityContract;
import com.torsalin.chinabidding.presenter.BaseSelectIdentityPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterBaseSelectIdentity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAuthSelectIdentityActivity extends BaseActivity<BaseSelectIdentityContract.IPresenter>
        implements AdapterBaseSelectIdentity.SendOrgId, BaseSelectIdentityContract.IView,   View.OnClickListener{
    /**
     * Selected organization id, read by subclasses in commit. It is set to the first organization
     * when the list loads and replaced whenever the adapter reports a pick.
     */
    String orgId;
    /**
     * Kept as one instance: it is cleared and refilled on each list result and handed to a fresh
     * adapter each time.
     */
    ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    RecyclerView recyclerview;
    AdapterBaseSelectIdentity adapter;
    RelativeLayout submit;
    Button join;
    /**
     * Empty-state view, visible only when the organization list comes back empty.
     */
    View layout;
    ErrorLayout errorLayout;
    TextView tvInfo;
    SupportPlatformBean platformBean;
    QRCodeBean qrCodeBean;
    private String platformCode;
    private String platformName;
    Bundle bundle;

    @Override
    public void initView() {
        // The extras must hold a QRCodeBean under "bundle_object"; without extras or the bean,
        // these lines throw NullPointerException before any view is set up.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        super.initView();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        submit = (RelativeLayout) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        join = (Button) findViewById(R.id.join);
        join.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        tvInfo = (TextView) findViewById(R.id.tv_info);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Must run in initView so layout is non-null before the organization list result sets its
        // visibility.
        initEmptyLayout();

    }


    protected abstract void commit();

    @Override
    protected void initPresenter() {
        mPresenter = new BaseSelectIdentityPresenter(activity, this);

    }


    @Override
    public void initData() {
        // Starts the two-step load: organization list is only requested after this platform lookup
        // succeeds.
        mPresenter.getPlatformByCode(platformCode);
    }

    @Override
    protected void initListener() {
        // Retry restarts from the platform lookup rather than the organization list, since the
        // list request depends on its success.
        errorLayout.setOnLayoutClickListener(view -> {
            errorLayout.showLoading();
            mPresenter.getPlatformByCode(platformCode);
        });
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        // Only request code 102 is handled here; other codes reach nothing beyond the superclass.
        switch (requestCode) {
            case 102:// 平台详情
                getPlatformByCodeResult((SupportPlatformBean) data);
                break;
        }
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List data) {
        super.httpRequestSucceedList(requestCode, data);
        switch (requestCode) {
            case 101:// 机构列表
                getOrgListInfoByUserIdIsBindResult(data);
                break;
        }
    }

    /**
     * Handles request 101. For example, two organizations give orgId of the first, adapter.select
     * 0 and a visible submit area. An empty list gives orgId unchanged, select -1 and the empty
     * view.
     */
    public void getOrgListInfoByUserIdIsBindResult(List<OrgDetailsBean> data) {
        orgList.clear();
        orgList.addAll(data);

        if (orgList.size() != 0)
            orgId = orgList.get(0).orgId;

        errorLayout.hideLoading();
        if (orgList.size() == 0) {
            layout.setVisibility(View.VISIBLE);// 空
            submit.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);

        }
        // The adapter is rebuilt on every result. A select of -1 is what makes the submit click
        // refuse to call commit.
        adapter = new AdapterBaseSelectIdentity(orgList, true);
        adapter.setSendOrgId(this);
        adapter.select = orgList.size() > 0 ? 0 : -1;// 默认选中第一项
        recyclerview.setAdapter(adapter);
    }

    /**
     * 加载出错需要进行的操作
     */
    @Override
    public void executeOnLoadDataError() {
        // A connected device with failed data shows the empty view; a disconnected one shows the
        // network error.
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView();
        } else {
            errorLayout.setNetworkError();
        }
    }

    /**
     * 所属平台
     *
     * @param data
     */
    public void getPlatformByCodeResult(SupportPlatformBean data) {
        // A null result stops the chain here, so the organization list is never requested.
        if (data != null) {
            platformBean = data;
            // A null platformName leaves the hint text unchanged but still lets the organization
            // list load.
            if (data.platformName != null) {
                platformName = data.platformName;
                tvInfo.setText(Html.fromHtml(getHintTitle(data)));
            }
            mPresenter.getOrgListInfoByUserIdIsBind(platformCode);
        } else {
            errorLayout.setNetworkError();
            errorLayout.setNetworkError();
        }
    }

    /**
     * Subclasses return an HTML string; it is rendered with Html.fromHtml into tvInfo.
     */
    abstract String getHintTitle(SupportPlatformBean data);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (!NetUtil.isNetConnected(BaseAuthSelectIdentityActivity.this)) {
                    showToast(R.string.unavailable_network);
                    return;
                }

                // adapter stays null until the organization list has arrived, so an early tap also
                // gets the prompt.
                if (adapter == null || adapter.select == -1) {
                    showToast("请选择登录用户");
                    return;
                }
                commit();
                break;
            case R.id.join:
                // Opens organization search and closes this screen, so back does not return here.
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
                finish();
                break;
        }
    }

    @Override
    public void sendOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 空布局
     */
    private void initEmptyLayout() {
        layout = findViewById(R.id.layout);// 空
    }

    /**
     * 展示软键盘并设置搜索回车
     *
     * @param inputBox
     */
    @Override
    public void showSoftInputFromWindow(EditText inputBox) {
        // 设置搜索回车
        inputBox.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed, and it just hides the keyboard; other actions
            // return false and pass through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Focus is set up first because the input method manager shows the keyboard for a focused
        // view.
        inputBox.setFocusable(true);
        inputBox.setFocusableInTouchMode(true);
        inputBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) inputBox.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputBox, 0);
    }

    @Override
    public void httpRequestError(int requestCode, String message) {
        super.httpRequestError(requestCode, message);
        // Empty messages show no dialog. A message for requestCode 0 gets a dialog whose confirm
        // button returns to the home page.
        if (!StringUtil.isEmpty(message)) {
            showErrorTips(message, requestCode == 0);

        }

    }

    private void showErrorTips(String message, boolean isBackUp) {
        new GXAlertDialog.Builder(context)
                .setTitle("" + message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without the flag, confirming only dismisses the dialog and the user
                        // stays on this screen.
                        if (isBackUp) {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
