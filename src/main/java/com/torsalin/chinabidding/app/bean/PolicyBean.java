/*
 * One policy entry as plain public fields; useStatus is typed Object, so its runtime type must be
 * checked before use.
 */
package com.torsalin.chinabidding.app.bean;

public class PolicyBean {

    /**
     * createUser :
     * policyType : 01
     * relDate : 2019-04-25 10:43:43
     * id : 34
     * title : 123
     * content : 123456
     * useStatus : 0
     */

    public String createUser;
    public String policyType;
    public String relDate;
    public String id;
    public String title;
    public String content;
    public Object useStatus;
}
