/*
 * Extends the basic view contract with four full-page states: loading, empty, error with a
 * message, and content.
 */
package com.torsalin.chinabidding.common.mvp.inf;

public interface ILoadingView extends IView {

    //加载页面
    void showLoadingPage();

    //空白页面
    void showEmptyPage();

    //错误信息
    void showErrorPage(String msg);

    //目标页面
    void showContentPage();

}
