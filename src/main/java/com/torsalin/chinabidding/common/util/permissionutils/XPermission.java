/*
 * Runs a runtime permission request in three steps. It finds which of the requested permissions
 * are denied, shows a PermissionDialog explaining each recognised one, and on consent asks a
 * headless PermissionFragment attached to the activity to request the denied set. Callers set it
 * up fluently with permissions and isCustomerService and must call request last, since request
 * reads both fields. If nothing is denied, the listener's onSucceed runs at once and no dialog
 * appears.
 */
package com.torsalin.chinabidding.common.util.permissionutils;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;

import com.torsalin.chinabidding.common.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class XPermission {

    private static final String TAG = "XPermission";
    private Activity mActivity;
    /**
     * Assigned only when the user accepts the dialog, not at construction.
     */
    private PermissionFragment mPermissionFragment;

    private String[] mPermissions;
    /**
     * When true, the camera and storage entries use chat-related wording instead of the general
     * text.
     */
    private boolean isCustomerService; //true 表示权限申请是为了客服

    public XPermission(Activity activity) {
        mActivity = activity;
    }

    /**
     * 获取权限Fragment（为了请求权限）
     *
     * @param activity 宿主Activity
     */
    private PermissionFragment getPermissionFragment(Activity activity) {
        // The fragment is looked up by TAG first, so repeated requests on one activity reuse a
        // single fragment instead of adding another.
        PermissionFragment mPermissionFragment = findPermissionFragment(activity);
        boolean isNewInstance = mPermissionFragment == null;
        if (isNewInstance) {
            mPermissionFragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction()
                    .add(mPermissionFragment, TAG)
                    .commitAllowingStateLoss();
            // Running pending transactions makes the add happen now, so the fragment is attached
            // before the caller uses it to request permissions.
            fragmentManager.executePendingTransactions();
        }
        return mPermissionFragment;
    }

    /**
     * 查找PermissionFragment
     */
    private PermissionFragment findPermissionFragment(Activity activity) {
        return (PermissionFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * @param permissions 需要权限
     */
    public XPermission permissions(String... permissions) {
        this.mPermissions = permissions;
        return this;
    }

    public XPermission isCustomerService(boolean isCustomerService) {
        this.isCustomerService = isCustomerService;
        return this;
    }

    public void request(PermissionListener l) {
        if (!PermissionUtils.isVersionCodeM()) {
            l.onSucceed();
            return;
        }
        List<String> deniedList = PermissionUtils.getDeniedList(mActivity, mPermissions);
        // Only denied permissions go further. For example, with CAMERA granted and RECORD_AUDIO
        // denied, the dialog shows just the microphone entry and only RECORD_AUDIO is requested.
        if (deniedList.size() <= 0) {
            l.onSucceed();
            return;
        }

        // 权限解释
        List<PermissionDialog.PermissionBean> permissionBeanList = new ArrayList<>();
        // Each recognised denied permission adds one explanation entry, while a permission with no
        // case adds none but stays in deniedList and is still requested.
        for (String denyPermission : deniedList) {
            switch (denyPermission) {
                case Manifest.permission.CAMERA: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "相机：";
                    if (isCustomerService) {
                        permissionBean.desc = "需要此权限才能允许应用程序通过客服聊天窗口拍摄并发送照片。";
                    } else {
                        permissionBean.desc = "需要此权限，以便您能够上传头像、使用扫码登录、扫码签名功能。";
                    }
                    permissionBeanList.add(permissionBean);
                    break;

                }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "存储：";
                    if (isCustomerService) {
                        permissionBean.desc = "需要此权限才能允许应用程序通过客服聊天窗口发送图像和音频。";
                    } else {
                        permissionBean.desc = "以便您能够上传头像、使用扫码登录、扫码签名功能。";
                    }
                    permissionBeanList.add(permissionBean);
                    break;
                }
                case Manifest.permission.READ_MEDIA_IMAGES: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "相册：";
                    permissionBean.desc = "需要此权限，以便您能够上传头像、使用扫码登录、扫码签名功能。";
                    permissionBeanList.add(permissionBean);
                    break;
                }
                case Manifest.permission.READ_CONTACTS: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "联系人：";
                    permissionBean.desc = "需要此权限，以便您能够邀请联系人加入单位。";
                    permissionBeanList.add(permissionBean);
                    break;
                }
                case Manifest.permission.RECORD_AUDIO: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "麦克风：";
                    permissionBean.desc = "需要此权限才能允许应用程序通过客服聊天窗口发送语音消息。";
                    permissionBeanList.add(permissionBean);
                    break;
                }
                case Manifest.permission.ACCESS_FINE_LOCATION,
                     Manifest.permission.ACCESS_COARSE_LOCATION: {
                    PermissionDialog.PermissionBean permissionBean = new PermissionDialog.PermissionBean();
                    permissionBean.name = "位置：";
                    permissionBean.desc = "需要此权限才能允许应用程序通过客服聊天窗口发送您的位置信息。";
                    // Fine and coarse location build the same name and text, and the second entry
                    // is skipped when the list already holds one that PermissionBean's equals
                    // treats as equal.
                    if (!permissionBeanList.contains(permissionBean)) {
                        permissionBeanList.add(permissionBean);
                    }
                    break;
                }

                case Manifest.permission.POST_NOTIFICATIONS: {
                    PermissionDialog.PermissionBean bean = new PermissionDialog.PermissionBean();
                    bean.name = "通知：";
                    bean.desc = "需要此权限，以便您能够及时获取重要更新与活动通知和关键业务提醒。";
                    permissionBeanList.add(bean);
                    break;
                }
                case Manifest.permission.CALL_PHONE: {
                    PermissionDialog.PermissionBean bean = new PermissionDialog.PermissionBean();
                    bean.name = "电话：";
                    bean.desc = "需要此权限才能允许应用程序一键拨打客服电话。";
                    permissionBeanList.add(bean);
                    break;
                }
            }
        }

        new PermissionDialog.Builder(mActivity).setTitle("温馨提示")
                .setMessage(permissionBeanList)
                .setNegativeButton("拒绝", null)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Only the positive button starts the system request. The listener is set on
                    // the fragment before requestPermissions is called, and only the denied
                    // permissions are passed to it.
                    mPermissionFragment = getPermissionFragment(mActivity);
                    mPermissionFragment.setPermissionListener(l);
                    mPermissionFragment.requestPermissions(mActivity, deniedList.toArray(new String[0]));// 执行权限申请的方法
                }).show();
    }
}
