/*
 * Shows a screen whose title and tips text switch between a personal-signature mode and an
 * organization-seal mode, chosen by isPersonSign. getContentView inflates the binding that
 * initView, onResume and initListener all use, and initContract builds the presenter. Tapping the
 * sweep row asks for the camera permission, then opens the capture screen or shows a failure
 * dialog. Tapping the tips text uses the same flag to open either the personal seal screen or the
 * organization list.
 */
package com.torsalin.chinabidding.main.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.main.databinding.MainActivityPublicBinding;
import com.torsalin.chinabidding.main.mvp.contract.MainPublicContract;
import com.torsalin.chinabidding.main.mvp.model.MainPublicModel;
import com.torsalin.chinabidding.main.mvp.presenter.MainPublicPresenter;

@Route(path = "/main/MainPublicActivity")
public class MainPublicActivity extends BaseLoadingActivity<MainPublicPresenter> implements MainPublicContract.View {

    /**
     * Set from the "isPersonSign" intent extra by MainPublicActivity$$ARouter$$Autowired.inject,
     * and stays false when that extra is missing.
     */
    boolean isPersonSign;

    String orgId;

    private MainActivityPublicBinding mBinding;

    @Override
    protected String getPageTitle() {
        return isPersonSign ? "个人签名" : "单位盖章";
    }

    @Override
    protected View getContentView() {
        mBinding = MainActivityPublicBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new MainPublicPresenter(new MainPublicModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
    }

    @Override
    protected void onResume() {
        // The tips text is set on every resume rather than once in initView, so it matches
        // isPersonSign each time the screen comes back to the foreground.
        super.onResume();
        if (isPersonSign) {
            mBinding.tvTips.setText("管理个人印章");
        } else {
            mBinding.tvTips.setText("管理我的单位");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBinding.rlSweep.setOnClickListener(v -> {
            // The permission is requested on each tap, and the callback gets whether it was
            // granted; the capture route opens only when it was.
            PermissionUtils.applyPermission(isGranted -> {
                if (isGranted) {
                    ARouter.getInstance().build("/zzhl/CaptureActivity").navigation();
                } else {
                    PermissionUtils.showPermissionFailedDialog(mContext, Manifest.permission.CAMERA);
                }
            }, Manifest.permission.CAMERA);
        });

        mBinding.tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPersonSign) {
                    ARouter.getInstance().build("/seal/PersonSealActivity").navigation();
                } else {
                    ARouter.getInstance().build("/org/OrgListActivity").navigation();
                }

            }
        });
    }
}
