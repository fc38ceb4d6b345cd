/*
 * Runs fingerprint verification inside a dialog and keeps a per-user on/off setting for it in
 * shared preferences. startFingerVerify rebuilds the FingerprintIdentify helper and reports
 * onClose at once when fingerprint is unavailable; otherwise it shows the dialog. Identification
 * starts when the dialog resumes and is cancelled when it pauses. Outcomes go to the single
 * FingerPrintListener held in a field, so setFingerPrintListener must be called before
 * startFingerVerify. checkFingerPrint offers to turn the feature on and runs a verification; on
 * success it stores the enabled flag under a key built from the saved user id.
 */
package com.torsalin.chinabidding.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerPrintManager {
    /**
     * Lazily created singleton, so the listener, helper and message view below are shared by every
     * caller of getInstance.
     */
    private static FingerPrintManager instance;

    public static FingerPrintManager getInstance() {
        if (instance == null) instance = new FingerPrintManager();
        return instance;
    }

    /**
     * Number of attempts allowed for each identification, passed to startIdentify.
     */
    private static final int MAX_AVAILABLE_TIMES = 3;
    private FingerprintIdentify mFingerprintIdentify;

    /**
     * 启动指纹验证
     *
     * @param context 用户上下文
     */
    public void startFingerVerify(Context context) {
        // A new helper is built on each start and replaces the one kept from any earlier call.
        initFingerprintIdentify(context);

        //1. check fingerprint hardware
        if (!mFingerprintIdentify.isFingerprintEnable()) {
            // With no usable fingerprint, the caller gets onClose and no dialog is shown.
            if (mFingerPrintListener != null)
                mFingerPrintListener.onClose();
            return;
        }
        start(context);
    }

    /**
     * 是否存在可用的指纹模块
     */
    public boolean isFingerprintEnable(Context context) {
        initFingerprintIdentify(context);
        return mFingerprintIdentify.isFingerprintEnable();
    }

    /**
     * 是否存在可用的指纹模块并且已经开启
     */
    public boolean isFingerprintOpenAndEnable(Context context) {
        // True only when the device can use fingerprint and the current user has turned the
        // feature on.
        return isFingerprintEnable(context) && isOpen(context);
    }

    private void initFingerprintIdentify(Context context) {
        mFingerprintIdentify = new FingerprintIdentify(context);
        mFingerprintIdentify.setSupportAndroidL(true); // enable support Android L fingerprint identity
        mFingerprintIdentify.init();
    }

    private void start(Context context) {
        // show() returns the dialog itself, which is needed to attach the visibility callbacks
        // below.
        SYDialog dialog = creatDialog(context).show();

        // Identification follows the dialog's visibility: each resume starts a new identification,
        // and each pause cancels the running one.
        dialog.setOnDialogVisibleChangedListener(new SYDialog.OnDialogVisibleChangedListener() {
            @Override
            public void onResume() {
                beginIdentify(dialog);
            }

            @Override
            public void onPause() {
                mFingerprintIdentify.cancelIdentify();
            }
        });
    }

    private void beginIdentify(SYDialog dialog) {
        // tvMsg is assigned by the child-view listener in creatDialog, so the dialog must already
        // be built when this runs.
        mFingerprintIdentify.startIdentify(MAX_AVAILABLE_TIMES, new BaseFingerprint.IdentifyListener() {
            @Override
            public void onSucceed() {
                tvMsg.setText("验证成功");
                dialog.dismiss();
                if (mFingerPrintListener != null)
                    mFingerPrintListener.onSuccess();
            }

            @Override
            public void onNotMatch(int availableTimes) {
                // Clearing the previous animation before setting a new one makes the shake run
                // again on each mismatch.
                tvMsg.clearAnimation();
                tvMsg.setAnimation(shakeAnimation(2));
                tvMsg.setText("再试一次");
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // A failure closes the dialog and reports onClose, the same path a cancel takes.
                dialog.dismiss();
                if (mFingerPrintListener != null)
                    mFingerPrintListener.onClose();
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                // 第一次调用startIdentify失败，因为设备被暂时锁定
                tvMsg.clearAnimation();
                tvMsg.setAnimation(shakeAnimation(2));
                tvMsg.setText("验证失败，设备暂时锁定");

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (mFingerPrintListener != null)
                    mFingerPrintListener.onClose();
            }
        });
    }

    /**
     * Message view of the current dialog, reassigned each time a dialog is built.
     */
    private TextView tvMsg;

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the cancel button is the only
     * exit. It stops identification before reporting onClose.
     */
    private SYDialog.Builder creatDialog(Context context) {
        return new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_finger_print)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mFingerprintIdentify.cancelIdentify();
                                dialog.dismiss();
                                if (mFingerPrintListener != null)
                                    mFingerPrintListener.onClose();
                            }
                        });
                    }
                })
                .setCancelableOutSide(false)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(0.8f);
    }

    public void openFingerVerification(Context context) {
        // The key appends the stored user id to a fixed prefix, so each user on the device gets a
        // separate setting.
        SPUtils.putBoolean(context, "sp_finger_verification" + SPUtils.getString(context, "sp_user_id"), true);
    }

    public void closeFingerVerification(Context context) {
        SPUtils.putBoolean(context, "sp_finger_verification" + SPUtils.getString(context, "sp_user_id"), false);
    }

    public boolean isOpen(Context context) {
        // A null context reads as disabled rather than reaching SPUtils.
        if (context == null) return false;
        return SPUtils.getBoolean(context, "sp_finger_verification" + SPUtils.getString(context, "sp_user_id"), false);
    }

    public void checkFingerPrint(Context context, FingerPrintOpenListener listener) {
        if (context == null) return;
        // The offer appears only when the user has not enabled fingerprint, the device supports
        // it, and the user has not declined before. Otherwise complete is called at once.
        if (!getInstance().isOpen(context) && getInstance().isFingerprintEnable(context)
                && !SPUtils.getBoolean(context, "sp_finger_verification_hide", false)) {
            new GXAlertDialog.Builder(context).setTitle("指纹识别")
                    .setMessage("开启后，可以使用指纹识别快速使用证书")
                    .setPositiveButton("现在开启", (dialog, which) -> {
                        dialog.dismiss();
                        startFingerPrint(context, listener);
                    }).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining stores a flag that is not tied to any user and hides the offer
                    // until onUserLogin clears it.
                    SPUtils.putBoolean(context, "sp_finger_verification_hide", true);
                    listener.complete();
                }
            }).show();
        } else {
            listener.complete();
        }
    }

    private void startFingerPrint(Context context, FingerPrintOpenListener listener) {
        // Both outcomes end in complete, so the caller goes on either way; only success stores the
        // enabled flag.
        setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
            @Override
            public void onSuccess() {
                ToastUtils.s(context, "指纹验证开启成功");
                FingerPrintManager.getInstance().openFingerVerification(context);
                listener.complete();
            }

            @Override
            public void onClose() {
                ToastUtils.s(context, "开启失败，您可在我的-证书密码-密码管理重新开启");
                listener.complete();
            }
        }).startFingerVerify(context);
    }

    public FingerPrintManager setFingerPrintListener(FingerPrintListener mFingerPrintListener) {
        this.mFingerPrintListener = mFingerPrintListener;
        return this;
    }

    private FingerPrintListener mFingerPrintListener;

    public interface FingerPrintListener {
        void onSuccess();

        void onClose();
    }

    public void onUserLogin(Context context, String userId) {
        // Clears the declined flag so that checkFingerPrint can offer the feature again.
        SPUtils.putBoolean(context, "sp_finger_verification_hide", false);
    }

    public interface FingerPrintOpenListener {
        void complete();
    }

    /**
     * 实现view左右晃动
     *
     * @param counts 晃动次数
     */
    private Animation shakeAnimation(int counts) {
        // Moves the view along x toward 20 pixels, and CycleInterpolator(counts) turns this into a
        // swing between +20 and -20 around the start. With counts 2, that is two full shakes in
        // 300 ms.
        Animation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    public boolean isHardwareEnable(Context context) {
        // Like the other checks, this replaces the shared helper before querying it.
        initFingerprintIdentify(context);
        return mFingerprintIdentify.isHardwareEnable();
    }

    public boolean isRegisteredFingerprint(Context context) {
        initFingerprintIdentify(context);
        return mFingerprintIdentify.isRegisteredFingerprint();
    }
}
