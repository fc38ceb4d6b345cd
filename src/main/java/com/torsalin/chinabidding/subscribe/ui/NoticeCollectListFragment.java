/*
 * Lists the user's collected notices with the paged list base class; tapping a row opens that
 * notice's detail page by its report id. initData creates the presenter and then calls
 * refreshList, which needs it. onResume calls refreshList again, so the list is requested anew
 * whenever the page resumes. Results with request code 3005 are passed to the base class's
 * setDataChanged.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;

import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.presenter.NoticeCollectListPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

/**
 * 我的收藏
 */

public class NoticeCollectListFragment extends BaseSubListFragment<NoticeDetailsBean> {

    NoticeCollectListPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("我的收藏");
        setEmptyStr("还没有收藏");
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new NoticeCollectListPresenter(getActivity(), this);
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected RecyclerAdapter setAdapter() {
        AfficheAdapter adapter = new AfficheAdapter(getContext(), list);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                ((ModelSupportActivity) getActivity()).addNoticeDetailsPage(list.get(position).getReportId());
            }
        });
        return adapter;
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        // 收藏列表请求
        if (requestCode == 3005) {
            setDataChanged(list);
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        // Only the load-more indicator is ended here; the base class's error handling runs first.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void refreshList() {
        // pageNum and pageSize come from the base class, which moves pageNum for refresh and
        // load-more before calling this.
        presenter.listReportCollectionPages(pageNum, pageSize);
    }
}
