/*
 * Runs the certificate PIN screen, which has three flows: setting a first six-digit PIN, changing
 * an existing one, and resetting a forgotten one after an SMS code check. A stored
 * "sp_user_pincode" flag of "01" picks the change flow. Each button press reads the six-digit
 * entry widget and acts on the integer `state`. Some steps only send a request through the
 * presenter, and the matching V* callback then moves `state` on. Entries are Base64-encoded before
 * they are sent. After a successful set or change, the screen offers to turn on fingerprint
 * verification.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.app.widget.SecurityCodeView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CertPasswordContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.CertPasswordPresenter;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.tools.ToastUtils;

/**
 * 证书密码验证
 */
@Route(path = "/cert/CertPasswordActivity")
public class CertPasswordActivity extends BaseActivity<CertPasswordContract.IPresenter> implements CertPasswordContract.IView, SecurityCodeView.InputCompleteListener ,View.OnClickListener{


    /**
     * Six-digit entry widget. Its content is read on every button press and cleared between steps,
     * so each step starts from an empty field.
     */
    SecurityCodeView editSecurityCode;

    Button btn;
    TextView forgetPassword;
    TextView title;
    /**
     * Current step: 0 is the first entry, 1 and 2 are the later set or change entries, 3 and 4 are
     * the forgotten-PIN entries, and 10 means done. `onClick` acts on it; the V* callbacks and
     * some `onClick` branches change it.
     */
    private int state = 0;

    /**
     * True only when the stored flag equals "01". It picks the change branch over the first-set
     * branch at each step, and steps 3 and 4 also require it.
     */
    private Boolean isHavePinCode = false;
    private String mobileVerifyId;
    private SYDialog forgetDialog;
    /**
     * SMS code typed into the forget dialog. It is kept so that `updateResetPassword` can send it
     * again with the new PIN.
     */
    private String checkCode;
    ImageView mTvTips;
    /**
     * First entry in the first-set flow. The step-1 entry must equal it before
     * `setTransactionPassword` is called.
     */
    private String passWord;
    /**
     * Old PIN, captured only after the server has accepted it. It is sent encoded next to the new
     * PIN in `updateUserPassword`.
     */
    private String oldPassWord;
    /**
     * First entry of the new PIN in both the change and reset flows. The next entry must equal it.
     */
    private String newPassWord;

    @Override
    protected void initPresenter() {
        mPresenter = new CertPasswordPresenter(activity,this);
    }


    @Override
    protected void initView() {
        super.initView();
        btn = findViewById(R.id.btn);
        forgetPassword = findViewById(R.id.forgetPassword);
        title = findViewById(R.id.title);
        mTvTips = findViewById(R.id.tv_tips);
        editSecurityCode = findViewById(R.id.edit_security_code);

        btn.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        editSecurityCode.setInputCompleteListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certpassword;
    }

    @Override
    public void initData() {
        //是否有过密码
        if ("01".equals(SPUtils.getString(context,"sp_user_pincode"))){//有密码
            title.setText("请输入旧密码");
            forgetPassword.setVisibility(View.VISIBLE);
            isHavePinCode = true;
            //判断管理密码是否显示
            if (FingerPrintManager.getInstance().isHardwareEnable(context)) {
                showRightBtn();
            }
        } else {
            title.setText("请输入6位数证书密码");
            isHavePinCode = false;
        }
        // The keyboard request is posted to run 200 ms later on the widget's queue instead of
        // inside `initData`.
        editSecurityCode.postDelayed(() -> showSoftInputFromWindow(editSecurityCode.getEditText()), 200);//延时弹出输入法
    }

    @Override
    public void deleteContent(boolean isDelete) {}
    @Override
    public void inputComplete() {}

