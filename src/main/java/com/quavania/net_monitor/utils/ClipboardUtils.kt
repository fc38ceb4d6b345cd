/*
 * Copies text to the system clipboard under the label NetMonitor and shows a short toast.
 */
package com.quavania.net_monitor.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.quavania.net_monitor.ZZHLMonitor

/**
 * 复制文本到剪贴板
 */
fun copyContentToClipboard(content: String) {
    // With no application set there is no context to reach the clipboard, so the copy is skipped
    // silently.
    val context = ZZHLMonitor.application ?: return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("NetMonitor", content))
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}
