/*
 * Base fragment for pages with a title bar. It inflates the layout from getLayoutId and binds
 * ButterKnife views. When the layout has a view with id mTitleBar, it gives that bar the status
 * bar height and wires its back and close actions. Back goes through the host's removeFragment,
 * and close returns to the home page. One loading dialog is created lazily, reused by every
 * showDialog overload and dismissed by hintDialog. The network and data callbacks are empty
 * defaults for subclasses to override.
 */
package com.torsalin.chinabidding.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import java.util.List;

import top.lanreno.wzm_sdk.fragment.PanelFragment;
import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * @describe： 带Title的Fragment的基类
 */
public abstract class BaseModelFragment extends PanelFragment implements IBaseView {

    /**
     * Filled in initView from getArguments, so it is null before initView runs or when the
     * fragment was created without arguments.
     */
    public Bundle bundle;
    public TitleBar mTitleBar;
    protected Loading_dialog loadingDialog;
    //TitleBar的点击事件
    private TitleBar.OnTitleBarClickListener titleBarClickListener = new TitleBar.OnTitleBarClickListener() {
        @Override
        public void onLeftClick() {
            // The left button goes through onBack, so a subclass that overrides onBack also
            // changes the title bar's back behaviour; the right click does nothing.
            onBack();
        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Inflated without a parent; ButterKnife binding must come after this line because it
        // looks views up in mVRoot.
        mVRoot = mInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, mVRoot);
        bundle = getArguments();
        // The title bar is optional: layouts without this id skip all bar setup and mTitleBar
        // stays null.
        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        if (mTitleBar != null) {
            mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(activity));
            mTitleBar.setTitleBarClick(titleBarClickListener);
            mTitleBar.setIsAppBar(true);
            mTitleBar.setAppBarActionListener(new TitleBar.AppBarActionListener() {
                @Override
                public void onCloseClick() {
                    // Close jumps straight to the home page instead of popping one fragment the
                    // way onBack does.
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }

                @Override
                public void onMenuClick() {
                }
            });
        }
    }

    /** 初始化状态栏 */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        //初始化状态栏
        StatusBarUtil.initStatusBar(getActivity(), true, true, true);
    }

    /**
     * The host activity must be a ModelSupportActivity; any other host makes this cast throw
     * ClassCastException.
     */
    public void onBack() {
        ((ModelSupportActivity) getActivity()).removeFragment();
    }

    /** 显示加载中的弹出框 */
    protected void showDialog() {
        // The empty message keeps the dialog's current text, because the three-argument overload
        // only sets non-empty text.
        showDialog("", true);
    }

    protected void showDialog(String loadingMsg) {
        showDialog(loadingMsg, true);
    }


    /** 显示加载中的弹出框 */
    protected void showDialog(String loadingMsg, boolean mCancelable) {
        // Created on first use and then reused, so text set by an earlier call stays unless a new
        // non-empty message replaces it.
        if (loadingDialog == null)
            loadingDialog = new Loading_dialog(activity);
        if (!TextUtils.isEmpty(loadingMsg))
            loadingDialog.setMsgText(loadingMsg);
        // Cancelability is set on every call, so a dialog made non-cancelable earlier becomes
        // cancelable again through showDialog() or showDialog(String).
        loadingDialog.setDialogCancelable(mCancelable);
        loadingDialog.show();
    }

    protected void showDialog(int msgId, boolean mCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new Loading_dialog(activity);
        }
        // A resource id that resolves to empty text keeps the previous message.
        if (!TextUtils.isEmpty(getString(msgId))) {
            loadingDialog.setMsgText(msgId);
        }
        // Unlike the String overload, this one only changes cancelability when mCancelable is
        // false; passing true keeps whatever state an earlier call left.
        if (!mCancelable) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    public void hideKeyboard() {
        //隐藏键盘
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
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
        // Puts the message in the title of a new dialog that has only a confirm button and no
        // click listener.
        new GXAlertDialog.Builder(context)
                .setTitle(msg)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    @Override
    public void hintDialog() {
        // Returns quietly when no loading dialog has been created yet.
        if (null == loadingDialog) {
            return;
        }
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
}
