/*
 * Shows a paged list of bulletins of one type, taken from the "bundle_id" argument. Pages are
 * fetched through NoticePresenter and filtered by NoticeFragment's static platformCode. The base
 * list class supplies list, adapter, pageNum, pageSize and setDataChanged. A sticky
 * NoticeEventBean reloads from page one. A RefreshReadCountEvent updates the read count of
 * matching items in place.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.NoticeEventBean;
import com.torsalin.chinabidding.app.event.RefreshReadCountEvent;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.NoticePresenter;
import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemFragment extends BaseSubListFragment<NoticeDetailsBean> {
    /**
     * Read from the arguments in initView. setReadCount compares it with the event's type, so only
     * the tab showing that type reacts.
     */
    private String bulletinType;

    private NoticePresenter presenter;
    /**
     * Copied from NoticeFragment.platformCode before each full reload; the event's own payload is
     * not used.
     */
    private String platformCode = "";

    private VIPHintDialog dialog;
    private VIPDetailsBean vipDetails;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_item;
    }

    @Override
    protected void initView() {
        super.initView();
        bulletinType = bundle.getString("bundle_id");
    }

    /**
     * Because the subscription is sticky, the last platform event already posted is delivered as
     * soon as this fragment registers, as well as any later one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshPlatform(NoticeEventBean platform) {
        platformCode = NoticeFragment.platformCode;
        // The filter changed, so loading restarts at the first page with the spinner visible.
        pageNum = 1;
        progressBar.setVisibility(View.VISIBLE);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReadCount(RefreshReadCountEvent event) {
        if (bulletinType.equals(event.bulletinType)) {
            // The loop does not stop at the first match, so every item with that id gets the new
            // count and is redrawn at its index.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(event.detailId)) {
                    list.get(i).setCountNum(event.countNum);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        if (presenter == null) {
            presenter = new NoticePresenter(activity, this);
        }
        platformCode = NoticeFragment.platformCode;
        refreshList();
    }

    @Override
    protected RecyclerAdapter<NoticeDetailsBean> setAdapter() {
        AfficheAdapter afficheAdapter = new AfficheAdapter(getContext(), list);
        afficheAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View itemView, int position) {
                ((ModelSupportActivity) getActivity()).addNoticeDetailsPage(list.get(position).getId());
            }
        });
        return afficheAdapter;
    }

    @Override
    protected void refreshList() {
        // Fetches the shared VIP bean on the first load and again whenever pageNum is 3; otherwise
        // the cached reference is kept.
        if (vipDetails == null || pageNum == 3) {
            vipDetails = SubscribeMainFragment.getVipDetails();
        }

        // Passes an empty string as the third argument; the page arrives in httpRequestSucceedList
        // as code 1003.
        presenter.listReportBulletinPages(pageNum, pageSize, "", bulletinType, platformCode);
    }

    @Override
    public void httpRequestSucceedList(int reqCode, List list) {
        super.httpRequestSucceedList(reqCode, list);
        // Hides the spinner for any list result, before checking the request code.
        progressBar.setVisibility(View.GONE);
        // 1003: bulletin list page
        if (reqCode == 1003) {
            setDataChanged(list);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
