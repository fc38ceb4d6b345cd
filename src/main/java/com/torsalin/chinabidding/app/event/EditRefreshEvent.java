package com.torsalin.chinabidding.app.event;

/**
 * 个人信息已修改，刷新个人信息页面
 */
public class EditRefreshEvent {
}
