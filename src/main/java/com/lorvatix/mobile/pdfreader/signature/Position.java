/*
 * Immutable page-index and rectangle pair. The rectangle is copied when a Position is built and on
 * every getRect call, so no caller ever holds the stored instance.
 */
package com.lorvatix.mobile.pdfreader.signature;

import android.graphics.Rect;

/**
 * 印章在某一页上的位置，坐标为PDF原始单位（1/72英寸），以页面左上角为原点
 */
public class Position {
    private final int page;
    private final Rect rect;

    /**
     * @param page 页码，从0开始
     * @param rect 印章区域；保存的是副本，之后修改传入的 Rect 不影响这个位置
     */
    public Position(int page, Rect rect) {
        this.page = page;
        this.rect = new Rect(rect);
    }

    public int getPage() {
        return page;
    }

    public Rect getRect() {
        return new Rect(rect);
    }

    @Override
    public String toString() {
        return "Position{page=" + page + ", rect=" + rect + '}';
    }
}
