/*
 * Drives the corporate-remittance verification screen for one organisation. After ARouter
 * injection in initContract, initData asks the presenter for the supported legal-representative
 * method, the remittance record and the payer name, and the v* callbacks store those replies in
 * fields and reshape the page. The status string kept in mStatus decides what the buttons do.
 * Under "02" the right button re-queries the status behind a 60-second countdown, under "04" it
 * submits the typed amount through commit, and any other value opens the remit-request route.
 * Remaining-count strings from the server drive updateStatus and the hint dialogs, and a passed
 * check ends in showSuccessDialog, which updates orgDetailsBean and routes onward according to the
 * two flow flags.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.AuthenticationRecord;
import com.torsalin.chinabidding.organization.bean.OrgAuthSupportedMethodBean;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityAuthorizationVerifyBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationVerifyContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgAuthorizationVerifyModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgAuthorizationVerifyPresenter;
import com.torsalin.chinabidding.organization.mvp.view.dialog.LegalAuthorizationDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 对公打款验证
 */
@Route(path = "/org/OrgAuthenticationVerifyActivity")
public class OrgAuthorizationVerifyActivity extends BaseLoadingActivity<OrgAuthorizationVerifyPresenter>
        implements OrgAuthorizationVerifyContract.View {
    /**
     * startCountDown takes COUNT_DOWN_TIME + 1 ticks, so the button shows 60 down to 0 before it
     * is re-enabled.
     */
    private static final int COUNT_DOWN_TIME = 60; // 单位/秒
    /**
     * Starts empty so the how-to-check dialog prints an empty name rather than null if it opens
     * before vGetPayerInfo arrives.
     */
    private String mPayerName = "";//打款人企业名称

    /**
     * Package-private so the ARouter injector can set it; it must be non-null before initData
     * reads orgId.
     */
    OrgDetailsBean orgDetailsBean;
    boolean    isSealFlow; // 是否为单位印章流程

    boolean    isFromLegal; // fromLegal 是否来源于法定代表人认证页面

    private OrgActivityAuthorizationVerifyBinding mBinding; // 绑定视图容器
    /**
     * Null until the first remittance reply; while null, the right button falls into the
     * remit-request branch.
     */
    private String mStatus; // 打款状态
    private String mSupportedMethod; // 是否支持添加法定代表人认证方式
    private String mNeedSmsVerify; // 是否可以进行法人电话验证
    /**
     * Remaining and total counts are kept as the server's strings; updateStatus and showHintDialog
     * compare them with "0".
     */
    private String mVerifySurplusNum; // 剩余验证次数
    private String mPaymentSurplusNum; // 剩余打款次数
    private String mPaymentTotalNum; // 24小时一共可以打款次数
    private String mRemitTips; // 打款提示
    private String mTips; // 打款限制提示
    private LegalAuthorizationDialog mDialog; // 法定代表人认证dialog

    /**
     * It stays non-null after dispose, so once any countdown has started, vQueryPaymentResult no
     * longer resets the "02" button text.
     */
    private ResourceObserver<Long> observable = null;

    @Override
    protected String getPageTitle() {
        return isSealFlow ? "单位盖章" : "对公打款";
    }

    @Override
    protected View getContentView() {
        mBinding = OrgActivityAuthorizationVerifyBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        // Fills orgDetailsBean and both flags from the Intent extras; initView, initData and the
        // title all read these fields.
        ARouter.getInstance().inject(this);
        mPresenter = new OrgAuthorizationVerifyPresenter(new OrgAuthorizationVerifyModel(), this);
    }

    @Override
    public void initView() {
        mBinding.stepView.setFunction(isSealFlow ? StepView.ORG_PAYMENT : StepView.ORG_REGISTER);
    }

    @Override
    public void initData() {
        // These three requests are independent and their replies may arrive in any order. That is
        // why both vQueryPaymentResult and vGetOrgAuthSupportedMethod decide whether to show the
        // alternative authentication.
        mPresenter.getOrgAuthSupportedMethod();
        mPresenter.queryPaymentResult(orgDetailsBean.orgId);
        mPresenter.getPayerInfo();
    }

    @Override
    public void initListener() {

        // 限制输入金额格式：去除多余的前导0，最多保留两位小数
        mBinding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Drops a leading zero unless it starts a decimal, so "05" becomes "5" while "0.5"
                // stays; setText re-enters this watcher with the shorter text.
                if (text.toString().length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    String temp = text.toString().substring(1);
                    mBinding.etMoney.setText(temp);
                    // The cursor moves back one place for the removed character and is clamped at
                    // 0.
                    mBinding.etMoney.setSelection(Math.max(start + count - 1, 0));
                }
                // A leading dot is rewritten to "0." with the cursor after it. Returning here
                // skips the decimal check for this event.
                if (text.toString().startsWith(".")) {
                    mBinding.etMoney.setText("0.");
                    mBinding.etMoney.setSelection(2);
                    return;
                }
                if (text.toString().contains(".")) {
                    // The digits after the dot number length - 1 - indexOf("."). When there are
                    // more than two, the text is cut to two decimals, e.g. "1.234" becomes "1.23",
                    // and the cursor goes to the end.
                    if (text.length() - 1 - text.toString().indexOf(".") > 2) {
                        text = text.toString()
                                .subSequence(0,
                                        text.toString().indexOf(".") + 2 + 1);
                        mBinding.etMoney.setText(text);
                        mBinding.etMoney.setSelection(text.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence composingText, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.tvRemit.setOnClickListener(view -> showHintDialog());

        // Under status "02" this shows the remittance explanation that names the bank account;
        // otherwise it shows the amount-checking guide that names the payer.
        mBinding.tvVerifyTips.setOnClickListener(view -> {
            if ("02".equals(mStatus)) {
                showRemitTipsDialog();
            } else {
                showTipsDialog();
            }
        });

        // 其他认证方式
        mBinding.tvOtherAuthentication.setOnClickListener(view -> {
            // Each click builds a new dialog and overwrites mDialog, which vOrgLegalPhoneVerify,
            // showSuccessDialog and onDestroy use.
            hideKeyboard();
            mDialog = new LegalAuthorizationDialog(OrgAuthorizationVerifyActivity.this,
                    mNeedSmsVerify, orgDetailsBean.legalRealName, orgDetailsBean.legalIdNumber,
                    new LegalAuthorizationDialog.OnDialogClickListener() {
                        @Override
                        public void getVerifyCode(String idNumber) {
                            showLoading();
                            // A successful request comes back through vOrgLegalPhoneVerify, which
                            // tells this dialog that the code was sent.
                            mPresenter.orgLegalPhoneVerify(orgDetailsBean.orgId, idNumber);
                        }

                        @Override
                        public void submitInfo(String idNumber, String phoneVerifyCode) {
                            showLoading();
                            // A successful check comes back through vGetOrgLegalPhoneVerifyCheck
                            // and ends in showSuccessDialog.
                            mPresenter.orgLegalPhoneVerifyCheck(orgDetailsBean.orgId, idNumber, phoneVerifyCode);
                        }
                    });
            mDialog.show();
        });

        // 左侧按钮
        mBinding.btnPrevious.setOnClickListener(view -> {
            // The left button acts only in status "02", where it is labelled as an exit.
            if ("02".equals(mStatus)) {
                finish();
            }
        });

        // 右侧按钮
        mBinding.btnNext.setOnClickListener(view -> {
            if ("02".equals(mStatus)) {
                // 查询打款状态
                showLoading();
                // The countdown locks the button first. The query then runs 250 ms later through a
                // Handler on the current (main) looper.
                startCountDown();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.queryPaymentResult(orgDetailsBean.orgId);
                    }
                }, 250);
            } else if ("04".equals(mStatus)) {
                // Empty input stops here with a prompt; commit deals with text that does not
                // parse.
                if (TextUtils.isEmpty(mBinding.etMoney.getText())) {
                    showMessage("请输入转账金额");
                    return;
                }
                // Submission depends on FastClickUtil.isFastClick(), and a false result drops the
                // tap without any message.
                if (FastClickUtil.isFastClick()) {
                    commit();
                }
            } else {
                // Any other status, including no reply yet, opens the remit-request page with the
                // same bean and flags and closes this page.
                ARouter.getInstance()
                        .build("/org/OrgAuthenticationRemitActivity")
                        .withSerializable("bundle_ORG", orgDetailsBean)
                        .withBoolean("isSealFlow", isSealFlow)
                        .withBoolean("isFromLegal", isFromLegal)
                        .navigation();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown so its observer stops writing to mBinding after
        // destruction.
        if (observable != null) {
            observable.dispose();
        }
        // 关闭法定代表人认证dialog，同时停止其验证码倒计时
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    //======================== 系统打款状态 ==========================

    @Override
    public void vQueryPaymentResult(AuthenticationRecord data) {
        // mRemitTips is rebuilt on every reply, so the "02" explanation names the bank account
        // from the latest record.
        showContentPage();
        mBinding.tvOrgName.setText(orgDetailsBean.orgName);
        mBinding.tvBankAccount.setText(data.getBankAccount());
        mRemitTips = String.format("1、系统正在向您的对公银行账号（%s）打款。\n2、根据不同银行的到账情况，到账时间可 能需要1分钟-2个工作日不等。\n3、请贵公司收到转账款项后及时进行回填 校验，核验通过后即可完成认证流程。",
                data.getBankAccount());

        // Stored before the switch so that the button listeners and vGetOrgAuthSupportedMethod see
        // the status the page shows.
        mStatus = data.getStatus();
        switch (data.getStatus()) {
            case "02":
                mBinding.tvRemitState.setText("对公打款申请中");
                mBinding.ivRemitState.setImageResource(R.mipmap.org_icon_remit);
                mBinding.tvVerifyTips.setText("查看打款说明");
                mBinding.tvVerifyTips.setVisibility(View.VISIBLE);
                // Once a countdown has run, the label is left to the countdown or its onComplete,
                // so a repeat query does not overwrite the ticking text.
                if (observable == null) {
                    mBinding.btnNext.setText("查询打款状态");
                }
                mBinding.btnPrevious.setText("退出");
                mBinding.btnPrevious.setVisibility(View.VISIBLE);
                mBinding.llVerifyMoney.setVisibility(View.GONE);
                mBinding.tvOtherAuthentication.setVisibility(View.GONE);
                break;
            case "04":
                // A final status ends the countdown; the button's clickable state and background
                // are then reset by updateStatus or by the failed branch.
                if (observable != null) {
                    observable.dispose();
                }
                mBinding.tvRemitState.setText("打款成功！预计2小时内到账");
                mBinding.ivRemitState.setImageResource(R.mipmap.org_icon_remit_success);
                mBinding.tvVerifyTips.setText("如何核查转账金额？");
                mBinding.tvVerifyTips.setVisibility(View.VISIBLE);
                mBinding.btnNext.setText("转账金额验证");
                mBinding.llVerifyMoney.setVisibility(View.VISIBLE);
                // The alternative legal-representative option is offered only when the supported
                // method is "01"; if that answer comes later, vGetOrgAuthSupportedMethod shows it.
                if ("01".equals(mSupportedMethod)) {
                    initOtherAuthentication();
                    mBinding.tvOtherAuthentication.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvOtherAuthentication.setVisibility(View.GONE);
                }
                // The counts are copied only in this branch; updateStatus then enables or locks
                // the verify button from mVerifySurplusNum.
                mVerifySurplusNum = data.getVerifySurplusNum();
                mPaymentSurplusNum = data.getPaymentSurplusNum();
                mPaymentTotalNum = data.getPaymentMaxNum();
                updateStatus();
                break;
            // Any status other than "02" or "04" is shown as a failed remittance. The countdown
            // stops and the button is re-enabled; since mStatus matches neither code, a click
            // opens the remit-request page.
            default:
                if (observable != null) {
                    observable.dispose();
                }
                mBinding.btnNext.setBackgroundResource(R.drawable.btn_blue_large);
                mBinding.btnNext.setClickable(true);
                mBinding.tvRemitState.setText("打款失败！");
                mBinding.ivRemitState.setImageResource(R.mipmap.org_icon_remit_fail);
                mBinding.tvVerifyTips.setVisibility(View.GONE);
                mBinding.tvVerifyFail.setVisibility(View.VISIBLE);
                mBinding.btnNext.setText("重新申请打款");
                mBinding.btnPrevious.setVisibility(View.GONE);
                mBinding.llVerifyMoney.setVisibility(View.GONE);
                mBinding.tvOtherAuthentication.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void vQueryPaymentResultFail(String msg) {
        // 使用接口返回的提示信息
        String text = msg;
        // The server's message becomes the dialog title, and the page is left as it was.
        new GXAlertDialog.Builder(mContext)
                .setTitle(text)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    //======================== 输入转账金额 ==========================

    // 金额验证请求后的回调
    @Override
    public void vVerifyPaymentResult(StatusBean data) {
        // 获取并更新剩余验证次数
        mVerifySurplusNum = data.verifySurplusNum;
        // This is the same bookkeeping as vVerifyPaymentResultFail, so counts and the
        // no-remittance message stay current whether or not the check passed.
        mPaymentSurplusNum = data.paymentSurplusNum;
        mPaymentTotalNum = data.paymentMaxNum;
        mTips = data.cannotPaymentMsg;

        // 更新代理流程的验证状态
        orgDetailsBean.enterpriseVerificationStatus = data.status;

        // Only "06" counts as success. Any other status shows the server's message, and pressing
        // its button runs updateStatus to refresh the attempt label and the button lock.
        switch (data.status) {
            case "06":
                // 验证成功弹窗
                showSuccessDialog();
                break;
            default:
                // 金额校验错误提示
                new GXHintDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(data.message)
                        .setPositiveButton("确定", (dialog, which) -> updateStatus())
                        .show();
                break;
        }
    }

    // 验证失败回调
    @Override
    public void vVerifyPaymentResultFail(StatusBean data) {
        // 获取并更新剩余验证次数
        mVerifySurplusNum = data.verifySurplusNum;
        mPaymentSurplusNum = data.paymentSurplusNum;
        mPaymentTotalNum = data.paymentMaxNum;
        mTips = data.cannotPaymentMsg;
        // No dialog is shown on this path; only the counts and the button state change.
        updateStatus();
    }

    //======================== 法人验证方式判断 ==========================

    // 获取法人验证方式的回调
    @Override
    public void vGetOrgAuthSupportedMethod(OrgAuthSupportedMethodBean orgAuthSupportedMethodBean) {
        mSupportedMethod = orgAuthSupportedMethodBean.getSupportedMethod();
        mNeedSmsVerify = orgAuthSupportedMethodBean.getNeedSmsVerify();
        // 打款成功状态先返回时，在此显示其他认证方式
        if ("04".equals(mStatus) && "01".equals(mSupportedMethod)) {
            initOtherAuthentication();
            mBinding.tvOtherAuthentication.setVisibility(View.VISIBLE);
        }
    }

    // 验证信息，请求验证码接口
    @Override
    public void vOrgLegalPhoneVerify() {
        // This follows getVerifyCode from the dialog built in the other-authentication handler, so
        // mDialog refers to that dialog.
        ToastUtil.showLongToast(this, "发送验证码成功");
        mDialog.getVerifyCodeSuccess();

    }

    // 输入验证码提交信息回调
    @Override
    public void vGetOrgLegalPhoneVerifyCheck() {
        // 弹出认证成功提示
        showSuccessDialog();
    }

    @Override
    public void vGetPayerInfo(PayerInfoBean payerInfoBean) {
        // Read only by showTipsDialog when the guide is opened.
        mPayerName = payerInfoBean.name;
    }

    //======================== 方法 ==========================

    // 金额提交
    private void commit() {
        // The loading indicator appears before parsing, and the presenter's reply arrives through
        // the vVerifyPaymentResult callbacks.
        showLoading("正在验证");
        String money;
        try {
            //保留2位小数，多余位数直接舍去
            money = new BigDecimal(mBinding.etMoney.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (Exception ex) {
            // Text that BigDecimal cannot parse is sent as typed.
            money = mBinding.etMoney.getText().toString();
        }
        mPresenter.verifyPaymentResult(money, orgDetailsBean.orgId);
    }

    // 初始化其他认证方式
    private void initOtherAuthentication() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The message is 26 characters long, and offsets 23 to 26 mark its final three characters
        // as the link; those offsets must change if the text does.
        ssb.append("您也可通过核验法定代表人信息完成对公打款认证，去认证");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn without an underline, in the app's blue text colour.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_text_00));
            }

            @Override
            public void onClick(View widget) {
            }
        }, 23, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvOtherAuthentication.setText(ssb);
    }

    /**
     * 更新当前状态剩余验证次数等信息
     */
    private void updateStatus() {
        // Only the exact string "0" locks the button. Any other value, null included, re-enables
        // it.
        if (!TextUtils.isEmpty(mVerifySurplusNum) && "0".equals(mVerifySurplusNum)) {
            // 次数验证完毕
            mBinding.btnNext.setBackgroundResource(R.drawable.btn_blue_large_transparent);
            mBinding.btnNext.setClickable(false);
            mBinding.tvRemitTips.setText("可重新验证（剩余0次）");
            // With no attempts left, the remit link appears, so a new remittance can be requested
            // through showHintDialog.
            mBinding.tvRemit.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnNext.setBackgroundResource(R.drawable.btn_blue_large);
            mBinding.btnNext.setClickable(true);
            mBinding.tvRemitTips.setText(String.format("可重新验证（剩余%s次）", mVerifySurplusNum));
            mBinding.tvRemit.setVisibility(View.GONE);
        }
    }

    /**
     * 显示信息对话框
     */
    public void showRemitTipsDialog() {
        new GXHintDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(mRemitTips)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 显示信息对话框
     */
    public void showTipsDialog() {
        String tipsText = "1. 根据不同银行到账情况，到账时间可能需要1分钟~2个工作日不等。\n" +
                "2. 请联系贵公司财务人员，确认是否收到打款方为：“"+mPayerName+"”转入的款项，转账金额为2元以内随机金额。若未收到请联系客服为您解决。\n" +
                "3. 请输入收到的转账金额，若转账金额输入正确且在有效期内则验证通过。若转账金额输入正确仍未验证通过，请联系客服为您解决。\n" +
                "4. 客服电话：400-000-0000";
        new GXHintDialog.Builder(mContext)
                .setTitle("如何核查转账金额")
                .setMessage(tipsText)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 显示申请打款提示对话框
     */
    private void showHintDialog() {
        // %1$s is the 24-hour total and %2$s the remaining count, both as last stored; e.g. "3"
        // and "1" give three allowed with one left.
        String requestTipsText = String.format("同一单位/银行账号24小时内仅可申请%1$s次（当前剩余%2$s次），请仔细核对信息是否正确无误。", mPaymentTotalNum, mPaymentSurplusNum);

        // With no remittances left, only an informational dialog is shown, and the server's
        // cannotPaymentMsg kept in mTips takes priority.
        if ("0".equals(mPaymentSurplusNum)) {
            String message = "";
            // 优先使用接口提示信息
            if (!TextUtils.isEmpty(mTips)) {
                message = mTips;
            } else {
                message = requestTipsText;
            }
            new GXHintDialog.Builder(mContext)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            // Otherwise, confirming opens the remit-request page with the current bean and flags
            // and closes this page.
            new GXHintDialog.Builder(mContext)
                    .setTitle("温馨提示")
                    .setMessage(requestTipsText)
                    .setPositiveButton("申请打款", (dialog, which) -> {
                        ARouter.getInstance()
                                .build("/org/OrgAuthenticationRemitActivity")
                                .withSerializable("bundle_ORG", orgDetailsBean)
                                .withBoolean("isSealFlow", isSealFlow)
                                .withBoolean("isFromLegal", isFromLegal)
                                .navigation();
                        finish();
                    }).setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * 转账金额验证成功弹窗
     */
    private void showSuccessDialog() {
        // The bean is updated before routing so the next page gets the verified state. Both the
        // amount check and the legal-representative check end here.
        orgDetailsBean.legalAuthorizationStatus = "01";
        orgDetailsBean.enterpriseVerificationMessage = "金额验证成功";
        if (mDialog != null) {
            // hide keeps the dialog object, which onDestroy later dismisses.
            mDialog.hide();
        }
        new GXAlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("转账金额验证成功！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // In the legal-representative flow this page just closes. Otherwise the
                        // seal flow opens certificate purchase with flowType 2, and the plain flow
                        // posts a FinishPageEvent naming the unit details route before opening
                        // that route with the updated bean.
                        if (!isFromLegal) {
                            // 非法人认证流程
                            if (isSealFlow) {
                                ARouter.getInstance()
                                        .build("/pay/OrgSignFlowBuyCertActivity")
                                        .withInt("flowType", 2)
                                        .withSerializable("bundle_ORG", orgDetailsBean)
                                        .navigation();
                            } else {
                                EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity"));
                                ARouter.getInstance().build("/zzhl/UnitDetailsActivity")
                                        .withSerializable("orgInfo", orgDetailsBean)
                                        .navigation();
                            }
                        }
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * 查询打款状态按钮倒计时
     */
    private void startCountDown() {
        // interval emits 0, 1, 2 … from the first second; take(61) with the map COUNT_DOWN_TIME -
        // n turns that into 60 down to 0, and then onComplete restores the button.
        observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME + 1) //设置循环轮询次数(倒计时秒数)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return COUNT_DOWN_TIME - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Observable开始发射数据前，在按钮上设置状态并计时
                        mBinding.btnNext.setBackgroundResource(R.drawable.btn_blue_large_transparent);
                        mBinding.btnNext.setClickable(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        mBinding.btnNext.setText("查询打款状态 (" + aLong + ")");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The button is restored even if the status is still "02", giving back the
                        // plain label that vQueryPaymentResult no longer writes.
                        mBinding.btnNext.setBackgroundResource(R.drawable.btn_blue_large);
                        mBinding.btnNext.setClickable(true);
                        mBinding.btnNext.setText("查询打款状态");
                    }
                });
    }
}
