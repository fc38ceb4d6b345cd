package com.quavania.net_monitor.theme

import androidx.compose.ui.graphics.Color

val purple500 = Color(0xFF6200EE)
val pink200 = Color(0xFFF48FB1)

/** Json 查看：键 */
val purpleKey = Color(0xFF92278F)

/** Json 查看：字符串值、成功的响应码 */
val valueGreen = Color(0xFF3AB54A)

/** Json 查看：数字值 */
val valueBlue = Color(0xFF25AAE2)

/** Json 查看：其他值、失败的响应码 */
val valueRed = Color(0xFFF1592A)
