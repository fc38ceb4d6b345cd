/*
 * Shows the signed-in user's profile and sends each editable field to its own screen. initData
 * registers this activity on EventBus and asks the presenter for the personal info and the
 * completeness data, both keyed by the stored user id. VgetPersonalInfo caches the returned bean
 * in App, fills the views, sets the ID-card and face status, and posts RefreshUserInfoEvent. Taps
 * on editable fields post a sticky EditUserInfoEvent that carries a field code and the shown text,
 * then open EditUserInfoActivity. EditRefreshEvent and UpdateIdentityStateEvent start new fetches
 * until onDestroy unregisters the activity.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.app.event.EditUserInfoEvent;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.bean.event.RefreshUserInfoEvent;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PersonInfoContract;
import com.torsalin.chinabidding.identify.event.UpdateIdentityStateEvent;
import com.torsalin.chinabidding.presenter.PersonInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/PersonInfoActivity")
public class PersonInfoActivity extends
        BaseActivity<PersonInfoContract.IPresenter> implements PersonInfoContract.IView,
        View.OnClickListener {

    TextView userName;
    TextView idNumber;
    TextView effectiveDate;
    TextView phone;
    TextView email;
    RoundAngleImageView ivAvatar;
    TextView tvIdCard;
    TextView tvFace;
    ImageView ivFaceEnter;
    ImageView btnCardNext;
    LinearLayout ll_effectiveDate;
    LinearLayout ll_email;
    LinearLayout ll_avater;
    LinearLayout ll_phone;
    LinearLayout ll_id_card;
    LinearLayout ll_face;
    LinearLayout ll_other;

    /**
     * Field codes that onClick puts into each EditUserInfoEvent, so the edit screen can tell which
     * field it was opened for.
     */
    private int SET_USER_INFO_EFFETIVEDATE = 1;
    private int SET_USER_INFO_EMAIL = 2;
    private int SET_USER_INFO_IDNUMBER = 5;
    private int SET_USER_INFO_REALNAME = 6;

    /**
     * Starts as true, so a tap on the face row does nothing until VgetPersonalInfo has set this
     * from the bean's faceIdentification.
     */
    private boolean isDistinguish = true;//false: 未认证  true：已认证

    @Override
    protected void initPresenter() {
        // The activity is passed as the view, so presenter results come back through
        // VgetPersonalInfo and VgetPersonalComplete.
        mPresenter = new PersonInfoPresenter(activity, PersonInfoActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        userName = findViewById(R.id.userName);
        idNumber = findViewById(R.id.idNumber);
        effectiveDate = findViewById(R.id.effectiveDate);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvIdCard = findViewById(R.id.tv_id_card);
        tvFace = findViewById(R.id.tv_face);
        ivFaceEnter = findViewById(R.id.iv_face_enter);
        btnCardNext = findViewById(R.id.btn_card_next);

        ll_effectiveDate = findViewById(R.id.ll_effectiveDate);
        ll_email = findViewById(R.id.ll_email);
        ll_avater = findViewById(R.id.ll_avater);
        ll_phone = findViewById(R.id.ll_phone);

        ll_id_card = findViewById(R.id.ll_id_card);
        ll_face = findViewById(R.id.ll_face);
        ll_other = findViewById(R.id.ll_other);

        ll_effectiveDate.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        // The name and ID text views take taps themselves rather than their rows, so
        // VgetPersonalInfo can switch them off with setEnabled.
        userName.setOnClickListener(this);
        idNumber.setOnClickListener(this);

        ll_avater.setOnClickListener(this);
        ll_phone.setOnClickListener(this);

        ll_id_card.setOnClickListener(this);
        ll_face.setOnClickListener(this);
        ll_other.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // greenrobot EventBus throws if the same subscriber registers twice, so the check keeps a
        // repeated initData call safe.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }

        // Both requests use the same stored user id, and their replies arrive separately in the
        // two V callbacks.
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
        mPresenter.getPersonalComplete(SPUtils.getString(context, "sp_user_id"));
    }

    /**
     * Runs on the main thread because it leads to view updates. After an edit, only the personal
     * info is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EditRefreshEvent refreshEvent) {
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
    }

    /**
     * A change in identity state fetches only the completeness data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonInfo(UpdateIdentityStateEvent updateIdentityStateEvent) {
        mPresenter.getPersonalComplete(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void VgetPersonalInfo(UserInfoBean userInfoBean) {
        // The cache is updated before RefreshUserInfoEvent is posted below, so other subscribers
        // are notified only after it has the new bean.
        App.getInstance().saveUserInfo(userInfoBean);
        //        头像回显
        ImageUtils.loadImage(context, SPUtils.getString(context, "sp_user_headportraiturl"), R.mipmap.icon_header, ivAvatar);
        userName.setText(userInfoBean.realName);
        // The number is masked before display, and onClick sends this masked text, not the raw
        // value, to the editor.
        idNumber.setText(TextviewUtils.hideIdNumber(userInfoBean.idNumber));
        phone.setText(userInfoBean.telephoneNum);
        email.setText(userInfoBean.email);
        effectiveDate.setText(userInfoBean.termOfValidity);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        // This check reads the stored face flag, while the face status row below reads the bean's
        // own faceIdentification.
        if ("01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            userName.setEnabled(false);
            idNumber.setEnabled(false);

        } else {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_more_right);
            // setCompoundDrawables uses the drawable's current bounds, so they must be set here or
            // the arrow would have zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            userName.setCompoundDrawables(null, null, nav_up, null);
            idNumber.setCompoundDrawables(null, null, nav_up, null);

        }
        // A null certificationStatus or faceIdentification is treated as not "01".
        if ("01".equals(userInfoBean.certificationStatus)) {
            tvIdCard.setText("已上传");
            tvIdCard.setTextColor(getResources().getColor(R.color.colorGray_9));
        } else {
            tvIdCard.setText("未上传");
            tvIdCard.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
        }

        // Besides the label, this sets isDistinguish, which decides whether tapping the face row
        // opens face verification.
        if ("01".equals(userInfoBean.faceIdentification)) {
            tvFace.setText("已认证");
            isDistinguish = true;
            tvFace.setTextColor(getResources().getColor(R.color.colorGray_9));
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
            // shift.
            ivFaceEnter.setVisibility(View.INVISIBLE);
        } else {
            isDistinguish = false;
            tvFace.setText("未认证");
            tvFace.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
            ivFaceEnter.setVisibility(View.VISIBLE);
        }
        // The same stored identityType also blocks the ID-card and face taps in onClick. Nothing
        // in this method makes the arrow visible again.
        if ("01".equals(SPUtils.getString(context, "sp_user_identityType"))) {
            btnCardNext.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void VgetPersonalComplete(PersonalCompleteBean personalCompleteBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_effectiveDate:
                // postSticky keeps the event on the bus, so the editor activity can receive it
                // when it subscribes after it has been started.
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_EFFETIVEDATE, effectiveDate.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;
            case R.id.ll_email:
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_EMAIL, email.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;
            case R.id.ll_avater:
                gotoActivity(AvatarPreviewActivity.class);
                break;

            case R.id.idNumber:
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_IDNUMBER, idNumber.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;
            case R.id.userName:
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_REALNAME, userName.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;

            case R.id.ll_other:
                gotoActivity(OtherInfoActivity.class);
                break;
            case R.id.ll_phone:
                // bundle_type 1 tells PhoneVerificationActivity which flow to run.
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_type", 1);
                gotoActivity(PhoneVerificationActivity.class, bundle);
                break;

            case R.id.ll_id_card:
                // When identityType is "01", the tap is ignored.
                if (!"01".equals(SPUtils.getString(context, "sp_user_identityType")))
                    gotoActivity(IdentityAuthenticationActivity.class);
                break;

            case R.id.ll_face:
                if ("01".equals(SPUtils.getString(context, "sp_user_identityType"))) {
                    break;
                }
                // return and break both end the tap here. An already verified user is never sent
                // to face verification again.
                if (isDistinguish) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("bundle_Type", "faceVerify");
                gotoActivity(FaceDiscernActivity.class, bundle2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so no further events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
