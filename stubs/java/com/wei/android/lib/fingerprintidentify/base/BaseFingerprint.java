// Stand-in for the FingerprintIdentify fork's BaseFingerprint (JitPack-only): one fingerprint source, counting
// the mismatches a verification allows; this fork's listener also has onCancel().
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    private IdentifyListener identifyListener;
    private int maxAvailableTimes;
    private int failedTimes;
    protected boolean hardwareEnable;
    protected boolean registeredFingerprint;

    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();

        void onCancel();
    }

    public boolean isEnable() {
        return hardwareEnable && registeredFingerprint;
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    public void startIdentify(int maxAvailableTimes, IdentifyListener listener) {
        this.maxAvailableTimes = maxAvailableTimes;
        this.failedTimes = 0;
        this.identifyListener = listener;
        if (!isEnable()) {
            onFailed(false);
            return;
        }
        doIdentify();
    }

    public void cancelIdentify() {
        identifyListener = null;
        doCancelIdentify();
    }

    protected abstract void doIdentify();

    protected abstract void doCancelIdentify();

    protected boolean hasFailedBefore() {
        return failedTimes > 0;
    }

    protected void onSucceed() {
        IdentifyListener listener = identifyListener;
        cancelIdentify();
        if (listener != null) listener.onSucceed();
    }

    protected void onNotMatch() {
        if (++failedTimes >= maxAvailableTimes) {
            onFailed(false);
        } else if (identifyListener != null) {
            identifyListener.onNotMatch(maxAvailableTimes - failedTimes);
        }
    }

    protected void onFailed(boolean isDeviceLocked) {
        IdentifyListener listener = identifyListener;
        cancelIdentify();
        if (listener != null) listener.onFailed(isDeviceLocked);
    }

    protected void onStartFailedByDeviceLocked() {
        IdentifyListener listener = identifyListener;
        cancelIdentify();
        if (listener != null) listener.onStartFailedByDeviceLocked();
    }

    protected void onCancel() {
        IdentifyListener listener = identifyListener;
        cancelIdentify();
        if (listener != null) listener.onCancel();
    }
}
