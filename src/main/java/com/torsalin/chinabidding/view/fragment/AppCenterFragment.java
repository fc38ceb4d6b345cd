/*
 * Lists the app-center services and opens the screen for a tapped service once the user's access
 * is confirmed. initView sets up the title bar and a RecyclerView with AppCenterListAdapter.
 * initData asks the presenter for the list, which comes back through listConfig or, as a fallback,
 * listConfigFormFile. A tap passes network and use-status checks and then asks the presenter for
 * organization info. That result comes back through getAllOrgListInfoByUserIdResult, which gates
 * on the auth level via judgeJurisdiction and then picks the destination from the landing page
 * type and service type. The access checks read the user's join, real-name and face-identification
 * state from SPUtils and may open prompts or other pages themselves.
 */
package com.torsalin.chinabidding.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AppCenterBean;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.contract.AppCenterContract;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.presenter.AppCenterPresenter;
import com.torsalin.chinabidding.signfile.ui.activity.SFTabActivity;
import com.torsalin.chinabidding.view.activity.ExtServiceActivity;
import com.torsalin.chinabidding.view.activity.PolicyStatuteActivity;
import com.torsalin.chinabidding.view.activity.UniAppActivity;
import com.torsalin.chinabidding.view.adapter.AppCenterListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class AppCenterFragment extends BaseFragment<AppCenterContract.IPresenter> implements AppCenterContract.IView {
    private String mTitle;
    private AppCenterListAdapter mAppListAdapter;

    TitleBar mTitleBar;
    RecyclerView rvAppList;


    /**
     * The title decides which list initListData loads, and it must be non-null because
     * initListData calls equals on it.
     */
    public AppCenterFragment(String title) {
        this.mTitle = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_center;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AppCenterPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = (TitleBar) mVRoot.findViewById(R.id.mTitleBar);
        rvAppList = (RecyclerView) mVRoot.findViewById(R.id.rv_app_list);

        // The status bar height is passed to the title bar so its height accounts for the status
        // bar.
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(activity));
        mTitleBar.getLeftButton().setVisibility(View.GONE);


        rvAppList.setLayoutManager(new LinearLayoutManager(context));
        mAppListAdapter = new AppCenterListAdapter();
        rvAppList.setAdapter(mAppListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        initListData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The checks run in this order: network, then the analytics event, then use status. The
        // event is therefore logged even for services whose status is not "01", which only show
        // the uncultivated_tips toast.
        mAppListAdapter.setOnAppServiceClickListener(bean ->
        {
            if (!NetUtil.isNetConnected(context)) {
                showToast("网络异常，请稍后再试");
                return;
            }
            UMEventUtil.onAppCenterEvent(bean.getServiceName());
            if (!"01".equals(bean.getUseStatus())) {
                showToast(R.string.uncultivated_tips);
                return;
            }
            mPresenter.getAllOrgListInfoByUserId(bean);
        });
    }

    @Override
    public void getAllOrgListInfoByUserIdResult(HomeAppListBean bean) {
        Bundle bundle = new Bundle();
        // When the check fails, nothing is opened here; judgeJurisdiction may already have shown a
        // prompt or opened a real-name page.
        if (!judgeJurisdiction(bean.getAuthLevel())) return;

        // Landing type "03" opens UniAppActivity with the bean, "02" dispatches to an in-app page
        // by service type, and any other value, null included, opens ExtServiceActivity with the
        // bean.
        if ("03".equals(bean.getLandingPageType())) {
            bundle.putSerializable("bundle_object", bean);
            gotoActivity(UniAppActivity.class, bundle);
        } else if ("02".equals(bean.getLandingPageType())) {
            // A null or empty service type ends the tap silently. Of the handled types, only "04"
            // passes the bundle on (after a second real-name check), "05" opens
            // PolicyStatuteActivity without it, and unknown types do nothing.
            if (TextUtils.isEmpty(bean.getServiceType())) return;
            bundle.putSerializable("bundle_object", bean);
            switch (bean.getServiceType()) {
                case "03":
                    IntentJumpUtil.getInstance().startModelSupportActivity(context, "model_sub");
                    break;
                case "04":
                    verifyRealName(SFTabActivity.class, bundle);
                    break;
                case "05":
                    gotoActivity(PolicyStatuteActivity.class);
                    break;
                default:
                    break;
            }
        } else {
            bundle.putSerializable("bundle_object", bean);
            gotoActivity(ExtServiceActivity.class, bundle);
        }
    }

    /**
     * "01" always passes and "03" needs the joined-unit flag. "02" and every other value fall
     * through to judgeCertification. A null authLevel throws a NullPointerException from the
     * string switch.
     */
    public boolean judgeJurisdiction(String authLevel) {
        switch (authLevel) {
            case "01":  // 01 完全开放 不需要做处理
            {
                return true;
            }
            case "03": // 03 需要加入单位
            {
                // When the user has not joined a unit, the prompt is shown and false is returned
                // at once, without waiting for the user's choice.
                boolean isJoin = SPUtils.getBoolean(context, "sp_user_join_unit");
                if (!isJoin) {
                    // 温馨提示
                    new GXAlertDialog.Builder(context)
                            .setTitle("温馨提示")
                            .setMessage("该应用需要您加入单位后才可以使用，\n请先在\"我的单位\"加入或注册单位!")
                            .setPositiveButton("立即加入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Before sending the user home to join a unit, certification
                                    // is checked as for level "02". If it fails,
                                    // judgeCertification has already opened the needed page.
                                    // Otherwise MainSelectEvent(1) is posted and the home page is
                                    // shown.
                                    if (!judgeJurisdiction("02")) return;
                                    EventBus.getDefault().post(new MainSelectEvent(1));
                                    IntentJumpUtil.getInstance().backToHomePage(context);
                                }
                            })
                            .setNegativeButton("稍后再说", null)
                            .show();
                }
                return isJoin;
            }
            case "02": // 02 及其他 需要具有认证的帐号才可以访问
            default:
                return judgeCertification();
        }
    }

    /**
     * 校验实名认证
     */
    private void verifyRealName(Class<?> toClass, Bundle bundle) {
        if (judgeCertification()) {
            gotoActivity(toClass, bundle);
        }
    }

    /**
     * The check has two steps and opens a page when either fails: a missing real name or ID number
     * opens CommitInfoActivity, and a face-identification flag other than "01" opens the identity
     * authentication page. It returns true only when both pass, so callers navigate only on true.
     */
    public boolean judgeCertification() {
        // 先判断有是否填写实名信息
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                || TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {
            gotoActivity(CommitInfoActivity.class);
            return false;
        }
        // 判断是否进行人脸识别
        boolean isFiveElement = "01".equals(SPUtils.getString(context, "sp_user_faceIdentification"));
        // 没有识别，去实名认证
        if (!isFiveElement) {
            IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
            return false;
        }
        return true;
    }


    private void initListData() {
        // Only the exact title "资源中心" loads the list from resourceCernterFromService; any other
        // title uses listConfig.
        if (mTitle.equals("资源中心")) {
            mPresenter.resourceCernterFromService();
        } else {
            mPresenter.listConfig();
        }

    }


    @Override
    public void listConfig(List<AppCenterBean> appCenterBeans) {
        mAppListAdapter.setNewData(appCenterBeans);
    }

    @Override
    public void listConfigFormFile(List<AppCenterBean> list) {
        // The file list is applied only while the adapter is empty, so it never overwrites data
        // that has already loaded. If the listConfig result arrives after the file list, it
        // replaces the file list.
        if (mAppListAdapter.getData().size() <= 0) {
            listConfig(list);
        }
    }

    /**
     * Sorts in ascending order of getSort by mapping the sign of the difference to -1, 0 or 1; for
     * example, sorts 3 and 7 give -4, so the result is -1.
     */
    private int compareByCreateTimeInverse(AppCenterBean bean1, AppCenterBean bean2) {
        long sort = bean1.getSort() - bean2.getSort();

        if (sort > 0) {
            return 1;
        } else if (sort == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
