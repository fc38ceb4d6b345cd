package com.lorvatix.mobile.pdfreader.scroll;

import com.lorvatix.mobile.pdfreader.CFCAPDFView;

/**
 * 文档滚动条。文档加载完成后由 {@link CFCAPDFView} 添加，回收时移除。
 */
public interface ScrollHandle {
    /**
     * 把滚动条添加到文档视图上
     */
    void setupLayout(CFCAPDFView pdfView);

    /**
     * 从文档视图上移除滚动条
     */
    void destroyLayout();

    /**
     * @param position 当前位置的比例 {@code 0 <= position <= 1}
     */
    void setScroll(float position);

    /**
     * @param pageNum 当前页码，从1开始
     */
    void setPageNum(int pageNum);
}
