/*
 * Lists the user's signature images and lets one be chosen, then posts the chosen SignImageBean on
 * the EventBus and closes the page. The list is requested again in onResume and whenever a
 * SignatureEvent arrives. VgetSignImageInfo keeps the choice across these reloads by matching ids,
 * not positions. The get-seal button opens PersonSealActivity with bundle_type "2" to add a
 * signature.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.seal.mvp.view.activity.PersonSealActivity;
import com.torsalin.chinabidding.signfile.adapter.SFSignatureListAdapter;
import com.torsalin.chinabidding.signfile.contract.SFSignatureContract;
import com.torsalin.chinabidding.signfile.presenter.SFSignatureListPresenter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFSignatureListActivity extends BaseListActivity<SFSignatureContract.IPresenter, SignImageBean> implements SFSignatureContract.IView, View.OnClickListener {
    /**
     * 下一步
     */
    private MediumBoldTextView btn_next;
    /**
     * 获取印章按钮
     */
    private MediumBoldTextView btn_get_seal;
    /**
     * Index of the chosen row in the adapter list, or -1 when none is chosen.
     */
    private int mSelectedSealPosition = -1;

    @Override
    public void initView() {
        // Avoids the EventBus exception raised when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initView();
        mRecyclerView.setLoadMoreEnabled(false);
        btn_get_seal = findViewById(R.id.btn_get_seal);
        btn_get_seal.setOnClickListener(this);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SFSignatureListPresenter(activity, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSignature(SignatureEvent event) {
        // A posted SignatureEvent triggers a reload, so a newly made signature appears in the
        // list.
        sendRequestData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mSelectedSealPosition >= 0) {
                    mListAdapter.getDataList().get(mSelectedSealPosition).isSelected = false;
                }
                mListAdapter.getDataList().get(position).isSelected = true;
                mSelectedSealPosition = position;
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected ListBaseAdapter<SignImageBean> getListAdapter() {
        return new SFSignatureListAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.getSignImageInfo();
    }

    @Override
    public void VgetSignImageInfo(List<SignImageBean> mList) {
        this.mList = mList;
        // The id is read from the adapter's old list before new data replaces it, because
        // afterwards the index would point into the new list.
        String selectedId = mSelectedSealPosition >= 0 ? mListAdapter.getDataList().get(mSelectedSealPosition).id : null;
        mSelectedSealPosition = -1;
        // Example: if the old choice was id "a" at index 2 and the new list holds "a" at index 0,
        // the position becomes 0 and that bean is flagged. If "a" is gone, the position stays -1
        // and the user must choose again.
        for (int i = 0; selectedId != null && mList != null && i < mList.size(); i++) {
            if (selectedId.equals(mList.get(i).id)) {
                mList.get(i).isSelected = true;
                mSelectedSealPosition = i;
            }
        }
        // The flag set above is already on the new beans when they reach the adapter, so the
        // chosen row draws checked.
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every return to the page, so a signature added elsewhere
        // appears; the chosen signature is found again in the reloaded list by its id.
        sendRequestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_seal:
                //我要获取印章
                Bundle bundle = new Bundle();
                bundle.putString("bundle_type", "2");
                IntentJumpUtil.getInstance().startActivity(context, PersonSealActivity.class, bundle);
                break;
            case R.id.btn_next:
                // A position of -1 means no row is chosen, so the user is prompted instead of the
                // page closing.
                if (mSelectedSealPosition >= 0) {
                    // The chosen bean itself is posted as the event, so subscribers to
                    // SignImageBean receive it.
                    EventBus.getDefault().post(mListAdapter.getDataList().get(mSelectedSealPosition));
                    this.finish();
                } else {
                    showToast("请选择印章");
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_s_f_signature_list;
    }
}
