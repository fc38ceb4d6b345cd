/*
 * Compose host for one record's detail view. It reads the record from the launching intent and
 * finishes at once when the extra is missing.
 */
package com.quavania.net_monitor.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import com.quavania.net_monitor.db.HttpInformation

/**
 * 单条请求的详情页，记录由 Intent 的 "data" 传入
 */
class MonitorDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? turns a missing extra or one of another type into null instead of throwing.
        val httpInfo = intent.getSerializableExtra("data") as? HttpInformation
        if (httpInfo == null) {
            finish()
            return
        }
        setContent {
            MaterialTheme {
                MonitorDetail(httpInfo, this)
            }
        }
    }
}
