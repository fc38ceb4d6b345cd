/*
 * Draws a 4dp bar in the given color, inset 24dp from each side, with fully rounded top corners
 * and square bottom corners.
 */
package com.quavania.net_monitor.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MonitorDetailTabIndicator(
    modifier: Modifier = Modifier,
    color:Color=MaterialTheme.colors.onSurface,
) {
    // Padding comes before height and background, so the color fills only the area inside the 24dp
    // side insets; 100 percent corners round the top into a half-pill.
    Spacer(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .height(4.dp)
            .background(color, RoundedCornerShape(topStartPercent = 100, topEndPercent = 100))
    )
}
