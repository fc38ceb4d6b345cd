/*
 * Base for the app's activities. onCreate runs a fixed sequence: optional EventBus registration,
 * orientation, ARouter injection, status bar styling, initContract, createContentView, initView,
 * initListener and initData. onDestroy undoes the registration, finishes the presenter and closes
 * any loading dialog that is still showing. Subclasses tune this through hooks such as
 * useEventBus, getStatusBarColor and getScreenOrientation. They also get shared helpers for
 * loading dialogs, toasts, alert dialogs, the soft keyboard and starting activities.
 * EventBusHelper events arrive through one subscriber and are handed to onEventBusDispose.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.mvp.view.rules.HostingAgreement;
import com.torsalin.chinabidding.common.tools.EventBusHelper;
import com.torsalin.chinabidding.common.util.StatusBarUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.widget.GXLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpActivity<P extends IPresenter> extends AppCompatActivity implements HostingAgreement, View.OnClickListener {

    protected P mPresenter;
    protected Context mContext;
    private GXLoadingDialog gxLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (useEventBus()) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        //屏幕方向
        setRequestedOrientation(getScreenOrientation());
        // Injection happens before initContract and the init methods, so route parameters filled
        // in by ARouter are available to them.
        ARouter.getInstance().inject(this);
        setStatusBar();// 初始化状态栏
        initContract(); // 初始化 mPresenter
        // Runs before initView, so the views exist by the time they are looked up.
        createContentView();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    protected void createContentView() {
        // When getContentView returns null, setContentView is skipped and no content is set here.
        View contentView = getContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    @Override
    protected void onDestroy() {
        // Must mirror the registration in onCreate, so useEventBus has to return the same value
        // for the whole lifetime of the activity.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);//注销EventBus
        }
        // The presenter is finished once and the reference is cleared, so any later code sees
        // null.
        if (mPresenter != null) {
            mPresenter.finish();
            mPresenter = null;
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (gxLoadingDialog != null && gxLoadingDialog.isShowing())
            gxLoadingDialog.dismiss();

        super.onDestroy();

    }

    protected abstract View getContentView();

    /**
     * 是否使用EventBus，如果是，则内部会注册、
     */
    public boolean useEventBus() {
        return false;
    }


    //弹出加载 圈圈dialog
    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // A single dialog is created lazily and reused, and each later call only changes its
        // message.
        if (gxLoadingDialog == null) {
            gxLoadingDialog = new GXLoadingDialog(this);
        }
        gxLoadingDialog.showWithMsg(msg);
    }

    //关闭加载dialog
    public void hideLoading() {
        if (gxLoadingDialog != null) {
            gxLoadingDialog.dismiss();
        }

    }

    /**
     * 隐藏键盘 ,edittext输入完成后，如果 不隐藏，则会遮挡提交按钮。
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the method
        // returns.
        if (view == null) return;
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 用户初始化状态异常确认对话框
     *
     * @param msg 弹框消息
     */
    public void showErrorConfirmDialog(String msg) {
        new GXAlertDialog.Builder(mContext)
                .setTitle(msg)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showMessage(int stringRes) {
        ToastUtil.showToast(this, getString(stringRes));
    }

    public void showTips(String tip) {
        // Passes an empty message, so the dialog shows only the title.
        showTips(tip,"");
    }

    public void showTips(String tip, String message) {
        new GXAlertDialog.Builder(this)
                .setTitle(tip)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 是否使用全透状态栏
     *
     * @return
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 是否使用黑色字体状态栏
     *
     * @return
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    private void setStatusBar() {
        // Full-screen mode makes the bar transparent instead of coloured. The dark-icon setting is
        // applied after either branch and is told which mode is in use.
        if (isUseFullScreenMode()) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
        }

    }

    /**
     * 需要修改状态栏颜色，可以通过覆写此方法修改状态栏颜色
     *
     * @return 返回状态栏颜色资源，int
     */
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.title_bar;
    }

    public void gotoActivity(Class<?> clazz, Bundle bundle) {
        gotoActivity(clazz, false, bundle);
    }

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    public void gotoActivity(Class<?> clazz, int flag) {
        // This overload always finishes the current activity after starting the target.
        gotoActivity(clazz, flag, true, null);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void gotoActivity(Class<?> clazz, int flag, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // setFlags replaces any flags the intent already had rather than adding to them.
        intent.setFlags(flag);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    @Subscribe
    public void eventBusDispose(EventBusHelper helper) {
        try {
            onEventBusDispose(helper.getSign(), helper.getBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onEventBusDispose(String sign, Bundle m) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 弹出软键盘，点击搜索键时隐藏键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Replaces any editor action listener already on the field. Returning true for the search
        // action consumes it, so the default handling does not also run.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput, because the keyboard is shown for this view.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);

    }

    public int getScreenOrientation() {
        // Portrait by default. The value is applied in onCreate before the content view is set.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public Activity getActivity() {
        // Lets code shared with the fragment base call getActivity() on either one.
        return this;
    }


}
