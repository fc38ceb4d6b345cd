/*
 * Public fields filled by the two-argument constructor or left at their defaults.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 通用事件；支付成功时带上 paySucceed 和 EventEnum.PAY
 */
public class BaseEvent {

    public enum EventEnum {
        PAY
    }

    public boolean paySucceed;
    public EventEnum eventEnum;

    /**
     * Leaves paySucceed false and eventEnum null.
     */
    public BaseEvent() {
    }

    public BaseEvent(boolean paySucceed, EventEnum eventEnum) {
        this.paySucceed = paySucceed;
        this.eventEnum = eventEnum;
    }
}
