/*
 * Filters the platforms passed in the "PlatformList" extra by a name keyword. The full list is
 * copied once in initData, and search refills mResultList from it. That same list is the adapter's
 * data, so notifyDataSetChanged is enough to redraw. Search submits and cancels from the
 * SearchView both go through search, and the error layout shows a "not found" message only when a
 * non-empty keyword matches nothing.
 */
package com.torsalin.chinabidding.view.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterSearchPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索平台：searches the platforms passed in the "PlatformList" extra by name; a result opens the
 * platform's details.
 */
public class SearchActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    SearchView searchView;
    ErrorLayout errorLayout;
    RecyclerView recycle;

    /**
     * mPlatformList is the full set and never changes after initData. mResultList is handed to the
     * adapter in initView, so it must be changed in place rather than replaced.
     */
    private final List<PlatformBean> mPlatformList = new ArrayList<>();
    private final List<PlatformBean> mResultList = new ArrayList<>();
    private AdapterSearchPlatform mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
        mAdapter = new AdapterSearchPlatform(mResultList);
        recycle.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        List<PlatformBean> list = getIntent().getParcelableArrayListExtra("PlatformList");
        if (list != null) {
            mPlatformList.addAll(list);
        }
        // The screen starts with an empty keyword, so the list is empty and no error view shows.
        search("");
    }

    @Override
    protected void initListener() {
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
                // Cancelling clears the results the same way an empty keyword does.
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
            for (PlatformBean bean : mPlatformList) {
                // Platforms with a null name are skipped, and the match is a case-sensitive
                // substring test; e.g. keyword "交易" matches "公共资源交易平台".
                if (bean.platformName != null && bean.platformName.contains(keyword)) {
                    mResultList.add(bean);
                }
            }
        }
        // The adapter holds mResultList itself, so a full refresh after clearing and refilling is
        // enough.
        mAdapter.notifyDataSetChanged();
        // An empty keyword counts as no search, so an empty list then shows no error.
        if (!mResultList.isEmpty() || TextUtils.isEmpty(keyword)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // For example, keyword "abc" with no match shows 没有找到"abc"相关的平台.
            errorLayout.setErrorView("没有找到" + "\"" + keyword + "\"" + "相关的平台", R.mipmap.search_empty);
        }
    }
}
