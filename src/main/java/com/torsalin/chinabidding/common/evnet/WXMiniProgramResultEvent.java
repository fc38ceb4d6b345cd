/*
 * Event object carrying a result code and message as two public strings.
 */
package com.torsalin.chinabidding.common.evnet;

public class WXMiniProgramResultEvent {
    public String code;
    public String msg;

    public WXMiniProgramResultEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
