// Stand-in for TinyPinyin's Pinyin (JCenter-only), backed by pinyin4j: upper case, no tones, a non-Chinese
// character is returned as it is; words of the configured dictionaries take their lexicon reading.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> words = new HashMap<>();
    private static volatile int longestWord;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Map<String, String[]> all = new HashMap<>();
        int longest = 0;
        if (config != null) {
            for (PinyinDict dict : config.dicts) {
                for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                    all.put(e.getKey(), e.getValue());
                    longest = Math.max(longest, e.getKey().length());
                }
            }
        }
        words = all;
        longestWord = longest;
    }

    public static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) return readings[0];
        } catch (Exception ignored) {
        }
        return String.valueOf(c);
    }

    /** Each character's reading joined by the separator; dictionary words are matched longest first. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        List<String> parts = new ArrayList<>();
        Map<String, String[]> dict = words;
        int i = 0;
        while (i < str.length()) {
            int matched = 0;
            for (int len = Math.min(longestWord, str.length() - i); len > 1; len--) {
                String[] reading = dict.get(str.substring(i, i + len));
                if (reading != null) {
                    for (String r : reading) parts.add(r);
                    matched = len;
                    break;
                }
            }
            if (matched == 0) {
                parts.add(toPinyin(str.charAt(i)));
                matched = 1;
            }
            i += matched;
        }
        return String.join(separator, parts);
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }
}
