// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header or footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves along with the content. */
    Translate
}
