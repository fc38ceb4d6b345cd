/*
 * Multiplies dp by the display density: 16 dp at density 2.75 gives 44 px.
 */
package com.caltavex.hollytrtcsdk;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

	/**
	 * dp 转 px（按屏幕密度）
	 */
	public static float dp2px(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
