/*
 * Home screen of the app: a header with the user's name and avatar, a banner carousel, notice and
 * video tickers, a grid of up to eleven apps, a recommended-app row, and shortcuts to seal,
 * certificate and identity screens. refreshData runs on each resume and on each unhide, and fires
 * presenter requests whose results come back through the HomeContract.View callbacks, each of
 * which fills or hides one section. An app tap passes the network and use-status checks in
 * onAppItemClick and stores the bean in mClickBean; the org-list result callback then reads that
 * field, checks the auth level and routes by landing page type. Identity gates read three stored
 * preferences: real name, id number, and a face-identification flag that must equal "01".
 */
package com.torsalin.chinabidding.main.mvp.view.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torsalin.chinabidding.app.event.RefreshHeaderEvent;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyTipsDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpFragment;
import com.torsalin.chinabidding.common.tools.GlideEngine;
import com.torsalin.chinabidding.common.tools.SkinManager;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StatusBarUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.adapter.HomeAppAdapter;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.databinding.MainFragmentHomeBinding;
import com.torsalin.chinabidding.main.dialog.AdvertisingDialog;
import com.torsalin.chinabidding.main.dialog.HomeOrgInfoChangeDialog;
import com.torsalin.chinabidding.main.event.ShowOtherGuideEvent;
import com.torsalin.chinabidding.main.mvp.contract.HomeContract;
import com.torsalin.chinabidding.main.mvp.model.HomeModel;
import com.torsalin.chinabidding.main.mvp.presenter.HomePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {
    /**
     * Created in getContentView; every other method reaches its views through it, so none of them
     * can run before the view is inflated.
     */
    MainFragmentHomeBinding binding;
    private BaseQuickAdapter<HomeAppListBean, BaseViewHolder> mHomeAppsAdapter;
    /**
     * Backs the banner adapter and is also indexed by position in the banner click listener.
     * getBannerAdListSuccess refills it in place with clear and addAll, so the adapter and the
     * listener keep seeing the same list.
     */
    List<AdvertisingBean> bannerList = new ArrayList<>();
    //点击的应用实体类
    private HomeAppListBean mClickBean;
    /**
     * Set only by resourceRecommendSuccess; until then it is null and a tap on the share row does
     * nothing.
     */
    private HomeAppListBean mShareApp;
    /**
     * Created on first use and then reused, so repeated refreshes do not stack several copies of
     * the dialog.
     */
    private HomeOrgInfoChangeDialog dialog;

    @Override
    public void VgetUserAllSignificantMessageContent(List<UserAllMessageBean> bean) {
        // A null or empty list hides the whole notice row instead of leaving an empty ticker on
        // screen.
        if (bean != null && bean.size() > 0) {
            binding.llNotice.setVisibility(View.VISIBLE);
            setFlippers(bean);
        } else {
            binding.llNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void VgetOrgNameChangeSmsInfo(SmsMessageBean bean) {
        // Acts only when there are messages. If the dialog is already open, the call returns
        // without touching it, so a refresh from onResume does not swap the list under the user.
        // Dismissing the dialog joins the shown message ids and sends them to the presenter to be
        // marked read.
        if (bean.getSmsInfoData() != null && bean.getSmsInfoData().size() > 0) {
            if (dialog == null) {
                dialog = new HomeOrgInfoChangeDialog(mContext);
            }
            if (dialog.isShowing()) {
                return;
            }
            dialog.setMessageList(bean.getSmsInfoData());
            dialog.setOnDismissListener(dialog -> {
                // Joins the ids with commas, for example ids 7, 8 and 9 give "7,8,9".
                String smsInfoIds = getSmsInfoIdByList(bean.getSmsInfoData());
                mPresenter.updateSmsInfoMsgStatusRead(smsInfoIds);
            });
            dialog.show();
        }
    }

    @Override
    public void initContract() {
        // Links the presenter to its model and to this fragment as the view that receives every
        // result callback.
        mPresenter = new HomePresenter(new HomeModel(), this);
    }

    @Override
    public void initView() {
        // Four columns; VgetHomeAppList caps the list at 11, which fills rows of 4, 4 and 3.
        binding.rvHomeApps.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHomeAppsAdapter = new HomeAppAdapter();
        binding.rvHomeApps.setAdapter(mHomeAppsAdapter);
        // The placeholder takes the status bar's height, and the top bar grows by the same amount
        // so its content starts below the status bar.
        binding.statusBarHolderFont.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);
        binding.topBarBg.getLayoutParams().height = binding.topBarBg.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(mContext);
        showGuide();
        initSkin();
        // EventBus refuses to register the same subscriber twice, so the check comes first;
        // onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initSkin() {
        // The skin banner is shown only when app skinning is on and a non-empty image path exists;
        // in every other case the view keeps its layout visibility.
        if (SkinManager.get().getIsAppSkin()) {
            String path = SkinManager.get().getHomeBannerImagePath(getContext());
            if (!TextUtils.isEmpty(path)) {
                binding.ivSkinBanner.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(getContext(),
                    path,
                    binding.ivSkinBanner);
            }
        }
    }

    /**
     * Stops the ticker and removes its old pages before rebuilding, because each refresh calls
     * this again. Pages switch every 8000 ms, and flipping starts only when the list holds more
     * than one video.
     */
    private void setVideoFlippers(
        List<HomeMp4ListBean> bean) {
        binding.vfVideo.stopFlipping();
        binding.vfVideo.removeAllViews();
        List<View> viewList = getVideoFlipperView(bean);
        for (View view : viewList) {
            binding.vfVideo.addView(view);
        }
        binding.vfVideo.setFlipInterval(8000);
        binding.vfVideo.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
        binding.vfVideo.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
        if (bean.size() > 1) {
            binding.vfVideo.startFlipping();
        }
    }

    private List<View> getVideoFlipperView(
        List<HomeMp4ListBean> bean) {
        List<View> viewList = new ArrayList<>();
        // Groups videos into pages of two, with a shorter last page when the count is odd. For
        // example, 5 videos give [0,1], [2,3] and [4].
        List<List<HomeMp4ListBean>> realBean = new ArrayList<>();
        List<HomeMp4ListBean> model = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            model.add(bean.get(i));
            if (model.size() >= 2 || i == bean.size() - 1) {
                realBean.add(model);
                model = new ArrayList<>();
            }
        }
        for (List<HomeMp4ListBean> item : realBean) {
            View view = View.inflate(mContext, R.layout.main_item_video, null);
            ((TextView) view.findViewById(R.id.tv_title_fir)).setText(item.get(0).getName());
            ((TextView) view.findViewById(R.id.tv_desc_fir)).setText(item.get(0).getDesc());
            GlideEngine.createGlideEngine().loadImage(view.getContext(), item.get(0).getPicUrl(), view.findViewById(R.id.ivPhotoFir));

            // On a one-video page the second slot is hidden, so only the first slot stays visible.
            if (item.size() > 1) {
                ((TextView) view.findViewById(R.id.tv_title_sec)).setText(item.get(1).getName());
                ((TextView) view.findViewById(R.id.tv_desc_sec)).setText(item.get(1).getDesc());
                GlideEngine.createGlideEngine().loadImage(view.getContext(), item.get(1).getPicUrl(), view.findViewById(R.id.ivPhotoSec));
            } else {
                view.findViewById(R.id.ll_sec).setVisibility(View.GONE);
            }
            // Each click handler holds its page's sublist and opens the player with that video's
            // path as "url" and its name as "title".
            view.findViewById(R.id.ll_fir).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/zzhl/VideoPlayerActivity")
                        .withString("url", item.get(0).getPath())
                        .withString("title", item.get(0).getName())
                        .navigation();
                }
            });
            view.findViewById(R.id.ll_sec).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/zzhl/VideoPlayerActivity")
                        .withString("url", item.get(1).getPath())
                        .withString("title", item.get(1).getName())
                        .navigation();
                }
            });
            viewList.add(view);
        }
        return viewList;
    }

    /**
     * Same rebuild pattern as the video ticker, but for notices, switching every 3000 ms and
     * flipping only when there is more than one message.
     */
    protected void setFlippers(List<UserAllMessageBean> bean) {
        binding.vfNotice.stopFlipping();
        binding.vfNotice.removeAllViews();
        List<View> viewList = getFlipperView(bean);
        for (View view : viewList) {
            binding.vfNotice.addView(view);
        }
        binding.vfNotice.setFlipInterval(3000);
        binding.vfNotice.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
        binding.vfNotice.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
        if (bean.size() > 1) {
            binding.vfNotice.startFlipping();
        }
    }

    private List<View> getFlipperView(List<UserAllMessageBean> bean) {
        List<View> viewList = new ArrayList<>();
        for (UserAllMessageBean item : bean) {
            View view = View.inflate(mContext, R.layout.main_flip_item, null);
            ((TextView) view).setText(!TextUtils.isEmpty(item.getMsgContent()) ? item.getMsgContent() : item.getMsgTitle());
            viewList.add(view);
        }
        return viewList;
    }

    @Override
    public void VgetHomeAppList(List<HomeAppListBean> list) {
        // An empty list clears the adapter and hides the section. A longer list is cut to its
        // first 11 items: 15 apps show 11, and the "all apps" button leads to the full app center.
        if (list.size() == 0) {
            mHomeAppsAdapter.setNewData(list);
            binding.llApps.setVisibility(View.GONE);
        } else {
            binding.llApps.setVisibility(View.VISIBLE);
            List<HomeAppListBean> beans;
            if (list.size() > 11) {
                beans = list.subList(0, 11);
            } else {
                beans = list;
            }
            mHomeAppsAdapter.setNewData(beans);
        }
    }

    /**
     * Builds a comma-separated string with no trailing comma; an empty list gives an empty string.
     */
    private String getSmsInfoIdByList(
        List<SmsMessageBean.SmsInfoDataBean> data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getSmsInfoId());
            if (i < data.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every home section each time the fragment resumes, so data changed on other
        // screens shows up on return.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads when the fragment is shown again among its siblings, and skips the reload while
        // no presenter exists yet.
        if (!hidden && mPresenter != null) {
            refreshData();
        }
    }

    /**
     * Each request reports back through its own view callback, and the sections fill
     * independently, in no fixed order. The header is refreshed directly from preferences, with no
     * event needed.
     */
    private void refreshData() {
        mPresenter.getUserAllSignificantMessageContent();
        mPresenter.getOrgNameChangeSmsInfo();
        mPresenter.getHomeAppList();
        mPresenter.getUserAllMessageUnreadNum();
        mPresenter.getAdvertisementByLocation("1");
        mPresenter.getPersonInfo();
        mPresenter.getAdvertisementUpToTheMinute();
        mPresenter.resourceRecommend();
        mPresenter.getHomeMp4List();
        refreshHeader(null);
    }

    /**
     * Name and avatar from the stored preferences, again once the user's info is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHeader(RefreshHeaderEvent event) {
        binding.name.setText(SPUtils.getString(mContext, "sp_user_real_name"));
        // Loads the avatar at 100 by 100 and passes the default header icon as the fallback image.
        ImageUtils.loadImage(mContext,
            SPUtils.getString(mContext, "sp_user_headportraiturl"), R.mipmap.main_icon_header,
            binding.header, 100, 100);
    }

    @Override
    public void initData() {
        // Only builds the banner here; the banner's content arrives later through refreshData.
        initBanner();
    }

    protected void initBanner() {
        // Seeds the list with one placeholder entry so the banner has a page before the server
        // list arrives; getBannerAdListSuccess replaces it.
        AdvertisingBean initBanner = new AdvertisingBean("00", "");
        bannerList.add(initBanner);
        binding.banner.setAdapter(new BannerImageAdapter<AdvertisingBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, AdvertisingBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtils.loadImage(holder.imageView.getContext(), data.getPictureUrl(), R.mipmap.img_banner_default
                    , holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Reads the entry at the clicked position. A skip type of "01" opens the link in a
                // web page with the ad title, "02" hands the link and the bean to CodeJumpUtils,
                // and any other value does nothing.
                AdvertisingBean advertisingBean = bannerList.get(position);
                switch (advertisingBean.getPageSkipping()) {
                    case "01":
                        IntentJumpUtil.getInstance().startWebActivity(mContext, advertisingBean.getPageLink(),
                            advertisingBean.getTitle());
                        break;
                    case "02":
                        CodeJumpUtils.getInstance().reasonCodeJumpActivity(getActivity(),
                            advertisingBean.getPageLink(),
                            advertisingBean);
                        break;
                }
            }
        }).setIndicator(new CircleIndicator(mContext)).isAutoLoop(true)
            .setLoopTime(5 * 1000);
    }

    @Override
    public void initListener() {
        binding.nsvHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade ratio is the scroll offset divided by the banner height minus the top bar
                // height, clamped to 0..1. Example: a 600 px banner and a 200 px bar give a 400 px
                // range, so scrollY 100 yields 0.25, and scrollY 500 yields 1.25, clamped to 1.
                float rate = (float) scrollY / (float) (binding.banner.getHeight() - binding.topBarBg.getHeight());
                rate = rate > 1 ? 1 : rate;
                rate = rate < 0 ? 0 : rate;
                binding.topBarBg.setAlpha(rate);
                // At the very top the bar and the scan button become invisible, not just fully
                // transparent, so they cannot be tapped.
                binding.topBarBg.setVisibility(scrollY == 0 ? View.INVISIBLE : View.VISIBLE);

                // Past the halfway point the service, switch and message labels and icons turn
                // black over the opaque bar; before that they stay white over the banner.
                int backgroundColor = rate > 0.5 ? Color.BLACK : Color.WHITE;
                binding.btnScan.setAlpha(rate);
                binding.btnScan.setVisibility(scrollY == 0 ? View.INVISIBLE : View.VISIBLE);

                // The name and avatar fade opposite to the bar and are removed from layout once
                // the ratio passes 0.5.
                binding.name.setAlpha(1 - rate);
                binding.header.setAlpha(1 - rate);
                binding.header.setVisibility(rate > 0.5 ? View.GONE : View.VISIBLE);
                binding.name.setVisibility(rate > 0.5 ? View.GONE : View.VISIBLE);

                binding.tvService.setTextColor(backgroundColor);
                binding.tvSwitch.setTextColor(backgroundColor);
                binding.tvMessage.setTextColor(backgroundColor);

                binding.ivService.setImageTintList(ColorStateList.valueOf(backgroundColor));
                binding.ivSwitch.setImageTintList(ColorStateList.valueOf(backgroundColor));
                binding.ivMessage.setImageTintList(ColorStateList.valueOf(backgroundColor));
            }
        });
        binding.btnAllApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/zzhl/AppCenterActivity")
                    .withString("title", "应用中心")
                    .navigation();
            }
        });
        // The position indexes the adapter's current data, which is the capped list set in
        // VgetHomeAppList.
        mHomeAppsAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAppItemClick(mHomeAppsAdapter.getData().get(position));
        });
        // Unlike the other shortcuts, this one does not show a tips dialog; gotoUserSignFlow sends
        // the user straight to whichever identity step is still missing.
        binding.personSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserSignFlow();
            }
        });
        binding.orgSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes isSealFlow as true, so a verified user whose joined-org flag is "00" is
                // sent to org search instead of this path.
                showVerifyDialog("/main/MainPublicActivity", null, true);
            }
        });
        binding.sealManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyDialog("/seal/SealManageActivity", null, false);
            }
        });
        binding.certManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyDialog("/cert/CertManageActivity", null, false);
            }
        });
        // Opens a fixed guide page in the in-app web screen with a fixed title; the personal guide
        // below works the same way.
        binding.tvUnitGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil
                    .getInstance()
                    .startWebActivity(mContext, "http://portal.example/smapp/announcement/companyCertificate.html", "单位证书引导");
            }
        });
        binding.tvPersonageGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil
                    .getInstance()
                    .startWebActivity(mContext, "http://portal.example/smapp/announcement/personCertificate.html", "个人证书引导");
            }
        });
        // The notice row and the message button open the same message screen.
        binding.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/zzhl/MessageActivity").navigation();
            }
        });
        binding.ivHomeOrgIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The identity card shortcuts, like most buttons here, go through showVerifyDialog
                // and open only for fully verified users.
                showVerifyDialog("/zzhl/NetworkIdCardActivity", null, false);
            }
        });
        binding.ivHomeUserIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyDialog("/zzhl/CurrentCardActivity", null, false);
            }
        });
        binding.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/zzhl/MessageActivity").navigation();
            }
        });
        binding.btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startCustomService(getActivity());
            }
        });
        binding.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/zzhl/SwitchVersionActivity").navigation();
            }
        });
        // The recommended app goes through onAppItemClick, so it gets the same network, status and
        // permission checks as a grid tap.
        binding.llShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareApp != null) {
                    onAppItemClick(mShareApp);
                }
            }
        });
        binding.btnMoreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/VideoListActivity").navigation();
            }
        });
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the camera permission first; the callback then routes to the scanner
                // through the identity check.
                PermissionUtils.applyPermission(new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void callBack(boolean access) {
                        showVerifyDialog("/zzhl/CaptureActivity", null, false);
                    }
                }, android.Manifest.permission.CAMERA);
            }
        });
        // The name and the avatar both open the personal info screen after the identity check.
        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyDialog("/zzhl/PersonInfoActivity", null, false);
            }
        });
        binding.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerifyDialog("/zzhl/PersonInfoActivity", null, false);
            }
        });
        // An empty listener makes the bar clickable, so taps in its area are consumed by the bar
        // and do not reach views beneath it.
        binding.topBarBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //应用条目点击事件
    private void onAppItemClick(HomeAppListBean clickBean) {
        // Returns early when offline and leaves mClickBean unchanged. Only an app whose use status
        // is "01" goes on to the org-list request. That request's result is handled in
        // getAllOrgListInfoByUserIdResult, which reads mClickBean, so a second tap before the
        // result arrives changes which app gets opened.
        if (!NetUtil.isNetConnected(mContext)) {
            showMessage("网络异常，请稍后再试");
            return;
        } else {
            mClickBean = clickBean;
        }
        // Logs the tap with the service name before the status check, so taps on apps that are not
        // open are counted too.
        UMEventUtil.onAppCenterEvent(clickBean.getServiceName());
        //未开通
        if (!"01".equals(clickBean.getUseStatus())) {
            showMessage("功能暂未开放，敬请期待！");
            return;
        }
        //应用开启
        mPresenter.getAllOrgListInfoByUserId();
    }

    @Override
    public void getAllOrgListInfoByUserIdResult() {
        // judgeJurisdiction may show a dialog as it returns false; this method simply stops, and
        // the dialog carries on the flow.
        if (!judgeJurisdiction(mClickBean.getAuthLevel())) {
            //判断是否有权限
            return;
        }

        // The target screen receives the bean under "bundle_object". Type "03" opens
        // UniAppActivity, and "02" picks a native screen by service type. Any other type opens
        // ExtServiceActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_object", mClickBean);
        //应用跳转方式(02：原生；03：KK-app；其他：外部服务)
        if ("03".equals(mClickBean.getLandingPageType())) { //KK-app
            ARouter.getInstance().build("/zzhl/UniAppActivity").with(bundle).navigation();
        } else if ("02".equals(mClickBean.getLandingPageType())) { //原生
            // A native app with no service type, or with a type other than "05", "03" or "04",
            // opens nothing.
            if (TextUtils.isEmpty(mClickBean.getServiceType())) {
                return;
            }
            switch (mClickBean.getServiceType()) {
                case "05": //法律法规、政策文件
                    ARouter.getInstance().build("/zzhl/PolicyStatuteActivity")
                        .navigation();
                    break;
                case "03":
                    IntentJumpUtil.getInstance().startModelSupportActivity(mContext, "model_sub");
                    break;
                case "04":
                    ARouter.getInstance().build("/zzhl/SfTabActivity")
                        .with(bundle)
                        .navigation();
                    break;
                default:
                    break;
            }
        } else {
            bundle.putSerializable("bundle_object", mClickBean);
            ARouter.getInstance().build("/zzhl/ExtServiceActivity").with(bundle).navigation();
        }
    }

    @Override
    public void getBannerAdListSuccess(List<AdvertisingBean> bannerList) {
        // Replaces the contents of the shared list, not the reference, and then notifies the
        // adapter so the banner redraws.
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        binding.banner.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getAdvertisementUpToTheMinuteSuccess(AdvertisingBean result) {
        // Shows the popup only when the ad id differs from the stored one and a picture URL
        // exists, and stores the id first. Example: stored "A" and result "A" means no popup;
        // result "B" with a picture stores "B" and shows the popup once.
        String id = SPUtils.getString(mContext, "sp_home_advertising_id");
        if (!StringUtil.sameStr(result.getId(), id) && !StringUtil.isEmpty(result.getPictureUrl())) {
            SPUtils.putString(mContext, "sp_home_advertising_id", result.getId());
            new AdvertisingDialog(requireActivity(), result).show();
        }
    }

    @Override
    public void resourceRecommendSuccess(HomeAppListBean bean) {
        // Kept so a tap on the share row can open this app through onAppItemClick.
        this.mShareApp = bean;
        binding.llShareApp.setVisibility(View.VISIBLE);
        binding.tvAppName.setText(bean.getServiceName());
        binding.tvAppDesc.setText(bean.getDesc());
        ImageUtils.loadImage(mContext, bean.getServiceIconUrl(), binding.ivAppIcon);
    }

    @Override
    public void resourceRecommendFail() {
        // Hides the row on failure, but mShareApp keeps any earlier value.
        binding.llShareApp.setVisibility(View.GONE);
    }

    @Override
    public void getHomeMp4ListSuccess(List<HomeMp4ListBean> bean) {
        // A null or empty list hides the video section.
        if (bean != null && bean.size() > 0) {
            binding.llVideo.setVisibility(View.VISIBLE);
            setVideoFlippers(bean);
        } else {
            binding.llVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrHideRedPoint(boolean isShow) {
        // Hidden with GONE, so it takes no layout space when there are no unread messages.
        binding.redPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 权限分级管理 true: 有权限,false: 没有权限
     */
    public boolean judgeJurisdiction(String authVal) {
        // authVal must be non-null, since a switch on a null string throws. The result is decided
        // at once: any dialog shown here is a side effect, and false has already been returned.
        // "01" always passes. "02" and any unknown value pass only for a verified identity,
        // meaning non-empty real name and id number plus face flag "01". "03" also needs the
        // joined-unit flag.
        boolean flag = false;

        switch (authVal) {
            case "01":
                flag = true;
                break;
            case "03":
                if (!TextUtils.isEmpty(SPUtils.getString(mContext, "sp_user_real_name")) && !TextUtils
                    .isEmpty(SPUtils.getString(mContext, "sp_user_idnumber")) &&
                    ("01").equals(SPUtils.getString(mContext, "sp_user_faceIdentification"))) {//已认证的情况
                    boolean isJoinedUnit = SPUtils.getBoolean(mContext, "sp_user_join_unit");
                    if (!isJoinedUnit) {
                        new GXAlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("该应用需要您加入单位后才可以使用，\n请先在\"我的单位\"加入或注册单位!")
                            .setPositiveButton("立即加入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Re-checks with level "02" at click time; once that passes,
                                    // it posts MainSelectEvent with 1.
                                    if (!judgeJurisdiction("02")) { //没有实名跳转实名页面
                                        return;
                                    }
                                    EventBus.getDefault().post(new MainSelectEvent(1));
                                }
                            })
                            .setNegativeButton("稍后再说", null)
                            .show();

                    }
                    // The result matches the joined-unit flag, so a verified user who has not
                    // joined gets false, and the prompt above is left to handle it.
                    flag = isJoinedUnit;
                } else {  //未认证的情况
                    // An unverified user gets the tips dialog; confirming it runs
                    // judgeCertification, which sends them to the missing step.
                    new GXVerifyTipsDialog(getContext(), new GXVerifyTipsDialog.OnClickListener() {
                        @Override
                        public void onClick(boolean aBoolean) {
                            if (aBoolean) {
                                judgeCertification();
                            }
                        }
                    }).show();
                }
                break;
            case "02":
            default:
                if (!TextUtils.isEmpty(SPUtils.getString(mContext, "sp_user_real_name")) && !TextUtils
                    .isEmpty(SPUtils.getString(mContext, "sp_user_idnumber")) &&
                    ("01").equals(SPUtils.getString(mContext, "sp_user_faceIdentification"))) {
                    //已认证
                    flag = true;
                } else {//未认证
                    new GXVerifyTipsDialog(getContext(), new GXVerifyTipsDialog.OnClickListener() {
                        @Override
                        public void onClick(boolean aBoolean) {
                            if (aBoolean) {
                                judgeCertification();
                            }
                        }
                    }).show();
                }
                break;
        }
        return flag;
    }

    /**
     * Three-way routing. A missing name or id number goes to info entry. Info present without face
     * flag "01" goes to face verification, choosing the foreign flow with bundle_type 1 when the
     * identity type is "01", or the domestic flow otherwise. A fully verified user opens
     * MainPublicActivity with isPersonSign set to true.
     */
    private void gotoUserSignFlow() {
        if (!TextUtils.isEmpty(SPUtils.getString(mContext, "sp_user_real_name")) && !TextUtils
            .isEmpty(SPUtils.getString(mContext, "sp_user_idnumber"))) {
            if (!"01".equals(SPUtils.getString(mContext, "sp_user_faceIdentification"))) {  //待人脸
                if ("01".equals(SPUtils.getString(mContext, "sp_user_identityType"))) { // 人脸识别 - 国外
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_type", 1);
                    ARouter.getInstance().build("/certify/SignFlowForeignAuthActivity")
                        .with(bundle)
                        .navigation();
                } else { // 人脸识别 - 国内
                    ARouter.getInstance().build("/certify/SignFlowCertificationInfoActivity").navigation();
                }
            } else {
                ARouter.getInstance().build("/main/MainPublicActivity")
                    .withBoolean("isPersonSign", true)
                    .navigation();
            }
        } else { // 信息填写
            ARouter.getInstance().build("/certify/SignFlowCommitInfoActivity").navigation();
        }
    }

    /**
     * A verified user goes to the given path with the given bundle; callers here pass null. The
     * exception is a seal-flow call when the stored joined-org flag is "00", which opens org
     * search with isSealFlow set. An unverified user sees the tips dialog instead.
     */
    private void showVerifyDialog(String path, Bundle bundle, boolean isSealFlow) {
        if (!TextUtils.isEmpty(SPUtils.getString(mContext, "sp_user_real_name")) && !TextUtils
            .isEmpty(SPUtils.getString(mContext, "sp_user_idnumber")) &&
            ("01").equals(SPUtils.getString(mContext, "sp_user_faceIdentification"))) {
            if (isSealFlow && "00".equals(SPUtils.getString(getContext(), "sp_user_joinedOrg "))) {
                ARouter.getInstance().build("/org/OrgSearchActivity")
                    .withBoolean("isSealFlow", true)
                    .navigation();
            } else {
                ARouter.getInstance().build(path).with(bundle).navigation();
            }

        } else {
            new GXVerifyTipsDialog(mContext, new GXVerifyTipsDialog.OnClickListener() {
                @Override
                public void onClick(boolean aBoolean) {
                    if (aBoolean) {
                        judgeCertification();
                    }
                }
            }).show();
        }
    }

    /**
     * Returns true only for a fully verified user. Otherwise it starts the step still missing and
     * returns false: face verification when the name and id number are present, info entry when
     * they are not.
     */
    public boolean judgeCertification() {
        if (!TextUtils.isEmpty(SPUtils.getString(mContext, "sp_user_real_name")) && !TextUtils
            .isEmpty(SPUtils.getString(mContext, "sp_user_idnumber"))) {//基本信息已填写
            if (("01").equals(SPUtils.getString(mContext, "sp_user_faceIdentification"))) {
                //人脸识别已完成
                return true;
            } else {
                //待人脸识别
                IntentJumpUtil.getInstance().toIdentityAuthenticationPage(mContext);
            }
        } else {
            ARouter.getInstance().build("/certify/CommitInfoActivity").navigation();
        }
        return false;
    }

    /**
     * Six guide pages highlight the org seal, seal management, certificates, personal sign,
     * service and switch buttons in circles, in that order. When the guide is removed, an event is
     * posted for other guides and the "home_other_guide4" flag is stored as true.
     */
    private void showGuide() {

        NewbieGuide.with(getActivity())
            .setLabel("guide_menu")
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.orgSeal, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_org_seal))
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.sealManage, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_seal_manage))
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.certManage, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_cert_manage))
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.personSeal, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_person_sign))
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.btnService, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_service))
            .addGuidePage(GuidePage.newInstance().addHighLight(binding.btnSwitch, HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.main_guide_switch))
            .setOnGuideChangedListener(new OnGuideChangedListener() {
                @Override
                public void onShowed(Controller controller) {

                }

                @Override
                public void onRemoved(Controller controller) {
                    EventBus.getDefault().post(new ShowOtherGuideEvent());
                    SPUtils.putBoolean(mContext, "home_other_guide4", true);
                }
            })
            .show();
    }

    @Override
    protected View getContentView() {
        // Inflates the binding that every other method uses and returns its root as the fragment's
        // view.
        binding = MainFragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
