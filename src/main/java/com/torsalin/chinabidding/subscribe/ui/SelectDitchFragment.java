/*
 * Lets the user pick platforms: a presenter loads the options into a lower four-column grid, and
 * the chosen ones appear in an upper grid. initView reads the type and the pipe-separated codes
 * already chosen. initData shows a loading dialog and creates the presenter, and the list result
 * arrives in httpRequestSucceedList, which fills the options and preselects matching codes. Both
 * grids hold the same bean objects, so the click handlers keep each bean's select flag in step
 * with its presence in selOnList. Finish joins the chosen codes and short names, passes them to
 * the callback and goes back.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.SelectDitchAdapter;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.contract.SelectBack;
import com.torsalin.chinabidding.subscribe.presenter.SelectDitchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择平台渠道
 */
public class SelectDitchFragment extends BaseModelFragment implements View.OnClickListener{

    TextView tvSelectedConditions;
    RecyclerView recyclerSelected;
    TextView tvType;
    RecyclerView recyclerCondition;
    TextView tv_finish;

    private SelectDitchAdapter selOnAdapter;
    private SelectDitchAdapter selAdapter;
    /**
     * Chosen platforms, in the order picked; every element is also an element of selList.
     */
    private List<TerraceBean> selOnList = new ArrayList<>();
    private List<TerraceBean> selList = new ArrayList<>();
    private SelectBack callBack;
    /**
     * codeStr holds the previously chosen codes, e.g. "A|B" gives {"A","B"}.
     */
    private String type,codeStr[];
    /**
     * The selection cap applies only when type is "NoticeSetting"; otherwise selMaxNum stays 0 and
     * is never checked.
     */
    private boolean isLimitSelNum;
    private int selMaxNum;

    public SelectDitchFragment(){

    }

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
        type = bundle.getString("bundle_Type");
        // The pipe is escaped because split takes a regex; an empty code string gives one empty
        // element that matches no real code.
        codeStr = bundle.getString("bundle_code").split("\\|");
        // The assignment inside the condition stores the result in isLimitSelNum as well as
        // testing it.
        if ( isLimitSelNum = StringUtil.sameStr(type,"NoticeSetting")) {
            selMaxNum = bundle.getInt("bundle_model_num");
        }
        tvSelectedConditions = (TextView) mVRoot.findViewById(R.id.tv_selectedConditions);
        recyclerSelected = (RecyclerView) mVRoot.findViewById(R.id.recycler_selected);
        tvType = (TextView) mVRoot.findViewById(R.id.tv_type);
        recyclerCondition = (RecyclerView) mVRoot.findViewById(R.id.recycler_condition);
        tv_finish = (TextView) mVRoot.findViewById(R.id.tv_finish);
        tvType.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        mTitleBar.setTitle("选择平台");
        tvSelectedConditions.setText("已选平台");
        tvType.setText("平台");
        initRecycler();
    }

    @Override
    public void initData() {
        super.initData();
        showDialog("",false);
        //获取渠道列表
        new SelectDitchPresenter(getActivity(),this);
    }

    private void initRecycler(){
        recyclerSelected.setLayoutManager(new GridLayoutManager(context,4));
        recyclerCondition.setLayoutManager(new GridLayoutManager(context,4));

        selOnAdapter = new SelectDitchAdapter(context,selOnList,true);
        selOnAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                // Tapping a chosen platform deselects it: it leaves the upper grid, and its flag
                // is cleared on the same object in the full list.
                TerraceBean bean = selOnList.get(position);
                selOnAdapter.notifyItemRemoved(position);
                selOnList.remove(bean);
                selOnAdapter.notifyItemRangeChanged(position,selOnList.size());

                // indexOf uses equals, and the bean came from selList, so it is found there.
                selList.get(selList.indexOf(bean)).setSelect(false);
                selAdapter.notifyItemChanged(selList.indexOf(bean));
            }
        });
        recyclerSelected.setAdapter(selOnAdapter);
        selAdapter = new SelectDitchAdapter(context,selList,false);
        selAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                TerraceBean bean = selList.get(position);
                // Tapping an option toggles it: if it is already chosen it is removed from the
                // upper grid; otherwise it is added unless the cap is reached.
                if (selOnList.contains(bean)) {
                    int index = selOnList.indexOf(bean);
                    selOnAdapter.notifyItemRemoved(index);
                    selOnList.remove(index);
                    selOnAdapter.notifyItemRangeChanged(index,selOnList.size());
                } else {
                    //限制选择总数
                    if ( !isLimitSelNum || selOnList.size() < selMaxNum ) {
                        selOnList.add(bean);
                        selOnAdapter.notifyDataSetChanged();
                    } else {
                        showToast("选择平台最大数量不能超过" + selMaxNum + "个");
                        return;
                    }
                }
                // The flag is flipped only after the list changes, so it matches membership in
                // selOnList.
                bean.setSelect(!bean.isSelect());
                selAdapter.notifyDataSetChanged();
            }
        });
        recyclerCondition.setAdapter(selAdapter);
    }

    @Override
    public void httpRequestSucceedList(int productName, List t) {
        super.httpRequestSucceedList(productName, t);
        // The raw list is assumed to hold TerraceBean elements, because the loops and adapters
        // cast them that way.
        selList.addAll(t);

        //选中已选
        for (String code:codeStr){
            for (TerraceBean bean:selList){
                if (StringUtil.sameStr(code,bean.getPlatformCode())){
                    selOnList.add(bean);
                    bean.setSelect(true);
                }
            }
        }
        selAdapter.notifyDataSetChanged();
        selOnAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_finish:
                StringBuilder name = new StringBuilder();
                StringBuilder value = new StringBuilder();
                for (TerraceBean bean:selOnList){
                    if (value.length()> 0){
                        // Codes are joined with commas for "NoticeSetting" and with pipes
                        // otherwise, and names with " / "; e.g. codes A and B give "A,B" or "A|B".
                        // An empty selection gives two empty strings.
                        value.append(StringUtil.sameStr(type,"NoticeSetting") ? "," : "|");
                        name.append(" / ");
                    }
                    value.append(bean.getPlatformCode());
                    name.append(bean.getPlatformShortname());
                }
                // The callback is optional; the fragment goes back either way.
                if (callBack != null ) callBack.selectBack(type,name.toString(),value.toString());
                onBack();
                break;
        }

    }
}
