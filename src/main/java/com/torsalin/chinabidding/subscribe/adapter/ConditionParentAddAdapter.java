/*
 * Works like the district-and-city grid adapter but builds each nested grid with
 * SelectConditionAddAdapter, whose highlight follows each city's isSelect flag. Tapping a city
 * reports that city and its parent district's position through SonListener. The grid has four
 * columns unless a column count is passed in.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ConditionSecondBean;
import com.torsalin.chinabidding.app.bean.ConditionStairBean;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;

import java.util.List;

public class ConditionParentAddAdapter extends RecyclerAdapter<ConditionStairBean> {
    /**
     * Four columns by default; only the four-argument constructor replaces it.
     */
    private int rowNum = 4;
    private SonListener sonListener;

    public ConditionParentAddAdapter(Context context, List<ConditionStairBean> datas, SonListener sonListener) {
        super(context, datas, R.layout.item_condition_parent);
        this.sonListener = sonListener;
    }

    public ConditionParentAddAdapter(Context context, List<ConditionStairBean> datas, int rowNum, SonListener sonListener) {
        super(context, datas, R.layout.item_condition_parent);
        this.rowNum = rowNum;
        this.sonListener = sonListener;
    }

    /**
     * Receives the tapped city and, as p, the position of the district row that holds it.
     */
    public interface SonListener {
        void sonListener(ConditionSecondBean bean, int p);
    }

    @Override
    public void onBindView(RecyclerHolder holder, ConditionStairBean bean, int parentPosition) {
        TextView tvParent = holder.getTextView(R.id.tv_parent);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);

        tvParent.setText(bean.getDistrict_name());
        // Layout manager and child adapter are rebuilt on each bind, so a recycled row never keeps
        // another district's cities.
        recyclerView.setLayoutManager(new GridLayoutManager(context, rowNum));
        SelectConditionAddAdapter selectCityAdapter = new SelectConditionAddAdapter(context, bean.getCities(), false);
        selectCityAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int i) {
                // Index i from the child grid maps straight into this district's cities list.
                ConditionSecondBean son = bean.getCities().get(i);
                sonListener.sonListener(son, parentPosition);
            }
        });
        recyclerView.setAdapter(selectCityAdapter);
    }
}
