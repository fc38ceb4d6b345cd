package com.torsalin.chinabidding.main.bean;

/**
 * 获取用户消息未读数量
 *
 */
public class UserMessageNumberBean {

    /**
     * 消息未读数量
     */
    public String messageUnreadNum;

}
