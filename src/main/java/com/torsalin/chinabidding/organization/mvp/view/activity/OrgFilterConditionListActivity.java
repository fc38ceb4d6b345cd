/*
 * Lists organization types and returns the tapped one to its caller as an activity result.
 * `initData` asks the presenter for the type list, `vGetFilterConditionList` puts the first
 * group's entries into the adapter, and a tap hands back that entry's `"type"` and `"typeValue"`
 * extras with `RESULT_OK` before finishing. `OrgEditLicenseActivity` starts it with
 * `REQUEST_CODE_TYPE` and reads those two extras.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.organization.databinding.OrgActivityFilterConditionBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgFilterConditionContract;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgFilterConditionPresenter;
import com.torsalin.chinabidding.organization.mvp.view.adapter.OrgFilterConditionAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrgFilterConditionListActivity extends BaseLoadingActivity<OrgFilterConditionPresenter> implements OrgFilterConditionContract.View {

    private OrgActivityFilterConditionBinding binding;
    private OrgFilterConditionAdapter mAdapter;

    @Override
    protected View getContentView() {
        binding = OrgActivityFilterConditionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgFilterConditionPresenter(this);
    }

    @Override
    protected String getPageTitle() {
        return "选择单位类型";
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so it exists before `initListener` attaches the
        // click listener and before any data arrives.
        mAdapter = new OrgFilterConditionAdapter(new ArrayList<FilterConditionBean.ListBean>());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The two arguments are passed to the presenter exactly as written.
        mPresenter.getFilterConditionList("", "50");
    }

    @Override
    public void initListener() {
        // `position` indexes the adapter's current data, which is the list set in
        // `vGetFilterConditionList`.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("type", mAdapter.getData().get(position).type);
            intent.putExtra("typeValue", mAdapter.getData().get(position).typeValue);
            // The result intent carries only `"type"` and `"typeValue"`, the two keys the caller
            // reads.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void vGetFilterConditionList(List<FilterConditionBean> list) {
        showContentPage();
        // Only the first element's inner list is shown, so the response must hold at least one
        // element; any further elements are ignored.
        mAdapter.setNewData(list.get(0).list);
    }
}
