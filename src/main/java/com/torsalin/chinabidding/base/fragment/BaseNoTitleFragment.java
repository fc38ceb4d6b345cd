/*
 * Presenter-driven base fragment without a title bar. The subclass must assign mPresenter in
 * initPresenter, which runs in onAttach; if mPresenter is still null, attaching throws
 * IllegalStateException. After that, onCreate, onResume, onPause and onDestroy are forwarded to
 * the presenter, which is dropped on destroy. initView creates the loading dialog that showDialog,
 * hintDialog and onDestroy use, so those calls require initView to have run first. When the
 * fragment is rebuilt from saved state, onCreate restarts the splash activity in a new task
 * instead of starting the presenter.
 */
package com.torsalin.chinabidding.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.view.activity.MyUmengSplashMessageActivity;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import java.util.List;

import top.lanreno.wzm_sdk.fragment.PanelFragment;
import top.lanreno.wzm_sdk.tools.T;

/**
 * @describe： 不带Title的Fragment的基类
 */
public abstract class BaseNoTitleFragment<P extends IBasePresenter> extends PanelFragment implements IBaseView {
    /**
     * Set by initPresenter during onAttach and cleared in onDestroy; it is non-null for the
     * lifecycle callbacks in between.
     */
    protected P mPresenter;

    protected Loading_dialog loadingDialog;

    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Must run before checkPresenterIsNull; because onAttach comes before onCreate, the
        // presenter exists when onCreate forwards to it.
        initPresenter();

        checkPresenterIsNull();
    }

    /**
     * 显示加载中的弹出框
     * @param mLoadingMsg           弹出框显示文本信息
     * @param mCancelable           为false时不可取消
     */
    protected void showDialog(String mLoadingMsg, boolean mCancelable) {
        // Requires the dialog that initView creates. An empty message keeps the dialog's previous
        // text.
        if (!TextUtils.isEmpty(mLoadingMsg))
            loadingDialog.setMsgText(mLoadingMsg);
        // Passing true changes nothing, so a non-cancelable state set by an earlier call carries
        // over.
        if (!mCancelable) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    protected void showDialog(int msgId, boolean mCancelable) {
        // getString throws Resources.NotFoundException for an unknown id; a resource that resolves
        // to empty text keeps the old message.
        if (!TextUtils.isEmpty(getString(msgId))) {
            loadingDialog.setMsgText(msgId);
        }
        if (!mCancelable) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    private void checkPresenterIsNull() {
        if (mPresenter == null)
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
    }

    protected abstract void initPresenter();

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The dialog is created before the layout and kept for the fragment's lifetime; hintDialog
        // and onDestroy dismiss it without a null check.
        loadingDialog = new Loading_dialog(activity);
        mVRoot = mInflater.inflate(getLayoutId(), null);
    }


    /**
     * 初始化Data
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With non-null saved state, the splash activity is launched with NEW_TASK | CLEAR_TASK,
        // which wipes the current task, and the presenter's onCreate is not called.
        if (savedInstanceState != null) {
            Intent intent = new Intent(getActivity(), MyUmengSplashMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            mPresenter.onCreate();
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

        // Dismissed before the presenter is destroyed; this depends on initView having created the
        // dialog.
        loadingDialog.dismiss();

        mPresenter.onDestroy();
        // Cleared after the presenter's onDestroy so the fragment no longer holds a reference to
        // it.
        this.mPresenter = null;
    }

    @Override
    public void showToast(String msg) {
        T.s(msg);
    }

    @Override
    public void showToast(int msg) {
        T.s(msg);
    }

    @Override
    public void showErrorDialog(String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle(msg)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    @Override
    public void hintDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void httpRequestSucceed(int code, Object o) {

    }

    @Override
    public void httpRequestSucceedList(int code, List list) {

    }

    /**
     * 自定义初始化View的时候，加载失败
     */
    @Override
    public void executeOnLoadDataError() {

    }

    @Override
    public void httpRequestError(int code, String msg) {

    }

    public void hideKeyboard() {
        //隐藏键盘
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * This overload and the next two all pass through to gotoActivity(Class, boolean, Bundle),
     * using isFinish false or a null bundle where the argument is left out.
     */
    public void gotoActivity(Class<?> targetActivityClass, Bundle bundle) {
        gotoActivity(targetActivityClass, false, bundle);
    }

    public void gotoActivity(Class<?> targetActivityClass) {
        gotoActivity(targetActivityClass, false, null);
    }

    public void gotoActivity(Class<?> targetActivityClass, boolean isFinish) {
        gotoActivity(targetActivityClass, isFinish, null);
    }

    /**
     * Starts an activity by class name in the host's package; putExtras is called unconditionally,
     * so the bundle passed here must not be null.
     */
    protected void gotoActivity(String targetActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(getActivity(), targetActivity);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> targetActivityClass, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetActivityClass);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The host is finished only after startActivity has already launched the target.
        if (isFinish) {
            getActivity().finish();
        }
    }
}
