/*
 * Single-choice list of login identities, either organisations or the person. The public select
 * field holds the adapter position of the chosen row, and -1 means none. A row tap stores its
 * position, reports the row's orgId to the SendOrgId listener and redraws the whole list, so each
 * checkbox matches select. Binding position 0 while select is 0 also reports that row's orgId, so
 * a preselected first row notifies the listener without a tap.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择当前登录身份
 */
public class AdapterBaseSelectIdentity extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {

    public int select = -1;
    public SendOrgId sendOrgId;

    /**
     * When true, the bound-state label stays hidden even for rows whose bingdingStatus is "01".
     */
    private boolean isGoneBindingView;//是否隐藏绑定状态

    public AdapterBaseSelectIdentity(List<OrgDetailsBean> data) {
        super(R.layout.item_login_sweep, data);

    }

    public AdapterBaseSelectIdentity(List<OrgDetailsBean> data,boolean isGoneBindingView) {
        super(R.layout.item_login_sweep, data);
        this.isGoneBindingView = isGoneBindingView;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrgDetailsBean item) {
        CheckBox cbSelect = helper.getView(R.id.checkbox);
        ImageView ivOrgLogo = helper.getView(R.id.orgLogo);
        TextView tvOrgName = helper.getView(R.id.orgName);

        TextView tvState = helper.getView(R.id.state);

        if (StringUtil.sameStr(item.bingdingStatus ,"01")){
            if (isGoneBindingView){
                tvState.setVisibility(View.GONE);
            }else {
                tvState.setVisibility(View.VISIBLE);
            }
        }else {
            tvState.setVisibility(View.GONE);
        }

        // This runs on every rebind of row 0 while it is selected, so the listener can receive the
        // same orgId more than once.
        if (select == 0 && helper.getAdapterPosition() == select) {
            if (sendOrgId != null) {
                sendOrgId.sendOrgId(item.orgId);
            }
        }
        if (item.isPerson) {
            ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_header, ivOrgLogo, 30, 30, 15);
        } else {
            ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo, ivOrgLogo);
        }
        tvOrgName.setText(item.orgName);

        helper.itemView.setOnClickListener((v -> {
            if (sendOrgId != null) {
                sendOrgId.sendOrgId(item.orgId);
            }
            select = helper.getAdapterPosition();
            // A full refresh is needed because the row that was checked before must be rebound to
            // uncheck itself.
            notifyDataSetChanged();
        }));

        // Both states are set explicitly because a recycled CheckBox keeps its last checked value.
        if (select != helper.getAdapterPosition()) {
            cbSelect.setChecked(false);
        }
        if (select == helper.getAdapterPosition()) {
            cbSelect.setChecked(true);
        }
    }


    /**
     * 传Id
     */
    public interface SendOrgId {
        void sendOrgId(String orgId);
    }

    public void setSendOrgId(SendOrgId sendOrgId) {
        this.sendOrgId = sendOrgId;
    }
}
