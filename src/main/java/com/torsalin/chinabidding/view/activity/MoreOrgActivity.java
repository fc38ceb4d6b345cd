/*
 * Lets the user pick one of their organizations. The list is loaded by the stored user id, and the
 * finish button is enabled after a row is tapped. Finishing posts an OrgEvent with the chosen bean
 * and closes the screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.OrgEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.MoreOrgContract;
import com.torsalin.chinabidding.presenter.MoreOrgPresenter;
import com.torsalin.chinabidding.view.adapter.MoreOrgAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreOrgActivity extends BaseActivity<MoreOrgContract.IPresenter> implements MoreOrgContract.IView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    RecyclerView recycle;
    AppCompatButton completion;
    MoreOrgAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new MoreOrgPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        recycle = (RecyclerView) findViewById(R.id.recycle);
        completion = (AppCompatButton) findViewById(R.id.completion);
        completion.setOnClickListener(this);
    }

    @Override
    public void initData() {
        recycle.setLayoutManager(new LinearLayoutManager(context));
        // Disabled until a row is tapped, so the click handler only reads a selection the user
        // actually made.
        completion.setEnabled(false);
        mPresenter.getOrgListInfoByUserId(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped row in the adapter. The button then reads it back through
        // getSelected().
        mAdapter.setSelection(position);
        completion.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.completion:
                // mAdapter already exists here, because rows can only be tapped after the list
                // callback has created it.
                OrgDetailsBean orgDetailsBean = mAdapter.getItem(mAdapter.getSelected());
                EventBus.getDefault().post(new OrgEvent(orgDetailsBean));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void VgetOrgListInfoByUserId(List<OrgDetailsBean> mList) {
        // The adapter is created only when the list arrives, so it stays null until then.
        mAdapter = new MoreOrgAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recycle.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_org;
    }
}
