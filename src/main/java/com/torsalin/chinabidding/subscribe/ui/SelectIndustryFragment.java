/*
 * Lets the user pick industries with the same two-grid layout, but the options are parsed from a
 * bundled industry.json file in initView. Because the parse is synchronous, preselection from the
 * pipe-separated codes happens before initRecycler builds the adapters. Position 0 of the list
 * acts as an "unlimited" entry: choosing it replaces every other choice, and choosing anything
 * else drops it. Both grids share the bean objects, so each handler keeps the select flag and
 * membership in selOnList in step. Finish joins ids with pipes and names with " / ", then calls
 * the optional callback.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.util.AnalysisJsonFileUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.SelectIndustryAdapter;
import com.torsalin.chinabidding.subscribe.bean.IndustryBean;
import com.torsalin.chinabidding.subscribe.contract.SelectBack;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择行业
 */
public class SelectIndustryFragment extends BaseModelFragment implements View.OnClickListener {

    TextView tvSelectedConditions;
    RecyclerView recyclerSelected;
    TextView tvType;
    RecyclerView recyclerCondition;
    TextView tv_finish;

    private SelectIndustryAdapter selOnAdapter;
    private SelectIndustryAdapter selAdapter;
    /**
     * Chosen industries; each element also belongs to selList.
     */
    private List<IndustryBean> selOnList = new ArrayList<>();
    /**
     * Replaced in initView by the parsed list, so the empty list created here is never shown.
     */
    private List<IndustryBean> selList = new ArrayList<>();
    private SelectBack callBack;
    private String type, codeStr[];

    public void setCallBack(SelectBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_condition;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the arguments directly, unlike the platform picker, which uses the base class's
        // bundle field.
        Bundle bundle = getArguments();
        type = bundle.getString("bundle_Type");
        // Escaped pipe because split takes a regex; "3|7" gives {"3","7"}.
        codeStr = bundle.getString("bundle_code").split("\\|");
        tvSelectedConditions = (TextView) mVRoot.findViewById(R.id.tv_selectedConditions);
        recyclerSelected = (RecyclerView) mVRoot.findViewById(R.id.recycler_selected);
        tvType = (TextView) mVRoot.findViewById(R.id.tv_type);
        recyclerCondition = (RecyclerView) mVRoot.findViewById(R.id.recycler_condition);
        tv_finish = (TextView) mVRoot.findViewById(R.id.tv_finish);
        tvType.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        mTitleBar.setTitle("选择行业");
        tvSelectedConditions.setText("已选行业");
        tvType.setText("行业");
        // The TypeToken subclass keeps the generic List<IndustryBean> type, so Gson can build
        // typed elements.
        Type jsonType = new TypeToken<List<IndustryBean>>() {}.getType();
        // This must run before initRecycler, because the adapter is handed this list reference.
        selList = (List) AnalysisJsonFileUtil.AnalysisJson(context, "industry.json", jsonType);
        //选中已选
        for (String code : codeStr) {
            for (IndustryBean bean : selList) {
                if (StringUtil.sameStr(code, bean.getId())) {
                    selOnList.add(bean);
                    bean.setSelect(true);
                }
            }
        }
        initRecycler();
    }

    private void initRecycler() {
        recyclerSelected.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerCondition.setLayoutManager(new GridLayoutManager(context, 4));

        selOnAdapter = new SelectIndustryAdapter(context, selOnList, true);
        selOnAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                // Deselects a chosen industry and clears the flag on the same object in the full
                // list, found by equals.
                IndustryBean bean = selOnList.get(position);
                selOnAdapter.notifyItemRemoved(position);
                selOnList.remove(position);
                selOnAdapter.notifyItemRangeChanged(position, selOnList.size());

                selList.get(selList.indexOf(bean)).setSelect(false);
                selAdapter.notifyItemChanged(selList.indexOf(bean));
            }
        });
        recyclerSelected.setAdapter(selOnAdapter);
        selAdapter = new SelectIndustryAdapter(context, selList, false);
        selAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                IndustryBean bean = selList.get(position);
                //选择不限
                if (position == 0) {
                    selOnList.clear();
                    selOnList.add(bean);
                    selOnAdapter.notifyDataSetChanged();
                    for(IndustryBean industryBean : selList) {
                        if (industryBean.isSelect())
                            industryBean.setSelect(false);
                    }
                    bean.setSelect(true);
                    selAdapter.notifyDataSetChanged();
                } else {
                    // If "unlimited" was chosen, it was the only entry, so clearing the whole
                    // selection removes just it before the tapped item is handled.
                    IndustryBean itemBean = selList.get(0);
                    if (selOnList.contains(itemBean)) {
                        selOnList.clear();
                        selList.get(0).setSelect(false);
                    }
                    // Toggles the tapped industry; e.g. with {2,5} chosen, tapping 5 leaves {2},
                    // and tapping 8 gives {2,8}.
                    if (selOnList.contains(bean)) {
                        int index = selOnList.indexOf(bean);
                        selOnAdapter.notifyItemRemoved(index);
                        selOnList.remove(index);
                        selOnAdapter.notifyItemRangeChanged(index, selOnList.size());
                    } else {
                        selOnList.add(bean);
                        selOnAdapter.notifyDataSetChanged();
                    }
                    // The flag is flipped after the list changes, so it matches membership.
                    bean.setSelect(!bean.isSelect());
                    selAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerCondition.setAdapter(selAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                StringBuilder name = new StringBuilder();
                StringBuilder value = new StringBuilder();
                for (IndustryBean bean : selOnList) {
                    if (value.length() > 0) {
                        // Ids are always joined with pipes, e.g. "2|8", the same format initView
                        // splits.
                        value.append("|");
                        name.append(" / ");
                    }
                    value.append(bean.getId());
                    name.append(bean.getIndustry_name());
                }
                if (callBack != null) callBack.selectBack(type, name.toString(), value.toString());
                onBack();
                break;
        }

    }
}
