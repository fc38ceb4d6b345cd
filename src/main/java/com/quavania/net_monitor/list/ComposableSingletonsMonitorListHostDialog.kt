/*
 * Provides two fixed text labels as row-scoped composable lambdas for dialog buttons. The cancel
 * label reads its style and color from the current MaterialTheme when composed, while the other
 * sets a fixed 20dp height.
 */
package com.quavania.net_monitor.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda is an object value, created once and shared by all callers.
 */
internal object ComposableSingletonsMonitorListHostDialogKt {

    /**
     * 这是对话框中,取消按钮的高阶函数!!
     */
    val cancelLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "取消",
                style = MaterialTheme.typography.button,
                color = MaterialTheme.colors.primary
            )
        }

    /**
     * 这是对话框中,"全部"按钮的高阶函数!!
     * -----------------------------------------------------------
     * RowScope:row布局型.
     */
    val allLabel: @Composable RowScope.() -> Unit =
        {
            Text(text = "全部", modifier = Modifier.height(20.dp))
        }
}
