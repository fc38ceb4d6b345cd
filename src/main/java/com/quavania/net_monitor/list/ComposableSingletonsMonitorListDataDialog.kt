/*
 * Holds one fixed text label as a row-scoped composable lambda, ready to be passed as button
 * content.
 */
package com.quavania.net_monitor.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * As an object value, the lambda is created once and the same instance is shared by every caller.
 */
internal object ComposableSingletonsMonitorListDataDialogKt {

    /**
     * "显示相同 url" 按钮的内容
     * -----------------------------------------------------------
     * RowScope:row布局型.
     */
    val showSameUrlLabel: @Composable RowScope.() -> Unit =
        { Text(text = "显示相同 url") }
}