    /**
     * Besides showing the keyboard, this maps the IME "Go" action to a press of `btn`, so
     * submitting from the keyboard runs the same state logic. It is called again whenever the
     * field is reset for a new entry.
     */
    @Override
    public void showSoftInputFromWindow(EditText editText) {
        //软键盘的回车事件
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                btn.performClick();//回车事件触发按钮点击
                return true;
            }
            return false;
        });
        editText.setFocusable(true);  //设置是否可以获取焦点
        editText.setFocusableInTouchMode(true); //设置是否可以获取焦点 触摸，写成false，就不能弹出软键盘了
        editText.requestFocus(); //获取焦点
        ((InputMethodManager) (editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(editText, 0);  //显示键盘

    }

    /**
     * Right title text that opens the password manager screen. `initData` shows it only when a PIN
     * exists and the fingerprint hardware check passes.
     */
    private void showRightBtn() {
        mTitleBar.getRightText().setText("密码管理");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(PasswordManagerActivity.class);
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.forgetPassword:  //忘记密码
                loadingDialog.show();
                mPresenter.sendPhoneCheckCode(SPUtils.getString(context, "sp_user_phone"));
                break;
            case R.id.tv_tips:
                tipShow();
                break;
            case R.id.btn:
                   // Step 0. With a PIN, the entry is sent encoded for server verification and
                   // `state` is not changed here; `VverificationTransactionPassword` advances it
                   // on success. Without a PIN, the entry is kept in `passWord` and the next press
                   // is step 1. Any entry not exactly 6 long only shows a toast.
                   if (state==0){ //第一次点击
                        if (isHavePinCode && editSecurityCode.getEditContent().length()==6){  //修改时输入旧密码
                           loadingDialog.show();
                           mPresenter.verificationTransactionPassword(SPUtils.getString(context,"sp_user_id"),SPUtils.getString(context,"sp_user_phone"),Base64Utils.encryptBASE64(editSecurityCode.getEditContent()));
                        }else if (!isHavePinCode && editSecurityCode.getEditContent().length()==6){  //第一次设置密码
                           passWord = editSecurityCode.getEditContent();
                           editSecurityCode.clearEditText();
                           title.setText("请再次输入6位数证书密码");
                           btn.setText("确认");
                           showSoftInputFromWindow(editSecurityCode.getEditText());
                           state++;
                        } else {
                            showToast("请输入密码");
                        }

            }else if (1==state){ //第二次点击
                       if (isHavePinCode && editSecurityCode.getEditContent().length()==6){
                           newPassWord = editSecurityCode.getEditContent();
                           title.setText("请再次输入6位数证书密码");
                           editSecurityCode.clearEditText();
                           state++;
                       } else if (!isHavePinCode && editSecurityCode.getEditContent().length()==6){
                           if (passWord.equals(editSecurityCode.getEditContent())){
                               loadingDialog.show();
                               mPresenter.setTransactionPassword(SPUtils.getString(context,"sp_user_token"),SPUtils.getString(context,"sp_user_id"),SPUtils.getString(context,"sp_user_phone")
                                ,Base64Utils.encryptBASE64(editSecurityCode.getEditContent()));

                           }else {
                               editSecurityCode.clearEditText();
                               showToast("与第一次的输入密码不一致");
                           }
                       } else {
                           showToast("请输入密码");
                       }
            }else if (2==state){ //第三次点击
                    // Step 2, change flow only. A repeat entry equal to `newPassWord` sends the
                    // old and new PINs, both encoded. A mismatch clears the field so the repeat
                    // can be retried on the same step.
                    if (isHavePinCode && editSecurityCode.getEditContent().length()==6){
                        if (editSecurityCode.getEditContent().equals(newPassWord)){
                            showDialog("",true);
                            mPresenter.updateUserPassword(SPUtils.getString(context,"sp_user_token"),SPUtils.getString(context,"sp_user_id"),SPUtils.getString(context,"sp_user_phone")
                                    ,Base64Utils.encryptBASE64(oldPassWord),Base64Utils.encryptBASE64(editSecurityCode.getEditContent()));
                        }else {
                            editSecurityCode.clearEditText();
                            showToast("与第一次输入的密码不一致");
                        }

                    } else {
                        showToast("请输入密码");
                    }
              }else if (10==state){
                finish();

        } else if (3==state){ // 忘记密码第一步完成
        // Step 3 is entered from `VmobileVerification` after the SMS code is accepted. The old PIN
        // is not needed here; the entry becomes `newPassWord`.
        if (isHavePinCode && editSecurityCode.getEditContent().length()==6){
            newPassWord = editSecurityCode.getEditContent();
            title.setText("请再次输入6位数证书密码");
            editSecurityCode.clearEditText();
            state++;
        } else {
            showToast("请输入密码");
        }
    }else if (4 == state){ // 忘记密码第2布完成
        // Step 4 sends the confirmed new PIN together with `checkCode` and `mobileVerifyId` from
        // the SMS check. Success arrives in `VupdateResetPassword`.
        if (isHavePinCode && editSecurityCode.getEditContent().length() == 6) {
            if (newPassWord.equals(editSecurityCode.getEditContent())) {
                mPresenter.updateResetPassword(SPUtils.getString(context, "sp_user_id")
                        , SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(newPassWord), checkCode, mobileVerifyId);
            } else {
                editSecurityCode.clearEditText();
                showToast("与第一次输入的密码不一致");
            }
        } else {
            showToast("请输入密码");
        }
    }
}

    }


    /**
     * Shown by `VsendPhoneCheckCode` once the SMS has been sent. It cannot be dismissed by back or
     * an outside tap, only by its cancel button or by `VmobileVerification`, which is why the
     * dialog is kept in `forgetDialog`.
     */
    public void showForgetDialog(){
        forgetDialog = new SYDialog.Builder(this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_forget)
                .setBuildChildListener(new IDialog.OnBuildListener() {   //对子View进行操作
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) { //dialog  弹出框本身   view  弹出框的子View  layoutRes  弹出框的布局文件id

                        ((TextView)view.findViewById(R.id.phone)).setText("已向" + TextviewUtils.hidePhone(SPUtils.getString(context,"sp_user_phone")) + "发送6位数验证码");
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final EditText edittext = view.findViewById(R.id.editText);
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any length other than six, empty included, is rejected locally
                                // and no request is made.
                                if (edittext.getText().length()==0 || edittext.getText().length() != 6){
                                    showToast("验证码错误");
                                }else {
                                    checkCode = edittext.getText().toString();
                                    mPresenter.mobileVerification(SPUtils.getString(context,"sp_user_phone"),checkCode);
                                    showDialog("",true);
                                }
                            }
                        });
                    }
                })

                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))  //maxWidth = width
                .show();


    }



    //设置密码接口完成
    @Override
    public void VsetTransactionPassword() {
        // Stores the "01" flag locally, so the next visit opens in the change flow. It then sets
        // step 10, so the button closes the screen, and may offer fingerprint setup.
        title.setText("密码设置成功");
        editSecurityCode.setVisibility(View.GONE);
        editSecurityCode.clearEditText();
        SPUtils.putString(context,"sp_user_pincode","01");
        btn.setText("完成");
        state = 10;
        hideKeyboard();  //收起软键盘
        ckeckFingerPrint();
    }

    //检查旧密码接口完成
    @Override
    public void VverificationTransactionPassword() {
        // Moves step 0 to step 1. `oldPassWord` is read before the field is cleared, because the
        // field still holds the entry the server just accepted.
        state++;
        forgetPassword.setVisibility(View.GONE);
        oldPassWord = editSecurityCode.getEditContent();
        editSecurityCode.clearEditText();
        title.setText("请输入6位数证书密码");
        editSecurityCode.postDelayed(() -> showSoftInputFromWindow(editSecurityCode.getEditText()), 200);//延时弹出输入法
    }

    //修改密码接口完成
    @Override
    public void VupdateUserPassword() {
        // Same end state as a first-time set, except the local "01" flag is already present and is
        // not written again.
        title.setText("密码设置成功");
        editSecurityCode.setVisibility(View.GONE);
        btn.setText("完成");
        state = 10;
        hideKeyboard();
        ckeckFingerPrint();
    }

    //检测是否提示开启指纹验证
    private void ckeckFingerPrint() {
        //是否已开启指纹验证
        if (!FingerPrintManager.getInstance().isOpen(context)) {
            //是否绑定了指纹
            if (FingerPrintManager.getInstance().isFingerprintEnable(context)) { //有绑定的指纹时
                // Offered only when fingerprint verification is not yet on and a fingerprint is
                // enrolled. Otherwise the user stays on the finished screen.
                new GXAlertDialog.Builder(this)
                        .setTitle("指纹识别")
                        .setMessage("开启后，可以使用指纹识别快速使用证书")
                        .setPositiveButton("现在开启", (di, i) -> {
                            di.dismiss();
                            startFingerPrint();
                        })
                        .setNegativeButton("以后再说", (di, i) -> {
                            di.dismiss();
                        })
                        .show();
            }
        }
    }

    /**
     * Either outcome of the fingerprint check closes the screen. Verification is switched on only
     * in `onSuccess`.
     */
    private void startFingerPrint() {
        FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
            @Override
            public void onSuccess() {
                ToastUtils.s(context,"指纹验证开启成功");
                FingerPrintManager.getInstance().openFingerVerification(context);
                finish();
            }

            @Override
            public void onClose() {
                ToastUtils.s(context,"指纹验证开启失败");
                finish();
            }
        }).startFingerVerify(context);
    }


    //忘记密码发送成功
    @Override
    public void VsendPhoneCheckCode() {
        // The presenter reports the SMS was sent, so the code entry dialog is opened.
        showForgetDialog();
    }

    //重置密码接口完成
    @Override
    public void VupdateResetPassword() {
        // Ends the reset flow at step 10 like the other success paths, but without the fingerprint
        // prompt.
        title.setText("密码设置成功");
        hideKeyboard();  //收起软键盘
        editSecurityCode.setVisibility(View.GONE);
        btn.setText("完成");
        state = 10;

    }

    @Override
    public void VmobileVerification(String mobileVerifyId) {   //输入的验证码与后台是否一致
        // The returned id is kept for `updateResetPassword` at step 4. Setting state 3 leaves
        // whatever step the change flow was on.
        this.mobileVerifyId = mobileVerifyId ;
        forgetDialog.dismiss();
        state = 3;
        forgetPassword.setVisibility(View.GONE);
        editSecurityCode.clearEditText();
        title.setText("请输入6位数证书密码");
    }


    @Override
    public void httpRequestError(int errorCode, String errorMsg) {
        super.httpRequestError(errorCode, errorMsg);
        // After any request error the entry is cleared but `state` stays the same, so the same
        // step is retried with a fresh entry.
        editSecurityCode.clearEditText();
    }

    /**
     * Masks the middle four characters of an 11-character number. For example, "12345678901"
     * becomes "123****8901". A string shorter than 11 characters makes `substring` throw
     * `StringIndexOutOfBoundsException`.
     */
    public static String Phone(String phoneNum) {
        String changed;
        changed = phoneNum.substring(0, 3)
                + "****" + phoneNum.substring(7, 11);
        return changed;
    }

    private void tipShow() {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_tips_pwd)
                .setBuildChildListener(new IDialog.OnBuildListener() {   //对子View进行操作
                    @Override
                    public void onBuildChildView( IDialog dialog, View view, int layoutRes) { //dialog  弹出框本身   view  弹出框的子View  layoutRes  弹出框的布局文件id
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })

                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))  //maxWidth = width
                .show();
    }







}
