/*
 * Shows a list of districts, each with its heading and a nested grid of its cities drawn by
 * SelectCityAdapter. A tap on a city goes up through SonListener with the city bean and the
 * position of the district that holds it, so the caller can tell which group was touched.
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

public class ConditionParentAdapter extends RecyclerAdapter<ConditionStairBean> {
    /**
     * Column count of every nested grid, fixed at construction.
     */
    private int rowNum;
    private SonListener sonListener;

    public ConditionParentAdapter(Context context, List<ConditionStairBean> datas, int rowNum, SonListener sonListener) {
        super(context, datas, R.layout.item_condition_parent);
        this.rowNum = rowNum;
        this.sonListener = sonListener;
    }

    /**
     * Callback for a tapped city; p is the parent district's position in this adapter.
     */
    public interface SonListener {
        void sonListener(ConditionSecondBean bean, int p);
    }

    @Override
    public void onBindView(RecyclerHolder holder, ConditionStairBean bean, int parentPosition) {
        TextView tvParent = holder.getTextView(R.id.tv_parent);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);

        tvParent.setText(bean.getDistrict_name());
        // A new layout manager and child adapter are made on every bind, so a recycled row always
        // shows the current district's cities.
        recyclerView.setLayoutManager(new GridLayoutManager(context, rowNum));
        SelectCityAdapter selectCityAdapter = new SelectCityAdapter(context, bean.getCities(), false);
        selectCityAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int i) {
                // The child index i points into the same cities list the child adapter was built
                // from, so it selects the tapped bean.
                ConditionSecondBean son = bean.getCities().get(i);
                sonListener.sonListener(son, parentPosition);
            }
        });
        recyclerView.setAdapter(selectCityAdapter);
    }
}
