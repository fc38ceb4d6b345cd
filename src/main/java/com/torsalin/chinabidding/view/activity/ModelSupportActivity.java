/*
 * Hosts a stack of pages inside one frame container and picks the first pages from the
 * "bundle_model_type" intent extra. Pages added through addFragmentPage or addNoticeDetailsPage
 * are tracked in fragmentList. The back button pops the last tracked page, and the activity
 * finishes once none are left. The main subscription page from addMainPage is never tracked, so it
 * stays underneath every inner page. Service authorization is checked on start, and it either
 * posts a grant event, asks the user to grant it, or closes the screen on error.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.app.event.ServiceGrantEvent;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.manager.ServiceAuthorizationManager;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.subscribe.ui.SubDetailsFragment;
import com.torsalin.chinabidding.subscribe.ui.SubRecommendFragment;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.view.dialog.ServiceAuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 页面切换多页面
 */
@Route(path = "/zzhl/ModelSupportActivity")
public class ModelSupportActivity extends BaseNotTitleActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    public static final String MODEL_SERVICE = "model_service";
    public static final String MODEL_PAY = "model_pay";
    public static final String MODEL_SUB = "model_sub";
    public static final String MODEL_INVITE = "model_invite";
    public static final String MODEL_RECOMMEND = "model_recommend";
    private String modelType;
    private HomeAppListBean mServiceData;
    FragmentManager fm;
    /**
     * Tracked inner pages in the order they were added; the last entry is the visible top page
     * that back or removeFragment() removes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            modelType = getIntent().getExtras().getString("bundle_model_type");
            mServiceData = (HomeAppListBean) getIntent().getSerializableExtra("bundle_object");
        }
        // With no passed object, a default bean with service type "03" is used, so the
        // authorization check always has something to check.
        if (mServiceData == null) {
            mServiceData = new HomeAppListBean();
            mServiceData.setServiceType("03");
        }

        checkForAuthorization();

        fm = getSupportFragmentManager();

        //根据不同的key 加载不同的主页面
        switch (modelType == null ? "" : modelType) {
            // A null type is turned into an empty string above, so the switch falls to default
            // instead of throwing.
            case MODEL_SUB:
                addMainPage();
                break;
            case MODEL_RECOMMEND:
                //加载推荐页面
                openRecommendPage(1);
                break;
            case MODEL_INVITE:
                //加载邀标页面
                openRecommendPage(0);
                break;
            case MODEL_SERVICE:
            // The service and pay types open the same purchase page.
            case MODEL_PAY:
                openPayPage();//加载付费页面
                break;
            default:
                //其他业务页面同理
                addFragmentPage(new Fragment());
                break;
        }
    }

    /**
     * The untracked main page goes in first and the tracked buy page goes on top of it in the same
     * container, so back returns to the main page. The buy page gets the intent extras as its
     * arguments, which may be null.
     */
    private void openPayPage() {
        addMainPage();//进入主页面的同时跳转到内页
        SubVIPBuyFragment buyFragment = new SubVIPBuyFragment();
        Bundle bundle = getIntent().getExtras();
        buyFragment.setArguments(bundle);
        addFragmentPage(buyFragment);
    }

    /**
     * The type is 1 for the recommend page and 0 for the invite page, and it is passed to the
     * fragment as "bundle_type". Other intent extras are passed along with it.
     */
    private void openRecommendPage(int type) {
        addMainPage();//进入主页面的同时跳转到内页
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("bundle_type", type);
        SubRecommendFragment recommendFragment = new SubRecommendFragment(bundle);
        addFragmentPage(recommendFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_support;
    }

    /**
     * Not added to fragmentList, so onBackPressed can never remove this page.
     */
    public void addMainPage() {
        Fragment fragment = new SubscribeMainFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameLayout, fragment).commit();
    }

    public void addFragmentPage(Fragment fragment) {
        FragmentTransaction ft = fm.beginTransaction();
        // The list is updated at once, while commit() applies the transaction later, so the list
        // can be ahead of what is on screen.
        fragmentList.add(fragment);//添加的同时记得添加到集合里面
        ft.add(R.id.frameLayout, fragment).commit();
    }


    /**
     * Opens a details page for the given id, passed as "bundle_id", as a tracked inner page.
     */
    public void addNoticeDetailsPage(String mainId) {
        Fragment fragment = new SubDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_id", mainId);
        fragment.setArguments(bundle);

        FragmentTransaction ft = fm.beginTransaction();
        fragmentList.add(fragment);//添加的同时记得添加到集合里面
        ft.add(R.id.frameLayout, fragment).commit();
    }

    //移除指定内页
    public void removeFragment(Fragment fragment) {
        fm.beginTransaction().remove(fragment).commit();
        fragmentList.remove(fragment);//移除的同时从集合里面删除
    }

    //移除当前内页
    public void removeFragment() {
        // Works exactly like the back button: it removes the top tracked page, or finishes the
        // activity when there is none.
        onBackPressed();
    }

    public boolean isThisFragment(Fragment fragment) {
        // Needs at least one tracked page, because get(size - 1) on an empty list throws.
        return fragmentList.get(fragmentList.size() - 1).equals(fragment);
    }

    @Override
    public void onBackPressed() {
        // Example: with [A, B] tracked, B is removed and A gets onResume. With [A] tracked, A is
        // removed and nothing is resumed. With an empty list, the activity finishes.
        if (fragmentList.size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragmentList.get(fragmentList.size() - 1)).commit();
            fragmentList.remove(fragmentList.size() - 1);//需要删除当前内页面记录
            if (fragmentList.size() > 0) {
                // onResume is called directly on the page now on top so it can refresh. The
                // fragment manager is not asked to resume it.
                fragmentList.get(fragmentList.size() - 1).onResume();//显示前一个内页面
            }
        } else {
            finish();
        }
    }

    /**
     * 检测是否已授权
     */
    private void checkForAuthorization() {
        // The manager reports one of three outcomes: the user must grant the service, the service
        // is already granted, or the check failed.
        ServiceAuthorizationManager.get().checkServiceAuthStatusByType(mServiceData, new ServiceAuthorizationManager.OnCheckServiceAuthListener() {
            @Override
            public void serviceShouldAuth(ServiceListBean bean) {
                // The result may arrive after the activity is gone, so no dialog is shown then.
                if (isDestroyed()) return;
                new ServiceAuthorizationDialog(context)
                        .setInfo(bean)
                        .serOnConfirmListener((isAuth, dialog) -> {
                            // Agreeing starts the grant request with the dialog still open.
                            // Declining closes the screen.
                            if (isAuth) {
                                grantSubscribeService(dialog);
                            } else {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void serviceIsAuth(ServiceListBean bean) {
                onServiceAuthSuccess();
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) {
                    return;
                }
                // 错误码 5000 时不做处理
                boolean isApiException = e instanceof ApiException;
                // Any other ApiException shows its message and closes. A non-ApiException counts
                // as a network failure, shows a generic message and closes.
                if (isApiException && !"5000".equals(((ApiException) e).getCode())) {
                    showToast(e.getMessage());
                    finish();
                } else if (!isApiException) {
                    showToast("网络异常，请稍后重试");
                    finish();
                }
            }
        });
    }

    /**
     * 通知页面服务已授权
     */
    private void onServiceAuthSuccess() {
        //刷新授权状态
        EventBus.getDefault().post(new ServiceGrantEvent());
    }

    /**
     * 授权
     */
    private void grantSubscribeService(Dialog dialog) {
        // On success the dialog is dismissed and the grant event is posted. On error only a toast
        // is shown, so the dialog stays open for another try.
        ServiceAuthorizationManager.get().grantServiceByType(mServiceData, new ServiceAuthorizationManager.OnGrantServiceResultListener() {
            @Override
            public void onSuccess() {
                if (isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                onServiceAuthSuccess();
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) {
                    return;
                }
                showToast(e.getMessage());
            }
        });
    }

}
