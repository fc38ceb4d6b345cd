/*
 * Drives the identity-verification page, where the user proves identity with one of the methods
 * the server lists: face scan, phone check, or bank card plus phone. On load it asks the presenter
 * for that list, and the entry whose select is "01" decides which panel shows; the title dialog
 * later switches methods through the same checkSelected path. Face scan gets a certify id from the
 * presenter, runs the face SDK, then has the presenter query the server result. The phone and
 * bank-card paths first request an SMS code, which starts a 60-second countdown (a Timer feeding a
 * main-thread Handler), then submit that code. Every success callback ends in verifySuccess, which
 * stores the face flag, posts three events and closes the page.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.torsalin.chinabidding.common.bean.event.PersonAuthenticationCompleteEvent;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.identify.R;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.databinding.CertificationInfoBinding;
import com.torsalin.chinabidding.identify.dialog.CertifyWayDialog;
import com.torsalin.chinabidding.identify.event.FinishIdentityEvent;
import com.torsalin.chinabidding.identify.event.PersonalCompleteEvent;
import com.torsalin.chinabidding.identify.event.UpdateIdentityStateEvent;
import com.torsalin.chinabidding.identify.mvp.contract.CertificationInfoContract;
import com.torsalin.chinabidding.identify.mvp.model.CertificationInfoModel;
import com.torsalin.chinabidding.identify.mvp.presenter.CertificationInfoPresenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 认证信息
 */
@Route(path = "/certify/CertificationInfoActivity")
public class CertificationInfoActivity extends BaseLoadingActivity<CertificationInfoPresenter> implements CertificationInfoContract.View {

    /**
     * Set in getContentView; every view access below goes through it, so it is null before the
     * content view is built.
     */
    CertificationInfoBinding binding;

    /**
     * Scene ids sent with face requests; mSceneId starts at the register scene and is passed both
     * when creating the certify id and when querying its result.
     */
    public final static String SCENE_TYPE_REGISTER = "1000001066";  // 注册场景
    public final static String SCENE_TYPE_ACCOUNT = "1000001089";  //已登录账户验证场景
    public final static String SCENE_TYPE_PHONE = "1000001090";  //手机号变更场景

    public static final String registerVerify = "faceVerify";
    public static final String accountVerify = "accountVerify";
    public static final String phoneVer = "phoneVer";//phoneVerification

    //地区
    private String mAreaCode = "86";
    /**
     * Reloaded from SharedPreferences before each face request by getUserInfoFromLocal, so values
     * saved on the commit page apply to the next scan.
     */
    private String mRealName;
    private String mIdNumber;

    private String mSceneId = SCENE_TYPE_REGISTER;
    /**
     * Methods returned by the server. getMessageCode and checkBankCard read
     * mList.get(mSelected).type, so they depend on this list having arrived.
     */
    private List<CertifyWayBean> mList;

    /**
     * Index into mList of the current method; it stays 0 until getVerifyTypeSuccess finds an entry
     * marked "01" or the dialog picks one.
     */
    private int mSelected = 0;

