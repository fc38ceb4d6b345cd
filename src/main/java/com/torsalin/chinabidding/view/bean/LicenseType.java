/*
 * Pairs a name string with an int icon value for one license type, as plain public fields with no
 * logic.
 */
package com.torsalin.chinabidding.view.bean;

/**
 * @desc 添加证照类型
 */
public class LicenseType {
    public String name;
    public int icon;
}
