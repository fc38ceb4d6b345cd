/*
 * Helpers around runtime permissions. getDeniedList narrows a permission list to those the app
 * does not hold. applyPermission runs an XPermission request and turns its two listener callbacks
 * into one boolean callback. showPermissionFailedDialog explains a refused permission and offers a
 * jump to the app's system settings page.
 */
package com.torsalin.chinabidding.common.util.permissionutils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 始终按运行时权限处理
     */
    public static boolean isVersionCodeM() {
        // Because this always returns true, XPermission.request always goes on to check for denied
        // permissions.
        return true;
    }

    /**
     * 传入上下文和权限数组，返回被拒绝的权限list
     *
     * @param context 上下文
     * @param param   权限数组
     */
    public static List<String> getDeniedList(Context context, String... param) {
        List<String> deniedList = new ArrayList<>();
        // An empty permission array yields an empty list, and a null array throws
        // NullPointerException when its length is read.
        if (param.length == 0) {
            return deniedList;
        }
        for (String permission : param) {
            //检查自身权限是否被允许
            int granted = ContextCompat.checkSelfPermission(context, permission);
            if (granted == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 处理权限请求
     */
    public static void applyPermission(PermissionCallBack permissionCallBack, String... permissions) {
        // The XPermission built here never sets isCustomerService, so its explanation dialog uses
        // the general camera and storage wording. onSucceed maps to true and onFiled maps to
        // false.
        new XPermission(BaseApplication.getActivity())
                .permissions(permissions)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        permissionCallBack.callBack(true);
                    }

                    @Override
                    public void onFiled() {
                        permissionCallBack.callBack(false);
                    }
                });
    }

    public static void showPermissionFailedDialog(Context context, String permission) {
        // A permission without a case shows no dialog, since the switch has no default, and both
        // storage permissions share one message.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    PermissionUtils.showPermissionFailedDialog(context, "无法访问存储", "请在\"设置-应用程序管理-权限\"中允许访问存储");

            case Manifest.permission.CAMERA ->
                    PermissionUtils.showPermissionFailedDialog(context, "无法使用相机", "请在\"设置-应用程序管理-权限\"中允许访问相机");

            case Manifest.permission.READ_MEDIA_IMAGES ->
                    PermissionUtils.showPermissionFailedDialog(context, "无法访问相册", "请在\"设置-应用程序管理-权限\"中允许访问相册");

            case Manifest.permission.READ_CONTACTS ->
                    PermissionUtils.showPermissionFailedDialog(context, "无法使用通讯录", "请在\"设置-应用程序管理-权限\"中允许访问通讯录");
        }
    }

    private static void showPermissionFailedDialog(Context context, String title, String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings action with a "package:<name>" URI opens this app's details
                        // page, where the user can grant the permission; the negative button only
                        // dismisses the dialog.
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface PermissionCallBack {
        void callBack(boolean isAllow);
    }
}
