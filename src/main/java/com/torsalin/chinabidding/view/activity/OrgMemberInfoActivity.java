/*
 * Shows one organization member's profile from the parcelable "orgMember" extra: avatar, formatted
 * network card number, masked ID number, name, phone and effective date. Each text line is HTML
 * with a blue (#2F6AFF) caption and a dark grey value.
 */
package com.torsalin.chinabidding.view.activity;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

public class OrgMemberInfoActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {
    ImageView header;
    TextView name;
    TextView phone;
    TextView number;
    TextView numberid;
    TextView awardDate;
    TextView tv1;

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_memberinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        header = findViewById(R.id.head);
        name = findViewById(R.id.tv_name);
        phone = findViewById(R.id.tv_phone);
        number = findViewById(R.id.code);
        awardDate = findViewById(R.id.data);
        numberid = findViewById(R.id.tv_idnumber);
        tv1 = findViewById(R.id.tv1);
    }

    @Override
    public void initData() {
        super.initData();
        OrgMemberListBean orgMemberListBean = getIntent().getExtras().getParcelable("orgMember");
        // The rounded avatar is loaded from headPortraitUrl, with icon_idcard_head passed as the
        // default image resource.
        ImageUtils.loadRoundedCornersImage(context, orgMemberListBean.headPortraitUrl,
                R.mipmap.icon_idcard_head, header);
        // Only a 9-character card number is shown, split into groups of three. Inserting at 3 and
        // then at 7 turns 123456789 into 123 456789 and then 123 456 789. Any other length leaves
        // the code view as laid out.
        if (!TextUtils.isEmpty(orgMemberListBean.networkIdCard) && orgMemberListBean.networkIdCard.length() == 9) {
            StringBuffer stringBuffer = new StringBuffer(orgMemberListBean.networkIdCard);
            stringBuffer.insert(3," ");
            stringBuffer.insert(7, " ");
            number.setText(Html.fromHtml("<font color='#2F6AFF'>" +getResources().getString(R.string.code)
                    + "</font><font color='#333333'>" + stringBuffer.toString()  + "</font>"));
        }
        // The ID number is passed through TextviewUtils.hideIdNumber before display instead of
        // being shown as stored.
        numberid.setText(Html.fromHtml("<font color='#2F6AFF'>" +getResources().getString(R.string.idnumber)
                + "</font><font color='#333333'>" + TextviewUtils.hideIdNumber(orgMemberListBean.idNumber) + "</font>"));
        name.setText(Html.fromHtml("<font color='#2F6AFF'>" + getResources().getString(R.string.name)
                + "</font><font color='#333333'>" + orgMemberListBean.realName + "</font>"));
        phone.setText(Html.fromHtml("<font color='#2F6AFF'>" + getResources().getString(R.string.phone_number)
                +"</font><font color='#333333'>" + orgMemberListBean.telephoneNum + "</font>"));
        // The effective date is set as plain text with no caption.
        awardDate.setText(orgMemberListBean.effectDate);
    }
}
