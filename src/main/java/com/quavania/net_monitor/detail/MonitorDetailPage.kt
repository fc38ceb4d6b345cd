/*
 * Builds the screens for one recorded HTTP exchange held in an HttpInformation. MonitorDetail
 * stacks a status-bar spacer, a title bar and a tab strip above a four-page HorizontalPager. The
 * tabs and the pager share one pager state, so tapping a tab scrolls the pager and swiping moves
 * the highlighted tab. Each page is a private composable reading the same HttpInformation: request
 * line, URL, query, headers and body; response status, time and headers; and the response body,
 * either parsed through the view model or shown raw with log and copy buttons. MonitorDetailPage
 * is a separate Scaffold whose close button pops a navigation back stack.
 */
package com.quavania.net_monitor.detail

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.utils.PrintToControl
import com.quavania.net_monitor.utils.copyContentToClipboard
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The default argument builds a new view model from a freshly remembered nav controller and 0L.
 * Callers that navigate here pass their own model, so the X button pops their back stack.
 */
@Composable
fun MonitorDetailPage(viewModel: MonitorDetailPageViewModel = MonitorDetailPageViewModel(rememberNavController(), 0L)) {
    val detailMonitorModel: MonitorDetailPageViewModel = viewModel

    val state = rememberScaffoldState()
    val alignment = Alignment.CenterHorizontally
    val paddingValues = PaddingValues(bottom = 10.dp)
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

@Composable
fun MonitorDetail(httpInfo: HttpInformation, activity: Activity?) {
    // viewModel() returns the MonitorDetailViewModel scoped to the current ViewModelStoreOwner, so
    // one instance survives recomposition and is shared by pages 0 and 2.
    val model: MonitorDetailViewModel = viewModel()
    Column {
        // The status-bar spacer and the title bar share this 87%-alpha surface colour, so they
        // read as one band.
        val backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.87f)
        Spacer(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .statusBarsHeight(),
        )
        MonitorDetailTitleBar(
            backgroundColor,
            {
                // With a null activity, the back action does nothing.
                activity?.finish()
            },
            httpInfo,
            Modifier.fillMaxWidth(),
        )
        // The list size sets the page count (4), so each index 0 to 3 needs a matching branch in
        // the when below.
        val titles = arrayListOf("请求", "响应", "返回值", "返回值")

        val scope = rememberCoroutineScope()
        val pagerState = rememberPagerState(titles.size)
        // Reading currentPage here recomposes this function on every page change, which
        // re-highlights the matching tab.
        val currentPage = pagerState.currentPage
        MonitorDetailCategoryTabs(titles, currentPage = currentPage, {
            // scrollToPage is a suspend function, so the tab callback launches it in this
            // composition's coroutine scope instead of calling it directly.
            scope.launch {
                pagerState.scrollToPage(it)
            }
        })

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) {
            // Pages 2 and 3 both show the response body. Page 2 passes it to the view model for
            // parsing when the call succeeded, while page 3 always shows the raw text with log and
            // copy buttons.
            when (it) {
                0 -> {
                    RequestBody(information = httpInfo, model = model)
                }
                1 -> {
                    ResponseState(information = httpInfo)
                }
                2 -> {
                    ResponseBody(information = httpInfo, model = model)
                }
                3 -> {
                    ResponseBody(information = httpInfo)
                }
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
private fun ResponseBody(information: HttpInformation, model: MonitorDetailViewModel) {
    // TextUtils.isEmpty is true for null and for an empty string, so the checks run in order. A
    // non-empty body wins, then a non-empty error, and otherwise the fixed empty-data message
    // shows. A body on a failed call is shown as plain text, not parsed.
    if (!TextUtils.isEmpty(information.responseBody)) {
        if (information.isHttpCallSuccess()) {
            //解析数据格式
            showResponseData(
                httpInfo = information, viewModel = model
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Text(text = information.responseBody, modifier = Modifier.fillMaxSize())
            }
        }
    } else if (!TextUtils.isEmpty(information.error)) {
        ErrorView(information.error)
    } else {
        ErrorView("数据为空")
    }
}

@Composable
fun CreateToDoListItem(todo: String, onDelete: () -> Unit) {
    // A card with three rounded corners and a square bottom-start corner. It holds the text and a
    // 40dp circular button (RoundedCornerShape(50) is 50 percent per corner) aligned to the end,
    // which calls onDelete.
    Card(
        shape = RoundedCornerShape(
            topStart = 30.dp,
            topEnd = 30.dp,
            bottomStart = 0.dp,
            bottomEnd = 30.dp
        ),
        elevation = 2.dp,
        backgroundColor = Color(0xFF694598),
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
            ) {

                Text(text = todo)

                OutlinedButton(
                    onClick = onDelete,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.End),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFC1B6D1), ),
                    shape = RoundedCornerShape(50)
                ) {

                }
            }
        }

    }
}

