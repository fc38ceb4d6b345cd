/*
 * Stateless tab row: the caller owns currentPage and updates it from onClick. The custom indicator
 * is drawn over the selected tab's position.
 */
package com.quavania.net_monitor.detail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quavania.net_monitor.widget.MonitorDetailTabIndicator

/**
 * 详情页顶部的分类标签，点击时回调标签序号
 */
@Composable
fun MonitorDetailCategoryTabs(titles: List<String>, currentPage: Int, onClick: (Int) -> Unit) {
    // currentPage must be a valid index into titles; otherwise tabPositions[currentPage] throws.
    TabRow(
        selectedTabIndex = currentPage,
        backgroundColor = MaterialTheme.colors.surface,
        indicator = { tabPositions ->
            MonitorDetailTabIndicator(
                Modifier.tabIndicatorOffset(tabPositions[currentPage]),
                MaterialTheme.colors.primary
            )
        }
    ) {
        // Tabs follow list order, so onClick receives the title's position in titles.
        titles.forEachIndexed { index, title ->
            Tab(selected = index == currentPage, onClick = { onClick(index) }, text = { Text(title) })
        }
    }
}
