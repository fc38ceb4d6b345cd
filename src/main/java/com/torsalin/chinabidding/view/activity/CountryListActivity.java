/*
 * Lets the user pick a country or region from a list that the presenter loads and that returns the
 * chosen entry to the caller. VgetCountryListData marks the first entry as a section start, puts
 * the list in the adapter and builds the side-bar letters from the section starts. The sticky
 * divider delegate, the side-bar listener and the item click listener all read that same adapter
 * data. Tapping a side-bar letter scrolls its section to the top, and tapping a row puts that bean
 * in the result intent with RESULT_OK and finishes.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.WaveSideBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.CountryListContract;
import com.torsalin.chinabidding.presenter.CountryListPresenter;
import com.torsalin.chinabidding.view.adapter.CountryListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家地区列表
 */
@Route(path = "/zzhl/CountryListActivity")
public class CountryListActivity extends BaseActivity<CountryListContract.IPresenter> implements CountryListContract.IView {

    private CountryListAdapter mAdapter;
    RecyclerView rvCountry;
    WaveSideBar sbStateIndex;

    @Override
    protected void initPresenter() {
        mPresenter = new CountryListPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        rvCountry = findViewById(R.id.rv_country);
        sbStateIndex = findViewById(R.id.sb_state_index);

        // The adapter is attached before initSection, because the sticky delegate reads mAdapter's
        // data and initSection also starts the data request.
        mAdapter = new CountryListAdapter();
        rvCountry.setLayoutManager(new LinearLayoutManager(context));
        rvCountry.setAdapter(mAdapter);
        initSection();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sbStateIndex.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Every entry is scanned, and the loop does not stop at a match: each section
                // start whose category equals the chosen letter is scrolled to offset 0, so with
                // several matches the last one decides the final position.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CountryListBean orCodeVO = mAdapter.getData().get(i);
                    if (orCodeVO != null) {
                        if (orCodeVO.isFirst()) {
                            if (orCodeVO.getCategory().equals(index)) {
                                ((LinearLayoutManager) rvCountry.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            }
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The selected bean is passed back under "bundle_code" and must be Serializable
                // for this cast to succeed.
                intent.putExtra("bundle_code", (Serializable) mAdapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initSection() {
        BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {

            @Override
            protected boolean isCategoryFistItem(int adapterPosition) {
                return mAdapter.getData().get(adapterPosition).isFirst();
            }

            @Override
            protected String getCategoryName(int adapterPosition) {
                // The "#" category is shown as the header "常用地区". Any other category is shown as
                // its own text.
                if ("#".equals(mAdapter.getData().get(adapterPosition).getCategory())) {
                    return "常用地区";
                }
                return mAdapter.getData().get(adapterPosition).getCategory();
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                // The sticky header follows the first visible row reported by the linear layout
                // manager.
                return ((LinearLayoutManager) rvCountry.getLayoutManager()).findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {
            }
        };
        // The divider is drawn from shape_divider with size_level5 margins on both sides, skips no
        // rows at the start and uses the sticky delegate for section headers.
        rvCountry.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider)
                .setStartSkipCount(0)
                .setMarginLeftResource(R.dimen.size_level5)
                .setMarginRightResource(R.dimen.size_level5)
                .setDelegate(stickyDelegate));
        // The country data is requested here, during initView, so the result can arrive only after
        // the adapter and divider are in place.
        mPresenter.getCountryListData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    public void VgetCountryListData(List<CountryListBean> countryList) {

        // Only the first entry is forced to start a section here; every other isFirst flag comes
        // from the loaded beans. With an empty list, the adapter is cleared and the side bar gets
        // an empty array.
        if (countryList.size() > 0) {
            countryList.get(0).setFirst(true);
        }
        mAdapter.setNewData(countryList);
        List<String> indexItems = new ArrayList<>();
        for (CountryListBean selectStateVO : countryList) {
            if (selectStateVO != null) {
                if (selectStateVO.isFirst()) {
                    // A section start whose category fails StringUtil.checkWord still gets a
                    // sticky header but no side-bar letter.
                    if (StringUtil.checkWord(selectStateVO.getCategory())) {
                        indexItems.add(selectStateVO.getCategory());
                    }
                }
            }
        }
        sbStateIndex.setIndexItems(indexItems.toArray(new String[indexItems.size()]));
    }
}
