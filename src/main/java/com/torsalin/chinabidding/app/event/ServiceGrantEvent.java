package com.torsalin.chinabidding.app.event;

/**
 * 服务已授权
 */
public class ServiceGrantEvent {
}
