/*
 * Binds organization seal rows with the seal image, organization name, sign type and validity
 * text. Seals whose invalid field is "02" get the invalid badge and grey text. The validity text
 * depends on the isManager flag fixed at construction.
 */
package com.torsalin.chinabidding.seal.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrgSealAdapter extends BaseQuickAdapter<SealOrgBean, BaseViewHolder> {

  /**
   * Set once in the constructor; when true, every row shows a permanent validity instead of a date
   * range.
   */
  private boolean mIsManager;

  public OrgSealAdapter(boolean isManager) {
    super(R.layout.seal_item_org);
    mIsManager = isManager;
  }

  @Override protected void convert(BaseViewHolder helper, SealOrgBean item) {
    ImageView sealImg = helper.getView(R.id.sealImg);
    TextView orgName = helper.getView(R.id.tv_org_name);
    TextView sealDate = helper.getView(R.id.sealDate);
    ImageView invalidImg = helper.getView(R.id.invalid);
    TextView signType = helper.getView(R.id.tvSignType);
    // Both branches set visibility and both colors because holders are recycled; otherwise a row
    // reused after a "02" item would stay grey with the badge showing.
    if ("02".equals(item.invalid)) {
      invalidImg.setVisibility(View.VISIBLE);
      orgName.setTextColor(mContext.getResources().getColor(R.color.col_bbb));
      sealDate.setTextColor(mContext.getResources().getColor(R.color.col_bbb));
    } else {
      invalidImg.setVisibility(View.GONE);
      orgName.setTextColor(mContext.getResources().getColor(R.color.black));
      sealDate.setTextColor(mContext.getResources().getColor(R.color.col_666));
    }
    signType.setText(item.signTypeValue);
    orgName.setText(item.orgName);
    if (mIsManager) {
      sealDate.setText("有效期：永久");
    } else {
      // Start A and end B give the text "有效期：A 到 B".
      sealDate.setText(
          String.format("有效期：%s 到 %s", item.signStartTime, item.signEndTime));
    }
    ImageUtils.loadImage(mContext, item.sealUrl, R.mipmap.seal_icon_official_seal, sealImg);
  }
}
