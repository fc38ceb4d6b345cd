/*
 * Base class for the work screen's tab pages. It hides the inherited title bar. It reloads its
 * list from page 0 whenever the page resumes, is shown again, or refreshData is called. Load
 * errors reach the base handler only while the adapter holds no rows, so a failed reload leaves
 * rows that are already shown in place.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.view.View;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;

public abstract class ZZLWorkChildFragment<P extends IBasePresenter, T> extends BaseListFragment<P, T> {

    @Override
    protected void initView_(View root) {
        super.initView_(root);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurrentPage = 0;
        requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mCurrentPage = 0;
            requestData();
        }
    }

    @Override
    public void executeOnLoadDataError() {
        // An adapter that is null, has a null list or has an empty list all count as having no
        // rows.
        if (mListAdapter == null || mListAdapter.getDataList() == null || mListAdapter.getDataList().size() == 0) {
            super.executeOnLoadDataError();
        }
    }

    public void refreshData() {
        mCurrentPage = 0;
        requestData();
    }
}
