/*
 * Shows one granted service taken from the "bundle_service_data" extra, with its icon, name,
 * reminder text and grant time. The revoke button opens a confirmation dialog, and confirming
 * calls removeServiceGrant with the service id. On success the screen hides the progress dialog,
 * shows a toast, posts ServiceGrantEvent so the list screen reloads, and closes. It shares the
 * list screen's view contract, but the list callback has nothing to do here.
 */
package com.torsalin.chinabidding.view.activity;

import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.app.event.ServiceGrantEvent;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.contract.ServiceAuthorzationContract;
import com.torsalin.chinabidding.presenter.ServiceAuthorzationPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务授权详情：shows one granted service (the "bundle_service_data" extra) and lets the user
 * revoke the grant.
 */
public class ServiceAuthorizationDetailActivity extends BaseActivity<ServiceAuthorzationContract.IPresenter> implements ServiceAuthorzationContract.IView {

    RoundAngleImageView ivServiceLogo;
    TextView tvServiceName;
    TextView tvAuthTime;
    TextView tvServiceDesc;

    /**
     * Null when the extra is missing; initData then leaves the views empty and the revoke button
     * does nothing.
     */
    private ServiceListBean mService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_authorization_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ServiceAuthorzationPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("授权详情");
        ivServiceLogo = findViewById(R.id.iv_service_logo);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvAuthTime = findViewById(R.id.tv_auth_time);
        tvServiceDesc = findViewById(R.id.tv_service_desc);
        findViewById(R.id.btn_revoke).setOnClickListener(v -> onViewClicked());
    }

    @Override
    public void initData() {
        // The extra must hold a Serializable ServiceListBean; the cast fails on any other type.
        mService = (ServiceListBean) getIntent().getSerializableExtra("bundle_service_data");
        if (mService == null) {
            return;
        }
        tvServiceName.setText(mService.getServiceName());
        tvServiceDesc.setText(mService.getFriendlyRemind());
        // The grant time is the service's update time placed after the "授权时间：" label.
        tvAuthTime.setText(String.format("授权时间：%s", mService.getUpdateTime()));
        // Passes the icon URL, a placeholder image and the target view to ImageUtils.
        ImageUtils.loadImage(context, mService.getServiceIconUrl(), R.mipmap.icon_app_place_holder, ivServiceLogo);
    }

    /**
     * 解除授权
     */
    public void onViewClicked() {
        // Without a service there is no id to revoke, so the click is ignored.
        if (mService == null) {
            return;
        }
        new GXAlertDialog.Builder(context)
                .setTitle("确定解除对" + mService.getServiceName() + "的授权？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The progress dialog is dismissed by hintDialog in removeServiceGrantSuccess.
                    showDialog("", true);
                    mPresenter.removeServiceGrant(mService.getId());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The list callback has no body, because this screen never requests the grant list.
     */
    @Override
    public void VgetGrantServiceList(List<ServiceListBean> list) {
    }

    @Override
    public void removeServiceGrantSuccess() {
        hintDialog();
        showToast("已解除授权");
        // The event is posted before finish so the list screen reloads while this screen closes.
        EventBus.getDefault().post(new ServiceGrantEvent());
        finish();
    }
}
