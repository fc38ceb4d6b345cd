/*
 * Top app bar for the detail screen. It shows the method and the path without its query on one
 * line, and delegates back navigation to onBack.
 */
package com.quavania.net_monitor.detail

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.quavania.net_monitor.db.HttpInformation

/**
 * 详情页标题栏：返回按钮和请求方式 + 路径(不含参数)
 */
@Composable
fun MonitorDetailTitleBar(
    backgroundColor: Color,
    onBack: () -> Unit,
    httpInfo: HttpInformation,
    modifier: Modifier = Modifier
) {
    // Example: GET with the path /api/list?a=1 shows "GET /api/list". A path without ? is shown
    // whole, because substringBefore returns the whole string when the delimiter is missing.
    TopAppBar(
        title = {
            Text(
                text = httpInfo.method + " " + httpInfo.path.substringBefore("?"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The AutoMirrored icon flips in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor,
        modifier = modifier
    )
}
