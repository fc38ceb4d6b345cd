/*
 * Builds the notice home page: an ad banner, today's update count, a horizontal row of platform
 * filters and one ItemFragment tab per bulletin type. initView builds the views and adapters, then
 * initData fires three presenter requests whose results return by request code to
 * httpRequestSucceedList. The chosen platform is kept in the static platformCode and announced
 * with an EventBus NoticeEventBean so the tab pages can reload. The setting icon opens a channel
 * selector when the VIP flag is "02". Its choice comes back through selectBack to be saved, and
 * success of request 1005 reloads the platform list.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.BaseEvent;
import com.torsalin.chinabidding.app.event.NoticeEventBean;
import com.torsalin.chinabidding.base.adapter.ApTabCart;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.customView.NoScrollViewPager;
import com.torsalin.chinabidding.subscribe.adapter.SubTitleAdapter;
import com.torsalin.chinabidding.subscribe.bean.NoticeBean;
import com.torsalin.chinabidding.subscribe.bean.ScreenBean;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.contract.SelectBack;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.NoticePresenter;
import com.torsalin.chinabidding.subscribe.ui.SeekNoticeFragment;
import com.torsalin.chinabidding.subscribe.ui.SelectDitchFragment;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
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

public class NoticeFragment extends BaseModelFragment implements SelectBack, View.OnClickListener {

    private final String LogTag=NoticeFragment.class.getSimpleName();
    /**
     * Codes of every platform in the latest list, joined with "|". Being static, other classes can
     * read it without a reference to this fragment, and it is passed to the channel selector as
     * the current selection.
     */
    public static String platformCodes;
    /**
     * Code of the platform picked in the sub-title row. It is static and shared, so it must be set
     * before a NoticeEventBean is posted for receivers to read the new value.
     */
    public static String platformCode = "";
    /**
     * Type tag handed to the selector; selectBack matches the same literal to recognise the reply.
     */
    public static final String DITCH = "NoticeSetting";
    /**
     * Backs the banner adapter directly, so it is cleared and refilled in place and then the
     * adapter is notified.
     */
    private List<AdvertisingBean> bannerList = new ArrayList<>();
    /**
     * Backs subTitleAdapter. After a platform list loads, index 0 is a blank TerraceBean that
     * stands for all platforms.
     */
    private List<TerraceBean> strList=new ArrayList<>();
    private NoticePresenter mPresenter;
    private SubTitleAdapter subTitleAdapter;
    /**
     * Membership details, filled lazily from SubscribeMainFragment or replaced by EventBus
     * VIPDetailsBean posts.
     */
    private VIPDetailsBean vipDetails;

    TextView mSourceText;
    RecyclerView recyclerSubTitle;
    TabLayout mTabLayout;
    NoScrollViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws when the same subscriber registers twice, so the registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        banner = mVRoot.findViewById(R.id.banner);
        mSourceText = mVRoot.findViewById(R.id.mSourceText);
        recyclerSubTitle = mVRoot.findViewById(R.id.recycler_sub_title);
        mTabLayout = mVRoot.findViewById(R.id.mTabLayout);
        viewPager = mVRoot.findViewById(R.id.viewpager);
        tv_input = mVRoot.findViewById(R.id.tv_input);
        img_setting = mVRoot.findViewById(R.id.img_setting);
        tv_input.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        //按状态栏高度设置标题栏
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(activity));
        // These create the banner and sub-title adapters that httpRequestSucceedList later refills
        // and notifies.
        initBanner();
        initRecycler();
        initTab();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter reports back to this fragment, with each result tagged by its own request
        // code.
        mPresenter = new NoticePresenter(activity, this);
        // 获取更新数量
        mPresenter.getReportBulletinCountToday();
        // 获取平台列表
        mPresenter.listReportChannel();
        //获取广告滚动图
        mPresenter.getAdvertisementByLocation();
    }

    TextView tv_input;
    ImageView img_setting;


    private void initRecycler() {
     subTitleAdapter=new SubTitleAdapter(context,strList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerSubTitle.setLayoutManager(manager);
        recyclerSubTitle.setAdapter(subTitleAdapter);
        subTitleAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // Position 0 is the blank all-platforms entry, so its code comes from an empty
                // TerraceBean.
                platformCode=strList.get(position).getPlatformCode();
                // Posted sticky so a tab page that subscribes later still receives the latest
                // platform change.
                EventBus.getDefault().postSticky(new NoticeEventBean());
            subTitleAdapter.setSelItem(position);
            }
        });
    }

    private void initTab() {
        List<String> titles = new ArrayList<>();
        // One tab per entry of ScreenBean's bulletin type list; the type's content is the tab
        // title.
        List<ScreenBean> bulletinTypes = new ScreenBean().getBulletinTypes();
        List<Fragment> fragments = new ArrayList<>();//公告类型对应的fragment集合
        mTabLayout.setSelectedTabIndicatorWidth(60);
        mTabLayout.setSelectedTabIndicatorHeight(0);

        for (ScreenBean mingxi : bulletinTypes) {//每个类型一个tab标签
            Bundle bundle = new Bundle();
            // Each page learns which bulletin type to show from the "bundle_id" argument.
            bundle.putString("bundle_id", mingxi.getId());
            Fragment fragment = new ItemFragment();

            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(mingxi.getContent());

        }
        // Uses the child fragment manager so the tab pages belong to this fragment rather than the
        // activity.
        ApTabCart adapter = new ApTabCart(getChildFragmentManager(), fragments, titles);
        //将fragment和Tablayout绑定
        mTabLayout.setupWithViewPager(viewPager);
        // 给ViewPager 设置适配器
        viewPager.setAdapter(adapter);
        //通知adapter数据刷新
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SeekNoticeFragment());
                break;
            case R.id.img_setting:

                // Falls back to the shared details when no EventBus post has arrived yet.
                if (vipDetails == null) {
                    vipDetails = SubscribeMainFragment.getVipDetails();
                }
                //先判断是否有权限访问
                if (!StringUtil.sameStr("02", vipDetails.getVipFlag())) {
                    new VIPHintDialog(getActivity()).show();
                    return;
                }
                //有权限继续执行
                SelectDitchFragment selectDitchFragment = new SelectDitchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bundle_Type",DITCH);
                bundle.putString("bundle_code", platformCodes);
                // The selector receives the current codes as preselection and the member's
                // platform limit.
                bundle.putInt("bundle_model_num", vipDetails.getPlatformLimit());
                // 将Bundle设置Fragment
                selectDitchFragment.setArguments(bundle);
                // The selector's result returns through selectBack on this fragment.
                selectDitchFragment.setCallBack(this);
                ((ModelSupportActivity) getActivity()).addFragmentPage(selectDitchFragment);
                break;
        }
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List models) {
        super.httpRequestSucceedList(requestCode, models);
        if (requestCode == 1001) {//更新数量
            initSourceText(models);
        }else if (requestCode==1004){//获取平台列表
            // Joins codes with "|" placed before every code but the first. For codes A, B and C
            // the result is "A|B|C", and an empty list gives "".
            final StringBuilder builder=new StringBuilder();
            for (TerraceBean bean:((List<TerraceBean>)models)){
            if (builder.length()>0)builder.append("|");
                builder.append(bean.getPlatformCode());
            }
            final String s = builder.toString();
            platformCodes=s;

            strList.clear();
            // The blank first entry becomes the all-platforms filter and is selected by default.
            // Its code is set before the plain post so list pages reload for all platforms.
            strList.add(new TerraceBean());//添加全部字段，其他全用网络请求的
            strList.addAll(models);
            platformCode=strList.get(0).getPlatformCode();
            EventBus.getDefault().post(new NoticeEventBean());//发送给列表刷新数据
            subTitleAdapter.setSelItem(0);//设置选中效果
        }else if (requestCode==1002){
            bannerList.clear();
            //没有广告则显示默认图，有则显示广告
            if (models.size() <= 0) {
                final AdvertisingBean bean = new AdvertisingBean("00", "");
                bannerList.add(bean);
            }else {
                bannerList.addAll(models);
            }
            // The list was changed in place, so the adapter only needs notifying.
            banner.getAdapter().notifyDataSetChanged();

        }
    }

    Banner banner;

    protected void initBanner() {
        //设置默认图片，之后从网络获取数据显示到轮播中
        final AdvertisingBean bean = new AdvertisingBean("00", "");
        bannerList.add(bean);
        banner.setAdapter(new BannerImageAdapter<AdvertisingBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, AdvertisingBean data,
                                   int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Pictures are center-cropped, with the default notice banner drawable passed to
                // ImageUtils for the image view.
                ImageUtils.loadImage(holder.imageView.getContext(), data.getPictureUrl(),
                        R.drawable.img_banner_notice_default, holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerList, the same list the adapter shows.
                AdvertisingBean bn = bannerList.get(position);
                // "01" opens the page link in a web page titled with the ad title. "02" is an
                // in-app jump, where link "602" opens VIP purchase and any other link goes to
                // CodeJumpUtils. Any other value does nothing.
                switch (bn.getPageSkipping()) {
                    case "01":
                        IntentJumpUtil.getInstance().startWebActivity(context, bn.getPageLink(), bn.getTitle());
                        break;
                    case "02":
                        if (StringUtil.sameStr("602", bn.getPageLink())) {
                            ((ModelSupportActivity) NoticeFragment.this.getActivity()).addFragmentPage(new SubVIPBuyFragment());
                        } else {
                            CodeJumpUtils.getInstance().reasonCodeJumpActivity(NoticeFragment.this.getActivity(), bn.getPageLink(), bn);
                        }
                        break;
                }
            }
        }).setIndicator(new CircleIndicator(context));
        // Pages advance by themselves every 5000 ms, that is every 5 seconds.
        banner
                .isAutoLoop(true)
                .setLoopTime(5000);
    }

    private void initSourceText(List<NoticeBean> mCities) {
        // Only the first bean's total is shown. A null or empty list leaves the previous text
        // unchanged.
        if (mCities != null && mCities.size() > 0) {
            mSourceText.setText(Html.fromHtml("<font color='#000000'>今日更新</font> <font color='#069B4D'>" + mCities.get(0).getTotalNum() + "</font> <font color='#000000'>条</font>"));
        }
    }


    @Override
    public void httpRequestSucceed(int requestCode, Object model) {
        super.httpRequestSucceed(requestCode, model);
        // Once the batch save succeeds, the list is reloaded so strList and platformCodes reflect
        // the new selection.
        if (requestCode == 1005) {//刷新平台列表
            mPresenter.listReportChannel();
        }
    }

    @Override
    public void selectBack(String type, String name, String code) {
        // Same value as DITCH. Replies of any other type are ignored.
        if ("NoticeSetting".equals(type)) {// 平台选择返回
            // A loading dialog is shown before the save request is sent.
            showDialog("",true);
            //执行更新
            mPresenter.saveReportChannelBatch(code);
        }
    }


    /**
     * EventBus 刷新订阅平台的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPlatform(BaseEvent event) {
        // Any BaseEvent reloads the platform list, which also resets the selection to the
        // all-platforms entry.
        mPresenter.listReportChannel();
    }

    /**
     * EventBus ,会员权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(VIPDetailsBean bean) {
        // The setting check then uses these details instead of the shared fallback.
        this.vipDetails = bean;
    }

    @Override
    public void onDestroyView() {
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
