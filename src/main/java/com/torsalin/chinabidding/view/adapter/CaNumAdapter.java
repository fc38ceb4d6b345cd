/*
 * Binds CA authorities to rows showing each authority's name and its remaining authorization
 * count, through the project's RecyclerAdapter, which takes the data list and row layout up front.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaAuthorizeBean;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;

import java.util.List;

/**
 * @describe CA机构及剩余授权数量列表适配器
 */

public class CaNumAdapter extends RecyclerAdapter<CaAuthorizeBean> {


    public CaNumAdapter(Context context, List<CaAuthorizeBean> listData) {
        super(context, listData, R.layout.item_ca_name_num);
    }

    @Override
    public void onBindView(RecyclerHolder holder, CaAuthorizeBean item, int position) {
        TextView tvOrgName = holder.getTextView(R.id.tv_caName);
        TextView tvCaNum = holder.getTextView(R.id.tv_caNum);

        // Both views are set on every bind straight from the bean's fields, so a recycled row
        // keeps no values from a previous authority.
        tvOrgName.setText(item.caOrgName);
        tvCaNum.setText(item.remainNum);
    }
}
