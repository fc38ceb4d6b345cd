/*
 * Base for screens without a title bar that pair a presenter with a view. initSome calls
 * initPresenter and checks the presenter before running the parent setup. The lifecycle callbacks
 * then forward onCreate, onResume, onPause and onDestroy to the presenter if it is present. The
 * loading dialog is created on first use and dismissed on destroy, and the gotoActivity overloads
 * start other screens by class name or class, with optional extras and an optional finish.
 */
package com.torsalin.chinabidding.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.init.InitActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import java.util.List;

import top.lanreno.wzm_sdk.tools.T;

public abstract class BaseNotTitleActivity<P extends IBasePresenter> extends InitActivity implements IBaseView {

    /**
     * Assigned in initPresenter, checked before setup continues, and set to null in onDestroy
     * after its onDestroy call.
     */
    protected P mPresenter;
    protected Loading_dialog loadingDialog;


    protected abstract void initPresenter();

    /**
     * 获得页面一些配置信息
     *
     */
    @Override
    protected void initSome(Bundle savedInstanceState) {
        //需要 使用 mPresenter 之前初始化
        initPresenter();
        // The check runs before super.initSome, so setup never continues without a presenter; a
        // missing one throws IllegalStateException.
        checkPresenterIsNull();
        super.initSome(savedInstanceState);
    }

    @Override
    public void executeOnLoadDataError() {

    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initView() {
        // The subclass layout is set directly, and binding follows so the views can be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

    }

    /**
     * The dialog is created on the first call; an empty message keeps its current text, and
     * setCanceable is called only when cancelAble is false.
     */
    public void showDialog(String msg, boolean cancelAble) {
        if (loadingDialog == null) {
            loadingDialog = new Loading_dialog(context);
        }
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMsgText(msg);
        }
        if (!cancelAble) {

            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    protected void showDialog(int msgId, boolean cancelAble) {
        if (loadingDialog == null) {
            loadingDialog = new Loading_dialog(context);
        }
        // Tests the resolved string, so a resource that resolves to empty text keeps the previous
        // message.
        if (!TextUtils.isEmpty(getString(msgId))) {
            loadingDialog.setMsgText(msgId);
        }
        if (!cancelAble) {

            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }
    /**
     * Does nothing if no dialog was ever shown.
     */
    public void hintDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取当前活动页的布局
     *
     * @return 当前布局
     */
    @Override
    protected abstract int getLayoutId();

    @Override
    protected void initListener() {

    }

    /**
     * 获得数据时
     */
    @Override
    public void httpRequestSucceedList(int what, List list) {
    }

    @Override
    public void httpRequestSucceed(int what, Object data) {
    }

    /**
     * 请求失败，需要处理时覆写此方法
     */
    @Override
    public void httpRequestError(int what, String message) {
    }

    /**
     * 检查Presenter是否为Null
     */
    private void checkPresenterIsNull() {
        if (null == mPresenter)
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each forwarded callback checks for null, so calls after onDestroy has cleared the
        // presenter are skipped.
        if (null != mPresenter) {
            mPresenter.onCreate();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != mPresenter) {
            mPresenter.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != mPresenter) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the presenter is destroyed and dropped, so nothing keeps
        // the presenter after the screen ends.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }



    @Override
    public void showToast(String msg) {
        T.s(msg);
    }

    /**
     * 弹出提示
     *
     * @param titleId 提示文字的资源id
     */
    @Override
    public void showToast(int titleId) {
        T.s(titleId);
    }

    @Override
    public void showErrorDialog(String msg) {
        new GXAlertDialog.Builder(context).setTitle(msg).setPositiveButton("确定", null).create().show();
    }

    /**
     * 特殊需求--隐藏键盘
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // A flag of 0 hides the keyboard of the focused view; nothing happens when no view has
            // focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The target is named by its fully qualified class name inside this package.
     */
    protected void gotoActivity(String activity) {
        Intent intent = new Intent();
        intent.setClassName(this, activity);
        startActivity(intent);
    }

    protected void gotoActivity(String activity, Bundle params) {
        Intent intent = new Intent();
        intent.putExtras(params);
        intent.setClassName(this, activity);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> clazz, Bundle params) {
        gotoActivity(clazz, false, params);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish) {
        gotoActivity(clazz, isFinish, null);
    }

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    /**
     * The screen is finished only after the new activity has been started, and extras are added
     * only when params is not null.
     */
    public void gotoActivity(Class<?> clazz, boolean isFinish, Bundle params) {
        Intent intent = new Intent(BaseNotTitleActivity.this, clazz);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }
}
