/*
 * Shows use records in a vertical RecyclerView backed by ZZLUseRecordAdapter. getInstance stores
 * an int under "id" in the fragment arguments, and initData reads it back to build a list of id +
 * 3 blank ApplyCertBean objects.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.zzl.adapter.ZZLUseRecordAdapter;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLUseRecordContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLUseRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZZLUseRecordListFragment extends BaseFragment<ZZLUseRecordContract.IPresenter> {

    RecyclerView recyclerView;
    private ZZLUseRecordAdapter adapter;

    /**
     * Use this instead of the constructor: initData reads "id" from the arguments, and a directly
     * constructed fragment has no arguments Bundle.
     */
    public static ZZLUseRecordListFragment getInstance(int id) {
        ZZLUseRecordListFragment util = new ZZLUseRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        util.setArguments(bundle);
        return util;
    }

    @Override
    protected void initPresenter() {
        // No view is passed, since this fragment does not implement the contract's view interface.
        mPresenter = new ZZLUseRecordPresenter(getActivity(), null);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = mVRoot.findViewById(R.id.recyclerView);
        adapter = new ZZLUseRecordAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        int id = getArguments().getInt("id");
        List l = new ArrayList();
        // The list size is id + 3; for example, id 2 gives five blank beans.
        for (int i = 0; i < id + 3; i++) {
            l.add(new ApplyCertBean());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_fragment_use_record_list;
    }
}
