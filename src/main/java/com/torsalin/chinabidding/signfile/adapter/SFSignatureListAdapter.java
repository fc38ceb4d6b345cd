/*
 * Shows the user's signature images using the seal list's row layout and view ids. The image comes
 * from signUrl, the type text from signTypeValue, and the check icon from isSelected. The name
 * line is not read from the bean but from the "sp_user_real_name" preference, so every row shows
 * the same name.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

/**
 * @description 我的签名
 */
public class SFSignatureListAdapter extends ListBaseAdapter<SignImageBean> {
    public SFSignatureListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with SFSealListAdapter, so the view ids used below must exist in
        // item_sf_seal_list.
        return R.layout.item_sf_seal_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SignImageBean bean = mDataList.get(position);
        ImageUtils.loadImage(mContext, bean.signUrl, R.mipmap.sign_placeholder, (ImageView) holder.getView(R.id.sealImg));
        TextView tvOrgName = (TextView) holder.getView(R.id.tv_org_name);
        TextView tvSealType = (TextView) holder.getView(R.id.tv_seal_type);
        ImageView imgSel = (ImageView) holder.getView(R.id.img_sel);
        // SPUtils is read on every bind, so a changed stored name appears after the next rebind.
        tvOrgName.setText(SPUtils.getString(mContext, "sp_user_real_name"));
        tvSealType.setText(bean.signTypeValue);
        imgSel.setImageResource(bean.isSelected ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);
    }
}
