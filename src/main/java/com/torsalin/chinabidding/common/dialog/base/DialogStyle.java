/*
 * Chooses the accent dialogs use, such as the confirm text colour.
 */
package com.torsalin.chinabidding.common.dialog.base;

/**
 * 类描述:弹出框样式
 */
public enum DialogStyle {
    RED,
    BLUE;
}
