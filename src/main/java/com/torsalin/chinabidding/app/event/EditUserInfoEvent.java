/*
 * Both fields are public, set by the constructor and writable afterwards.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 修改个人信息：editType 为要修改的字段，content 为当前值
 */
public class EditUserInfoEvent {
    public int editType;
    public String content;

    public EditUserInfoEvent(int editType, String content) {
        this.editType = editType;
        this.content = content;
    }
}
