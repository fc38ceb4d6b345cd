/*
 * Builds the "me" tab. It shows the avatar and real name from SPUtils, the VIP message, and rows
 * that open pages through the hosting ModelSupportActivity. The VIP text first comes from
 * SubscribeMainFragment.getVipDetails and is replaced whenever a VIPDetailsBean is posted on
 * EventBus. The service-manager entry asks SubscribeMePresenter first and opens SubServiceFragment
 * only when the answer is "01".
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.dialog.SubServiceDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubscribeMePresenter;
import com.torsalin.chinabidding.subscribe.ui.NoticeCollectListFragment;
import com.torsalin.chinabidding.subscribe.ui.ReadingHistoryListFragment;
import com.torsalin.chinabidding.subscribe.ui.SubOrderFragment;
import com.torsalin.chinabidding.subscribe.ui.SubRecommendFragment;
import com.torsalin.chinabidding.subscribe.ui.SubRewardFragment;
import com.torsalin.chinabidding.subscribe.ui.SubServiceFragment;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class MeFragment extends BaseModelFragment implements View.OnClickListener {

    private SubscribeMePresenter presenter;

    TitleBar mTitleBar;
    RoundAngleImageView imgPic;
    TextView tvUserName;
    TextView tvVipMessage;
    TextView tvService;
    /**
     * Every one of these rows, plus tvService and imgPic, is routed to onClick. imgPic has no case
     * there, so tapping it does nothing.
     */
    TextView tv_vip, tv_service, tv_order, tv_collect, tv_history, tv_invite, tv_reward;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        super.initView();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        imgPic = mVRoot.findViewById(R.id.img_pic);
        tvUserName = mVRoot.findViewById(R.id.tv_userName);
        tvVipMessage = mVRoot.findViewById(R.id.tv_vipMessage);
        tvService = mVRoot.findViewById(R.id.tv_sub_service);
        tv_vip = mVRoot.findViewById(R.id.tv_vip);
        tv_service = mVRoot.findViewById(R.id.tv_service);
        tv_order = mVRoot.findViewById(R.id.tv_order);
        tv_collect = mVRoot.findViewById(R.id.tv_collect);
        tv_history = mVRoot.findViewById(R.id.tv_history);
        tv_invite = mVRoot.findViewById(R.id.tv_invite);
        tv_reward = mVRoot.findViewById(R.id.tv_reward);

        imgPic.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        tv_reward.setOnClickListener(this);

        tvService.setOnClickListener(this);

        // Sets the title bar height to the status bar height reported by StatusBarUtil.
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(activity));
        // Loads the avatar URL saved under "sp_user_headportraiturl", passing icon_sub_head as the
        // fallback image resource.
        ImageUtils.loadImage(context, SPUtils.getString(context, "sp_user_headportraiturl"), R.mipmap.icon_sub_head, imgPic);
        tvUserName.setText(SPUtils.getString(context, "sp_user_real_name"));

        // If the status check has not answered yet, this is an empty bean; onVIPDetailsBean
        // replaces the text when the result is posted.
        VIPDetailsBean vipDetails = SubscribeMainFragment.getVipDetails();
        tvVipMessage.setText(vipDetails.getVIPMessage());

        // Created anew each time initView runs, and used only by the service-manager check.
        presenter = new SubscribeMePresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vip:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubVIPBuyFragment());
                break;
            case R.id.tv_order:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubOrderFragment());
                break;
            case R.id.tv_collect:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new NoticeCollectListFragment());
                break;
            case R.id.tv_history:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new ReadingHistoryListFragment());
                break;
            case R.id.tv_invite:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubRecommendFragment(0));
                break;
            case R.id.tv_reward:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubRewardFragment());
                break;
            case R.id.tv_sub_service:
                // Navigation waits for the presenter's reply, which arrives in httpRequestSucceed
                // as code 10002.
                presenter.checkIsServiceManager();
                break;
            case R.id.tv_service:
                // Builds a new dialog on every tap.
                new SubServiceDialog(context).show();
                break;
        }
    }

    @Override
    public void httpRequestSucceed(int reqCode, Object object) {
        super.httpRequestSucceed(reqCode, object);
        // 10002: service manager check
        if (reqCode == 10002
                && "01".equals((String) object)) {
            ((ModelSupportActivity) getActivity()).addFragmentPage(new SubServiceFragment());
        }
    }

    private void showPromotionView() {
        tvService.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPDetailsBean(VIPDetailsBean vipDetailsBean) {
        // Delivered on the main thread because it changes a view. It receives the bean that
        // SubscribeMainFragment posts after each status check.
        tvVipMessage.setText(vipDetailsBean.getVIPMessage());
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView, so events stop once the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
