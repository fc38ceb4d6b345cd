/*
 * One row of a manager-information form: its text value, whether it is editable, a count and the
 * input view bound to it.
 */
package com.torsalin.chinabidding.organization.bean;

import com.torsalin.chinabidding.organization.util.CustomInputView;

public class OrgManagerInfoBean {
    /**
     * 机构负责人信息 记录列表
     */

    public String value;
    public boolean isInput;
    public int count;
    /**
     * Holds a live view reference, so an instance belongs to the screen that created it.
     */
    public CustomInputView edit;
}
