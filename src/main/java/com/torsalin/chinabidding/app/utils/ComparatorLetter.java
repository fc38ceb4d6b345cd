/*
 * Orders members for an indexed list. A null letter counts as "#", letters compare in upper case,
 * and ties fall to the Chinese-locale collator on user names.
 */
package com.torsalin.chinabidding.app.utils;

import com.torsalin.chinabidding.organization.bean.MemberBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 成员按首字母排序（忽略大小写，"#"排在最后；同一字母内按姓名拼音排序）
 */
public class ComparatorLetter implements Comparator<MemberBean> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(MemberBean o1, MemberBean o2) {
        // A null member compares equal to any other.
        if (o1 == null || o2 == null) {
            return 0;
        }
        String letter1 = o1.belongLetter == null ? "#" : o1.belongLetter;
        String letter2 = o2.belongLetter == null ? "#" : o2.belongLetter;
        if ("#".equals(letter1) && !"#".equals(letter2)) {
            return 1;
        } else if (!"#".equals(letter1) && "#".equals(letter2)) {
            return -1;
        }
        // Example: "a" and "B" become "A" and "B", so "a" comes first.
        int compared = letter1.toUpperCase().compareTo(letter2.toUpperCase());
        if (compared != 0) {
            return compared;
        }
        return collator.compare(o1.getUserName(), o2.getUserName());
    }
}
