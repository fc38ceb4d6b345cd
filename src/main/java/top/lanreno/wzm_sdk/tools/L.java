package top.lanreno.wzm_sdk.tools;

/**
 * 日志工具：保存全局日志标签
 */
public class L {

    private static String TAG = "L";

    /**
     * Sets the tag used for this library's log lines; null keeps the current one.
     */
    public static void setTAG(String tag) {
        if (tag != null) {
            TAG = tag;
        }
    }
}
