/*
 * Base for presenter-backed fragments. During onAttach the subclass creates mPresenter in
 * initPresenter(), and the lifecycle callbacks then forward onCreate, onResume, onPause and
 * onDestroy to it; onDestroy nulls it at the end. initView inflates getLayoutId(), binds
 * ButterKnife views and creates the loading dialog that showDialog and hintDialog drive. The other
 * members give IBaseView its toasts and error dialog, plus helpers for hiding the keyboard and
 * starting activities.
 */
package com.torsalin.chinabidding.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.view.activity.MyUmengSplashMessageActivity;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import java.util.List;

import top.lanreno.wzm_sdk.fragment.PanelFragment;
import top.lanreno.wzm_sdk.tools.T;

public abstract class BaseFragment<P extends IBasePresenter> extends PanelFragment implements IBaseView {
    protected P mPresenter;
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initPresenter();
        // Runs right after initPresenter, so a subclass that leaves mPresenter null fails at
        // attach time with a clear message rather than in a later callback. onResume, onPause and
        // onDestroy rely on this and dereference mPresenter without checking.
        checkPresenterIsNull();
    }

    /**
     * 初始化 Presenter
     */
    protected abstract void initPresenter();


    /**
     * 从保存的状态重建时，清空任务栈并重新打开启动页
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is restored from saved state, the early return skips
        // mPresenter.onCreate(), but onResume, onPause and onDestroy still forward to the
        // presenter.
        if (savedInstanceState != null) {
            Intent intent = new Intent(getActivity(), MyUmengSplashMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        mPresenter.onCreate();
    }

    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadingDialog exists only once initView has run, hence the null check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mPresenter.onDestroy();
        // Cleared after its onDestroy so the fragment stops holding the presenter.
        mPresenter = null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // showDialog and hintDialog use this dialog, so they must not be called before initView.
        loadingDialog = new Loading_dialog(activity);
        mVRoot = mInflater.inflate(getLayoutId(), null);
        // Binding targets the freshly inflated root, so annotated fields refer to views in
        // getLayoutId().
        ButterKnife.bind(this, mVRoot);
    }

    @Override
    public void initData() {
    }

    @Override
    public void showToast(String msg) {
        T.s(msg);
    }

    @Override
    public void showToast(int resId) {
        T.s(resId);
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        new GXAlertDialog.Builder(context).setTitle(errorMsg).
                setPositiveButton("确定", null)
                .create().show();
    }

    protected void showDialog(String message, boolean canCanel) {
        // A null or empty message keeps the dialog's current text. When canCanel is false,
        // setCanceable() is called before the dialog is shown.
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMsgText(message);
        }
        if (!canCanel) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    protected void showDialog(int stringId, boolean canCanel) {
        // The resource is resolved first, and an empty string leaves the current text in place.
        if (!TextUtils.isEmpty(getString(stringId))) {
            loadingDialog.setMsgText(stringId);
        }
        if (!canCanel) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    @Override
    public void hintDialog() {
        loadingDialog.dismiss();
    }

    protected Loading_dialog loadingDialog;

    /**
     * Hide Keyboard;隐藏键盘
     */
    public void hideKeyboard() {
        // Acts only when the activity has a focused view, because that view's window token is
        // needed to hide the soft input.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 跳转页面
     *
     * @param cla 所跳转的目的Activity类
     */
    public void gotoActivity(Class<?> cla, Bundle bundle) {
        gotoActivity(cla, false, bundle);
    }

    public void gotoActivity(Class<?> cla) {
        gotoActivity(cla, false, null);
    }

    public void gotoActivity(Class<?> cla, boolean isClose) {
        gotoActivity(cla, isClose, null);
    }

    /**
     * inURL is set as a class name within the activity's own package, so it must be a fully
     * qualified class name.
     */
    protected void gotoActivity(String inURL, Bundle bundle) {
        //取得启动Intent
        Intent in = new Intent();

        in.putExtras(bundle);

        in.setClassName(getActivity(), inURL);

        startActivity(in);
    }

    /**
     * When bundle is null, no extras are added. With isClose true, the host activity finishes
     * right after the new one is started.
     */
    public void gotoActivity(Class<?> cla, boolean isClose, Bundle bundle) {

        Intent intent = new Intent(getActivity(), cla);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

        if (isClose) {
            getActivity().finish();
        }
    }

    /**
     * 加载数据出错时执行
     */
    @Override
    public void executeOnLoadDataError() {

    }

    /**
     * 网络请求发生错误时调用
     */
    public void httpRequestError(int requestCode, String error) {

    }

    public void httpRequestSucceed(int requestCode, Object object) {
    }


    public void httpRequestSucceedList(int requestCode, List list) {

    }
}
