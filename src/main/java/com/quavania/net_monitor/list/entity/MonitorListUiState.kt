/*
 * Holds one snapshot of the monitor list screen; initialLoad stays true whenever the list holds no
 * records.
 */
package com.quavania.net_monitor.list.entity

import com.quavania.net_monitor.db.HttpInformation

data class MonitorListUiState(
    val list: List<HttpInformation> = emptyList(),
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val isComplete: Boolean = false,
) {
    val initialLoad get() = list.isEmpty()
}
