/*
 * Carries an exit notice: two ids, a platform code, exit type, exit flag, message and notice type.
 * Each is a string with a plain getter and setter, and none of them is checked.
 */
package com.torsalin.chinabidding.app.bean;

public class SignExitNoticeBean {

    /**
     * PId and TId begin with a capital letter, and their accessors getPId, setPId, getTId and
     * setTId keep that exact spelling.
     */
    private String PId;
    private String TId;
    private String platformCode;
    private String exitType;
    /**
     * The exit flag is held as a string, not a boolean, so callers must compare its text, and a
     * null means it was never set.
     */
    private String exit;
    private String msg;
    private String noticeType;

    public String getPId() {
        return PId;
    }

    public void setPId(String PId) {
        this.PId = PId;
    }

    public String getTId() {
        return TId;
    }

    public void setTId(String TId) {
        this.TId = TId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getExitType() {
        return exitType;
    }

    public void setExitType(String exitType) {
        this.exitType = exitType;
    }

    public String getExit() {
        return exit;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
}
