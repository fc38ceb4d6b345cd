package com.quavania.net_monitor.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * 标题栏中用到的可组合 lambda.
 */
internal object ComposableSingletonsMonitorListAppBarKt {

    /**
     * 空内容的高阶函数
     */
    val emptyContent: @Composable () -> Unit =
        { }

    /**
     * 返回按钮图标的高阶函数
     */
    val backIcon: @Composable () -> Unit =
        {
            Icon(
               imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                tint = MaterialTheme.colors.primary
            )
        }

    /**
     * 搜索按钮的高阶函数
     */
    val searchLabel: @Composable RowScope.() -> Unit =
        { Text(text = "搜索") }

    /**
     * 取消按钮的高阶函数
     */
    val cancelLabel: @Composable RowScope.() -> Unit =
        { Text(text = "取消") }
}
