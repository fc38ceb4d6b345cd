/*
 * Shows the data that a scanned share QR code asks for, lets the user pick entries, and submits
 * the picks after an identity check. initView reads the QRCodeBean from the intent and asks the
 * presenter for the platform. sendRequestData then asks for the share-auth status, and only status
 * "01" goes on to fetch the pending data. Otherwise the server is notified and an exit dialog
 * closes the screen. On confirm, onClick builds selectedList from id-only copies, and a confirm
 * dialog leads to a fingerprint or password check before VverificationTransactionPassword posts
 * the list as JSON. The hint line needs both orgName and platformData, which arrive in separate
 * callbacks in either order, so each callback fills it only once the other value is present.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ScanShareDataBean;
import com.torsalin.chinabidding.app.bean.ScanShareDataListBean;
import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.ScanShareDataContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.ScanShareDataPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.adapter.ShareOrgDataMultiAdapter;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享二维码展示数据列表，然后选择需要共享的内容
 */
public class ShareDataBaseActivity extends BaseListActivity<ScanShareDataContract.IPresenter, ScanShareDataListBean> implements ScanShareDataContract.IView, View.OnClickListener {

    /**
     * Read from the intent extra "bundle_object" before any base setup, because getListAdapter,
     * initListener and sendRequestData all dereference it.
     */
    private QRCodeBean qrCodeBean;
    /**
     * Stays null until getPlatformByCodeSuccess runs; the confirm dialog title then falls back to
     * an empty platform name.
     */
    private SupportPlatformBean platformData;//共享的平台
    /**
     * Stays null until selectShareAuthStatusSuccess runs; getPlatformByCodeSuccess skips the hint
     * while it is empty.
     */
    private String orgName;
    /**
     * Cleared and rebuilt on each confirm click; it holds copies that carry only ids, and it is
     * what gets serialized for submission.
     */
    private List<ScanShareDataListBean> selectedList = new ArrayList<>();//选择共享的数据
    TextView tvInfo;//提示信息
    TextView tvTitle;

