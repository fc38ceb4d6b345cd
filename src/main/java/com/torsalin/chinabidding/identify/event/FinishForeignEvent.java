package com.torsalin.chinabidding.identify.event;

/**
 * 关闭外籍认证页面
 */
public class FinishForeignEvent {
}
