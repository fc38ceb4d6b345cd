/*
 * Shows trading platforms under sticky province headers, ordered by area code. The load flow
 * matches the letter list: initData builds the adapter and divider and then requests platforms
 * with the stored token. VgetTradingPlatforms copies the first non-empty result into phoneDtos,
 * bubble-sorts it in place by areaCode, and filters it by IgrsDevCloudFragment.type into
 * onlyDockingList. Sorting also rewrites platforms that have no area code, giving them area code
 * "100000" and province "全国". setOnlyDocking checks the adapter and error layout for null, so it
 * can run before the views exist.
 */
package com.torsalin.chinabidding.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PlatformRegionContract;
import com.torsalin.chinabidding.presenter.PlatformRegionPresenter;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;
import com.torsalin.chinabidding.view.adapter.AdapterPlatformRegion;

import java.util.ArrayList;
import java.util.List;

public class PlatformRegionFragment extends BaseFragment<PlatformRegionContract.IPresenter> implements PlatformRegionContract.IView , BGAOnRVItemClickListener {


    ErrorLayout errorLayout;
    RecyclerView rvSticky;
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;
    private AdapterPlatformRegion mAdapter;
    /**
     * Full fetched list. It is filled only while empty, so reloads don't duplicate entries.
     */
    private List<PlatformBean> phoneDtos = new ArrayList<>();
    /**
     * Filtered subset shown by the adapter, rebuilt on each setOnlyDocking call.
     */
    private List<PlatformBean> onlyDockingList = new ArrayList<>(); //筛选对接过的平台

    public static PlatformRegionFragment getInstance() {
        return new PlatformRegionFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PlatformRegionPresenter(activity,this);
    }

    @Override
    protected void initView() {
        super.initView();
        errorLayout = mVRoot.findViewById(R.id.error_layout);
        rvSticky = mVRoot.findViewById(R.id.recycle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region;
    }

    @Override
    protected void initView_(View view) {
        super.initView_(view);
    }
    @Override
    public void initData() {
        // The adapter must exist before initStickyDivider, because the sticky delegate reads from
        // mAdapter.
        mAdapter = new AdapterPlatformRegion(rvSticky);
        mAdapter.setOnRVItemClickListener(this);
        initStickyDivider();
        mAdapter.setData(phoneDtos);
        mAdapter.initboolean();
        rvSticky.setAdapter(mAdapter);


        // The result comes back later through VgetTradingPlatforms or executeOnLoadDataError.
        mPresenter.getTradingPlatforms(SPUtils.getString(context,"sp_user_token"));
        // Tapping the empty or error layout shows loading and repeats the request.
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
                // The header is the item's raw province. Rows whose area code was empty were set
                // to "全国" during sorting.
                return mAdapter.getItem(position).province;
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {
            }
        };

        rvSticky.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider).setStartSkipCount(0).setMarginLeftResource(R.dimen.size_level18).setMarginRightResource(R.dimen.dp_0).setDelegate(stickyDelegate));

        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(rvSticky, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });
    }
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        PlatformBean phoneDto = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("PlatformCode",phoneDto.platformCode);
        gotoActivity(CloudDetailsActivity.class.getName(),bundle);
    }

    @Override
    public void VgetTradingPlatforms(List<PlatformBean> contentBean) {
        if (contentBean.size() > 0){
            errorLayout.hideLoading();
            // Only the first non-empty response is copied. Later calls re-sort and re-filter the
            // same stored list.
            if (phoneDtos.size() == 0){
                phoneDtos.addAll(contentBean);
            }

            if (contentBean != null) {
                // Sorts phoneDtos in place and may modify its beans, before filtering.
                transferList(phoneDtos);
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
     * 起泡法将地区码按大小进行比较
     */
    public void transferList(List<PlatformBean> customer) {
        // Bubble sort: each pass moves the largest remaining code to the end, so the inner bound
        // shrinks by one each pass. A list of n items takes n-1 passes, and lists of 0 or 1 items
        // take none.
        for (int i = 0; i < customer.size() - 1; i++) {
            for (int j = 0; j < customer.size() - 1 - i; j++) {
                exchangeNameOrder(j, customer);
            }
        }
    }

    public void exchangeNameOrder(int i, List<PlatformBean> customer) {
        // An empty or null area code is replaced in place with "100000", and province becomes
        // "全国". This changes the shared bean objects as a side effect of comparing them.
        if(TextUtils.isEmpty(customer.get(i).areaCode)){
            customer.get(i).areaCode="100000";
            customer.get(i).province="全国";
        }
        if(TextUtils.isEmpty(customer.get(i + 1).areaCode)){
            customer.get(i + 1).areaCode="100000";
            customer.get(i + 1).province="全国";
        }
        //比较两个平台的地区码（从左至右一个字符一个字符对比）
        String name1 = customer.get(i).areaCode;
        String name2 = customer.get(i + 1).areaCode;
        // Compares only up to the shorter length. If one code is a prefix of the other (for
        // example "11" and "1100"), or the codes are equal, no difference is found and the pair
        // keeps its order.
        int len = name1.length() >= name2.length() ? name2.length() : name1.length();
        for (int j = 0; j < len; j++) {
            char letter1 = name1.charAt(j);     // 获取第一个字符
            char letter2 = name2.charAt(j);     // 获取第二个字符
            // Characters compare by char value, which gives numeric order for digit strings of
            // equal length. For example, "110000" against "100000" differs at index 1, where '1' >
            // '0', so the pair is swapped and "100000" comes first.
            if (letter1 < letter2) {
                // 不交换
                return;
            } else if (letter1 > letter2) {
                // 交换位置
                PlatformBean tmp = customer.get(i);
                customer.set(i, customer.get(i + 1));
                customer.set(i + 1, tmp);
                return;
            }
        }
    }

    /**
     * 筛选仅对接过的平台
     * 01：checkCertification认证过的 02：CA认证过的 03：公有链认证过的 00：全部显示
     */
    public void setOnlyDocking(String s) {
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
        // These null checks let the filter run before initData or initView has set the views.
        if (mAdapter != null){
            mAdapter.setData(onlyDockingList);
        }
        if (errorLayout != null){
            if (onlyDockingList.size() == 0){
                errorLayout.setEmptyView();
            }else {
                errorLayout.hideLoading();
            }
        }

    }
}
