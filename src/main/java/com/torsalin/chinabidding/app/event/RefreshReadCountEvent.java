/*
 * Carries three public text fields; countNum is a string, so a new count must be parsed before any
 * arithmetic.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 公告阅读量变更
 */
public class RefreshReadCountEvent {
    public String detailId;
    public String countNum;
    public String bulletinType;

    public RefreshReadCountEvent(String detailId, String countNum, String bulletinType) {
        this.detailId = detailId;
        this.countNum = countNum;
        this.bulletinType = bulletinType;
    }
}
