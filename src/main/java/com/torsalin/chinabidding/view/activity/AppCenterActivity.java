/*
 * Hosts the app-center fragment in its container, taking an optional title from the launching
 * intent.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.fragment.AppCenterFragment;

/**
 * @Description 应用中心
 */
@Route(path = "/zzhl/AppCenterActivity")
public class AppCenterActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_center;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }


    @Override
    protected void initView() {
        super.initView();
        // Stays null when the intent carries no extras or no title string.
        String title = null;
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
        }

        // A missing or empty title leaves the title bar unchanged and gives the fragment an empty
        // string; otherwise the title is set on the bar and passed on. commitNowAllowingStateLoss
        // runs the add at once, before initView returns.
        if (title == null || title.isEmpty()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, new AppCenterFragment("")).commitNowAllowingStateLoss();
        } else {
            mTitleBar.setTitle(title);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, new AppCenterFragment(title)).commitNowAllowingStateLoss();
        }
    }

}
