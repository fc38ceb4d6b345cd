package com.torsalin.chinabidding.common.bean.event;

/**
 * 次数异常
 */
public class UseRemainErrorEvent {
}
