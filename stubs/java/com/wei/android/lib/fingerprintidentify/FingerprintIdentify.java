// Stand-in for the FingerprintIdentify fork (JitPack-only) on the platform FingerprintManager (API 23+).
// Without that service, hardware or an enrolled finger it reports the fingerprint as not enabled.
package com.wei.android.lib.fingerprintidentify;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    private final Context context;
    /** Android 5 fingerprints came through vendor SDKs, none of which is here; kept as the caller set it. */
    private boolean supportAndroidL;
    private BaseFingerprint fingerprint;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
        this.supportAndroidL = supportAndroidL;
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) fingerprint = new AndroidFingerprint(context);
    }

    public boolean isFingerprintEnable() {
        return fingerprint != null && fingerprint.isEnable();
    }

    public boolean isHardwareEnable() {
        return fingerprint != null && fingerprint.isHardwareEnable();
    }

    public boolean isRegisteredFingerprint() {
        return fingerprint != null && fingerprint.isRegisteredFingerprint();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        if (fingerprint == null) {
            listener.onFailed(false);
            return;
        }
        fingerprint.startIdentify(maxAvailableTimes, listener);
    }

    public void cancelIdentify() {
        if (fingerprint != null) fingerprint.cancelIdentify();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressWarnings("deprecation")
    private static class AndroidFingerprint extends BaseFingerprint {
        private FingerprintManager manager;
        private CancellationSignal signal;

        AndroidFingerprint(Context context) {
            try {
                manager = context.getSystemService(FingerprintManager.class);
                hardwareEnable = manager != null && manager.isHardwareDetected();
                registeredFingerprint = hardwareEnable && manager.hasEnrolledFingerprints();
            } catch (RuntimeException e) {
                hardwareEnable = false;
                registeredFingerprint = false;
            }
        }

        @Override
        protected void doIdentify() {
            final CancellationSignal own = new CancellationSignal();
            signal = own;
            try {
                manager.authenticate(null, own, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        onSucceed();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        onNotMatch();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (own.isCanceled()) return; // cancelled here
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                                || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                            onCancel();
                        } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                            if (hasFailedBefore()) onFailed(true);
                            else onStartFailedByDeviceLocked();
                        } else {
                            onFailed(false);
                        }
                    }
                }, null);
            } catch (RuntimeException e) {
                onFailed(false);
            }
        }

        @Override
        protected void doCancelIdentify() {
            if (signal != null && !signal.isCanceled()) signal.cancel();
            signal = null;
        }
    }
}
