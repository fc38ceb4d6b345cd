/*
 * Builds the callbacks and lazy-list lambdas that the list page hands to its buttons and list,
 * each closing over the view model or activity it is given. Item keys are record ids, and item
 * content is a ListItem with extra vertical padding. The footer drives paging: while the list is
 * incomplete, it asks the view model for the next page whenever the list size changes.
 */
package com.quavania.net_monitor.list

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.model.MonitorMainViewModel
import com.quavania.net_monitor.theme.valueGreen

/*
 * MonitorListPage 中按钮和列表项用到的回调与内容
 */

/** "ALL Exception"：取消线程(协程)筛选，显示全部 */
internal fun firstFabAction(viewModel: MonitorMainViewModel): () -> Unit = {
    viewModel.justShowCurrentCoroutine(null)
}

/** "New"：从第一页重新加载最新的记录 */
internal fun secondFabAction(viewModel: MonitorMainViewModel): () -> Unit = {
    viewModel.refreshData()
}

internal fun backAction(activity: Activity): () -> Unit = {
    activity.finish()
}

/**
 * Reloads from the first page, the same as the "New" button.
 */
internal fun emptyDataRefreshAction(viewModel: MonitorMainViewModel): () -> Unit = {
    viewModel.refreshData()
}

/** 列表项的 key：记录的数据库 id */
internal fun listItemKeyAction(listData: List<HttpInformation>): (Int) -> Any = { index ->
    listData[index].id
}

internal fun listItemContent(
    listData: List<HttpInformation>,
    modifier: Modifier,
    showDomain: Boolean,
    viewModel: MonitorMainViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ListItem(listData[index], showDomain, modifier.padding(vertical = 5.dp), viewModel)
}

/**
 * 列表尾：未加载完时显示"加载中"并加载下一页；另有"重置"(清除筛选)和"清空"(删除全部记录)
 */
internal fun listFooterContent(
    viewModel: MonitorMainViewModel,
    complete: Boolean
): @Composable LazyItemScope.() -> Unit = {
    val size = viewModel.listUiStateLiveData.collectAsState().value.list.size
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // complete comes from the caller, so the footer itself never decides that paging has
        // ended.
        if (complete) {
            Text(text = "没有更多了", color = Color.Gray)
        } else {
            Text(text = "加载中...", color = Color.Gray)
            // The key is the current list size. When a page arrives the size changes, so the
            // effect restarts and requests the next page. If a load adds nothing, the key stays
            // the same and no new request starts until the footer leaves and re-enters
            // composition.
            LaunchedEffect(size) {
                viewModel.loadMoreData()
            }
        }
        // Clears the url, host and coroutine filters before refreshing, so the reload starts
        // unfiltered.
        TextButton(onClick = {
            viewModel.currentUrlListLiveData.value = null
            viewModel.justShowAllCurrentHost.value = null
            viewModel.justShowCurrentCoroutine.value = null
            viewModel.refreshData()
        }) {
            Text(text = "重置", fontSize = 15.sp, color = valueGreen)
        }
        TextButton(onClick = { viewModel.clearData() }) {
            Text(text = "清空", fontSize = 20.sp, color = Color.Black)
        }
    }
}
