/*
 * Builds the top bar of the request list screen: a back button, a fixed title and an action area
 * whose contents switch on the view model's search word. While the search word is null, the
 * actions show a host-filter button and a parameter show/hide button; once it is non-null, they
 * are replaced by a text field bound to that word. A trailing icon button moves between the two
 * modes by setting the word to an empty string or back to null through updateCurrentSearchWord.
 */
package com.quavania.net_monitor.list

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quavania.net_monitor.model.MonitorMainViewModel

/**
 * The callbacks only report clicks. The parent owns showDomain and the host choice, so it must
 * pass a new showDomain value for the toggle label to change.
 */
@Composable
fun MonitorListAppBar(
    viewModel: MonitorMainViewModel,
    backgroundColor: Color,
    showDomain: Boolean,
    onBack: () -> Unit,
    changeDomain: () -> Unit,
    chooseHostClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(title = { Text(text = "请求") }, navigationIcon = {
        IconButton(onClick = { onBack() }) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
            )
        }
    }, actions = {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // A null search word means the search field is hidden
            val searchData = viewModel.searchDataLiveData.observeAsState()
            // Observing the LiveData makes the bar recompose when updateCurrentSearchWord switches
            // between null and a string.
            if (searchData.value == null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null or empty current host shows the placeholder label. Any other host
                    // shows the host text, capped at 80dp wide so a long name cannot crowd out the
                    // other actions.
                    TextButton(onClick = { chooseHostClick() }, content = {
                        val cHost = viewModel.justShowAllCurrentHost.observeAsState()
                        if (TextUtils.isEmpty(cHost.value)) {
                            Text("域名筛选")
                        } else {
                            Text(
                                text = cHost.value!!,
                                modifier = Modifier.widthIn(0.dp, 80.dp)
                            )
                        }

                    })
                    TextButton(onClick = { changeDomain() }, content = {
                        Text(if (showDomain) "隐藏参数" else "显示参数")
                    })
                }
            } else {
                // weight(1f) works here because the actions slot is a RowScope, so the field takes
                // the width left beside the trailing icon button.
                TextField(
                    viewModel.searchDataLiveData.value ?: "",
                    onValueChange = {
                        viewModel.updateCurrentSearchWord(it)
                    },
                    modifier
                        .weight(1f)
                        .background(Color.Transparent)
                )
            }
            // This branch reads the same LiveData as the observed state above, so the icon always
            // matches the mode shown on its left.
            if (viewModel.searchDataLiveData.value == null) {
                // An empty string, unlike null, turns search mode on with a blank field.
                TextButton(onClick = {
                    viewModel.updateCurrentSearchWord("")
                }, content = { Icon(Icons.Filled.Search, contentDescription = "引端接口筛选") })
            } else {
                // Setting null clears the typed word and brings back the filter buttons.
                TextButton(onClick = {
                    viewModel.updateCurrentSearchWord(null)
                }, content = { Icon(Icons.Filled.Close, contentDescription = "引端接口筛选") })
            }
        }
    }, backgroundColor = backgroundColor, modifier = modifier
    )
}
