/*
 * Holds one waiting-task count as an int that defaults to 0 when never set.
 */
package com.torsalin.chinabidding.app.bean;

public class TaskCountBean {

    private int waitTaskCount;

    public int getWaitTaskCount() {
        return waitTaskCount;
    }

    public void setWaitTaskCount(int waitTaskCount) {
        this.waitTaskCount = waitTaskCount;
    }
}
