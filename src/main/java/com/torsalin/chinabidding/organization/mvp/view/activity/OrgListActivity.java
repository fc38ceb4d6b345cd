/*
 * Shows the user's organisation list: the page binds its layout, creates an OrgListPresenter over
 * an OrgListModel, and fills its container with a fragment looked up by router path. The title
 * bar's right icon opens the organisation search route. initData and initListener do nothing here.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgListActivityBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgListContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgListModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgListPresenter;

@Route(path = "/org/OrgListActivity")
public class OrgListActivity extends BaseLoadingActivity<OrgListPresenter> implements OrgListContract.View {
    private OrgListActivityBinding mBinding;

    @Override
    protected View getContentView() {
        mBinding = OrgListActivityBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgListPresenter(new OrgListModel(), this);
    }

    @Override
    public void initView() {
        //标题右上角的添加按钮，跳转到单位搜索页
        getTitleBar().getRightImageView().setImageResource(R.mipmap.icon_add_black);
        getTitleBar().getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // R.id.fl_fragment_container must exist in the inflated layout, because adding a fragment
        // to a container id with no matching view fails when the transaction runs.
        transaction.add(R.id.fl_fragment_container, getFragmentWithRoute("/zzhl/OrgFragment"));
        // Commits synchronously, so the fragment is attached before showContentPage runs. Unlike a
        // normal commit, it does not throw if the activity state has already been saved.
        transaction.commitNowAllowingStateLoss();
        showContentPage();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private Fragment getFragmentWithRoute(String route) {
        // The router returns Object, so the cast throws ClassCastException if the route resolves
        // to something other than a Fragment. The noTitleBar=true extra is handed to the fragment
        // along with the route.
        return (Fragment) ARouter.getInstance().build(route).withBoolean("noTitleBar", true).navigation();
    }

    @Override
    protected String getPageTitle() {
        return "我的单位";
    }
}
