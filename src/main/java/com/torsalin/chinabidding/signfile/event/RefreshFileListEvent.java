package com.torsalin.chinabidding.signfile.event;

/**
 * 刷新文件列表的事件
 */

public class RefreshFileListEvent {
}
