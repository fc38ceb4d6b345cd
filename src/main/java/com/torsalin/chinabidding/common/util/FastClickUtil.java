/*
 * Throttles clicks with two independent timestamps, one for each check, both guarded by the class
 * lock.
 */
package com.torsalin.chinabidding.common.util;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    /**
     * 两次有效点击的最短间隔
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static long lastDoubleClickTime;

    /**
     * 距上次有效点击已超过1秒时返回true（本次点击有效），否则返回false
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // From a start of 0, the first call passes; clicks at 1000, 1500 and 2100 ms return true,
        // false, true.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 与isFastClick相反：1秒内的重复点击返回true（调用方应忽略本次点击）
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Uses its own timestamp so the two checks do not throttle each other.
        if (time - lastDoubleClickTime < MIN_CLICK_DELAY_TIME) {
            // A rejected click leaves the timestamp alone, so tapping every 600 ms still gets
            // through every 1200 ms.
            return true;
        }
        lastDoubleClickTime = time;
        return false;
    }
}
