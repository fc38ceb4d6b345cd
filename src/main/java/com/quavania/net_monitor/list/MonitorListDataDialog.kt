/*
 * Shows the `showHttpInformationSimpleDialog` value of the view model as text in a scrollable
 * white column, with a button above it that filters the list to that entry's URL. Closing the
 * dialog and pressing the button both go through `dismiss`, which sets the value to null.
 */
package com.quavania.net_monitor.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.quavania.net_monitor.model.MonitorMainViewModel

/**
 * 数据列表显示的具体信息对话框
 */
@Composable
fun MonitorListDataDialog(viewModel: MonitorMainViewModel) {
    Dialog(onDismissRequest = {
        dismiss(viewModel)
    }) {
        Column(
            Modifier
        ) {
            Button(content = {
                Text("只显示此URL数据", color = Color.Red)
            }, onClick = {
                /*点击后只显示当前URL的数据*/
                val url =
                    viewModel.showHttpInformationSimpleDialog.value?.url ?: ""
                viewModel.justShowCurrentUrlList(url)
                dismiss(viewModel)
            })
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(Color.White)
            ) {
                Text(
                    text = viewModel.showHttpInformationSimpleDialog.value.toString(),
                    modifier = Modifier
                        .fillMaxSize(),
                    fontSize = 14.sp
                )
            }
        }
    }
}

private fun dismiss(viewModel: MonitorMainViewModel) {
    viewModel.showHttpInformationSimpleDialog.value = null
}
