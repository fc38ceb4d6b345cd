package com.quavania.net_monitor.detail

import androidx.navigation.NavHostController

/**
 * MonitorDetailPage 的状态：导航控制器和所显示记录的 id
 */
class MonitorDetailPageViewModel(val navHostController: NavHostController, val id: Long)
