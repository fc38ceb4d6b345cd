/*
 * Maps a string to one uppercase index letter. A leading Latin letter is upper-cased as it is. A
 * leading Chinese character gives the first letter of its pinyin reading from pinyin4j. Anything
 * else gives "#".
 */
package com.torsalin.chinabidding.app.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * 汉字转拼音首字母
 */
public class LanguageConvent {

    /**
     * 取首字的大写拼音首字母，如"张三"为"Z"、"abc"为"A"；数字、符号或空串为"#"
     */
    public static String getFirstChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        // Leading whitespace is skipped. A text of only whitespace gives '#', which has no pinyin,
        // so it ends as "#".
        char first = text.trim().isEmpty() ? '#' : text.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase(Locale.ROOT);
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !TextUtils.isEmpty(pinyin[0])) {
            // The first reading is used for characters that have several.
            char letter = Character.toUpperCase(pinyin[0].charAt(0));
            if (letter >= 'A' && letter <= 'Z') {
                return String.valueOf(letter);
            }
        }
        return "#";
    }
}
