package com.torsalin.chinabidding.common.util.permissionutils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

/**
 * 无界面的Fragment，代宿主Activity申请运行时权限并接收结果（XPermission按tag复用同一个实例）
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE_PERMISSION = 0x10;

    private PermissionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so a rotation during the system dialog still
        // delivers the result to the listener.
        setRetainInstance(true);
    }

    public void setPermissionListener(PermissionListener listener) {
        mListener = listener;
    }

    /**
     * 申请权限；都已授予时直接回调成功
     */
    public void requestPermissions(Activity activity, String[] permissions) {
        List<String> deniedList = PermissionUtils.getDeniedList(activity, permissions);
        if (deniedList.isEmpty()) {
            notifyResult(true);
            return;
        }
        requestPermissions(deniedList.toArray(new String[0]), REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // An empty result means the request was interrupted, which counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        notifyResult(granted);
    }

    private void notifyResult(boolean granted) {
        PermissionListener listener = mListener;
        // One result per request: the listener is dropped before it is called.
        mListener = null;
        if (listener == null) {
            return;
        }
        if (granted) {
            listener.onSucceed();
        } else {
            listener.onFiled();
        }
    }
}
