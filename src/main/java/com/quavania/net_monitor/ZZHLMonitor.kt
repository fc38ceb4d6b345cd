/*
 * Static entry point that stores the Application and creates the monitor database. The setter is
 * private, so only init changes the stored value.
 */
package com.quavania.net_monitor

import android.app.Application
import com.quavania.net_monitor.db.MonitorHttpInformationDatabase

/**
 * 网络监控入口：初始化后 MonitorInterceptor 开始把请求写入数据库，
 * 列表页为 MonitorMainActivity。
 */
class ZZHLMonitor {
    companion object {
        var application: Application? = null
            private set

        fun init(application: Application) {
            this.application = application
            MonitorHttpInformationDatabase.init(application)
        }
    }
}
