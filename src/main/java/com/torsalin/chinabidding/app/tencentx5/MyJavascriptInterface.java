/*
 * Bridge object whose @JavascriptInterface methods can be called from JavaScript on a WebView page
 * it is registered with, covering text clicks, image clicks and startFunction with or without a
 * string.
 */
package com.torsalin.chinabidding.app.tencentx5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * js调用接口
 */
public class MyJavascriptInterface {

    private Context context;

    public MyJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 文字点击
     *
     * @param journalId  期刊Id
     * @param articlesId 文章id
     */
    @JavascriptInterface
    public void textClick(String journalId, String articlesId) {
        // Requires both ids to be non-empty; TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(journalId) && !TextUtils.isEmpty(articlesId)) {
        }
    }

    /**
     * 图片点击
     *
     * @param src 图片地址
     */
    @JavascriptInterface
    public void imageClick(String src) {
    }

    @JavascriptInterface
    public void startFunction(String src) {
    }

    @JavascriptInterface
    public void startFunction() {
    }
}
