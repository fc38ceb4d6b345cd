/*
 * Compose activity that initializes the monitor itself before showing the request list, so the
 * page works even if the app never called ZZHLMonitor.init.
 */
package com.quavania.net_monitor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import com.quavania.net_monitor.list.MonitorListPage

/**
 * 网络监控的请求列表页
 */
class MonitorMainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A repeated call only replaces the stored Application; the database is built once.
        ZZHLMonitor.init(application)
        setContent {
            MaterialTheme {
                MonitorListPage(this)
            }
        }
    }
}
