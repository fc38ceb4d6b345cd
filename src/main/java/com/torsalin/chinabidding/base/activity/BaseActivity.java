/*
 * Base screen that every presenter-driven activity extends: subclasses give a layout id and create
 * mPresenter in initPresenter(), and this class inflates the layout, binds views, requires a
 * TitleBar and sets the status bar colour. initPresenter() runs at the start of initSome, before
 * the parent's initialization, and the presenter is then told of onCreate, onResume, onPause and
 * onDestroy after the matching activity callback. The loading dialog is state shared by
 * showDialog, hintDialog and onDestroy. Toast, error dialog, keyboard and navigation helpers are
 * shared by all screens.
 */
package com.torsalin.chinabidding.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.init.InitActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import java.util.List;

import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public abstract class BaseActivity<P extends IBasePresenter> extends InitActivity implements IBaseView,
        TitleBar.OnTitleBarClickListener, TitleBar.AppBarActionListener {
    protected P mPresenter;
    protected int statusBarHeight;
    protected Loading_dialog loadingDialog;
    public TitleBar mTitleBar;

    /**
     * 初始化P层
     */
    @Override
    protected void initSome(Bundle savedInstanceState) {
        // Called before super.initSome so the presenter already exists when the parent's
        // initialization runs.
        initPresenter();
        super.initSome(savedInstanceState);
    }

    protected void showDialog(int id, boolean isForbid) {
        showDialog(getString(id), isForbid);
    }

    /**
     * 显示弹窗
     */
    public void showDialog(String msg, boolean isForbid) {
        // The dialog is normally created in initView; this lazy creation covers calls that come
        // before it.
        if (loadingDialog == null) {
            loadingDialog = new Loading_dialog(context);
        }
        // A null or empty message falls back to the loading string resource; for example
        // showDialog("", true) shows that text and cannot be cancelled, because isForbid is
        // inverted into the cancelable flag.
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMsgText(msg);
        } else {
            loadingDialog.setMsgText(R.string.loading);
        }
        loadingDialog.setDialogCancelable(!isForbid);
        loadingDialog.show();
    }

    /**
     * 隐藏弹窗
     */
    @Override
    public void hintDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            throw new IllegalStateException("please init mPresenter in " +
                    "initPresenter() method ");
        }
    }

    @Override
    protected void initView() {
        // The layout must be inflated first, because ButterKnife.bind and initTitleBar both look
        // up views inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        loadingDialog = new Loading_dialog(context);
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check lets the lifecycle forwarding run even when a subclass leaves mPresenter
        // unset.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    protected void setSoftInputMode() {
        //设置软键盘的模式：SOFT_INPUT_ADJUST_PAN
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a dialog from staying attached to a window that is being
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Clearing the reference means later null checks in this class skip the presenter once the
        // screen is gone.
        mPresenter = null;
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showToast(String msg) {
        T.s(msg);
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showToast(int resId) {
        T.s(resId);
    }

    /**
     * 加载数据失败的时候调用的方法
     */
    @Override
    public void executeOnLoadDataError() {
    }

    /**
     * Shows msg as the dialog title, with a single confirm button that has no click listener.
     */
    @Override
    public void showErrorDialog(String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle(msg)
                .setPositiveButton("确定", null)
                .create().show();
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        mTitleBar = findViewById(R.id.mTitleBar);
        // Every layout must contain a TitleBar with id mTitleBar; otherwise the status bar is set
        // up and then an exception stops the screen from starting.
        if (mTitleBar == null) {
            StatusBarUtil.initStatusBar(this, true, true, true);
            throw new IllegalArgumentException("the layout does not contain TitleBar " +
                    "or The TitleBar Id");
        } else {
            mTitleBar.setTitleBarClick(this);
            mTitleBar.setAppBarActionListener(this);
        }

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // A "SP_LEGAL" flag in shared preferences picks the legal theme colour, except when the
        // title bar reports itself as an app bar; a null mTitleBar still lets the legal colour be
        // chosen.
        boolean isLegal = SPUtils.getBoolean(getApplicationContext(), "SP_LEGAL");
        if (isLegal && (mTitleBar == null || !mTitleBar.isAppBar())) {
            StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.color_legal_main), false);
        } else {
            StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.col_title_bar_bg), true);
        }
    }

    /**
     * Both setCustomTitle overloads need initTitleBar to have set mTitleBar, and throw otherwise.
     */
    protected void setCustomTitle(int resId) {
        if (mTitleBar == null) {
            throw new IllegalArgumentException("the layout does not contain TitleBar " +
                    "or The TitleBar Id");
        } else {
            mTitleBar.setTitle(resId);
        }
    }

    protected void setCustomTitle(CharSequence resId) {
        if (mTitleBar == null) {
            throw new IllegalArgumentException("the layout does not contain TitleBar " +
                    "or The TitleBar Id");
        } else {
            mTitleBar.setTitle(resId);
        }
    }

    @Override
    public void onLeftClick() {
        // The title bar's left button acts like the system back button.
        onBackPressed();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onCloseClick() {
        // The close button hands navigation to IntentJumpUtil's backToHomePage, using this
        // activity's context.
        IntentJumpUtil.getInstance().backToHomePage(context);
    }

    @Override
    public void onMenuClick() {
    }

    /**
     * 初始化标题
     *
     * @param right 传0显示默认的more,传其他的 显示其他的图标
     */
    public void initTitleRight(int right) {
        mTitleBar.setTitleBarClick(this);
        // Needs mTitleBar to be set. A right value of 0 picks the default dot icon, and any other
        // value is used as a drawable id, so initTitleRight(R.drawable.x) shows x.
        mTitleBar.getRightImageView().setImageResource(right == 0 ? R.drawable.icon_more_dot : right);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
        StatusBarUtil.getStatusBarHeight(activity);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    public void showSoftInputFromWindow(EditText editText) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // The search key hides the keyboard and consumes the event; any other action returns
            // false, so the default editor handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // The field is made focusable and focused before showSoftInput, since the input method is
        // asked to open for this view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Context context = editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Only a focused view supplies the window token needed to hide the keyboard, so nothing
        // happens when no view has focus.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The Class-based overloads without flags all go through gotoActivity(clazz, isFinish,
     * bundle), using false and null as the defaults.
     */
    public void gotoActivity(Class<?> clazz, Bundle bundle) {
        gotoActivity(clazz, false, bundle);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish) {
        gotoActivity(clazz, isFinish, null);
    }

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    /**
     * Unlike the other short forms, this one finishes the current activity: gotoActivity(X.class,
     * flags) becomes gotoActivity(X.class, flags, true, null).
     */
    public void gotoActivity(Class<?> clazz, int FLAGS) {
        gotoActivity(clazz, FLAGS, true, null);
    }

    protected void gotoActivity(String path) {
        Intent intent = new Intent();
        // The target is named by a full class name string inside this app's package, not by a
        // Class object.
        intent.setClassName(this, path);
        startActivity(intent);
    }

    protected void gotoActivity(String path, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, path);
        startActivity(intent);
    }


    /**
     * The started activity's result comes back to onActivityResult under the same requestCode.
     */
    protected void gotoActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish() runs after startActivity, so the new screen is already launched when this one
        // closes.
        if (isFinish) {
            finish();
        }
    }

    public void gotoActivity(Class<?> clazz, int FLAGS, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // setFlags replaces all the intent's flags with the given value rather than adding to
        // them.
        intent.setFlags(FLAGS);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

        if (isFinish) {
            finish();
        }

    }

    /**
     * These result callbacks and the other empty hooks in this class are no-op defaults for
     * subclasses to override.
     */
    @Override
    public void httpRequestError(int type, String message) {

    }

    @Override
    public void httpRequestSucceed(int type, Object data) {

    }

    @Override
    public void httpRequestSucceedList(int type, List data) {

    }
}
