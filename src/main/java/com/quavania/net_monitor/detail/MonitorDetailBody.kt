/*
 * Renders a formatted HTTP response body as a foldable JSON tree. The view model's flattened list
 * of ResponseJsonItem rows is shown one row per LazyColumn entry. Each row is drawn as a bracket
 * row or as a key/value row. Fold state lives in the view model's observed HashMap keyed by deep
 * strings: a row reads its visibility from that map, and clicking a start bracket updates the map
 * for its own deep string. Because every row observes the same LiveData, one click recomposes the
 * whole visible tree.
 */
package com.quavania.net_monitor.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavania.net_monitor.R
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.detail.entity.HttpInfoJsonItem
import com.quavania.net_monitor.detail.entity.ResponseJsonItem
import com.quavania.net_monitor.theme.purpleKey
import com.quavania.net_monitor.theme.valueBlue
import com.quavania.net_monitor.theme.valueGreen
import com.quavania.net_monitor.theme.valueRed

/**
 *
 * 用于展示返回文本数据
 *
 */


const val fontSize = 15
/**
 * Only vertical padding of 2dp is applied, so horizontal indentation comes entirely from the
 * leading-space strings built by the two hierarchy helpers at the end.
 */
private val TextModifier = Modifier.padding(horizontal = 0.dp, vertical = 2.dp)

/**
 * Entry point. It asks the view model to format httpInfo and then renders viewModel.mListItem, so
 * the list must be filled by getFormatRootHttpInfo before ShowData reads it.
 */
@Composable
fun showResponseData(httpInfo: HttpInformation, viewModel: MonitorDetailViewModel) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
    ) {
        // A null value (no emission yet) is treated like false, so the data is formatted and
        // shown; only an explicit true hides it.
        val viewModelShowEmptyDataLiveData = viewModel.showEmptyData.observeAsState().value
        if (viewModelShowEmptyDataLiveData != true) {
            // This runs inside composition, so it is called again on every recomposition of this
            // Scaffold content.
            viewModel.getFormatRootHttpInfo(httpInfo)
            ShowData(viewModel.mListItem, viewModel)

        } else {
            //监听需不需要显示整个数据布局，如果值为true，则不显示
            Spacer(modifier = Modifier.height(0.dp))
        }
    }
}


/**
 * The list is passed as a mutable ArrayList and read by index, so the bounds check inside items
 * guards against the list shrinking between counting and reading.
 */
@Composable
private fun ShowData(
    list: ArrayList<ResponseJsonItem>,
    model: MonitorDetailViewModel,
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        state = state,
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp)
    ) {
        items(list.size) { item ->
            if (item < list.size) {
                Column { ListItem(list[item], model) }
            }
        }
    }
}


/**
 *
 * 这个方法是对单个Item进行处理，根据不同的Json数据状态的不同而使用不同的UI
 *
 */
@Composable
fun ListItem(
    jsonItem: ResponseJsonItem, viewModel: MonitorDetailViewModel
) {
    //拿到HashMap,该HashMap中放有所有item的展开状态
    //使用视图来监听展开列表状态的改变，让折叠列表能进行实时展示和隐藏
    val state = viewModel.mHashMapLiveData.observeAsState()

    // Visibility has three rules. A start bracket asks its parent's deep string, so it stays
    // visible while the parent is expanded even when it is collapsed itself. End brackets and
    // plain values ask their own deep string, so they disappear when their container is folded.
    if (jsonItem.isObjectStart || jsonItem.isArrayStart) {

        //判断父级要不要隐藏，如果父级要隐藏当前的item,则不显示；否则显示
        if (viewModel.getShowState(state, jsonItem.getParentDeepString())) {
            // Clicking a start bracket toggles the entry for its own deep string, which hides or
            // shows its children and its matching end bracket.
            SubtractionBracket(jsonItem,
                state,
                viewModel,
                onClick = { viewModel.updateShowState(state, jsonItem.getDeepString()) })
        }
    } else if (jsonItem.isObjectEnd || jsonItem.isArrayEnd) {

        // An end bracket has no click action, so folding is only possible from the start row.
        if (viewModel.getShowState(state, jsonItem.getDeepString())) {
            SubtractionBracket(
                jsonItem, state, viewModel, onClick = {})
        }
    } else {

        if (jsonItem.isJsonNormal && viewModel.getShowState(state, jsonItem.getDeepString())) {
            // A value row needs a non-null httpInfoJsonItem; without one nothing is drawn even
            // when the row is visible.
            jsonItem.httpInfoJsonItem?.let { httpInfoJsonItem ->
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    showItemKey(jsonItem)
                    showItemData(httpInfoJsonItem)
                }
            }
        }

    }

}

/**
 * Key indentation is 4 × (deep + 1) spaces. Start rows subtract one level first, so a start row at
 * deep 2 with key "a" gets 8 spaces plus "\"a\":". That matches the 4 × deep spaces used for
 * keyless brackets.
 */
