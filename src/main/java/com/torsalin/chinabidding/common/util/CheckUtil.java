/*
 * Checks that text fields are filled and reads their trimmed text.
 */
package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.widget.TextView;

import top.lanreno.wzm_sdk.tools.T;

public class CheckUtil {

    /**
     * 输入框不能为空判断，为空时提示其hint
     */
    public static boolean checkEditText(Context context, TextView... textViews) {
        if (textViews != null) {
            // Stops at the first field whose trimmed text is empty and shows that field's hint as
            // the message, so later fields are not checked. Null or no views pass.
            for (TextView view : textViews)
                if (view.getText().toString().trim().isEmpty()) {
                    T.s(context, view.getHint().toString().trim());
                    return false;
                }
        }
        return true;
    }

    /**
     * 获取输入框去除首尾空格后的文本，为空时返回""
     */
    public static String getTextString(TextView editText) {
        // A null view or null text both give "" rather than throwing.
        if (null != editText && null != editText.getText()) {
            return editText.getText().toString().trim();
        }
        return "";
    }
}