    @Override
    protected String getPageTitle() {
        return "认证信息";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected View getContentView() {
        binding = CertificationInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new CertificationInfoPresenter(new CertificationInfoModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();

        // 人脸识别初始化
        ZIMFacade.install(mContext);

        binding.cerStartScan.setOnClickListener(view -> startScanFace());
        binding.cerTvCode.setOnClickListener(view -> getMessageCode());
        binding.cardNext.setOnClickListener(view -> checkBankCard());

        // The right title text opens the edit page; its click listener is set in initListener.
        getTitleBar().getRightTextView().setText("编辑");
    }

    // ======================================== 页面跳转 =================================================
    private void verifySuccess() {
        showMessage("验证成功");
        // Marks face identification as done with "01"; the three events let other screens refresh
        // their identity state before goNext runs.
        SPUtils.putString(mContext, "sp_user_faceIdentification", "01");
        EventBus.getDefault().post(new PersonalCompleteEvent());
        EventBus.getDefault().post(new UpdateIdentityStateEvent());
        EventBus.getDefault().post(new PersonAuthenticationCompleteEvent());
        goNext();
    }

    /**
     * 收到结束认证事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonInfo(FinishIdentityEvent event) {
        // CommitInfoActivity posts this event when the user takes the overseas path, so this page
        // closes instead of staying under the new one.
        finish();
    }

    /**
     * Protected hook for the step after success; here it only closes the page.
     */
    protected void goNext() {
        finish();
    }

    /**
     * Shared between the TimerTask thread, which posts and decrements seconds, and the handler,
     * which resets both when the count reaches zero.
     */
    private Timer timer;
    private int seconds = 60;

    /**
     * Receives the remaining seconds as msg.what. Above zero it shows the count and disables the
     * button; at zero or below it restores the button, cancels the timer and resets seconds to 60.
     * The first tick shows "已发送(60s)", and the 61st tick sends 0 and resets.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                binding.cerTvCode.setClickable(true);
                binding.cerTvCode.setText("获取验证码");
                binding.cerTvCode.setTextColor(getResources().getColor(R.color.blue_text_00));
                timer.cancel();
                seconds = 60;
            } else {
                binding.cerTvCode.setText("已发送(" + msg.what + "s)");
                binding.cerTvCode.setTextColor(getResources().getColor(R.color.col_999));
                binding.cerTvCode.setClickable(false);
            }
        }
    };

    // =============================请求数据===============================
    @Override
    public void initData() {
        // The method list comes back through getVerifyTypeSuccess.
        showLoading();
        mPresenter.listUserVerityType();
    }

    @Override
    public void getVerifyTypeSuccess(List<CertifyWayBean> lists) {
        // Every entry with select "01" calls checkSelected, so if several are marked, the last one
        // decides the panel. An empty list leaves the default panel and mSelected at 0.
        mList = lists;
        for (int i = 0; i < lists.size(); i++) {
            CertifyWayBean certifyWayBean = lists.get(i);
            if ("01".equals(certifyWayBean.select)) {
                checkSelected(certifyWayBean, i);
            }
        }
    }

    // ============================== 人脸识别 ================================
    @Override
    public void setFaceIdentificationSuccess() {
        hideLoading();
        verifySuccess();
    }

    private void startScanFace() {
        // Camera permission is requested first; if it is refused, only the failure dialog shows
        // and no request is sent.
        PermissionUtils.applyPermission(aBoolean -> {
            if (aBoolean) {
                startFaceVerification();
            } else {
                PermissionUtils.showPermissionFailedDialog(mContext, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 开始人脸识别认证
     */
    private void startFaceVerification() {
        // Loading shows first, then the name and ID are refreshed and the SDK meta info is read.
        // The presenter's certify id returns through VinitFaceVerifyCertifyId.
        showLoading();
        getUserInfoFromLocal();
        String metaInfo = ZIMFacade.getMetaInfos(mContext);
        mPresenter.initFaceVerifyCertifyId(mSceneId, metaInfo, mRealName, mIdNumber);
    }

    @Override
    public void VinitFaceVerifyCertifyId(String certifyId) {
        ZIMFacadeBuilder.create(mContext)
                .verify(certifyId, true, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse zimResponse) {
                        // Codes 1000 and 2006 go to the presenter, which queries the server result
                        // for this certify id and scene, and loading stays visible. Any other code
                        // hides loading and shows a message. The callback returns true in both
                        // cases.
                        if (zimResponse.code == 1000 || zimResponse.code == 2006) {  // 认证完成 或 success 或 doing
                            mPresenter.getDescribeFaceVerify(certifyId, mSceneId, zimResponse.code);
                        } else {
                            hideLoading();
                            showVerifyError(zimResponse);
                        }
                        return true;
                    }
                });
    }

    @Override
    public void VgetFDBioOnlyVerifyResult(String fdBioOnlyToken) {
        // The token is not read here; reaching this callback marks face identification as "01"
        // through the presenter, and success returns via setFaceIdentificationSuccess.
        mPresenter.setFaceIdentification("01");
    }

    private void showVerifyError(ZIMResponse zimResponse) {
        // Used for any SDK code outside the three listed cases.
        String message = "初始化失败，请重试";
        switch (zimResponse.code) {
            case 1003:
                message = "您取消认证";
                break;
            case 2002:
                message = "网络错误，请重试";
                break;
            case 2003:
                message = "设备时间设置不对";
                break;
        }
        showMessage(message);
    }

    private void getUserInfoFromLocal() {
        // These keys are written by CommitInfoActivity.VgetPersonalInfo after the user's info is
        // saved.
        mRealName = SPUtils.getString(mContext, "sp_user_real_name");
        mIdNumber = SPUtils.getString(mContext, "sp_user_idnumber");
    }

