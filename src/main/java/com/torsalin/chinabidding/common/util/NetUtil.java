/*
 * Reports whether the device currently has a usable network connection.
 */
package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	public static final int NETWORN_NONE = 0; 
	public static final int NETWORN_2G = 1; 
	public static final int NETWORN_3G = 2; 
	public static final int NETWORN_4G = 3; 
	public static final int NETWORN_WIFI = 4; 
	public static final int NETWORN_MOBILE = 5; 

	public static boolean isNetConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =  connectivityManager.getActiveNetworkInfo();
		// This is true only when an active network exists and reports itself available; with no
		// active network, getActiveNetworkInfo returns null and the result is false.
		boolean state = (info!=null&&info.isAvailable());
		return state;
	}
}
