/*
 * Orders platforms by index letter with two special groups; a null letter counts as "#".
 */
package com.torsalin.chinabidding.app.utils;

import com.torsalin.chinabidding.app.bean.PlatformBean;

import java.util.Comparator;

/**
 * 平台按首字母排序（忽略大小写，"*"排在最前，"#"排在最后）
 */
public class ComparatorPlatform implements Comparator<PlatformBean> {

    @Override
    public int compare(PlatformBean o1, PlatformBean o2) {
        // A null platform compares equal to any other.
        if (o1 == null || o2 == null) {
            return 0;
        }
        String letter1 = o1.belongLetter == null ? "#" : o1.belongLetter;
        String letter2 = o2.belongLetter == null ? "#" : o2.belongLetter;
        // The "*" checks come first, so "*" still sorts before "#". Example order: "*", "a", "B",
        // "#".
        if ("*".equals(letter1) && !"*".equals(letter2)) {
            return -1;
        } else if (!"*".equals(letter1) && "*".equals(letter2)) {
            return 1;
        } else if ("#".equals(letter1) && !"#".equals(letter2)) {
            return 1;
        } else if (!"#".equals(letter1) && "#".equals(letter2)) {
            return -1;
        }
        return letter1.toUpperCase().compareTo(letter2.toUpperCase());
    }
}