    //=============================三要素=============================
    @Override
    public void phoneVerifyCheckSuccess() {
        verifySuccess();
    }

    private void getMessageCode() {
        // The phone is always required. Type "03" also needs a card number. Type "02" requests a
        // phone code, and every other type requests a bank-card code. Success arrives in
        // sendPhoneCheckCodeSuccess.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            showMessage(R.string.error_mobile);
            return;
        }

        if ("03".equals(mList.get(mSelected).type) && TextUtils.isEmpty(binding.cardNo.getText().toString())) {
            showMessage("请输入银行卡号");
            return;
        }
        showLoading();
        if ("02".equals(mList.get(mSelected).type)) {
            mPresenter.userPhoneVerify(binding.etPhone.getText().toString(), mAreaCode);
        } else {
            mPresenter.userBankcardVerify(binding.etPhone.getText().toString(), mAreaCode, binding.cardNo.getText().toString());
        }
    }

    @Override
    public void sendPhoneCheckCodeSuccess() {
        // First run is immediate, then every 1000 ms. Each run posts the current seconds and then
        // decrements, so the handler sees 60, 59, … 0.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(seconds--);
            }
        }, 0, 1000);
    }

    private void checkBankCard() {
        // Same checks as getMessageCode plus a non-empty SMS code; the type decides between the
        // phone check and the bank-card check.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            showMessage(R.string.error_mobile);
            return;
        }
        if (TextUtils.isEmpty(binding.code.getText().toString())) {
            showMessage("请输入验证码");
            return;
        }

        if ("03".equals(mList.get(mSelected).type) && TextUtils.isEmpty(binding.cardNo.getText().toString())) {
            showMessage("请输入银行卡号");
            return;
        }
        showLoading();
        if ("02".equals(mList.get(mSelected).type)) {
            mPresenter.userPhoneVerifyCheck(binding.etPhone.getText().toString(), mAreaCode, binding.code.getText().toString());
        } else {
            mPresenter.userBankcardVerifyCheck(binding.etPhone.getText().toString(), mAreaCode, binding.cardNo.getText().toString().trim(), binding.code.getText().toString());
        }
    }

    @Override
    public void bankCardVerifySuccess() {
        verifySuccess();
    }

    @Override
    public void initListener() {
        binding.tvCertificationTitle.setOnClickListener(view -> {
            // The dialog receives the current index and list and reports the user's choice back
            // through checkSelected.
            new CertifyWayDialog(mContext, mSelected, mList, this::checkSelected).show();
        });

        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCommitInfo();
            }
        });
    }

    protected void editCommitInfo() {
        // isEdit makes the commit page hide its step view and show the edit title.
        ARouter.getInstance().build("/certify/CommitInfoActivity")
                .withBoolean("isEdit", true)
                .navigation();
    }

    /**
     * Type "01" shows the face panel. "02" shows the info panel without the card row. Any other
     * type shows the card row too. Switching methods clears the phone and code fields.
     */
    private void checkSelected(CertifyWayBean bean, int select) {
        mSelected = select;
        binding.tvCertificationTitle.setText(bean.name);
        if ("01".equals(bean.type)) {
            binding.llInfo.setVisibility(View.GONE);
            binding.llFace.setVisibility(View.VISIBLE);
        } else if ("02".equals(bean.type)) {
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llFace.setVisibility(View.GONE);
            binding.llCard.setVisibility(View.GONE);
            binding.tvSecure.setText("需校验由本人开户的手机号");
            binding.etPhone.setHint("请输入手机号");
            binding.etPhone.setText("");
            binding.etPhone.clearFocus();
            binding.code.setText("");
        } else {
            binding.llFace.setVisibility(View.GONE);
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.tvSecure.setText("需校验本人的银行卡信息及预留手机号");
            binding.llCard.setVisibility(View.VISIBLE);
            binding.etPhone.setHint("请输入开户时预留手机号");
            binding.etPhone.setText("");
            binding.etPhone.clearFocus();
            binding.code.setText("");
        }
        // If a countdown was ever started, the code button is reset to its idle state so the new
        // method can request a code right away.
        if (timer != null) {
            binding.cerTvCode.setClickable(true);
            binding.cerTvCode.setText("获取验证码");
            binding.cerTvCode.setTextColor(getResources().getColor(R.color.blue_text_00));
            timer.cancel();
            seconds = 60;
        }
    }
}