    @Override
    protected void initPresenter() {
        mPresenter = new ScanShareDataPresenter(activity, this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected  ListBaseAdapter<ScanShareDataListBean> getListAdapter() {
        // The adapter receives the data type code, so the row layout depends on which category the
        // QR code asks for.
        return new ShareOrgDataMultiAdapter(context,qrCodeBean.dataType);
    }

    @Override
    public void initView() {
        // This has to come before super.initView(), since the base setup may reach methods here
        // that read qrCodeBean.
        qrCodeBean = (QRCodeBean) getIntent().getExtras().getSerializable("bundle_object");
        super.initView();
        tvInfo = findViewById(R.id.tv_info);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // The list comes in one request, so paging and pull-to-refresh are turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The request is asynchronous; the result arrives in getPlatformByCodeSuccess, possibly
        // before or after the auth status.
        mPresenter.getPlatformByCode(qrCodeBean.getPlatformCode());
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean data) {
        platformData = data;
        // If the auth status has not arrived yet, selectShareAuthStatusSuccess writes the hint
        // later using platformData.
        if (!TextUtils.isEmpty(orgName)) {
            tvInfo.setText(Html.fromHtml(context.getString(R.string.shareDataHint, orgName, data.platformName)));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mListAdapter.setOnItemChildClickListener(new ListBaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                if (view.getId() == R.id.ll_title) {
                    // Rows of type "01" are all preselected in getWaitShareAllInfoSuccess and
                    // cannot be toggled here.
                    if ("01".equals(qrCodeBean.dataType)) {
                        return;
                    }
                    ScanShareDataListBean data = mListAdapter.getDataList().get(position);
                    // Only the parent flag flips; child flags are untouched, and the whole list is
                    // redrawn.
                    data.setSelected(!data.isSelected());
                    mListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取需要共享的主体数据
     */
    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        showDialog("", false);
        // Requests the status for the QR code's organization; the reply lands in
        // selectShareAuthStatusSuccess or selectShareAuthStatusFailed.
        mPresenter.selectShareAuthStatus(qrCodeBean.orgCode);
    }

    /**
     * 获取主体数据共享状态，共享码状态为01时获取需要共享的主体数据
     */
    @Override
    public void selectShareAuthStatusSuccess(SelectShareAuthStatusBean data) {
        // The server map, keyed by data type code, supplies the heading when present; otherwise
        // getDataTypeTitle gives the local name.
        if (data.getCertifiedTypeMap() != null) {
            tvTitle.setText(data.getCertifiedTypeMap().get(qrCodeBean.dataType));
        } else {
            tvTitle.setText(getDataTypeTitle());
        }

        orgName = data.getOrgName();
        if (platformData != null) {
            tvInfo.setText(Html.fromHtml(context.getString(R.string.shareDataHint, orgName, platformData.platformName)));
        }

        // Only "01" continues to the data fetch; any other value, including null, notifies the
        // server and ends in the exit dialog.
        if ("01".equals(data.getShareCodeStatus())) {
            mPresenter.getWaitShareAllInfo(qrCodeBean.orgCode, qrCodeBean.dataType);
        } else {
            hintDialog();
            mPresenter.setExitNoticeToAppServer(qrCodeBean, data.getMessage());
            showExitDialog(data.getMessage());
        }
    }

    @Override
    public void showExitDialog(String msg) {
        // The dialog's only button finishes the activity, so showing it always leads out of the
        // screen.
        final GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * 获取指定用户的指定的共享主体数据返回
     */
    @Override
    public void getWaitShareAllInfoSuccess(ScanShareDataBean data) {
        // A null list is replaced with an empty one, so the loop below and
        // executeOnLoadDataSuccess never see null.
        if (data.getDataList() == null) {
            data.setDataList(new ArrayList<ScanShareDataListBean>());
        }
        // Status "00" notifies the server and shows the exit dialog, but the list is still handed
        // to the adapter below.
        if ("00".equals(data.getDataStatus())) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, data.getMessage());
            showExitDialog(data.getMessage());
        } else {
            // For type "01" every row starts selected, which matches the click handler refusing to
            // toggle them.
            if ("01".equals(qrCodeBean.dataType)) {
                for (ScanShareDataListBean bean : data.getDataList()) {
                    bean.setSelected(true);
                }
            }
        }
        // The base list keeps the same list instance that the adapter is loaded with.
        mList = data.getDataList();
        executeOnLoadDataSuccess(data.getDataList());
    }

    /**
     * 共享数据接口成功
     */
    @Override
    public void setSelectedShareInfoSuccess() {
        showToast(getDataTypeTitle() + "共享数据成功");
        finish();
    }

    /**
     * 交易密码验证失败
     */
    @Override
    public void verificationTransactionPasswordFailed(String msg) {
        // "重试" reopens the password dialog, while "忘记密码" opens CertPasswordActivity without
        // finishing this screen.
        final GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
        builder.setTitle("证书密码错误")
                .setMessage(msg)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPasswordDialog();
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
                    }
                })
                .show();
    }

    @Override
    public void showAlertDialog(String msg) {
        final GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void selectShareAuthStatusFailed() {
        // Only the server is told; no dialog is shown, so the screen stays open.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取共享数据权限失败");
    }

    /**
     * 指纹验证
     */
    private void verificationUser() {
        // With fingerprint enabled, success submits directly without a password; closing the
        // fingerprint prompt falls back to the password dialog.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            //是否是用户自己验证
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    VverificationTransactionPassword();
                }

                @Override
                public void onClose() {
                    showPasswordDialog();
                }
            }).startFingerVerify(context);
        } else {
            showPasswordDialog();
        }
    }

    @Override
    public void VverificationTransactionPassword() {
        showDialog("", false);
        // Uses selectedList as built by the most recent confirm click; it is not rebuilt here.
        String dataList = new Gson().toJson(selectedList);
        mPresenter.setSelectedShareInfo(qrCodeBean.TId, qrCodeBean.orgCode, qrCodeBean.dataType, dataList, "15", qrCodeBean.getPlatformCode());
    }

    /**
     * 证书密码验证框
     */
    private void showPasswordDialog() {
        final PasswordDialog dialog = new PasswordDialog(this) {
            @Override
            public void passwordInput(String userPwd) {
                ShareDataBaseActivity.this.showDialog("", false);
                // The password is Base64-encoded and sent with the user id and phone read from
                // SharedPreferences; a failure comes back through
                // verificationTransactionPasswordFailed.
                mPresenter.verificationTransactionPassword(SPUtils.getString(ShareDataBaseActivity.this.context, "sp_user_id"),
                        SPUtils.getString(ShareDataBaseActivity.this.context, "sp_user_phone"), Base64Utils.encryptBASE64(userPwd));
                // The dialog closes right after the request starts; the loading dialog shown above
                // covers the wait.
                dismiss();
            }
        };
        dialog.show();
    }

    private String getDataTypeTitle() {
        String title;
        // Maps the data type code to a local heading, used when the server map is absent and in
        // the toast and confirm text.
        switch (qrCodeBean.dataType) {
            //基本信息
            case "01":
                title = "企业基本信息";
                break;
            //企业资质信息
            case "02":
                title = "企业资质信息";
                break;
            //企业业绩信息
            case "03":
                title = "企业业绩信息";
                break;
            //从业人员信息
            case "04":
                title = "企业从业人员";
                break;
            // Any code other than "01" to "04" lands here and is shown as award information.
            default:
                //企业获奖信息
                title = "企业获奖信息";
                break;
        }
        return title;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            //判断是否选择了需要签名的数据(组建请求签名接口使用的参数)
            selectedList.clear();//避免集合多次被赋值造成异常
            // This flag is not reset per row. It becomes true once any row or child counts as
            // selected. Each parent's setSelected() receives whether any of its own children is ticked.
            boolean isHaveSelected = false;
            // A row is taken if its own flag is set or it has children. For example, a childless
            // selected row gives a copy with just its id. A row with children x (ticked) and y
            // (not) gives a copy with children [x] and selected true.
            for (ScanShareDataListBean bean : mListAdapter.getDataList()) {
                if (bean.isSelected() || (bean.getChildrenList() != null && bean.getChildrenList().size() > 0)) {
                    ScanShareDataListBean selectedBean = new ScanShareDataListBean();
                    // A parent with children but none ticked is still added, with an empty child
                    // list and selected false; it does not count toward isHaveSelected.
                    selectedBean.setId(bean.getId());
                    if (bean.getChildrenList() != null && bean.getChildrenList().size() > 0) {
                        List<ScanShareDataListBean.ScanShareDataChildListBean> childList = new ArrayList<>();

                        for (ScanShareDataListBean.ScanShareDataChildListBean se : bean.getChildrenList()) {
                            if (se.isSelected()) {
                                ScanShareDataListBean.ScanShareDataChildListBean childBean = new ScanShareDataListBean.ScanShareDataChildListBean();
                                childBean.setId(se.getId());
                                childList.add(childBean);
                                isHaveSelected = true;
                            }
                        }

                        selectedBean.setChildrenList(childList);
                        selectedBean.setSelected(!childList.isEmpty());
                    } else {
                        isHaveSelected = true;
                    }
                    selectedList.add(selectedBean);
                }
            }
            // Aborts before any dialog when nothing was ticked, leaving selectedList holding only
            // unselected entries.
            if (!isHaveSelected) {
                showToast("请选择需要共享的数据");
                return;
            }
            final GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
            builder.setTitle("确认共享" + orgName + "的" + getDataTypeTitle() + "到" + (platformData != null ? platformData.platformName : "") + "吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Identity verification starts only after the user confirms the
                            // summary dialog.
                            verificationUser();
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * 当用户退出时，调用设置退出告诉后台数据获取失败
     */
    @Override
    public void onBackPressed() {
        // The server is told the user cancelled before the activity closes.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_scan_share_data_list;
    }
}
