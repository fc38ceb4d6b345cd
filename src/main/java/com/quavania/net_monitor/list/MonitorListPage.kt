/*
 * Builds the Compose screen that lists recorded HTTP exchanges held by MonitorMainViewModel.
 * MonitorListPage obtains the view model and passes that one instance down through
 * MonitorListContent, LoadingContent and ListUI to each ListItem. List data flows one way, from
 * the view model's UI state into a lazy list. User actions flow back: refresh calls and
 * floating-button handlers built from the view model, or an Intent that opens the detail screen
 * for a tapped record. Two pieces of screen-local state live in Compose: whether the host dialog
 * is open, and whether URLs keep their query part.
 */
package com.quavania.net_monitor.list

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.detail.MonitorDetailActivity
import com.quavania.net_monitor.list.entity.MonitorListUiState
import com.quavania.net_monitor.model.MonitorMainViewModel
import com.quavania.net_monitor.theme.pink200
import com.quavania.net_monitor.theme.purple500
import com.quavania.net_monitor.theme.purpleKey
import com.quavania.net_monitor.theme.valueGreen
import com.quavania.net_monitor.theme.valueRed
import com.quavania.net_monitor.utils.FormatUtils
import java.io.Serializable

/**
 * 监听记录Data首页
 */
@Composable
fun MonitorListPage(activity: Activity) {
    // viewModel() resolves against the nearest ViewModelStoreOwner, so the instance survives
    // recomposition and is the one every child below receives.
    val viewModel: MonitorMainViewModel = viewModel()
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // The scroll state is hoisted here rather than created inside ListUI, so the list position
    // lives as long as the page's composition.
    val state = rememberLazyListState()
    var showChooseHostDialog by remember { mutableStateOf(false) }

    Scaffold(
        scaffoldState = scaffoldState,
        floatingActionButton = {
            Column {
                // observeAsState starts at null. TextUtils.isEmpty is true for both null and "",
                // so the extra button appears only once the LiveData holds a non-empty string.
                val justShowCurrentCoroutineData: String? =
                    viewModel.justShowCurrentCoroutine.observeAsState().value
                if (!TextUtils.isEmpty(justShowCurrentCoroutineData)) {
                    Column {
                        // firstFabAction(viewModel) is called on every recomposition; the lambda
                        // it returns becomes the click handler.
                        TextButton(onClick = firstFabAction(viewModel)) {
                            Text(
                                text = "ALL\nException",
                                color = Color.Black
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(10.dp))
                }
                TextButton(onClick = secondFabAction(viewModel)) {
                    Text(text = "New", color = Color.White)
                }
            }
        },
        content = {
            MonitorListContent(
                modifier = Modifier.fillMaxSize(),
                viewModel = viewModel,
                onBack = backAction(activity),
                scrollState = state,
                chooseHostClick = { showChooseHostDialog = true }
            )
        }
    )

    // Any non-null value opens the detail dialog. It is composed after the Scaffold so it sits on
    // top of the list, and it stays up until the LiveData goes back to null.
    val showHttpInformationSimpleDialog =
        viewModel.showHttpInformationSimpleDialog.observeAsState().value
    if (showHttpInformationSimpleDialog != null) {
        MonitorListDataDialog(viewModel)
    }

    // The flag is set by the app bar's chooseHostClick and cleared by the dialog's cancelClick, so
    // opening and closing both go through this one variable.
    if (showChooseHostDialog) {
        MonitorListHostDialog(viewModel, cancelClick = { showChooseHostDialog = false })
    }
}

@Composable
fun MonitorListContent(
    modifier: Modifier = Modifier,
    viewModel: MonitorMainViewModel,
    onBack: () -> Unit,
    scrollState: LazyListState,
    chooseHostClick: () -> Unit
) {
    // Toggled by the app bar and read by both the app bar and the list, so both always show the
    // same mode. The value resets whenever this composable leaves composition.
    var showDomainState by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // This strip is as tall as the status bar and uses the same translucent surface colour as
        // the app bar, so the bar appears to extend under the status bar.
        Spacer(
            modifier = Modifier
                .background(MaterialTheme.colors.surface.copy(alpha = 0.87f))
                .fillMaxWidth()
                .statusBarsHeight()
        )
        MonitorListAppBar(
            viewModel = viewModel,
            backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.87f),
            showDomain = showDomainState,
            onBack = onBack,
            changeDomain = { showDomainState = !showDomainState },
            chooseHostClick = chooseHostClick,
            modifier = Modifier
                .fillMaxWidth()
        )
        // collectAsState() without an initial value exists only for StateFlow, so despite its name
        // this property is a StateFlow and always has a current value.
        val listUiState: MonitorListUiState =
            viewModel.listUiStateLiveData.collectAsState().value

        // initialLoad alone picks the empty screen. If it is false while the list is null or
        // empty, SwipeRefresh is still shown but its content draws nothing, leaving a blank area
        // that can be pulled to refresh.
        LoadingContent(empty = listUiState.initialLoad,
            emptyContent = { EmptyData(emptyDataRefreshAction(viewModel)) },
            loading = listUiState.loading,
            onRefresh = { viewModel.refreshData() },
            content = {
                val httpList = listUiState.list
                if (httpList != null && httpList.isNotEmpty()) {
                    ListUI(
                        listData = httpList,
                        showDomain = showDomainState,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        viewModel = viewModel,
                        scrollState = scrollState,
                        complete = listUiState.isComplete
                    )
                }
            })
    }
}

