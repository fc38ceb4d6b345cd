/*
 * Extends JumpBean with a scene type, content and push message, each behind a getter and setter,
 * and adds Serializable. For Java serialization, JumpBean's state must be serializable itself or
 * be restored through its accessible no-argument constructor.
 */
package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.common.bean.JumpBean;

import java.io.Serializable;

public class PushBean extends JumpBean implements Serializable {

    private String scene_type;
    private String content;
    private String pushMsg;

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }
}
