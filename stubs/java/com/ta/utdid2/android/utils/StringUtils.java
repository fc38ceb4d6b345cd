// Stand-in for the UTDID SDK's StringUtils (bundled in closed Alibaba/Umeng SDKs).
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