@Composable
private fun LoadingContent(
    empty: Boolean,
    emptyContent: @Composable () -> Unit,
    loading: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // In the empty branch there is no SwipeRefresh, so the only way to reload is the button inside
    // emptyContent.
    if (empty) {
        emptyContent()
    } else {
        // The state is remembered, and its refreshing flag is updated from loading on each
        // recomposition. The indicator therefore stops only when the view model clears loading
        // after onRefresh.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = loading),
            onRefresh = onRefresh,
            content = content
        )
    }
}

@Composable
fun ListUI(
    listData: List<HttpInformation>,
    showDomain: Boolean,
    modifier: Modifier,
    viewModel: MonitorMainViewModel,
    scrollState: LazyListState = rememberLazyListState(),
    complete: Boolean
) {
    // Builds one row per record plus one trailing footer item, so the footer always follows the
    // last record. LazyColumn requires the keys from listItemKeyAction to be unique within the
    // list.
    LazyColumn(modifier = modifier.fillMaxSize(), state = scrollState) {
        items(count = listData.size,
            key = listItemKeyAction(listData),
            itemContent = listItemContent(listData, modifier, showDomain, viewModel)
        )
        // The footer receives complete, so it can tell whether more data remains.
        item(content = listFooterContent(viewModel, complete))
    }
}

@Composable
fun ListItem(
    httpInfo: HttpInformation,
    showDomain: Boolean,
    modifier: Modifier = Modifier,
    viewModel: MonitorMainViewModel
) {
    val context = LocalContext.current
    // Tapping a card opens MonitorDetailActivity. The record travels as a Serializable extra under
    // the key "data", and the cast selects that putExtra overload.
    Card(modifier = modifier.clickable {
        val intent = Intent(context as Activity, MonitorDetailActivity::class.java)
        intent.putExtra("data", httpInfo as Serializable?)
        context.startActivity(intent)
    }, shape = MaterialTheme.shapes.large, elevation = 4.dp) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 5.dp)
        ) {
            var url = if (showDomain) {
            httpInfo.url
        } else {
            if (httpInfo.url.contains("?")) {
                httpInfo.url.substring(0, httpInfo.url.indexOf("?"))
            } else {
                httpInfo.url
                }
            }
            Text(
                text = if (viewModel.showDBId.value == true) "${httpInfo.id}    $url" else url,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .fillMaxSize(), style = MaterialTheme.typography.body1
            )
            // The card shows four lines under the URL text: status, duration and method;
            // storeName; then request and response times.
            HttpCodeAndResponseTime(viewModel, httpInfo)
            HttpCoroutineName(httpInfo)
            HttpRequestTime(viewModel, httpInfo)
        }
    }
}

@Composable
fun HttpCodeAndResponseTime(viewModel: MonitorMainViewModel, httpInfo: HttpInformation) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The status code is green when isHttpCallSuccess() holds and red otherwise, followed by
        // responseTime() and the HTTP method, each separated by 20dp.
        Text(
            text = httpInfo.responseCode.toString(),
            color = if (httpInfo.isHttpCallSuccess()) valueGreen
            else valueRed,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = httpInfo.responseTime(),
            color = pink200, style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = httpInfo.method,
            color = purpleKey, style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.width(20.dp))

    }
}

@Composable
fun HttpCoroutineName(httpInfo: HttpInformation) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // storeName is shown as is, in purple500, on its own row.
        Text(
            text = httpInfo.storeName,
            color = purple500, style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.width(20.dp))
    }
}


@Composable
fun HttpRequestTime(viewModel: MonitorMainViewModel, httpInfo: HttpInformation) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Both timestamps go through FormatUtils.getDateFormatShort, giving a single "Start:…
        // End:…" line.
        Text(
            text = "Start:${FormatUtils.getDateFormatShort(httpInfo.requestDate)}" +
                    "    End:${FormatUtils.getDateFormatShort(httpInfo.responseDate)}",
            style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.width(20.dp))
    }
}

@Composable
fun EmptyData(onRefresh: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In this file onRefresh is the handler from emptyDataRefreshAction(viewModel), and this
        // button is the empty screen's only way to reload.
        Button(onClick = {
            onRefresh()
        }) {
            Text("Refresh", color = Color.White)
        }
    }
}
