/*
 * Presenter for the main public screen; it only passes the model and view to BasePresenter and
 * runs ARouter injection, though this class declares no @Autowired fields to fill.
 */
package com.torsalin.chinabidding.main.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.main.mvp.contract.MainPublicContract;

public class MainPublicPresenter extends BasePresenter<MainPublicContract.Model, MainPublicContract.View> {
    public MainPublicPresenter(MainPublicContract.Model model, MainPublicContract.View rootView) {
        super(model, rootView);
        ARouter.getInstance().inject(this);
    }
}
