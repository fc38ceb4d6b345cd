/*
 * Lists the user's subscriptions with edit, delete and open actions, plus a bottom bar that
 * switches between an add button and a VIP purchase button. Membership details are cached in
 * vipDetails, filled from SubscribeMainFragment or from EventBus posts. Every action except the
 * VIP button requires the flag "02". A list request with code 2001 fills the list and updates the
 * bar. A confirmed delete sends a removal request, and its code 2002 success removes the row at
 * operationIndex. Add and edit open AddSubscribeFragment with this fragment as callback, and
 * addSucceed triggers a refresh.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.SubTypeAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.contract.FragmentCallBack;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubscribePresenter;
import com.torsalin.chinabidding.subscribe.ui.AddSubscribeFragment;
import com.torsalin.chinabidding.subscribe.ui.SubListFragment;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeFragment extends BaseSubListFragment<SubscribeBean> implements FragmentCallBack, View.OnClickListener {

    /**
     * Filled lazily and overwritten by each VIPDetailsBean post.
     */
    private VIPDetailsBean vipDetails;//会员权限

    private SubscribePresenter presenter;
    TextView tvAdd;
    TextView btnVip;

    @Override
    protected void initView() {
        super.initView();
        // EventBus rejects a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvAdd = mVRoot.findViewById(R.id.tv_add);
        btnVip = mVRoot.findViewById(R.id.btn_vip);
        btnVip.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // Only pull-to-refresh is used; refreshList reloads the whole list in one request.
        refreshLayout.setEnableLoadMore(false);
        if (vipDetails == null)
            vipDetails = SubscribeMainFragment.getVipDetails();
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SubscribePresenter(activity, this);
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新底部状态
     */
    private void initBottomBtn() {
        if (vipDetails == null)
            vipDetails = SubscribeMainFragment.getVipDetails();
        //未开通或已过期时，根据是否有订阅   来实现底部的布局
        if (!StringUtil.sameStr("02", vipDetails.getVipFlag())
                && (list == null || list.size() <= 0)) {
            tvAdd.setVisibility(View.GONE);
            btnVip.setVisibility(View.VISIBLE);
            btnVip.setText(
                    StringUtil.sameStr("01", vipDetails.getVipFlag()) ? "立即续费" : "立即开通");
        } else {//vip时
            tvAdd.setVisibility(View.VISIBLE);
            btnVip.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPDetailsBean(VIPDetailsBean vipDetails) {
        //刷新状态
        this.vipDetails = vipDetails;
        // The bar is re-evaluated against the new details and the current list.
        initBottomBtn();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub;
    }


    @Override
    protected RecyclerAdapter setAdapter() {
        SubTypeAdapter adapter = new SubTypeAdapter(getContext(), list);
        // One listener serves the delete icon, the edit icon and row taps, telling them apart by
        // view id.
        adapter.setOnItemClick(onItemClick);
        return adapter;
    }

    private OnRecyclerOnItemClick onItemClick = new OnRecyclerOnItemClick() {
        @Override
        protected void onItemClick(View view, int position) {
            if (vipDetails == null)
                vipDetails = SubscribeMainFragment.getVipDetails();
            //先判断是否有权限访问
            if (!StringUtil.sameStr("02", vipDetails.getVipFlag())) {//判断是否有权限
                final VIPHintDialog dialog = new VIPHintDialog(getActivity());
                dialog.show();
                return;
            }

            // Kept so the 2002 success handler knows which row to remove, and subId is kept so the
            // dialog knows which subscription to delete.
            operationIndex = position;
            SubscribeBean fbean = list.get(position);
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.img_delete:// 删除订阅
                    subId = fbean.getId();
                    showHintDialog();//再次确定
                    break;
                case R.id.img_edit:// 编辑模板
                    final AddSubscribeFragment fragment = new AddSubscribeFragment();
                    fragment.setCallBack(SubscribeFragment.this);
                    fbean.setNow(false);
                    // The edit page gets a JSON copy, so the row in the list is only updated
                    // through the refresh triggered by addSucceed.
                    bundle.putString("bundle_object", new Gson().toJson(fbean));
                    fragment.setArguments(bundle);
                    ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);
                    break;
                default://跳到下列列表页

                    final SubListFragment fragment1 = new SubListFragment();
                    // The sub-list page gets the whole subscription list together with the tapped
                    // index.
                    bundle.putInt("bundle_position", position);
                    bundle.putSerializable("bundle_object", (Serializable) list);
                    fragment1.setArguments(bundle);
                    ((ModelSupportActivity) getActivity()).addFragmentPage(fragment1);
            }
        }
    };

    private int operationIndex;
    private String subId;

    // 是否删除订阅
    private void showHintDialog() {
        new GXAlertDialog
                .Builder(context)
                .setTitle("是否删除此条订阅信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求网络，删除后台该条数据
                        SubscribeFragment.this.showDialog("", true);
                        presenter.removeReportSubscribeById(subId);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void refreshList() {
        // The result returns as request code 2001.
        presenter.listReportSubscribePages();
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List models) {
        super.httpRequestSucceedList(requestCode, models);
        if (requestCode == 2001) {
            setDataChanged(models);
            // The bar depends on whether the list is empty, so it is refreshed after the data.
            initBottomBtn();
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object model) {
        super.httpRequestSucceed(requestCode, model);
        if (requestCode == 2002) {
            // A success that arrives with an empty list is ignored.
            if (list.size() < 1)
                return;

            // The range change rebinds the rows after the removed one. For example, deleting index
            // 1 of 3 leaves 2 items, so positions 1 and 2 are notified.
            adapter.notifyItemRemoved(operationIndex);
            list.remove(operationIndex);
          adapter.notifyItemRangeChanged(operationIndex, list.size());
            refreshRecycler();
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        // Only a failed delete shows a toast. Any other failure ends the refresh as failed and
        // re-checks the bar against the list already held.
        if (requestCode == 2002)
            showToast("删除失败");
        else {
            refreshLayout.finishRefresh(false);
            initBottomBtn();
        }
    }

    @Override
    public void addSucceed(int requestCode, Object model) {
        // Pulls a fresh list after an add or edit reports success.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vip://跳转vip页面
                ((ModelSupportActivity) activity).addFragmentPage(new SubVIPBuyFragment());
                break;
            case R.id.tv_add://添加订阅
                if (vipDetails == null)
                    vipDetails = SubscribeMainFragment.getVipDetails();
                //先判断是否有权限访问
                if (!StringUtil.sameStr("02", vipDetails.getVipFlag())) {//判断是否有权限
                    final VIPHintDialog dialog = new VIPHintDialog(getActivity());
                    dialog.show();
                    return;
                }
                // For example, with a limit of 3 and 3 subscriptions, a toast shows the limit and
                // no page opens.
                if (list.size() >= vipDetails.getSubscribeGroupLimit()) {
                    showToast("添加订阅限制" + vipDetails.getSubscribeGroupLimit() + "条");
                    return;
                }
                final AddSubscribeFragment fragment = new AddSubscribeFragment();
                fragment.setCallBack(this);
                Bundle bundle = new Bundle();
                // An empty bean is serialized so the add page starts blank.
                bundle.putString("bundle_object", new Gson().toJson(new SubscribeBean()));
                fragment.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
