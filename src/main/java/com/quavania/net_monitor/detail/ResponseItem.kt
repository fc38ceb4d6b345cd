/*
 * Building blocks for the detail page: a titled card that can offer copying, a small text line,
 * and a header row with the name in the key colour. Content is a composable slot, so each section
 * supplies its own body while sharing the card layout.
 */
package com.quavania.net_monitor.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavania.net_monitor.db.HttpHeader
import com.quavania.net_monitor.theme.purpleKey
import com.quavania.net_monitor.utils.copyContentToClipboard

/**
 * 详情页的一块：标题(有 copyText 时带"复制"按钮)和内容
 */
@Composable
fun ResponseItem(title: String, copyText: String? = null, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title the remaining width, which pushes the copy button to
                // the end of the row.
                Text(text = title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                // Null hides the button; an empty string still shows it and copies empty text.
                if (copyText != null) {
                    TextButton(onClick = { copyContentToClipboard(copyText) }) {
                        Text("复制")
                    }
                }
            }
            content()
        }
    }
}

@Composable
fun ResponseSimpleText(text: String, fontSize: Int = 14) {
    // fontSize is taken as sp, so it scales with the user's font setting.
    Text(text = text, modifier = Modifier.padding(vertical = 2.dp), fontSize = fontSize.sp)
}

/**
 * 一条 Header："name: value"
 */
@Composable
fun ResponseSimpleItem(header: HttpHeader) {
    Row(modifier = Modifier.padding(vertical = 2.dp)) {
        // Name and value are separate Texts, so only the name gets the key colour.
        Text(text = header.name + ": ", color = purpleKey, fontSize = 14.sp)
        Text(text = header.value, fontSize = 14.sp)
    }
}
