/*
 * Drives a home screen: presenter requests fill a banner carousel, a rotating notice strip, a
 * four-column app grid and one recommended-app card, and taps on fixed shortcuts open screens only
 * after stored identity checks pass. initView binds views and registers with EventBus, and
 * initData builds the banner with one placeholder entry. onResume and onHiddenChanged call
 * refreshData, whose requests are answered through the V-prefixed callbacks that render each
 * section. An app tap is stored in mClickBean, and then an org-list request is sent; its result
 * callback routes by landing page type. Every permission rule reads the name, ID number and
 * face-check flag kept in SPUtils.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.cert.mvp.view.PersonalCertActivity;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyTipsDialog;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.contract.HomeContract;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.torsalin.chinabidding.main.event.ShowOtherGuideEvent;
import com.torsalin.chinabidding.presenter.HomePresenter;
import com.torsalin.chinabidding.signfile.ui.activity.SFTabActivity;
import com.torsalin.chinabidding.view.activity.AppCenterActivity;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.ExtServiceActivity;
import com.torsalin.chinabidding.view.activity.PersonInfoActivity;
import com.torsalin.chinabidding.view.activity.PolicyStatuteActivity;
import com.torsalin.chinabidding.view.activity.SwitchVersionActivity;
import com.torsalin.chinabidding.view.activity.UniAppActivity;
import com.torsalin.chinabidding.view.adapter.HomeAppAdapter;
import com.torsalin.chinabidding.zzl.activity.ZZLLegalSealActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * Implements the home contract's view callbacks and is the single click listener for the four
 * shortcut tiles, the avatar, the name, the notice card and the recommended-app card.
 */
public class ZZLHomeFragment extends BaseFragment<HomeContract.IPresenter> implements HomeContract.IView, View.OnClickListener {
    /**
     * Backing list for the banner adapter created in initBanner; httpRequestSucceedList clears and
     * refills this same list before notifying, so it must not be replaced by a new list.
     */
    List<AdvertisingBean> bannerList = new ArrayList<>();
    Banner banner;
    private BaseQuickAdapter<HomeAppListBean, BaseViewHolder> mHomeAppsAdapter;
    ViewFlipper flipper;
    TextView name;
    CircleImageView header;
    CardView llNotice;
    RecyclerView rvHomeApps;
    CardView cvHomeApps;
    LinearLayout btnAllApp;
    LinearLayout personCert;
    LinearLayout personSeal;
    LinearLayout legalSeal;
    LinearLayout certPassword;
    TextView tvLegalSwitch;
    ImageView ivLegalSwitch;

    LinearLayout llShareApp;
    ImageView ivAppIcon;
    TextView tvAppName;
    TextView tvAppDesc;
    /**
     * Set only by VgetResourceAppList; while it is null, tapping the recommended-app card does
     * nothing.
     */
    private HomeAppListBean mShareAppBean;
    /**
     * Last app tapped; getAllOrgListInfoByUserIdResult reads it when the org-list reply arrives,
     * so a second tap before that reply changes which app is opened.
     */
    private HomeAppListBean mClickBean;

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so its replies come back through the
        // callbacks below.
        mPresenter = new HomePresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Guard against double registration if the view is built again; the matching unregister is
        // in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        banner = mVRoot.findViewById(R.id.banner);
        flipper = mVRoot.findViewById(R.id.vf_notice);
        name = mVRoot.findViewById(R.id.name);
        header = mVRoot.findViewById(R.id.header);
        llNotice = mVRoot.findViewById(R.id.ll_notice);
        rvHomeApps = mVRoot.findViewById(R.id.rv_home_apps);
        cvHomeApps = mVRoot.findViewById(R.id.cv_home_apps);
        personCert = mVRoot.findViewById(R.id.personCert);
        personSeal = mVRoot.findViewById(R.id.personSeal);
        legalSeal = mVRoot.findViewById(R.id.legalSeal);
        certPassword = mVRoot.findViewById(R.id.certPassword);
        llShareApp = mVRoot.findViewById(R.id.ll_share_app);
        ivAppIcon = mVRoot.findViewById(R.id.iv_app_icon);
        tvAppName = mVRoot.findViewById(R.id.tv_app_name);
        tvAppDesc = mVRoot.findViewById(R.id.tv_app_desc);
        btnAllApp = mVRoot.findViewById(R.id.btn_all_app);
        tvLegalSwitch = mVRoot.findViewById(R.id.tvLegalSwitch);
        ivLegalSwitch = mVRoot.findViewById(R.id.ivLegalSwitch);

