/*
 * Result callback for XPermission.request, which calls onSucceed when nothing is denied.
 */
package com.torsalin.chinabidding.common.util.permissionutils;

public interface PermissionListener {

    void onSucceed();

    void onFiled();
}
