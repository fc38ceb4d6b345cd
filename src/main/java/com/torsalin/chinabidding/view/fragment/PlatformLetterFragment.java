/*
 * Shows trading platforms grouped by a first letter, with sticky letter headers and a side index
 * that jumps to a letter. initData wires the adapter, divider and index, then asks the presenter
 * for platforms using the token stored under "sp_user_token". The presenter answers through
 * VgetTradingPlatforms on success or executeOnLoadDataError on failure. Fetched items are kept in
 * phoneDtos and sorted with ComparatorPlatform. They are then filtered into onlyDockingList, which
 * is what the adapter shows, using the type held in IgrsDevCloudFragment.type. Tapping a row opens
 * CloudDetailsActivity with that row's platform code.
 */
package com.torsalin.chinabidding.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.app.utils.ComparatorPlatform;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.IndexView;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PlatformLetterContract;
import com.torsalin.chinabidding.presenter.PlatformLetterPresenter;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;
import com.torsalin.chinabidding.view.adapter.IgrsDevCloudAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlatformLetterFragment extends BaseFragment<PlatformLetterContract.IPresenter> implements PlatformLetterContract.IView , BGAOnRVItemClickListener {

    ErrorLayout errorLayout;
    RecyclerView rvSticky;
    IndexView mIndexView;
    TextView mTipTv;
    private IgrsDevCloudAdapter mAdapter;

    /**
     * Full fetched list. It is filled only when still empty, so a later response never adds
     * duplicates and the first result is kept.
     */
    private List<PlatformBean> phoneDtos = new ArrayList<>();
    /**
     * Filtered subset bound to the adapter. It is cleared and rebuilt on every setOnlyDocking
     * call.
     */
    private List<PlatformBean> onlyDockingList = new ArrayList<>();; //筛选对接过的平台
    /**
     * Created in initStickyDivider and read by the sticky delegate and the index callback, so it
     * must exist before either runs.
     */
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;


    public static PlatformLetterFragment getInstance() {
        return new PlatformLetterFragment();
    }

    @Override
    protected void initView_(View view) {
        super.initView_(view);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PlatformLetterPresenter(activity,this);
    }

    @Override
    protected void initView() {
        super.initView();
        rvSticky = mVRoot.findViewById(R.id.recycle);
        mTipTv = mVRoot.findViewById(R.id.tv_sticky_tip);
        mIndexView = mVRoot.findViewById(R.id.iv_sticky_index);
        errorLayout = mVRoot.findViewById(R.id.error_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_letter;
    }

    @Override
    public void initData() {
        // Order matters here. The adapter must exist before initStickyDivider, because the sticky
        // delegate reads mAdapter, and the scroll helper must exist before any index selection.
        mAdapter = new IgrsDevCloudAdapter(rvSticky);
        mAdapter.setOnRVItemClickListener(this);
        initStickyDivider();
        mIndexView.setTipTv(mTipTv);
        mIndexView.setDelegate(new IndexView.Delegate() {

            @Override
            public void onIndexViewSelectedChanged(IndexView indexView, String text) {
                // The adapter maps the first character of the picked index text to the first row
                // of that category. A result of -1 means no row starts with that letter, so
                // nothing scrolls.
                int position = mAdapter.getPositionForCategory(text.charAt(0));
                if (position != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(position);
                }
            }
        });
        // Binds the still-empty full list at first. setOnlyDocking swaps in the filtered list once
        // data arrives.
        mAdapter.setData(phoneDtos);
        mAdapter.initboolean();
        rvSticky.setAdapter(mAdapter);


        // The result comes back later through VgetTradingPlatforms or executeOnLoadDataError.
        mPresenter.getTradingPlatforms(SPUtils.getString(context,"sp_user_token"));

        // Tapping the empty or error layout shows loading and repeats the same request with a
        // freshly read token.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorLayout.showLoading();
                mPresenter.getTradingPlatforms(SPUtils.getString(context,"sp_user_token"));
            }
        });
    }

    private void initStickyDivider() {
        final BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {
            @Override
            protected boolean isCategoryFistItem(int position) {
                return mAdapter.isCategoryFistItem(position);
            }

            @Override
            protected String getCategoryName(int position) {
                // Header text comes from the item's belongLetter, formatted by the adapter.
                return mAdapter.getFirstLetterFormat(mAdapter.getItem(position).belongLetter);
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {
            }
        };

        // Drawable divider that skips no leading items, with a left margin of size_level18 and a
        // right margin of dp_0. The delegate supplies the sticky category headers.
        rvSticky.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider).setStartSkipCount(0).setMarginLeftResource(R.dimen.size_level18).setMarginRightResource(R.dimen.dp_0).setDelegate(stickyDelegate));

        // The helper takes the header height from the sticky delegate and uses it when scrolling
        // to a category position.
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(rvSticky, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The position indexes the adapter's current data, which is the filtered list, not
        // phoneDtos.
        PlatformBean phoneDto = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("PlatformCode",phoneDto.platformCode);
        gotoActivity(CloudDetailsActivity.class.getName(),bundle);
    }

    @Override
    public void VgetTradingPlatforms(List<PlatformBean> contentBean) {
        // A non-empty response hides the loading state, and an empty one shows the empty view.
        if (contentBean.size() > 0){
            errorLayout.hideLoading();
            if (phoneDtos.size() == 0){
                phoneDtos.addAll(contentBean);
            }

            if (contentBean != null) {
                // phoneDtos is sorted before filtering, so the filtered list keeps the sorted
                // order.
                Collections.sort(phoneDtos, new ComparatorPlatform());
            }

            // The filter type is static state shared with IgrsDevCloudFragment.
            String type = IgrsDevCloudFragment.type;
            setOnlyDocking(type);
        }else {
            errorLayout.setEmptyView();
        }
    }

    @Override
    public void executeOnLoadDataError() {
        // A failure while connected shows the empty view, and a failure while offline shows the
        // network-error view.
        if (NetUtil.isNetConnected(context)){
            errorLayout.setEmptyView();
        }else {
            errorLayout.setNetworkError();
        }
    }

    /**
     * Returns the live full list itself, so callers see later changes to it.
     */
    public List<PlatformBean> getData() {
        return phoneDtos;
    }

    /**
     * 筛选仅对接过的平台
     * 01：checkCertification认证过的 02：CA认证过的 03：公有链认证过的 00：全部显示
     */
    public void setOnlyDocking(String s) {
       // "01", "02" and "03" keep platforms whose checkCertification, caCertification or
       // publicChainCertification equals "01". "00" keeps all, and any other value, including
       // null, keeps none. For example, s="02" with caCertification values "01", null and "01"
       // gives two rows. mAdapter and errorLayout are used without null checks, so this must run
       // after initData.
       onlyDockingList.clear();
        for (PlatformBean phoneDto : phoneDtos){
            if ("01".equals(s) && "01".equals(phoneDto.checkCertification)){
                onlyDockingList.add(phoneDto);
            }else if ("02".equals(s) && "01".equals(phoneDto.caCertification)){
                onlyDockingList.add(phoneDto);
            }else if ("03".equals(s) && "01".equals(phoneDto.publicChainCertification)){
                onlyDockingList.add(phoneDto);
            }else if ("00".equals(s)){
                onlyDockingList.add(phoneDto);
            }
        }
        mAdapter.setData(onlyDockingList);

        if (onlyDockingList.size() == 0){
            errorLayout.setEmptyView();
        }else {
            errorLayout.hideLoading();
        }
    }

}
