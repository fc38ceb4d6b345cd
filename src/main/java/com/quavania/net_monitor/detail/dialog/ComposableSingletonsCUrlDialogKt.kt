/*
 * Holds five composable lambdas, each drawing one short text label in the theme's primary colour
 * and button typography. Each lambda is stored once as a field, so callers reuse the same instance
 * instead of building a new one on every call. The RowScope receiver lets each one be passed
 * wherever row-scoped content is expected.
 */
package com.quavania.net_monitor.detail.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsCUrlDialogKt {
    @JvmField
    val logLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "Log",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }
    @JvmField
    val textLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "文本",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }

    @JvmField
    val qrCodeLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "二维码",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }

    @JvmField
    val copyLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "复制",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }

    @JvmField
    val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "取消",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button
        )
    }
}
