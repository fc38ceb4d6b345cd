/*
 * Callback contract that hands back a selection as three strings: selectedResult, subIds and
 * previewNames.
 */
package com.torsalin.chinabidding.subscribe.contract;

public interface SelectBack {
    void selectBack(String selectedResult, String subIds, String previewNames);
}
