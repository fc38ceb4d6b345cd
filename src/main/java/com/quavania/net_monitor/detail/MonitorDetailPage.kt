package com.quavania.net_monitor.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

@Composable
fun MonitorDetailPage(viewModel: MonitorDetailPageViewModel = MonitorDetailPageViewModel(rememberNavController(), 0L)) {
    val detailMonitorModel: MonitorDetailPageViewModel = viewModel

    val state = rememberScaffoldState()
    val alignment = Alignment.CenterHorizontally
    // Only the bottom gets 10dp, with the other sides at zero. It is used just by the last button
    // in the column.
    val paddingValues = PaddingValues(bottom = 10.dp)
    // One colors value is shared by all three text buttons, so they always look alike.
    val textButtonColors = ButtonDefaults.textButtonColors()
    Scaffold(scaffoldState = state,
        topBar = {
            TopAppBar(
                navigationIcon = {
                    OutlinedButton(
                        onClick = {
                            detailMonitorModel.navHostController.popBackStack()
                        }
                    ) {
                        Text("X")
                    }
                },
                title = {
                    TextButton(
                        onClick = { },
                        colors = textButtonColors
                    ) {
                        Text(text = "Log 方法名", fontSize = 20.sp)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).fillMaxWidth(), horizontalAlignment = alignment){
            TextButton(
                onClick = { },
                modifier = Modifier.fillMaxWidth(),
                colors = textButtonColors
            ) {
                Text(text = "Log Body", fontSize = 20.sp)
            }

            TextButton(
                onClick = { },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = paddingValues,
                colors = textButtonColors
            ) {
                Text(text = "复制", fontSize = 20.sp)
            }
        }
    }
}
