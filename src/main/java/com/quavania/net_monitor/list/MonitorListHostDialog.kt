/*
 * Shows a dialog listing the hosts returned by the database's queryAllHost, with an "all" button
 * first and a cancel button last. Choosing a host, or "all" as null, passes it to the view model's
 * host filter and then closes the dialog through cancelClick.
 */
package com.quavania.net_monitor.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.quavania.net_monitor.db.MonitorHttpInformationDatabase
import com.quavania.net_monitor.model.MonitorMainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 域名筛选对话框：列出记录中出现过的域名，选中后只显示该域名的请求，"全部"取消筛选
 */
@Composable
fun MonitorListHostDialog(viewModel: MonitorMainViewModel, cancelClick: () -> Unit) {
    // The list starts empty, so at first only the fixed buttons show. The query runs once on the
    // IO dispatcher, and a missing database or DAO also gives an empty list.
    val hosts = produceState(initialValue = emptyList<String>()) {
        value = withContext(Dispatchers.IO) {
            MonitorHttpInformationDatabase.INSTANCE?.httpInformationDao?.queryAllHost() ?: emptyList()
        }
    }.value
    Dialog(onDismissRequest = cancelClick) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(10.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Passing null clears the host filter. The dialog closes only after the filter is set.
            TextButton(modifier = Modifier.fillMaxWidth(), onClick = {
                viewModel.justShowCurrentHost(null)
                cancelClick()
            }) {
                Text(text = "全部")
            }
            hosts.forEach { host ->
                TextButton(modifier = Modifier.fillMaxWidth(), onClick = {
                    viewModel.justShowCurrentHost(host)
                    cancelClick()
                }) {
                    Text(text = host)
                }
            }
            // Cancel only closes the dialog and leaves the current filter as it is.
            TextButton(modifier = Modifier.fillMaxWidth(), onClick = cancelClick) {
                Text(text = "取消", color = Color.Gray)
            }
        }
    }
}