@Composable
private fun RequestBody(information: HttpInformation, model: MonitorDetailViewModel) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        ResponseItem("请求方式") {
            ResponseSimpleText(information.method + "  " + information.protocol)
        }
        ResponseItem("请求url", information.url) {
            ResponseSimpleText(information.url, fontSize = 13)
        }
        // Lowercasing with Locale.ROOT makes GET, Get and get compare equal on any device locale.
        val method = information.method.lowercase(Locale.ROOT)
        if (method == "get" && information.url.contains("?")) {
            ResponseItem("Get 参数") {
                getParamsList(information.url).forEach {
                    ResponseSimpleText(it)
                }
            }
        }
        ResponseItem("请求Header", information.requestHeaders.toString()) {
            information.requestHeaders.forEach {
                ResponseSimpleItem(it)
            }
        }
        ResponseItem("请求体", information.requestBodyFormat) {
            ResponseSimpleText(information.requestBodyFormat)
        }
        // For POST, the formatted body is also split on &. So a=1&b=2 shows as two lines, and a
        // body with no & shows as one line.
        if (method == "post") {
            ResponseItem("请求体--参数", information.requestBodyFormat) {
                information.requestBodyFormat.split("&").forEach {
                    ResponseSimpleText(it)
                }
            }
        }
    }
}

@Composable
private fun ResponseState(information: HttpInformation) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        ResponseItem("响应状态") {
            ResponseSimpleText(text = "${information.responseCode}   ${information.responseMessage}")
        }
        ResponseItem("响应时间") {
            ResponseSimpleText(text = information.responseTime())
        }
        // Each header entry is passed to ResponseSimpleItem, one call per entry, in the map's
        // iteration order.
        ResponseItem("响应Header") {
            information.responseHeaders.forEach {
                ResponseSimpleItem(it)
            }
        }
    }
}

/**
 * 响应体
 */
@Composable
private fun ResponseBody(information: HttpInformation) {
    Scaffold(floatingActionButton = {
        Column(horizontalAlignment = Alignment.End) {
            // The floating buttons are 70% opaque, so body text scrolled beneath them stays partly
            // visible.
            TextButton(modifier = Modifier.alpha(0.7f), onClick = {
                if (information.path.contains("?")) {
                    PrintToControl.log(information.path.subSequence(0, information.path.indexOf("?")) as String)
                } else {
                    PrintToControl.log(information.path)
                }
            }) {
                Text("Log 方法名")
            }
            TextButton(modifier = Modifier.alpha(0.7f), onClick = {
                PrintToControl.log(information.responseBody)
            }) {
                Text("Log Body")
            }
            TextButton(modifier = Modifier.alpha(0.7f), onClick = {
                copyContentToClipboard(information.responseBody)
            }) {
                Text("复制")
            }

        }
    }) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Text(text = information.responseBody, modifier = Modifier.fillMaxSize())
        }
    }
}

private fun getParamsList(url: String): List<String> {
    // Takes everything after the first ?, so a?x=1&y=2 gives [x=1, y=2], and a URL ending in ?
    // gives a single empty string. Without ?, indexOf returns -1, the start becomes 0, and the
    // whole URL is split.
    val p = url.subSequence(url.indexOf("?") + 1, url.length).toString()
    return p.split("&")
}

@Composable
private fun ErrorView(string: String?) {
    Row(modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // A null message shows empty text rather than the word null.
        Text(string ?: "")
    }
}
