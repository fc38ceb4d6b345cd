/*
 * Shows the signed-in user's profile page. It displays phone, real name, avatar and verification
 * badge, and offers entries to records, orders, settings, key, account, certificate password and
 * customer service. Most values are read from SPUtils. The presenter's callbacks
 * VgetUserCertification and VgetPersonalInfo update the badge and avatar, and EventBus events
 * posted elsewhere trigger the same refreshes; registration happens in initView_ and
 * unregistration in onDestroy. The SP_LEGAL flag flips the page between two layouts. When it is
 * set, the key and password entries are hidden and the title-bar switch button is shown; when it
 * is not, the reverse applies. The header, key, account and password entries go through
 * showVerifyDialog, which opens them only once the stored name, ID number and face check are all
 * present.
 */
package com.torsalin.chinabidding.view.fragment;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.LegalOrgCountBean;
import com.torsalin.chinabidding.app.bean.UserCertificationBean;
import com.torsalin.chinabidding.app.event.RefreshHeaderEvent;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.bean.event.RefreshUserInfoEvent;
import com.torsalin.chinabidding.common.dialog.GXVerifyTipsDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.MyContract;
import com.torsalin.chinabidding.identify.event.PersonalCompleteEvent;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PayAccountActivity;
import com.torsalin.chinabidding.presenter.MyPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.OrderCenterActivity;
import com.torsalin.chinabidding.view.activity.PersonInfoActivity;
import com.torsalin.chinabidding.view.activity.SettingActivity;
import com.torsalin.chinabidding.view.activity.SwitchVersionActivity;
import com.torsalin.chinabidding.view.activity.UserRecordActivity;
import com.torsalin.chinabidding.view.activity.key.KeyActivity;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class MyFragment extends BaseFragment<MyContract.IPresenter> implements MyContract.IView, TitleBar.OnTitleBarClickListener, View.OnClickListener {
    LinearLayout service, identityTest, order, llKey, llPassword;
    RelativeLayout rlHeader;
    TitleBar mTitleBar;
    TextView phone, name;
    ImageView header, isRealName;
    /**
     * Kept so that showEditInfoGuide can highlight the switch button in the title bar.
     */
    private RelativeLayout rightContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        service = mVRoot.findViewById(R.id.service);
        identityTest = mVRoot.findViewById(R.id.identityTest);
        phone = mVRoot.findViewById(R.id.phone);
        name = mVRoot.findViewById(R.id.name);
        header = mVRoot.findViewById(R.id.header);
        isRealName = mVRoot.findViewById(R.id.isRealName);
        rlHeader = mVRoot.findViewById(R.id.rl_header);
        order = mVRoot.findViewById(R.id.order);
        llKey = mVRoot.findViewById(R.id.ll_key);
        llPassword = mVRoot.findViewById(R.id.ll_password);

        mVRoot.findViewById(R.id.service).setOnClickListener(this);
        mVRoot.findViewById(R.id.identityTest).setOnClickListener(this);
        mVRoot.findViewById(R.id.rl_header).setOnClickListener(this);
        mVRoot.findViewById(R.id.order).setOnClickListener(this);
        mVRoot.findViewById(R.id.setting).setOnClickListener(this);
        mVRoot.findViewById(R.id.ll_key).setOnClickListener(this);
        mVRoot.findViewById(R.id.ll_record).setOnClickListener(this);
        mVRoot.findViewById(R.id.ll_password).setOnClickListener(this);
        mVRoot.findViewById(R.id.account).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent refreshUserInfoEvent) {
        showAuthentication();
        phone.setText(TextviewUtils.hidePhone(SPUtils.getString(context, "sp_user_phone")));
        identityTest.setVisibility(View.GONE);
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHeader(RefreshHeaderEvent event) {
        showAuthentication();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonInfo(PersonalCompleteEvent event) {
        realNameCertification();
    }

    @Override
    protected void initView_(View v) {
        super.initView_(v);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check lets
        // this method run again safely.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        showAuthentication();
        realNameCertification();
        setTitlebarBtns();

        phone.setText(TextviewUtils.hidePhone(SPUtils.getString(context, "sp_user_phone")));

        ImageUtils.loadRoundedCornersImage(context, SPUtils.getString(context, "sp_user_headportraiturl"), R.mipmap.icon_header, header, 170, 170, 20);

        // In SP_LEGAL mode the key entry is hidden; otherwise it is shown.
        if (SPUtils.getBoolean(context.getApplicationContext(), "SP_LEGAL")) {
            llKey.setVisibility(View.GONE);
        } else {
            llKey.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏按钮
     */
    private void setTitlebarBtns() {
        mTitleBar.getLeftButton().setVisibility(View.GONE);
        int height = StatusBarUtil.getStatusBarHeight(activity);
        mTitleBar.setViewheight(height);
        // Inflated without a parent and then attached to the title bar's right container.
        // rightContainer keeps that container for the guide highlight.
        View view = View.inflate(context, R.layout.common_layout_my_right_btns, null);
        rightContainer = mTitleBar.getRightContainer();
        mTitleBar.getRightContainer().addView(view);

        ImageView ivSwitch = view.findViewById(R.id.iv_switch);
        ivSwitch.setImageResource(R.mipmap.icon_switch_identity);

        // In SP_LEGAL mode the switch label and icon are tinted white and the container is shown;
        // otherwise the whole container is hidden.
        if (SPUtils.getBoolean(context.getApplicationContext(), "SP_LEGAL")) {
            TextView tvSwitch = view.findViewById(R.id.tv_switch);
            tvSwitch.setTextColor(ContextCompat.getColor(context, R.color.white));
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, R.color.white);
            ImageView iv = view.findViewById(R.id.iv_switch);
            ImageViewCompat.setImageTintList(iv, colorStateList);
            mTitleBar.getRightContainer().setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightContainer().setVisibility(View.GONE);
        }
        mTitleBar.setTitleBarClick(this);
    }

    @Override
    public void onLeftClick() {
    }

    /**
     * 实名认证
     */
    private void realNameCertification() {
        // The result comes back through VgetUserCertification.
        mPresenter.getUserCertification(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_record:
                gotoActivity(UserRecordActivity.class);
                break;
            case R.id.order:
                gotoActivity(OrderCenterActivity.class);
                break;
            case R.id.setting:
                gotoActivity(SettingActivity.class);
                break;
            case R.id.service:
                customerService();
                break;
            case R.id.identityTest:
                // Unlike the entries below, this opens CommitInfoActivity without the verification
                // check.
                gotoActivity(CommitInfoActivity.class);
                break;
            case R.id.ll_key:
                // These four entries first pass through showVerifyDialog, which either opens the
                // target or prompts the user to finish verification.
                showVerifyDialog(KeyActivity.class);
                break;
            case R.id.account:
                showVerifyDialog(PayAccountActivity.class);
                break;
            case R.id.ll_password:
                showVerifyDialog(CertPasswordActivity.class);
                break;
            case R.id.rl_header:
                showVerifyDialog(PersonInfoActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests certification again on every resume, so the badge picks up a face check
        // completed on another screen.
        mPresenter.getUserCertification(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The guide is requested each time the page becomes visible. Its content depends on
        // SP_LEGAL, as chosen in showEditInfoGuide.
        showEditInfoGuide();
    }

    private void customerService() {
        Utils.startCustomService(getActivity());
    }

    @Override
    public void VgetPersonalInfo(UserInfoBean bean) {
        // Saves the bean and then posts RefreshHeaderEvent, which this fragment's own
        // refreshHeader also handles.
        App.getInstance().saveUserInfo(bean);
        EventBus.getDefault().post(new RefreshHeaderEvent());
        ImageUtils.loadRoundedCornersImage(context, bean.headPortraitUrl, R.mipmap.icon_header, header, 170, 170, 20);
    }

    @Override
    public void VgetUserCertification(UserCertificationBean bean) {
        //实名认证
        if ("01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            isRealName.setImageResource(R.mipmap.real_name);
        } else {
            isRealName.setImageResource(R.mipmap.not_real_name);
        }
        showAuthentication();
    }

    @Override
    public void getLegalOrgCountSuccess(LegalOrgCountBean t) {

    }

    protected void openLegalApp() {
        // SP_LEGAL is written before the switch, so the next profile page built reads the legal
        // layout. The host activity is finished only if it exists and is not already destroyed.
        SPUtils.putBoolean(context, "SP_LEGAL", true);
        gotoActivity(ZZLMainActivity.class);
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }

    private void showVerifyDialog(Class clazz) {
        // Opens the target directly only when name and ID number are non-empty and the face flag
        // is "01". Otherwise a dialog appears. On confirm, missing name or ID leads to
        // CommitInfoActivity, while name and ID present with the flag not "01" lead to the
        // identity authentication page. Declining does nothing. For example, with name and ID
        // stored but the flag at "00", confirming goes to authentication.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))
                && "01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            gotoActivity(clazz);
        } else {
            GXVerifyTipsDialog dialog = new GXVerifyTipsDialog(getContext(), confirm -> {
                if (confirm) {
                    if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name")) && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {//跳转到身份认证界面
                        if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
                            IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
                        }
                    } else {
                        gotoActivity(CommitInfoActivity.class);
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView_, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showEditInfoGuide() {
        // In non-legal mode the password entry is shown and the guide highlights it with a rounded
        // rectangle. In legal mode the entry is hidden and the guide circles the switch button
        // instead.
        if (!SPUtils.getBoolean(context.getApplicationContext(), "SP_LEGAL")) {
            llPassword.setVisibility(View.VISIBLE);
            NewbieGuide.with(activity).setLabel("cert_password")
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(llPassword, HighLight.Shape.ROUND_RECTANGLE, 20, 0, null)
                            .setLayoutRes(R.layout.guide_edit_user))
                    .show();
        } else {
            llPassword.setVisibility(View.GONE);
            NewbieGuide.with(activity).setLabel("guide_user")
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(rightContainer, HighLight.Shape.CIRCLE)
                            .setLayoutRes(R.layout.guide_switch_legal))
                    .show();
        }
    }

    @Override
    public void onRightClick() {
        gotoActivity(SwitchVersionActivity.class);
    }

    /**
     * 身份认证
     */
    private void showAuthentication() {
        // The identity entry appears if either the ID number or the real name is missing. The name
        // label is set either way, even when empty.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber")) && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))) {
            identityTest.setVisibility(View.GONE);
        } else {
            identityTest.setVisibility(View.VISIBLE);
        }
        name.setText(SPUtils.getString(context, "sp_user_real_name"));
    }
}
