/*
 * Draws a 50dp light-grey bar across the full width. A back-arrow button on the left calls the
 * caller's onBack. The caller's title content sits in the middle, and a text button labelled cURL
 * is on the right. The title is held in a weighted inner Row, so it takes whatever width the two
 * buttons leave.
 */
package com.quavania.net_monitor.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MonitorDetailAppBar(title: @Composable RowScope.() -> Unit, onBack: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(50.dp)
        .background(color = Color.LightGray)) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            Icon(
                Icons.Filled.ArrowBack,
                contentDescription = null,
                tint = MaterialTheme.colors.primary
            )
        }

        // weight(1f) gives the title all the space the buttons don't use, which keeps the cURL
        // button pinned to the right edge whatever the title's length.
        Row(modifier = Modifier.weight(1f)) {
            title()
        }

        val vertical = 2.dp
        val horizontal = 10.dp
        // These are tighter than the default button padding: 10dp left and right, 2dp top and
        // bottom.
        val paddingValues = PaddingValues(horizontal = horizontal, vertical = vertical)
        TextButton(
            onClick = { },
            modifier = Modifier.align(Alignment.CenterVertically),
            contentPadding = paddingValues
        ) {
            Text("cURL")
        }
    }
}
