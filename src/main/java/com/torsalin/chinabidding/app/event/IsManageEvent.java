/*
 * Carries one public boolean set by the constructor.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 当前用户是否为单位管理员
 */
public class IsManageEvent {
    public boolean isManage;

    public IsManageEvent(boolean isManage) {
        this.isManage = isManage;
    }
}
