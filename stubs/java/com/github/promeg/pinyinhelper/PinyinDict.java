// Stand-in for TinyPinyin's PinyinDict (JCenter-only): a lexicon of words whose reading differs from the
// first reading of each character.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Word to its syllables, upper case without tones. */
    Map<String, String[]> mapping();
}
