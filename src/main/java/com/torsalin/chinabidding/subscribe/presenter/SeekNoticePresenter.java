/*
 * Gives the seek-notice screen a presenter that only passes the activity and view to BasePresenter
 * and adds no requests.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;

public class SeekNoticePresenter extends BasePresenter {


    public SeekNoticePresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }
}
