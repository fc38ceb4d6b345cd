/*
 * Has no constructor, so orgId stays null until it is assigned.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 加入或注册单位后，带上该单位的id
 */
public class JoinAndRegisterOrgEvent {
    public String orgId;
}
