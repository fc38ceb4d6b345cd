/*
 * Renders organization member cells whose type value picks one of three looks. Type 2 and type 1
 * each show a fixed icon with an empty name. Any other type shows the member's name, a loaded
 * avatar and an optional badge. The badge is hidden first, so only ordinary members can show it.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZZLOrgMemberAdapter extends BaseQuickAdapter<OrgMemberListBean, BaseViewHolder> {


    public ZZLOrgMemberAdapter() {
        super(R.layout.zzl_item_org_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMemberListBean item) {
        // In BaseQuickAdapter, setGone(id, false) hides the view. Resetting it on every bind keeps
        // a recycled type 1 or 2 cell from showing a badge left over from a member cell.
        helper.setGone(R.id.img_ismanag, false);
        if (item.type == 2) {
            ((ImageView) helper.getView(R.id.iv_member_avatar)).setImageResource(R.mipmap.icon_member_delete);
            // The name is cleared because the holder may last have shown a member's name.
            helper.setText(R.id.tv_member_name, "");
        } else if (item.type == 1) {
            ((ImageView) helper.getView(R.id.iv_member_avatar)).setImageResource(R.mipmap.icon_member_ad);
            helper.setText(R.id.tv_member_name, "");
        } else {
            helper.setText(R.id.tv_member_name, item.realName);
            ImageUtils.loadImage(mContext, item.headPortraitUrl, R.mipmap.icon_member_header, (ImageView) helper.getView(R.id.iv_member_avatar));
            // The badge shows when either flag equals "01". The next line picks the legal icon
            // whenever isLegal is "01", so a member with both flags gets the legal icon.
            helper.setGone(R.id.img_ismanag, "01".equals(item.isManager) || "01".equals(item.isLegal));
            ((ImageView) helper.getView(R.id.img_ismanag)).setImageResource("01".equals(item.isLegal) ? R.mipmap.icon_islegal_below : R.mipmap.icon_ismanag_below);
        }
    }
}
