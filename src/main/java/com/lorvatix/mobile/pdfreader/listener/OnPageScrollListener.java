package com.lorvatix.mobile.pdfreader.listener;

/**
 * 页面滚动的回调
 */
public interface OnPageScrollListener {
    /**
     * @param page           当前页，从0开始
     * @param positionOffset 当前位置的比例 {@code 0 <= positionOffset <= 1}
     * @param reachedEnd     是否已滚动到文档末尾
     */
    void onPageScrolled(int page, float positionOffset, boolean reachedEnd);
}
