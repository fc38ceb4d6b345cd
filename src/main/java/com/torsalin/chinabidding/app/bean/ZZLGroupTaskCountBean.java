/*
 * Groups four int counters, alreadyTaskCount, msgCount, waitSignTaskCount and waitTaskCount. Each
 * has a plain getter and setter and defaults to 0 when never set.
 */
package com.torsalin.chinabidding.app.bean;

public class ZZLGroupTaskCountBean {

    private int alreadyTaskCount;
    private int msgCount;
    private int waitSignTaskCount;
    /**
     * The setters take any int, negatives included, since nothing here checks the range.
     */
    private int waitTaskCount;

    public int getAlreadyTaskCount() {
        return alreadyTaskCount;
    }

    public void setAlreadyTaskCount(int alreadyTaskCount) {
        this.alreadyTaskCount = alreadyTaskCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getWaitSignTaskCount() {
        return waitSignTaskCount;
    }

    public void setWaitSignTaskCount(int waitSignTaskCount) {
        this.waitSignTaskCount = waitSignTaskCount;
    }

    public int getWaitTaskCount() {
        return waitTaskCount;
    }

    public void setWaitTaskCount(int waitTaskCount) {
        this.waitTaskCount = waitTaskCount;
    }
}
