/*
 * Filters the platforms a certificate supports, taken from the "PlatformList" extra, by a name
 * keyword. A buy button on a result opens a purchase screen. When the "orgId" extra is present,
 * the buy goes to the unit renewal screen with orgId and orgName; without it, it goes to personal
 * purchase. Both carry "cert_data" and the platform's "PlatformCode". Matching works as in the
 * other platform search, but each result set reaches the adapter as a fresh copy through setData.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgRenewPlatformActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.adapter.newpayment.CertSupportPlatformAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索证书支持的平台：searches the "PlatformList" extra by name; buying on a result goes where the
 * platform list screens send it (unit renew with "orgId", personal purchase without).
 */
public class SearchCertSupportPlatformActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    SearchView searchView;
    ErrorLayout errorLayout;
    RecyclerView recycle;

    /**
     * These three values are read once from the extras and passed on unchanged with every buy.
     */
    private CaBean mCertData;
    private String mOrgId;
    private String mOrgName;
    private final List<SupportPlatformBean> mPlatformList = new ArrayList<>();
    private final List<SupportPlatformBean> mResultList = new ArrayList<>();
    private CertSupportPlatformAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_cert_support_platform;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("搜索平台");
        searchView = findViewById(R.id.search_view);
        errorLayout = findViewById(R.id.error_layout);
        recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CertSupportPlatformAdapter(recycle);
        recycle.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCertData = (CaBean) extras.getSerializable("cert_data");
            // The organisation extras are read with getSerializable and cast to String, and are
            // null when the screen was opened without them.
            mOrgId = (String) extras.getSerializable("orgId");
            mOrgName = (String) extras.getSerializable("orgName");
            // Without a "PlatformList" extra, the full list stays empty and every search finds
            // nothing.
            List<SupportPlatformBean> list = extras.getParcelableArrayList("PlatformList");
            if (list != null) {
                mPlatformList.addAll(list);
            }
        }
        // The screen starts with an empty keyword, so no results and no error view show.
        search("");
    }

    @Override
    protected void initListener() {
        // Only taps on the buy button inside a row react; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            if (childView.getId() == R.id.btn_buy) {
                //进入购买的页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("cert_data", mCertData);
                // position indexes the adapter's own copy of the results, which matches what is on
                // screen.
                bundle.putString("PlatformCode", mAdapter.getItem(position).platformCode);
                // A null or empty orgId means a personal purchase, so orgName is forwarded only
                // with a unit renewal.
                if (!TextUtils.isEmpty(mOrgId)) {
                    bundle.putString("orgId", mOrgId);
                    bundle.putString("orgName", mOrgName);
                    IntentJumpUtil.getInstance().startActivity(context, OrgRenewPlatformActivity.class, bundle);
                } else {
                    IntentJumpUtil.getInstance().startActivity(context, PersonalBuyCertWithExtrasActivity.class, bundle);
                }
            }
        });
        searchView.setOnSearchStatusChangedListener(new SearchView.OnSearchStatusChangedListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSearch(String keyword) {
                search(keyword);
            }

            @Override
            public void onCancel() {
                search("");
            }
        });
    }

    /**
     * An empty keyword shows nothing; otherwise platforms whose name contains it.
     */
    private void search(String keyword) {
        mResultList.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (SupportPlatformBean bean : mPlatformList) {
                // Platforms with a null name are skipped, and the match is a case-sensitive
                // substring test.
                if (bean.platformName != null && bean.platformName.contains(keyword)) {
                    mResultList.add(bean);
                }
            }
        }
        // A new list is passed each time, so the adapter never shares mResultList, which the next
        // search clears.
        mAdapter.setData(new ArrayList<>(mResultList));
        // An empty keyword counts as no search, so an empty result then shows no error.
        if (!mResultList.isEmpty() || TextUtils.isEmpty(keyword)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // For example, keyword "abc" with no match shows 没有找到"abc"相关的平台 with the search-empty
            // image.
            errorLayout.setErrorView("没有找到" + "\"" + keyword + "\"" + "相关的平台", R.mipmap.search_empty);
        }
    }
}
