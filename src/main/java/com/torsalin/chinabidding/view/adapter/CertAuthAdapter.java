/*
 * Lists certificate authorizations granted to users, each row with an avatar, a name, a grant date
 * and one of two mutually exclusive status views. When a row's audit status is "01", it offers a
 * take-back action. Tapping that action opens a confirmation dialog, and confirming calls the
 * onClick callback set through setClick with the user's id and CA org type.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertAuthBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;

/**
 * @describe CertAuthAdapter ---证书授权列表适配器
 */

public class CertAuthAdapter extends ListBaseAdapter<CertAuthBean> {

    public CertAuthAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_auth;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CertAuthBean bean = mDataList.get(position);
        // A null entry is skipped, leaving the recycled row's views as they were.
        if (bean != null) {

            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_uname);
            TextView tvTime = holder.getView(R.id.tv_time);

            TextView tv_already_take_back = holder.getView(R.id.tv_already_take_back);

            TextView tv_take_back = holder.getView(R.id.tv_take_back);

            ImageUtils.loadImage(mContext, bean.getHeadPortraitUrl(), R.mipmap.header, ivAvatar);
            tvName.setText(bean.getRealName());
            tvTime.setText("授权日期：" + bean.getCreateDate());

            // Exactly one of the two status views shows. Audit status "01" shows the take-back
            // button, and any other value, null included, shows the already-taken-back label.
            tv_already_take_back.setVisibility("01".equals(bean.getAuditStatus()) ? View.GONE : View.VISIBLE);
            tv_take_back.setVisibility("01".equals(bean.getAuditStatus()) ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind, so it always captures the bean now at this
            // position.
            tv_take_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showTakeBackDialog(bean);
                }
            });


        }
    }

    /**
     * 收回授权提醒
     */
    private void showTakeBackDialog(CertAuthBean bean) {
        new GXAlertDialog.Builder(mContext)
                .setTitle("您确定收回此证书授权？")
                .setMessage("收回证书授权后，仍可使用原证书进行解密")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // click must have been set through setClick before the user confirms. This
                        // adapter only forwards the user id and CA org type to it.
                        click.takeBackAuth(bean.getUserId(), bean.getCaOrgType());
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }


    private onClick click;

    public void setClick(onClick click) {
        this.click = click;
    }

    public interface onClick {
        void takeBackAuth(String userid, String caOrgType);
    }
}
