/*
 * Lets the user switch between two app versions, each shown as an image page in a non-looping
 * gallery banner. initView wires the views, adapter and listeners, and initData then fills the
 * version list and adds one dot per entry. onPagerSelected keeps the dots, the name and message
 * text, and the confirm button image in step with the current page. Confirming a version that is
 * not already active stores the "SP_LEGAL" flag, opens that version's main screen, posts an event
 * and closes this screen.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.event.CloseLegalMainEvent;
import com.torsalin.chinabidding.app.event.CloseMainEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StatusBarUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/SwitchVersionActivity")
public class SwitchVersionActivity extends BaseNotTitleActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {

    Banner<VersionBean, BannerImageAdapter<VersionBean>> banner;
    LinearLayout llPoints;
    MediumBoldTextView tvName;
    MediumBoldTextView tvMessage;
    ImageView btnConfirm;
    ImageView btnBack;
    RelativeLayout titleBar;

    /**
     * Shared by the adapter, onPagerSelected and onClick. An index here is used directly as a
     * banner position and as a dot child index, so all three must stay in the same order.
     */
    private List<VersionBean> mVersionList = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_switch_version;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Whether each entry counts as active comes from App.isLegalApp(), so exactly one entry is
        // selected: the standard entry (version 1) when it is false, and the legal entry (version
        // 2) when it is true.
        mVersionList.add(new VersionBean("标准版", "为招投标企业用户提供全国CA机构\n" +
                "数字证书的在线办理和扫码便捷应用", !App.getInstance().isLegalApp(), R.mipmap.bg_version_normal, 1));
        mVersionList.add(new VersionBean("法定代表人版", "为招投标企业法定代表人提供\n" +
                "法定代表人印章签署、企业资料精准授权、\n" +
                "企业成员使用全程跟踪",App.getInstance().isLegalApp(), R.mipmap.bg_version_legal, 2));
        // The adapter keeps its own copy of the list it was given, so the filled list is handed to it.
        banner.getAdapter().setDatas(mVersionList);
        // initData relies on banner and llPoints being assigned in initView, so initView must run
        // first.
        for (int i = 0; i < mVersionList.size(); i++) {
            VersionBean versionBean = mVersionList.get(i);
            View point = View.inflate(context, R.layout.point_switch_version, null);
            llPoints.addView(point);
            if (versionBean.isSelected) {
                banner.setCurrentItem(i);
                // For index 0 the dots and text are refreshed directly rather than waiting for a
                // page change callback from setCurrentItem.
                if (i == 0) {
                    onPagerSelected(0);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        banner = findViewById(R.id.banner);
        llPoints = findViewById(R.id.ll_points);
        tvName = findViewById(R.id.tv_name);
        tvMessage = findViewById(R.id.tv_message);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleBar = findViewById(R.id.title_bar);

        btnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Binds only the image resource of each entry. The name and message are shown outside the
        // banner by onPagerSelected.
        final BannerImageAdapter<VersionBean> adapter = new BannerImageAdapter<VersionBean>(mVersionList) {
            @Override
            public void onBindView(BannerImageHolder holder, VersionBean data, int position, int size) {
                holder.imageView.setImageResource(data.res);
            }
        };
        // Tapping a neighbouring page in the gallery moves to it and refreshes the texts and dots
        // at once.
        adapter.setOnBannerListener(new OnBannerListener<VersionBean>() {
            @Override
            public void OnBannerClick(VersionBean data, int position) {
                banner.setCurrentItem(position);
                onPagerSelected(position);
            }
        });
        // Looping is disabled, so banner positions stay equal to list indices, which
        // onPagerSelected and onClick depend on.
        banner.setAdapter(adapter, false).isAutoLoop(false)
                .setBannerGalleryEffect(90, 0).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        StatusBarUtil.transparencyBar(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // 标题栏下移状态栏的高度
        params.topMargin = StatusBarUtil.getStatusBarHeight(context);
        titleBar.setLayoutParams(params);
        StatusBarUtil.setLightStatusBar(this,true,true);
    }

    /**
     * position must be a valid index into both llPoints and mVersionList. All dots are cleared
     * first so only one stays selected.
     */
    protected void onPagerSelected(int position) {
        for (int i = 0; i < llPoints.getChildCount(); i++) {
            llPoints.getChildAt(i).setSelected(false);
        }
        llPoints.getChildAt(position).setSelected(true);
        tvName.setText(mVersionList.get(position).name);
        tvMessage.setText(mVersionList.get(position).message);
        // The selected icon means the shown version is already active, so pressing confirm will do
        // nothing.
        btnConfirm.setImageResource(mVersionList.get(position).isSelected ? R.mipmap.zzl_version_selected: R.mipmap.zzl_version_normal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirming the version that is already active is ignored.
                if (!mVersionList.get(banner.getCurrentItem()).isSelected) {
                    // Example: the legal app is running and the user is on index 0 (version 1, not
                    // selected). The flag is set to false, TabActivity opens and
                    // CloseLegalMainEvent is posted.
                    if (mVersionList.get(banner.getCurrentItem()).version == 1) {
                        SPUtils.putBoolean(activity.getApplicationContext(), "SP_LEGAL", false);
                        gotoActivity(TabActivity.class);
                        EventBus.getDefault().post(new CloseLegalMainEvent());
                    } else {
                        // Any version other than 1 sets the flag to true and opens
                        // ZZLMainActivity.
                        SPUtils.putBoolean(context, "SP_LEGAL", true);
                        gotoActivity(ZZLMainActivity.class);
                        EventBus.getDefault().post(new CloseMainEvent());
                    }
                    finish();
                    ToastUtil.showToast(this,"切换成功！");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * res is the drawable shown in the banner, version is the code (1 or 2) checked in onClick,
     * and isSelected marks the version currently in use.
     */
    static class VersionBean {
        String name;
        String message;
        boolean isSelected;
        int res;
        int version;

        public VersionBean(String name, String message, boolean isSelected, int res, int version) {
            this.name = name;
            this.message = message;
            this.isSelected = isSelected;
            this.res = res;
            this.version = version;
        }
    }

}
