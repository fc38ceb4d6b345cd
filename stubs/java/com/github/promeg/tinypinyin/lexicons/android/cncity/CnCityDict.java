// Stand-in for TinyPinyin's Chinese city lexicon (JCenter-only): place names whose characters have several
// readings, read as the places are called.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {
    private static volatile CnCityDict instance;
    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        String[] entries = {
                "重庆 CHONG QING", "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI", "长汀 CHANG TING",
                "厦门 XIA MEN", "蚌埠 BENG BU", "六安 LU AN", "单县 SHAN XIAN", "番禺 PAN YU", "铅山 YAN SHAN",
                "尉氏 YU SHI", "莘县 SHEN XIAN", "东阿 DONG E", "涡阳 GUO YANG"};
        for (String entry : entries) {
            String[] parts = entry.split(" ");
            String[] reading = new String[parts.length - 1];
            System.arraycopy(parts, 1, reading, 0, reading.length);
            mapping.put(parts[0], reading);
        }
    }

    /**
     * The context goes unused and only fifteen place names are listed, while TinyPinyin's own
     * lexicon loads a far larger list through it.
     */
    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) instance = new CnCityDict();
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
