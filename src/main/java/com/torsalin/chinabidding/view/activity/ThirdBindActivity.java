/*
 * Shows the current user's third-party account bindings in a RecyclerView and lets the user bind
 * or unbind the row whose social type is "02". Binding starts a WeChat login through WxInfo; the
 * result comes back as a ShareResultEvent on EventBus, and on success the returned code goes to
 * the presenter. Unbinding asks for confirmation first. After either request succeeds,
 * doAuthSuccess re-runs initData so the list reloads. The EventBus subscription lasts from
 * initView until onDestroy.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ThirdBindListBean;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.contract.ThirdBindContract;
import com.torsalin.chinabidding.presenter.ThirdBindPresenter;
import com.torsalin.chinabidding.view.adapter.ThirdBindAdapter;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方账号绑定
 **/
public class ThirdBindActivity extends BaseActivity<ThirdBindContract.IPresenter> implements ThirdBindContract.IView {
    TitleBar mTitleBar;

    RecyclerView mRecycler;

    private ThirdBindAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_bind;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ThirdBindPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = findViewById(R.id.mTitleBar);
        mRecycler = findViewById(R.id.recycler);

        // The guard keeps a repeated initView from registering twice, since EventBus throws when
        // the same subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTitleBar.setTitle(getString(R.string.third_bind_setting));
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and is filled later by getListAuthBindingSuccess.
        mAdapter = new ThirdBindAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes mAdapter.getData(), so the row looked up is whatever the adapter
        // currently holds, not a separate copy.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_bind) {
                // "02" 为微信
                if ("02".equals(mAdapter.getData().get(position).getSocialType())) {
                    // "00" 为未绑定
                    if ("00".equals(mAdapter.getData().get(position).getSocialState())) {
                        //去绑定
                        if (FastClickUtil.isFastClick()){
                            // Login starts only when isFastClick() returns true. Its outcome does
                            // not come back here but arrives later in getWXCode.
                            WxInfo.getInstance().login();
                        }
                    } else {
                        //弹框提示是否解绑
                        new GXAlertDialog.Builder(context)
                                .setTitle("确定解除与微信的绑定吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The loading dialog is shown before the unbind request. A
                                        // successful unbind then reaches doAuthSuccess, which
                                        // reloads the list.
                                        showDialog("", false);
                                        mPresenter.doAuthUnBinding("02");
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Every call shows the loading dialog and refetches the whole list, including calls that
        // doAuthSuccess makes after a bind or unbind.
        showDialog("", false);
        mPresenter.getListAuthBinding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this activity once it
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getListAuthBindingSuccess(List<ThirdBindListBean> arrData) {
        // Replaces the adapter's data outright rather than appending, so each reload shows only
        // the latest server state.
        mAdapter.setNewData(arrData);

    }

    @Override
    public void doAuthSuccess() {
        // Reloads the list so each row's bind state matches the server after the change.
        initData();
    }

    /**
     * MAIN thread mode is needed because the handler shows toasts and dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWXCode(ShareResultEvent event) {
        switch (event.getCode()) {
            // 授权被拒绝
            case -4:
                XLog.i("微信登录发送请求被拒绝");
                showToast("拒绝授权");
                break;
            // 用户取消
            case -2:
                XLog.i("微信登录用户取消");
                showToast("取消绑定");
                break;
            // 成功
            case 0:
                XLog.i("微信登录获取code成功");
                showDialog("", false);
                // Only code 0 leads to a bind request, with social type "02" and the code carried
                // by the event. Codes other than -4, -2 and 0 are ignored silently.
                mPresenter.doAuthBinding("02", event.getWxCode());
                break;
            default:
                break;
        }
    }

}
