/*
 * Binds each organization row in the seal management list: the portrait loaded from
 * orginfoPortraitUrl, with icon_org_logo as the placeholder, and the organization name.
 */
package com.torsalin.chinabidding.seal.mvp.view.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SealManageAdapter extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {
  public SealManageAdapter() {
    super(R.layout.seal_item_manage_org);
  }

  @Override protected void convert(BaseViewHolder helper, OrgDetailsBean item) {
    ImageUtils.loadImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo,
        (ImageView) helper.getView(R.id.iv_avatar));
    helper.setText(R.id.tv_name, item.orgName);
  }
}
