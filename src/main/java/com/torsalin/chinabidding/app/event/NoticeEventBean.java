package com.torsalin.chinabidding.app.event;

/**
 * 公告平台已切换，刷新公告列表
 */
public class NoticeEventBean {
}
