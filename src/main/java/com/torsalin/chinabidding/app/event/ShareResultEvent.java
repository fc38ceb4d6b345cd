/*
 * The fields are private and set only by the constructor, so an instance never changes after it is
 * built.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 微信授权结果：code 为微信的错误码（0 为成功），wxCode 为授权码
 */
public class ShareResultEvent {
    private int code;
    private String wxCode;

    public ShareResultEvent(int code, String wxCode) {
        this.code = code;
        this.wxCode = wxCode;
    }

    public int getCode() {
        return code;
    }

    public String getWxCode() {
        return wxCode;
    }
}
