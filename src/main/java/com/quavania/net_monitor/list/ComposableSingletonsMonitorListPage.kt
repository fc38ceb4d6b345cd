/*
 * Supplies three fixed text labels as row-scoped composable lambdas, each with its own font size.
 * One is colored with valueGreen from the theme package and one is plain black, while the third
 * keeps the default color.
 */
package com.quavania.net_monitor.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.quavania.net_monitor.theme.valueGreen

/**
 * Values are built once when the object loads, so every caller shares the same instance.
 */
internal object ComposableSingletonsMonitorListPageKt {

    /**
     * 这是页面内容,重置按钮的具体高阶函数
     * -----------------------------------------------------------
     * RowScope:row布局型.
     */
    val resetLabel: @Composable RowScope.() -> Unit =
        { Text(text = "重置", fontSize = 15.sp, color = valueGreen) }

    /**
     * 这是页面内容,清空按钮的高阶函数
     */
    val clearLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "清空",
                fontSize = 20.sp,
                color = Color.Black
            )
        }

    /**
     * 这是页面内容,空内容提示的高阶函数
     */
    val emptyDataHint: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "数据为空,点击刷新!!",
                fontSize = 30.sp
            )
        }
}
