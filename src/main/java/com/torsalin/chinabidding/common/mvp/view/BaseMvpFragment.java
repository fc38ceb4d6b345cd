/*
 * Fragment counterpart of the activity base. onAttach keeps the context. onCreateView optionally
 * registers with EventBus, runs ARouter injection and initContract, and returns the view from
 * createContentView. onViewCreated then runs initView, initData and initListener in that order.
 * onDestroy unregisters and finishes the presenter, and onDetach drops the context, so the dialog
 * and toast helpers that use mContext work only while the fragment is attached.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.mvp.view.rules.HostingAgreement;
import com.torsalin.chinabidding.common.tools.EventBusHelper;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.widget.GXLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment<P extends IPresenter> extends Fragment implements HostingAgreement, View.OnClickListener {


    private GXLoadingDialog gxLoadingDialog;

    protected P mPresenter;
    protected Context mContext;
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView, so createContentView and the title bar code can rely on it.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration runs in onCreateView but unregistration runs in onDestroy; a view recreated
        // without destroying the fragment keeps the existing registration.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册EventBus

        ARouter.getInstance().inject(this);

        // Runs on every view creation, so a fragment whose view is rebuilt calls initContract
        // again.
        initContract();

        return createContentView(inflater, container);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // By default hands the subclass view straight back. The loading fragment replaces this to
        // wrap the view.
        return getContentView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initData runs before initListener here, which is the reverse of the activity's order.
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus())
            EventBus.getDefault().unregister(this);//注销EventBus
        // The presenter is finished, and the field is cleared even when it was already null.
        if (mPresenter != null) mPresenter.finish();
        mPresenter = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, the helpers below receive a null context.
        mContext = null;
    }


    // 子类需要实现的方法
    // ================================================================================================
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
        if (gxLoadingDialog == null) {
            // Created with the context current at first use and then reused for later calls.
            gxLoadingDialog = new GXLoadingDialog(mContext);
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
        ToastUtil.showToast(mContext, message);
    }

    public void showMessage(int stringRes) {
        ToastUtil.showToast(mContext, getString(stringRes));
    }


    public void showTips(String tip) {
        new GXAlertDialog.Builder(mContext)
                .setTitle(tip)
                .setPositiveButton("确定", null)
                .show();
    }

    public void showTips(String tip, String message) {
        new GXAlertDialog.Builder(mContext)
                .setTitle(tip)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }


    public void gotoActivity(Class<?> clazz, Bundle bundle) {
        gotoActivity(clazz, false, bundle);
    }

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish) {
        gotoActivity(clazz, isFinish, null);
    }

    protected void gotoActivity(String clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The name is resolved in the host activity's package, so it must be the fully qualified
        // name of an activity there.
        intent.setClassName(getActivity(), clazz);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> clazz, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            // isFinish closes the host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {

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
}
