/*
 * Reply to the invite-status query: a status, a telephone and a message, all strings.
 */
package com.torsalin.chinabidding.organization.bean;

public class InviteIntoOrgStatusBean {
    public String status;
    public String telephone;
    public String msg;
}
