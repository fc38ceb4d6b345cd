package com.lorvatix.mobile.pdfreader.listener;

/**
 * PDF文档加载完成的回调，每次加载只回调一次
 */
public interface OnLoadCompleteListener {
    /**
     * @param nbPages 文档总页数
     */
    void onLoadCompleted(int nbPages);
}
