/*
 * Lets the user pick regions from a two-level list loaded from district.json and returns the
 * choice through a SelectBack callback. initView reads the selection type and the current codes
 * from the arguments, marks the matching cities as selected and fills the list of chosen entries.
 * initRecycler then binds a grid of chosen entries and the full region list. Both click handlers
 * keep the selected flags on the shared bean objects in step with secondList. Tapping a chosen
 * entry removes it, while tapping in the region list toggles entries and applies the rules for
 * each level's first "all" entry. Tapping finish joins the names and codes, hands them to the
 * callback and closes the page.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ConditionSecondBean;
import com.torsalin.chinabidding.app.bean.ConditionStairBean;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.util.AnalysisJsonFileUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.ConditionParentAddAdapter;
import com.torsalin.chinabidding.subscribe.adapter.SelectConditionAdapter;
import com.torsalin.chinabidding.subscribe.contract.SelectBack;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */
public class SelectConditionFragment extends BaseModelFragment implements View.OnClickListener {

    TextView tvSelectedConditions;

    RecyclerView recyclerSelected;

    TextView tvType;

    RecyclerView recyclerCondition;

    /**
     * Read from "bundle_Type" and passed back unchanged as the first argument of selectBack.
     */
    private String type;
    /**
     * Codes of the regions already chosen, read from "bundle_code" and split on '|'; for example
     * "a|b" gives two codes.
     */
    private String[] codeArray;
    private SelectBack callBack;

    /**
     * 列表数据
     */
    private List<ConditionStairBean> stairList = new ArrayList<>();
    /**
     * Holds references taken from stairList, so setSelect on an entry here is seen on the same
     * entry in the region list.
     */
    private List<ConditionSecondBean> secondList = new ArrayList<>();

    private SelectConditionAdapter selectConditionAdapter;
    private ConditionParentAddAdapter conditionParentAdapter;

    TextView tv_finish;

    /**
     * Must be set before finish is tapped; otherwise the choice is dropped and the page simply
     * closes.
     */
    public void setCallBack(SelectBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView() {
        super.initView();

        tvSelectedConditions = (TextView) mVRoot.findViewById(R.id.tv_selectedConditions);
        recyclerSelected = (RecyclerView) mVRoot.findViewById(R.id.recycler_selected);
        tvType = (TextView) mVRoot.findViewById(R.id.tv_type);
        recyclerCondition = (RecyclerView) mVRoot.findViewById(R.id.recycler_condition);
        tv_finish = (TextView) mVRoot.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);

        // The arguments are required: without them, or without "bundle_code", these lines throw a
        // NullPointerException.
        type = bundle.getString("bundle_Type");
        codeArray = bundle.getString("bundle_code").split("\\|");
        mTitleBar.setTitle("选择地区");
        tvSelectedConditions.setText("已选地区");
        tvType.setText("地区");

        // Each top-level entry holds its cities; the cast is unchecked and relies on the TypeToken
        // given.
        stairList = ((List<ConditionStairBean>) AnalysisJsonFileUtil.AnalysisJson(context,
                "district.json", new TypeToken<List<ConditionStairBean>>() {
                }.getType()));

        // Every code is checked against every city by getId. A code repeated in the arguments adds
        // its city to secondList once per occurrence.
        for (String s : codeArray) {
            for (ConditionStairBean t : stairList) {
                for (ConditionSecondBean t2 : t.getCities()) {
                    if (StringUtil.sameStr(s, t2.getId())) {
                        secondList.add(t2);
                        t2.setSelect(true);
                    }
                }
            }
        }

        initRecycler();
    }

