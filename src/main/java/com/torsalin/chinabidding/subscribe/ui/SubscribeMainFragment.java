/*
 * Hosts the three-tab subscription home and keeps the user's VIP status for the other tabs.
 * initData has the presenter check the VIP status. A 10001 result is stored in the static vipBean,
 * which other fragments read through getVipDetails, and is also posted on EventBus. A
 * ServiceGrantEvent or a tap on the floating icon opens the experience dialog. Its confirm button
 * requests an experience VIP, and the 10002 result shows the success state and checks the status
 * again. A successful PayResultEvent reruns initData, and EventBus registration lasts from
 * initView to onDestroyView.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.ServiceGrantEvent;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.presenter.SubscribeMainPresenter;
import com.torsalin.chinabidding.subscribe.ui.fragment.MeFragment;
import com.torsalin.chinabidding.subscribe.ui.fragment.NoticeFragment;
import com.torsalin.chinabidding.subscribe.ui.fragment.SubscribeFragment;
import com.torsalin.chinabidding.subscribe.widget.BottomBar;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.torsalin.chinabidding.view.dialog.SubExperienceDialog;
import com.umeng.message.inapp.InAppMessageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class SubscribeMainFragment extends BaseModelFragment implements View.OnClickListener {

    /**
     * Created lazily in initData and kept, so later calls such as the one after a payment reuse
     * the same presenter.
     */
    private SubscribeMainPresenter presenter;

    BottomBar bottomBar;
    ImageView ivSubExperience;
    private SubExperienceDialog mSubExperienceDialog;

    /**
     * Static, so it outlives this instance and is shared by every reader of getVipDetails; it
     * holds the most recent 10001 status result.
     */
    private static VIPDetailsBean vipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        bottomBar = mVRoot.findViewById(R.id.bottom_bar);
        ivSubExperience = mVRoot.findViewById(R.id.iv_sub_experience);
        ivSubExperience.setOnClickListener(this);

        // Shows the in-app card message for the "BulletinHome" label; the dismiss callback
        // deliberately does nothing.
        InAppMessageManager.getInstance(context).showCardMessage(getActivity(), "BulletinHome", new InAppMessageManager.IInAppMessageDismissCallback() {
            @Override
            public void onDismiss() {
            }
        });

        StatusBarUtil.initStatusBar(getActivity(), false);
        NoticeFragment noticeFragment = new NoticeFragment();
        SubscribeFragment subscribeFragment = new SubscribeFragment();
        MeFragment meFragment = new MeFragment();
        // The tabs appear in the order they are added (notices, subscription, me), and each has a
        // label plus a normal and a selected icon. build() is called last, after every item has
        // been added to the tab_fragment container.
        bottomBar
                .setContainer(R.id.tab_fragment)
                .addItem(noticeFragment, "全部公告", R.drawable.icon_sub_notice, R.drawable.icon_sub_notice_on)
                .addItem(subscribeFragment, "订阅", R.drawable.icon_sub_sub, R.drawable.icon_sub_sub_on)
                .addItem(meFragment, "我的", R.drawable.icon_sub_me, R.drawable.icon_sub_me_on)
                .build();
    }

    @Override
    public void initData() {
        super.initData();

        if (presenter == null) {
            presenter = new SubscribeMainPresenter(activity, this);
        }
        // The answer comes back through httpRequestSucceed with request code 10001.
        presenter.checkVipOutOfDateByUserId();
    }


    @Override
    public void httpRequestSucceed(int reqCode, Object object) {
        super.httpRequestSucceed(reqCode, object);
        // 10001: VIP status check, 10002: experience VIP granted
        if (reqCode == 10001) {
            vipBean = (VIPDetailsBean) object;
            // The bean itself is the event; MeFragment's onVIPDetailsBean receives it to refresh
            // its VIP text.
            EventBus.getDefault().post(vipBean);
        } else if (reqCode == 10002) {
            showExperienceSuccessView();
        }
    }

    /**
     * Runs after the experience grant. It checks the status again so vipBean reflects the grant,
     * then shows the dialog with status 1. Because the status is 1, the dismiss listener leaves
     * the floating icon hidden.
     */
    private void showExperienceSuccessView() {
        ivSubExperience.setVisibility(View.GONE);
        presenter.checkVipOutOfDateByUserId();

        mSubExperienceDialog.setStatus(1);
        mSubExperienceDialog.show();
    }

    /**
     * The floating icon is hidden while the dialog is open. The dialog and its listeners are built
     * only once and reused. The status is reset to 0 on every call, so closing the offer shows the
     * icon again.
     */
    private void showExperienceView() {
        ivSubExperience.setVisibility(View.GONE);
        if (mSubExperienceDialog == null) {
            mSubExperienceDialog = new SubExperienceDialog(context);
            mSubExperienceDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.img_close:
                            mSubExperienceDialog.dismiss();
                            break;
                        case R.id.btn_confirm:
                            // Keeps the dialog open; on success, showExperienceSuccessView
                            // switches the same dialog to status 1.
                            addExperience();
                            break;
                        case R.id.btn_buy:
                            mSubExperienceDialog.dismiss();
                            ((ModelSupportActivity) getActivity()).addFragmentPage(new SubVIPBuyFragment());
                            break;
                    }
                }
            });
            mSubExperienceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Only an offer closed while still at status 0 restores the entry icon. After
                    // a grant the status is 1, so the icon stays gone.
                    if (mSubExperienceDialog.getStatus() == 0) {
                        ivSubExperience.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        mSubExperienceDialog.setStatus(0);
        mSubExperienceDialog.show();
    }

    private void addExperience() {
        // Shows the progress dialog before the grant request; its result arrives as request code
        // 10002.
        showDialog();
        presenter.addExperienceVip();
    }

    /**
     * Never returns null. If no status result has arrived yet, an empty bean is created and cached
     * in the static field until the next 10001 result replaces it.
     */
    public static VIPDetailsBean getVipDetails() {
        if (vipBean == null)
            vipBean = new VIPDetailsBean();
        return vipBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        if (event.isSuccess) {
            // Reruns initData, so the VIP status is fetched again; the existing presenter is
            // reused.
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceGrant(ServiceGrantEvent event) {
        // Reads through getVipDetails(), so a grant event before the first status result sees
        // an empty bean. For flag "00" the experience offer is shown.
        if ("00".equals(getVipDetails().getVipFlag())) {
            showExperienceView();
        } else {
            ivSubExperience.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration done in initView, so the view and its subscription end
        // together.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sub_experience:
                showExperienceView();
                break;
        }
    }
}