@Composable
private fun showItemKey(item: ResponseJsonItem) {
    var deep = item.deep
    if (item.isObjectStart || item.isArrayStart) deep--
    val s = if (item.httpInfoJsonItem?.key != null) {
        hierarchyLevelSpaceJustForDataItem(
            deep
        ) + "\"${item.httpInfoJsonItem?.key}\":"
    } else hierarchyLevelSpaceJustForDataItem(deep)
    Text(text = s, color = purpleKey, fontSize = fontSize.sp)
}

@Composable
private fun showItemData(item: HttpInfoJsonItem) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // Dispatch is on the runtime type of data. Long, Boolean, null and nested values all fall
        // to the red else branch, and null is printed as the text "null".
        when (item.data) {

            is String -> {

                Text(
                    text = "\"${item.data}\"",
                    modifier = TextModifier,
                    color = valueGreen,
                    fontSize = fontSize.sp
                )
            }
            is Int -> {

                Text(
                    text = "${item.data}",
                    modifier = TextModifier,
                    color = valueBlue,
                    fontSize = fontSize.sp
                )
            }
            is Float -> {

                Text(
                    text = "${item.data}",
                    modifier = TextModifier,
                    color = valueBlue,
                    fontSize = fontSize.sp
                )
            }
            is Double -> {

                Text(
                    text = "${item.data}",
                    modifier = TextModifier,
                    color = valueBlue,
                    fontSize = fontSize.sp
                )
            }
            else -> {
                Text(
                    text = "${item.data}",
                    modifier = TextModifier,
                    color = valueRed,
                    fontSize = fontSize.sp
                )
            }
        }
    }
}



/**
 *
 * 展示Object或Array的开始/结束括号行，点击可折叠或展开
 *
 */

@Composable
private fun SubtractionBracket(
    item: ResponseJsonItem,
    state: State<HashMap<String, Boolean>?>,
    model: MonitorDetailViewModel,
    onClick: () -> Unit
) {
    // isStart and isArray together choose among four glyphs: "[" and "{" for start rows, "]" and
    // "}" for end rows.
    val isArrayStart = item.isArrayStart
    val isStart = isArrayStart || item.isObjectStart
    val isArray = item.isArrayStart || item.isArrayEnd
    //拿到当前布局的展开状态
    val showState = model.getShowState(state, item.getDeepString())

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable { onClick() }
    ) {
        //先尝试获取该item是否有key值
        //如果没有key值：则只打印出层级空格
        if (item.httpInfoJsonItem?.key == null) {
            // Without a key, only the indentation is printed: 4 × deep spaces, e.g. deep 3 gives
            // 12 spaces.
            Text(text = hierarchyLevelSpace(item.deep), modifier = TextModifier)
        }

        //如果有key值，则展示key值，并展示冒号
        if (item.httpInfoJsonItem?.key != null) {
            showItemKey(item)
        }

        //获取当前item的Array或Object对象的数量
        val size = item.httpInfoJsonItem?.children?.size ?: 0


        //如果是开头Start，打印折叠状态以及Object或者Array的数量
        if (isStart) {

            // Expanded shows the minus icon. Collapsed shows the plus icon and a one-line summary
            // in place of the hidden contents.
            if (showState) {

                Image(
                    painter = painterResource(id = R.drawable.ic_subtraction),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp)
                )

            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp)
                )

                if (isArray) {
                    Text(
                        text = "Array[$size]", modifier = TextModifier, fontSize = fontSize.sp
                    )
                } else {
                    Text(
                        text = "Object{...}", modifier = TextModifier, fontSize = fontSize.sp
                    )
                }
            }

        }



        //只有当展开时，才显示后面挂着的{ []  }标记
        if (showState) {

            //Start得显示包含{ []的标记
            if (isStart) {
                if (isArray) {
                    Text(
                        text = "[", modifier = TextModifier, fontSize = fontSize.sp
                    )
                } else {
                    Text(
                        text = "{", modifier = TextModifier, fontSize = fontSize.sp
                    )
                }

            } else {

                // The root closing bracket at deep 0 gets no leading space. Nested closers get one
                // extra space after their indentation.
                if (item.deep == 0) {
                    //处理Array结尾的]标记以及Object结尾的}标记
                    if (isArray) {
                        Text(
                            text = "]", modifier = TextModifier, fontSize = fontSize.sp
                        )
                    } else {
                        Text(
                            text = "}", modifier = TextModifier, fontSize = fontSize.sp
                        )
                    }
                } else {
                    //处理Array结尾的]标记以及Object结尾的}标记
                    if (isArray) {
                        Text(
                            text = " ]", modifier = TextModifier, fontSize = fontSize.sp
                        )
                    } else {
                        Text(
                            text = " }", modifier = TextModifier, fontSize = fontSize.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Indentation for keyless bracket rows: four spaces per level, and an empty string at deep 0.
 */
private fun hierarchyLevelSpace(deep: Int): String {
    return "    ".repeat(deep)
}

/**
 * Value and key rows sit one level deeper than their bracket: deep 0 yields four spaces.
 */
private fun hierarchyLevelSpaceJustForDataItem(deep: Int): String {
    return "    ".repeat(deep + 1)
}
