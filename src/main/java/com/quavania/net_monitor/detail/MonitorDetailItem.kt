/*
 * Lays out one detail entry as two stacked rows. The first row holds the optional title content
 * followed by a green button. The second holds the required body content followed by a smaller
 * green button. Both contents are RowScope lambdas, so a caller can place several items side by
 * side in a row. The caller's modifier applies only to the outer Column.
 */
package com.quavania.net_monitor.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MonitorDetailItem(
    modifier: Modifier = Modifier,
    title: (@Composable RowScope.() -> Unit)?,
    body: (@Composable RowScope.() -> Unit)
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null title leaves this row holding just its button rather than removing the row.
            title?.let {
                it()
            }
            TextButton(onClick = { }) {
                Text(
                    text = "复制",
                    modifier = Modifier.background(color = Color.Green).padding(horizontal = 10.dp, vertical = 2.dp).clip(RoundedCornerShape(10.dp)),
                    color = Color.White,
                    style = MaterialTheme.typography.button
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            body()
            TextButton(onClick = { }) {
                Text(
                    text = "复制",
                    modifier = Modifier.background(color = Color.Green).padding(horizontal = 8.dp, vertical = 2.dp).clip(RoundedCornerShape(10.dp)),
                    color = Color.White,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