    /**
     * 渲染
     */
    private void initRecycler() {

        // Chosen entries are laid out four per row, and nested scrolling is disabled on both
        // lists.
        recyclerSelected.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerSelected.setNestedScrollingEnabled(false);
        recyclerCondition.setLayoutManager(new LinearLayoutManager(context));
        recyclerCondition.setNestedScrollingEnabled(false);

        selectConditionAdapter = new SelectConditionAdapter(context, secondList, true);
        selectConditionAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                ConditionSecondBean secondBean = secondList.get(position);
                // The removal is announced first, then the positions after it are rebound so
                // shifted rows report their new index on later clicks. Example: removing position
                // 1 of 4 rebinds 3 rows starting at 1.
                selectConditionAdapter.notifyItemRemoved(position);
                secondList.remove(secondBean);
                selectConditionAdapter.notifyItemRangeChanged(position, secondList.size());

                // The break leaves only the inner loop; the outer loop still runs through every
                // top-level entry.
                for (ConditionStairBean t : stairList) {
                    for (ConditionSecondBean t2 : t.getCities()) {
                        if (t2.equals(secondBean)) {
                            t2.setSelect(false);
                            break;
                        }
                    }
                }
                conditionParentAdapter.notifyDataSetChanged();
            }
        });
        recyclerSelected.setAdapter(selectConditionAdapter);

        conditionParentAdapter = new ConditionParentAddAdapter(context, stairList,
                (bean, position) -> {
                    // The first city of the first top-level entry is the global "all" entry.
                    // position is the index of the top-level entry whose city was tapped.
                    ConditionSecondBean temp = stairList.get(0).getCities().get(0);
                    //判断是否点击了全部
                    if (bean.equals(temp)) {
                        // Toggles the global entry and deselects every other city across all
                        // levels. Afterwards secondList is reset to hold the global entry alone,
                        // whichever way the toggle went.
                        for (ConditionStairBean stair : stairList) {
                            for (ConditionSecondBean secondStair : stair.getCities()) {
                                if (bean.equals(secondStair)) {//说明点击的是全部
                                    if (bean.isSelect()) {
                                        bean.setSelect(false);

                                        //已选中数据移除
                                        secondList.remove(bean);
                                    } else {
                                        bean.setSelect(true);

                                        //已选中数据添加
                                        secondList.add(bean);
                                    }
                                } else {
                                    secondStair.setSelect(false);
                                }
                            }
                        }

                        secondList.clear();
                        secondList.add(temp);

                        selectConditionAdapter.notifyDataSetChanged();
                    } else {//其他
                        //已选中全部－取消选中
                        temp.setSelect(false);
                        secondList.remove(temp);

                        ConditionStairBean stairBean = stairList.get(position);
                        // Toggling a level's first entry also clears every other city of that
                        // level, both from its flag and from secondList.
                        if (stairBean.getCities().indexOf(bean) == 0) {//点击的是一级下面的全部
                            for (ConditionSecondBean secondStair : stairBean.getCities()) {

                                if (bean.equals(secondStair)) {//说明点击的是全部
                                    if (bean.isSelect()) {
                                        bean.setSelect(false);

                                        //已选中数据移除
                                        secondList.remove(bean);
                                    } else {
                                        bean.setSelect(true);

                                        //已选中数据添加
                                        secondList.add(bean);
                                    }
                                } else {
                                    if (secondList.contains(secondStair))
                                        secondList.remove(secondStair);

                                    secondStair.setSelect(false);
                                }
                            }
                        } else {//点击的非全部
                            //全部－取消选中
                            temp = stairBean.getCities().get(0);
                            temp.setSelect(false);
                            if (secondList.contains(temp))
                                secondList.remove(temp);

                            if (bean.isSelect()) {
                                bean.setSelect(false);

                                //已选中数据移除
                                secondList.remove(bean);
                            } else {
                                bean.setSelect(true);

                                //已选中数据添加
                                secondList.add(bean);
                            }

                            // notSelect counts the cities of this level whose flag is set. The
                            // level's first entry was cleared just above, so only individual
                            // cities are counted.
                            int notSelect = 0;
                            for (ConditionSecondBean secondBean : stairBean.getCities()) {
                                if (secondBean.isSelect()) {
                                    notSelect++;
                                }
                            }


                            // When every city except the first is selected, the level collapses to
                            // its first entry. Example: for a level [all, A, B] with A chosen,
                            // choosing B gives a count of 2 = 3 - 1, so "all" is selected and
                            // added while A and B are removed. The earlier removal of the first
                            // entry keeps this add from duplicating it.
                            if (notSelect == stairBean.getCities().size() - 1) {
                                for (int i = 0; i < stairBean.getCities().size(); i++) {
                                    stairBean.getCities().get(i).setSelect(i == 0);
                                    if (i == 0) {
                                        secondList.add(stairBean.getCities().get(i));
                                    } else {
                                        //已选中数据移除
                                        secondList.remove(stairBean.getCities().get(i));
                                    }
                                }
                            }
                        }

                    }
                    // Both adapters are refreshed in full because a single tap can change flags
                    // across many rows.
                    selectConditionAdapter.notifyDataSetChanged();
                    conditionParentAdapter.notifyDataSetChanged();
                });
        recyclerCondition.setAdapter(conditionParentAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:

                StringBuilder str = new StringBuilder();
                StringBuilder str_code = new StringBuilder();

                // Names are joined with " / " and codes with '|', in secondList order. Example:
                // entries with codes c1 and c2 and names n1 and n2 give "c1|c2" and "n1 / n2", and
                // an empty selection gives two empty strings.
                for (int i = 0; i < secondList.size(); i++) {
                    if (str_code.length() > 0) {
                        str_code.append("|");
                        str.append(" / ");
                    }

                    str_code.append(secondList.get(i).getDistrict_code());
                    str.append(secondList.get(i).getDistrict_name());
                }

                if (callBack != null) {
                    callBack.selectBack(type, str.toString(), str_code.toString());
                }

                // The page closes whether or not a callback was set.
                onBack();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_condition;
    }

}
