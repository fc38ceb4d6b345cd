package com.lorvatix.mobile.pdfreader.listener;

/**
 * 当前页改变的回调
 */
public interface OnPageChangeListener {
    /**
     * @param page      当前页，从0开始
     * @param pageCount 总页数
     */
    void onPageChanged(int page, int pageCount);
}
