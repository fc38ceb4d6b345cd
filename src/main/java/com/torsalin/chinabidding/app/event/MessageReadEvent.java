package com.torsalin.chinabidding.app.event;

/**
 * 消息已读
 */
public class MessageReadEvent {
}
