/*
 * Tab page that lists system notices, 15 per page, through a notice adapter that reports row taps
 * to sendMsg. A tap asks the presenter to mark the message read and opens the screen that
 * CodeJumpUtils picks from the message's jump type. It also sets the row to "01" locally so only
 * that row redraws, without a reload. handleNoticeTypeMsg maps another set of jump type codes to
 * target screens, and showTips builds a two-button confirmation dialog.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.cert.mvp.view.PersonalCertActivity;
import com.torsalin.chinabidding.common.bean.JumpBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.view.activity.UnitCertificateActivity;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;
import com.torsalin.chinabidding.zzl.adapter.ZZLSystemNoticeAdapter;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkSystemContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLSystemNoticePresenter;

import java.util.List;

public class ZZLWorkSystemFragment extends ZZLWorkChildFragment<ZZLWorkSystemContract.IPresenter, UserAllMessageBean> implements ZZLWorkSystemContract.IView, ZZLSystemNoticeAdapter.SendMsgId {

    /**
     * sendMsg relies on this field to notify a single row, so it must be set by getListAdapter
     * before any tap arrives.
     */
    private ZZLSystemNoticeAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLSystemNoticePresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected ListBaseAdapter<UserAllMessageBean> getListAdapter() {
        adapter = new ZZLSystemNoticeAdapter(context);
        adapter.setSendMsgId(this);
        return adapter;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        mPresenter.getSystemNoticeList(mCurrentPage, 15);
    }

    @Override
    public void getListSuccess(List<UserAllMessageBean> mlist) {
        this.mlist = mlist;
        executeOnLoadDataSuccess(this.mlist);
    }

    @Override
    public void sendMsg(UserAllMessageBean bean, int position) {
        // The read request is sent before navigation and is independent of the local row update
        // below.
        mPresenter.setMsgRead(bean.getMsgId());
            JumpBean jumpBean = new JumpBean();
            jumpBean.setOrg_id(bean.getOrgId());
            jumpBean.setPlatform_code(bean.getPlatformCode());
            jumpBean.setUser_id(bean.getUserId());
            // The org id, platform code and user id from the message are passed along with its
            // jump type.
            CodeJumpUtils.getInstance().reasonCodeJumpActivity(getActivity(), bean.getJumpType(), jumpBean);
            // Only a row whose read type is not yet "01" is changed and redrawn, so repeated taps
            // on the same row cause no further redraw. position is the adapter index supplied by
            // the adapter.
            if (!"01".equals(bean.getReadType())) {
                bean.setReadType("01");
                adapter.notifyItemChanged(position);
            }
    }

    private void handleNoticeTypeMsg(UserAllMessageBean bean) {
        int jumpType = -1;

        Bundle bundle = new Bundle();
        // When the version-support flag is "00", the method returns before any jump.
        if ("00".equals(bean.getIsVersionSupport())) {
            return;
        }
        // Each code becomes a local index, and any code not listed leaves jumpType at -1. Indices
        // -1 and 4 to 7 match no action in the next switch, so nothing opens. For example, "104"
        // gives 2, which opens UnitCertificateActivity with bundle_Type 1.
        switch (bean.getJumpType()) {
            case "103":
                jumpType = 1;
                break;
            case "104":
                jumpType = 2;
                break;
            case "108":
                jumpType = 3;
                break;
            case "107":
                jumpType = 4;
                break;
            case "501":
                jumpType = 0;
                break;
            case "401":
                jumpType = 5;
                break;
            case "404":
                jumpType = 6;
                break;
            case "409":
                jumpType = 7;
                break;

        }
        switch (jumpType) {
            case 0:
                bundle.putInt("select", 3);
                IntentJumpUtil.getInstance().startActivity(context, ZZLMainActivity.class, bundle);
                break;
            case 1:
                IntentJumpUtil.getInstance().startActivity(context, PersonalCertActivity.class);
                break;
            case 2:
                bundle.putInt("bundle_Type", 1);
                IntentJumpUtil.getInstance().startActivity(context, UnitCertificateActivity.class, bundle);
                break;
            case 3:
                bundle.putInt("bundle_Type", 2);
                IntentJumpUtil.getInstance().startActivity(context, UnitCertificateActivity.class, bundle);
                break;
            case 4:
                break;
        }
    }

    private void showTips(UserAllMessageBean bean) {
        // Both buttons only dismiss the dialog.
        new GXAlertDialog.Builder(getContext())
                .setTitle("确认拒绝该条信息？")
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();

                })
                .setNegativeButton("取消", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .show();
    }
}
