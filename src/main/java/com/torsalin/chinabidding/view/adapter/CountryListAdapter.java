/*
 * Binds country entries to rows showing the region name and its dialling code, prefixed with "+",
 * so an area code of "86" displays as "+86".
 */
package com.torsalin.chinabidding.view.adapter;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 国家列表适配器
 */
public class CountryListAdapter extends BaseQuickAdapter<CountryListBean, BaseViewHolder> {

    public CountryListAdapter() {
        super(R.layout.item_country_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryListBean item) {
        // setText returns the holder, which lets the two view updates chain.
        helper.setText(R.id.tv_country_name, item.getRegionName())
                .setText(R.id.tv_code, "+" + item.getAreaCode());
    }
}
