/*
 * Lists seal authorizations with the holder's name, validity range and avatar, and lets the user
 * take one back. A tap on the take-back button opens a confirmation dialog through showTips.
 * Confirming passes the record's sealAuthorizeApplyId to the onClick callback stored by setClick,
 * which the hosting screen supplies.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;

/**
 * 授权盖章记录
 */


public class AdapterAuthorizeRecord extends ListBaseAdapter<SignAuditBean> {

    /**
     * The callback is dereferenced without a null check, so setClick must be called before the
     * user can confirm a dialog.
     */
    private onClick click;

    public AdapterAuthorizeRecord(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_authorize_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SignAuditBean sealRecordBean = mDataList.get(position);
        if (sealRecordBean != null) {
            TextView name = holder.getView(R.id.name);
            TextView takeBack = holder.getView(R.id.takeBack);
            TextView takeBackAlready = holder.getView(R.id.tv_already_take_back);
            TextView date = holder.getView(R.id.date);
            ImageView ivHeader = holder.getView(R.id.header);
            name.setText(sealRecordBean.personName);
            date.setText("有效期：" + sealRecordBean.signStartTime + " 到 " + sealRecordBean.signEndTime);
            ImageUtils.loadImage(mContext, sealRecordBean.headPortraitUrl, R.mipmap.icon_member_header, ivHeader);
            // The listener is replaced on every bind, so a recycled row always acts on the record
            // it currently shows.
            takeBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTips(sealRecordBean.sealAuthorizeApplyId);
                }
            });
            //如果是已收回，不显示收回按钮
            if (sealRecordBean.auditStatus.equals("03")) {
                takeBackAlready.setVisibility(View.VISIBLE);
                takeBack.setVisibility(View.GONE);
            } else {
                takeBackAlready.setVisibility(View.GONE);
                takeBack.setVisibility(View.VISIBLE);
            }
        }

    }

    public interface onClick {
        void setSealAuthorize(String ids);
    }

    /**
     * Builds and shows the confirmation dialog. Only the positive button reaches the callback; the
     * negative button is given no listener.
     */
    private void showTips(final String sealAuthorizeApplyId) {
        new GXAlertDialog.Builder(mContext)
                .setTitle("您确定收回此单位印章？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdapterAuthorizeRecord.this.click.setSealAuthorize(sealAuthorizeApplyId);
                    }
                }).setNegativeButton("我再想想", null).show();
    }
    public void setClick(onClick click) {
        this.click = click;
    }
}