        personCert.setOnClickListener(this);
        personSeal.setOnClickListener(this);
        legalSeal.setOnClickListener(this);
        certPassword.setOnClickListener(this);
        header.setOnClickListener(this);
        name.setOnClickListener(this);
        llNotice.setOnClickListener(this);
        llShareApp.setOnClickListener(this);

        View holder = mVRoot.findViewById(R.id.status_bar_holder_back);
        // Sizes the spacer to the status bar height so the header content starts below the system
        // bar.
        holder.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        // Four columns; with the 11-item cap in VgetHomeAppList the grid shows at most three rows.
        rvHomeApps.setLayoutManager(new GridLayoutManager(context, 4));

        mHomeAppsAdapter = new HomeAppAdapter();
        rvHomeApps.setAdapter(mHomeAppsAdapter);
    }

    @Override
    public void httpRequestSucceedList(int type, List data) {
        super.httpRequestSucceedList(type, data);
        // Only type 0 is handled, and its data is treated as the banner's AdvertisingBean list.
        switch (type) {
            case 0:
                bannerList.clear();
                // An empty reply puts the placeholder back so the carousel never becomes empty and
                // keeps showing the default image.
                if (data.size() <= 0) {
                    bannerList.add(new AdvertisingBean("00", ""));
                } else {
                    bannerList.addAll(data);

                }
                // getAdapter() is set only in initBanner, so this depends on initData having run
                // before the reply arrives.
                banner.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /*接收新手引导*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuide(ShowOtherGuideEvent showOtherGuideEvent) {
        // Runs on the main thread because the guide attaches overlays to the activity's views.
        showGuide();
    }

    /**
     * 其他区引导
     */
    private void showGuide() {

        // Four guide pages in fixed order, each circling one shortcut tile: person cert, person
        // seal, legal seal, then cert password.
        NewbieGuide.with(activity)
                .setLabel("zzl_other")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(personCert, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_person_cert_zzl))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(personSeal, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_person_sign_zzl))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(legalSeal, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_legal_seal_zzl))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(certPassword, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_password_zzl))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Records in SPUtils that the user has dismissed this guide.
                        SPUtils.putBoolean(context, "home_other_guide4", true);
                    }
                }).show();
    }


    @Override
    public void initData() {
        initBanner();
    }


    protected void initBanner() {
        // Seeds one placeholder entry with an empty picture URL so the first frame shows the
        // default banner image before any advertisement reply.
        bannerList.add(new AdvertisingBean("00", ""));
        banner.setAdapter(new BannerImageAdapter<AdvertisingBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, AdvertisingBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder's empty URL is passed through as is, with zzl_img_banner_default
                // given as the fallback image.
                ImageUtils.loadImage(holder.imageView.getContext(),
                        data.getPictureUrl(), R.mipmap.zzl_img_banner_default, holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerList directly, which matches because the
                // adapter renders that same list.
                AdvertisingBean bannerBean = bannerList.get(position);
                // "01" opens the link in a web page titled with the banner title, "02" hands the
                // link to CodeJumpUtils as a code, and every other value, including the
                // placeholder's "00", ignores the click.
                switch (bannerBean.getPageSkipping()) {
                    case "01":                       //Url特殊路径处理
                        IntentJumpUtil.getInstance().startWebActivity(context, bannerBean.getPageLink(), bannerBean.getTitle());
                        break;
                    case "02":                       //CODE特殊路径处理
                        CodeJumpUtils.getInstance().reasonCodeJumpActivity(getActivity(), bannerBean.getPageLink(), bannerBean);
                        break;
                    default:
                        break;
                }
            }
        });
        // Auto-rotates every 5000 ms with a circle indicator.
        banner.setIndicator(new CircleIndicator(context)).isAutoLoop(true).setLoopTime(5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that name, avatar and lists reflect changes made on other
        // screens.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible; the name check skips calls that arrive
        // before initView has bound the views.
        if (hidden || name == null) {
            return;
        }
        refreshData();
    }

    private void refreshData() {
        // Each request is answered asynchronously through its V-callback, while name and avatar
        // below are read straight from SPUtils and not from these replies.
        mPresenter.getUserAllSignificantMessageContent(SPUtils.getString(context, "sp_user_id"));
        mPresenter.getOrgNameChangeSmsInfo();
        mPresenter.getHomeAppList();
        mPresenter.getResourceAppListFromService();//拉取资源推荐
        mPresenter.getAdvertisementByLocation("3");//获取广告位

        name.setText(SPUtils.getString(context, "sp_user_real_name"));
        ImageUtils.loadImage(context, SPUtils.getString(context,
                "sp_user_headportraiturl"), R.mipmap.icon_header, header, 100, 100);
    }

    /**
     * 填充并启动消息轮播
     */
    protected void setFlippers(List<UserAllMessageBean> data) {
        // Stop and clear first: refreshData runs on every resume, and without this each refresh
        // would append a second copy of the messages.
        flipper.stopFlipping();
        flipper.removeAllViews();
        for (View view : getFlipperView(data)) {
            flipper.addView(view);
        }
        flipper.setFlipInterval(5000);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
        // With one message the strip stays still; rotation starts only from two messages.
        if (data.size() > 1) {
            flipper.startFlipping();
        }
    }

    /**
     * The item layout's root is cast to TextView; each view shows the message content, or the
     * title when the content is empty.
     */
    private List<View> getFlipperView(List<UserAllMessageBean> data) {
        List<View> views = new ArrayList<>();
        for (UserAllMessageBean bean : data) {
            View view = View.inflate(context, R.layout.zzl_flipper_item, null);
            ((TextView) view).setText(!TextUtils.isEmpty(bean.getMsgContent()) ?
                    bean.getMsgContent() : bean.getMsgTitle());
            views.add(view);
        }
        return views;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        btnAllApp.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "应用中心");
            gotoActivity(AppCenterActivity.class, bundle);
        });

        tvLegalSwitch.setOnClickListener(v -> {
            gotoActivity(SwitchVersionActivity.class);
        });
        // The arrow icon forwards to the text's click, so both open SwitchVersionActivity.
        ivLegalSwitch.setOnClickListener(v -> {
            tvLegalSwitch.performClick();
        });

        mHomeAppsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position maps into the adapter's current data, which may be the first-11 sublist
            // set in VgetHomeAppList.
            onAppItemClick(mHomeAppsAdapter.getData().get(position));
        });
    }

    /**
     * Order matters: the network check runs first, then the analytics event is logged even for
     * apps not yet usable, then only use status "01" continues to the org-list request, whose
     * reply resumes navigation in getAllOrgListInfoByUserIdResult.
     */
    private void onAppItemClick(HomeAppListBean bean) {
        if (!NetUtil.isNetConnected(context)) {
            showToast("网络异常，请稍后再试");
            return;
        }
        mClickBean = bean;
        UMEventUtil.onAppCenterEvent(bean.getServiceName());
        if (!"01".equals(bean.getUseStatus())) {
            showToast(R.string.uncultivated_tips);
            return;
        }
        mPresenter.getAllOrgListInfoByUserId();
    }

    @Override
    public void getAllOrgListInfoByUserIdResult() {
        // judgeJurisdiction may show a verification or join-unit dialog and returns false in that
        // case, so navigation stops here.
        if (!judgeJurisdiction(mClickBean.getAuthLevel())) {
            return;
        }
        Bundle bundle = new Bundle();
        // Landing type "03" opens UniAppActivity; "02" dispatches on service type, where "03"
        // opens the model page, "04" opens signing after an identity check, "05" opens policy
        // statutes and other values do nothing; any other landing type opens ExtServiceActivity
        // with the bean.
        if ("03".equals(mClickBean.getLandingPageType())) {
            bundle.putSerializable("bundle_object", mClickBean);
            gotoActivity(UniAppActivity.class, bundle);
        } else if ("02".equals(mClickBean.getLandingPageType())) {
            if (TextUtils.isEmpty(mClickBean.getServiceType())) {
                return;
            }
            bundle.putSerializable("bundle_object", mClickBean);
            switch (mClickBean.getServiceType()) {
                case "03":
                    IntentJumpUtil.getInstance().startModelSupportActivity(context, "model_sub");
                    break;
                case "04":   //电子签章
                    showVerifyDialog(SFTabActivity.class, bundle);
                    break;
                case "05":   //政策法规
                    gotoActivity(PolicyStatuteActivity.class);
                    break;
            }

        } else {
            bundle.putSerializable("bundle_object", mClickBean);
            gotoActivity(ExtServiceActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {

        // A fresh Bundle per click; both seal tiles open ZZLLegalSealActivity and are told apart
        // only by bundle_type "00" or "04".
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.personCert:
                showVerifyDialog(PersonalCertActivity.class, bundle);
                break;
            case R.id.personSeal:
                bundle.putString("bundle_type", "00");
                showVerifyDialog(ZZLLegalSealActivity.class, bundle);
                break;
            case R.id.legalSeal:
                bundle.putString("bundle_type", "04");
                showVerifyDialog(ZZLLegalSealActivity.class, bundle);
                break;
            case R.id.certPassword:
                showVerifyDialog(CertPasswordActivity.class, bundle);
                break;

            case R.id.header:
            case R.id.name:
                showVerifyDialog(PersonInfoActivity.class, bundle);
                break;

            case R.id.ll_notice:
                // The notice card asks the main screen to switch to tab index 1 instead of opening
                // a screen itself.
                EventBus.getDefault().post(new MainSelectEvent(1));
                break;
            case R.id.ll_share_app:
                if (mShareAppBean != null) {
                    // The recommended app goes through the same checks as a grid tap.
                    onAppItemClick(mShareAppBean);
                }
                break;
        }
    }

    @Override
    public void VgetUserAllSignificantMessageContent(List<UserAllMessageBean> beanList) {
        // A null or empty list hides the whole notice card instead of leaving an empty flipper.
        if (beanList != null && beanList.size() > 0) {
            llNotice.setVisibility(View.VISIBLE);
            setFlippers(beanList);
        } else {
            llNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void VgetHomeAppList(List<HomeAppListBean> list) {
        // An empty list still clears the adapter so no stale apps remain, then hides the card.
        if (list.size() == 0) {
            mHomeAppsAdapter.setNewData(list);
            cvHomeApps.setVisibility(View.GONE);
            return;
        }
        cvHomeApps.setVisibility(View.VISIBLE);

        // Caps the grid at 11 apps: with 15 apps, only the first 11 are shown. subList is a view
        // over the caller's list, not a copy.
        List<HomeAppListBean> homeAppList = list.size() > 11 ? list.subList(0, 11) : list;
        mHomeAppsAdapter.setNewData(homeAppList);
    }

    @Override
    public void VgetResourceAppList(HomeAppListBean bean) {
        // Any reply shows the card; resourceRecommendFail hides it again.
        mShareAppBean = bean;
        llShareApp.setVisibility(View.VISIBLE);
        tvAppName.setText(bean.getServiceName());
        tvAppDesc.setText(bean.getDesc());
        ImageUtils.loadImage(context, bean.getServiceIconUrl(),
                R.mipmap.icon_app_place_holder, ivAppIcon);
    }

    @Override
    public void resourceRecommendFail() {
        llShareApp.setVisibility(View.GONE);
    }

    @Override
    public void VgetHomeAppListFormFile(List<HomeAppListBean> all) {
        // The file-based list applies only when the grid is still empty, so it never replaces a
        // list already shown.
        if (mHomeAppsAdapter.getData().size() <= 0) {
            VgetHomeAppList(all);
        }
    }

    @Override
    public void VgetTsPolicyStatuteList(List<PolicyBean> list) {

    }

    @Override
    public void VgetUserAllMessageUnreadNum(UserMessageNumberBean bean) {

    }

    @Override
    public void VgetOrgNameChangeSmsInfo(SmsMessageBean bean) {

    }

    /**
     * isOrg is an auth level: "01" always passes; "02" and any unlisted value need real name, ID
     * number and face flag "01"; "03" needs those plus a joined unit. On failure a dialog is shown
     * and false is returned.
     */
    public boolean judgeJurisdiction(String isOrg) {

        switch (isOrg) {
            case "01":
                return true;
            case "02":
            default:
                // Fully verified: break out of the switch and reach the final return true.
                if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber")) && "01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
                    break;
                }
                new GXVerifyTipsDialog(context, flag -> {
                    if (flag) {
                        judgeCertification();
                    }
                }).show();
                return false;

            case "03":
                if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                        || TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))
                        || !"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
                    new GXVerifyTipsDialog(context, flag -> {
                        if (flag) {
                            judgeCertification();
                        }
                    }).show();
                    return false;
                }
                // Not joined: the dialog's confirm button rechecks identity as level "02" before
                // asking the main screen for tab 2. Either way this returns isJoin, which is false
                // here.
                boolean isJoin = SPUtils.getBoolean(context, "sp_user_join_unit");
                if (!isJoin) {
                    new GXAlertDialog.Builder(context)
                            .setTitle("温馨提示")
                            .setMessage("该应用需要您加入单位后才可以使用，\n" + "请先在\"我的单位\"加入或注册单位!")
                            .setPositiveButton("立即加入", (dialog, which) ->
                            {
                                //判断实名认证
                                if (!judgeJurisdiction("02")) {
                                    return;
                                }
                                EventBus.getDefault().post(new MainSelectEvent(2));
                            })
                            .setNegativeButton("稍后再说", null)
                            .show();
                }
                return isJoin;
        }
        return true;
    }

    /**
     * Same three-part identity check as judgeJurisdiction; it opens the target screen only when
     * all parts pass, otherwise it shows the tips dialog.
     */
    private void showVerifyDialog(Class c, Bundle bundle) {
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) || TextUtils.isEmpty
                (SPUtils.getString(context, "sp_user_idnumber")) || !"01".equals
                (SPUtils.getString(context, "sp_user_faceIdentification"))) {
            new GXVerifyTipsDialog(context, flag -> {
                if (flag) judgeCertification();
            }).show();
        } else {
            gotoActivity(c, bundle);
        }
    }

    /**
     * Sends the user to the first missing step: name or ID number missing opens
     * CommitInfoActivity, and a face flag other than "01" opens the identity authentication page.
     * It returns true only when both steps are complete.
     */
    public boolean judgeCertification() {
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) || TextUtils.isEmpty
                (SPUtils.getString(context, "sp_user_idnumber"))) {
            gotoActivity(CommitInfoActivity.class);
            return false;
        }
        if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_fragment_home;
    }
}
