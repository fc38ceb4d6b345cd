/*
 * View contract that presenters drive: it exposes its Activity and shows loading indicators,
 * messages, tips and error confirmation dialogs.
 */
package com.torsalin.chinabidding.common.mvp.inf;

import android.app.Activity;

public interface IView {

    Activity getActivity();

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    void showTips(String msg);

    void showTips(String title, String msg);

    void showErrorConfirmDialog(String msg);

}
