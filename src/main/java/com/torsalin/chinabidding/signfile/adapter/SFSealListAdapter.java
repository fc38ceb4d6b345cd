/*
 * Binds SealOrgBean rows that show the seal image, organization name, seal type text and a check
 * icon. The selection flag lives on the bean, so whatever handles taps must update isSelected and
 * notify the adapter before the icon changes.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

/**
 * @description 我的印章
 */
public class SFSealListAdapter extends ListBaseAdapter<SealOrgBean> {
    public SFSealListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sf_seal_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SealOrgBean bean = mDataList.get(position);
        // The seal image comes from sealUrl, with icon_contract_seal_number passed as the default
        // image.
        ImageUtils.loadImage(mContext, bean.sealUrl, R.mipmap.icon_contract_seal_number, (ImageView) holder.getView(R.id.sealImg));
        TextView tvOrgName = (TextView) holder.getView(R.id.tv_org_name);
        TextView tvSealType = (TextView) holder.getView(R.id.tv_seal_type);
        ImageView imgSel = (ImageView) holder.getView(R.id.img_sel);
        tvOrgName.setText(bean.orgName);
        tvSealType.setText(bean.signTypeValue);
        // The check icon reflects only bean.isSelected; this adapter never changes that flag
        // itself.
        imgSel.setImageResource(bean.isSelected ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);
    }
}
