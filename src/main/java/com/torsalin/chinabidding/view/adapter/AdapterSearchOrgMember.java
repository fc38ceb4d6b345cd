/*
 * Lists organisation members found by a search, each row showing realName and a header image. A
 * tap on a row reports that member's userId and realName through the SelectAdmin callback.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择的admin管理员的
 */

public class AdapterSearchOrgMember extends BaseQuickAdapter<OrgMemberListBean, BaseViewHolder> {

    //选中成员后的回调
    public interface SelectAdmin {
        void sendNewUserId(String userId, String name);
    }

    /**
     * Set through setSelectAdmin. It must be set before any row is tapped, since the row click
     * calls it directly.
     */
    private SelectAdmin selectAdmin;

    public AdapterSearchOrgMember(List<OrgMemberListBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMemberListBean item) {
        helper.setText(R.id.name,item.realName );
        // The header view is forced visible on every row.
        helper.setVisible(R.id.header,true);
        ImageView imageView=helper.getView(R.id.header);
        ImageUtils.loadImage(mContext, item.headPortraitUrl, R.mipmap.header, imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values come from the item captured when this row was bound.
                selectAdmin.sendNewUserId(item.userId,item.realName);
            }
        });

    }

    public void setSelectAdmin(SelectAdmin selectAdmin) {
        this.selectAdmin = selectAdmin;
    }
}
