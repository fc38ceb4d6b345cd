/*
 * Shows two notice lists for one item: a related-notice list fetched whole and a paged
 * recommended-notice list, both shown with AfficheAdapter, where tapping a row opens that notice's
 * detail page. initView reads "bundle_id", builds the presenter with it and wires the refresh
 * layout; initData requests the related list and restarts paging at page 1. Results return through
 * httpRequestSucceedList keyed by request code 4001 or 4002, fill list1 or list2, and
 * setDataChanged then decides which views are visible. pageNum is shared by the refresh listener,
 * refreshList and the result handler, so the handler's page-1 test depends on pageNum still
 * matching the page that was requested.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.CorrelationNoticePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关公告
 */

public class CorrelationNoticeFragment extends BaseModelFragment {
    TextView tvNull;
    TextView tv;
    RecyclerView recycler1;
    RecyclerView recycler2;
    SmartRefreshLayout refreshLayout;
    private AfficheAdapter adapter1, adapter2;
    private List<NoticeDetailsBean> list1 = new ArrayList<>();
    private List<NoticeDetailsBean> list2 = new ArrayList<>();
    private CorrelationNoticePresenter presenter;
    private VIPDetailsBean vipDetails;
    private VIPHintDialog dialog;
    protected int pageNum;
    public int pageSize = 15;

    /**
     * Pull-to-refresh goes back to page 1 and reloads both lists through initData, while load-more
     * advances the page and fetches only the next recommended page, leaving the related list
     * untouched.
     */
    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            pageNum++;
            refreshList();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_correlation_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        String id = bundle.getString("bundle_id");
        presenter = new CorrelationNoticePresenter(getActivity(), this, id);
        tvNull = mVRoot.findViewById(R.id.tv_null);
        tv = mVRoot.findViewById(R.id.tv);
        recycler1 = mVRoot.findViewById(R.id.recycler1);
        recycler2 = mVRoot.findViewById(R.id.recycler2);
        refreshLayout = mVRoot.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
        initRecycler();
    }

    /**
     * Nested scrolling is turned off on both lists, so they pass scroll gestures to their parent
     * instead of scrolling by themselves.
     */
    private void initRecycler() {
        recycler1.setLayoutManager(new LinearLayoutManager(context));
        recycler2.setLayoutManager(new LinearLayoutManager(context));
        recycler1.setNestedScrollingEnabled(false);
        recycler2.setNestedScrollingEnabled(false);
        adapter1 = new AfficheAdapter(getContext(), list1);
        // The click handler indexes list1 by adapter position, so list1 must remain the same
        // object the adapter holds; the result handler only clears and refills it for that reason.
        adapter1.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                ((ModelSupportActivity) getActivity()).addNoticeDetailsPage(list1.get(position).getId());
            }
        });
        recycler1.setAdapter(adapter1);
        adapter2 = new AfficheAdapter(getContext(), list2);
        adapter2.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                ((ModelSupportActivity) getActivity()).addNoticeDetailsPage(list2.get(position).getId());
            }
        });
        recycler2.setAdapter(adapter2);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.listRelevantReportBulletin();
        pageNum = 1;
        refreshList();
    }

    /**
     * vipDetails is read from SubscribeMainFragment on the first call and again whenever page 3 is
     * requested, e.g. a load-more from page 2 moves pageNum to 3 and re-reads it; the presenter
     * then requests pageSize rows of that page.
     */
    private void refreshList() {
        if (vipDetails == null || pageNum == 3) {
            vipDetails = SubscribeMainFragment.getVipDetails();
        }
        presenter.listRecommendReportBulletinPages(pageNum, pageSize);
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        // 相关公告
        if (requestCode == 4001) {
            // The related list is not paged, so every result replaces the earlier contents instead
            // of appending to them.
            list1.clear();
            list1.addAll(list);
            adapter1.notifyDataSetChanged();
            setDataChanged();

        // 推荐公告（分页）
        } else if (requestCode == 4002) {
            // Page 1 means a refresh: earlier pages are dropped, the refresh animation ends after
            // 500 ms, and load-more is re-enabled in case an earlier short page had switched it
            // off.
            if (pageNum == 1) {
                list2.clear();
                refreshLayout.finishRefresh(500);
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMore(true);
            }
            // A page shorter than pageSize marks the end: with pageSize 15, a page of 9 rows stops
            // load-more, while exactly 15 allows one more request, which may come back empty.
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            list2.addAll(list);
            setDataChanged();
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Views are hidden only when both lists are empty; otherwise a non-empty list1 shows only
     * recycler1, and recycler2 with its tv header is shown only in the branch where list1 is empty
     * and list2 has rows.
     */
    private void setDataChanged() {
        if (list1.size() == 0 && list2.size() == 0) {
            recycler1.setVisibility(View.GONE);
            recycler2.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        } else if (list1.size() > 0) {
            recycler1.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        } else if (list2.size() > 0) {
            recycler2.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        }
    }

    /**
     * The request code is not checked, so any failure ends both the refresh and the load-more
     * indicators, whichever of them was running.
     */
    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
    }
}
