/*
 * Shows the user's messages as a paged list and acts on taps. The base list activity drives paging
 * through sendRequestData, and the presenter returns each page to VgetUserAllMessageContent.
 * Tapping a row reports it to the presenter, routes through CodeJumpUtils by jump type and marks
 * the row read locally. Title bar buttons open customer service or mark all messages read, after
 * which the list reloads and a MessageReadEvent is posted. VgetOrgInfo opens an organization page
 * chosen by a type code.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.MessageReadEvent;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.cert.mvp.view.OrgCertActivity;
import com.torsalin.chinabidding.common.bean.JumpBean;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.MessageContract;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.presenter.MessagePresenter;
import com.torsalin.chinabidding.view.adapter.AdapterMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/MessageActivity")

public class MessageActivity extends BaseListActivity<MessageContract.IPresenter, UserAllMessageBean>
        implements MessageContract.IView, AdapterMessage.SendMsgId {

    /**
     * Kept so sendMsg can redraw a single row after marking it read.
     */
    private AdapterMessage adapterMessage;

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePresenter(activity, this);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("消息");
        mRootView.setBackgroundColor(getColor(R.color.col_f8));
        setTitlebarBtns();
    }

    private void setTitlebarBtns() {
        View btns = View.inflate(context, R.layout.layout_message_right_btns, null);
        mTitleBar.getRightContainer().addView(btns);
        mTitleBar.getRightContainer().setVisibility(View.VISIBLE);
        // When the stored SP_LEGAL flag is true, the texts and icons of both buttons are tinted
        // white; otherwise the layout's own colors stay.
        if (SPUtils.getBoolean(context.getApplicationContext(), "SP_LEGAL")) {
            TextView tv_contact = btns.findViewById(R.id.tv_contact);
            tv_contact.setTextColor(ContextCompat.getColor(context, R.color.white));
            TextView tv_all_read = btns.findViewById(R.id.tv_all_read);
            tv_all_read.setTextColor(ContextCompat.getColor(context, R.color.white));
            ColorStateList colorState = AppCompatResources.getColorStateList(context, R.color.white);
            ImageViewCompat.setImageTintList((ImageView) btns.findViewById(R.id.iv_contact), colorState);
            ImageViewCompat.setImageTintList((ImageView) btns.findViewById(R.id.iv_all_read), colorState);
        }
        //右上角客服联系按钮
        btns.findViewById(R.id.btn_contact)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startCustomService(MessageActivity.this);
                    }
                });
        //全部已读
        btns.findViewById(R.id.btn_all_read)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Success arrives in VReadAllMessage.
                        mPresenter.readAllMessage();
                    }
                });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // The adapter calls back into sendMsg when a message is tapped.
        adapterMessage = new AdapterMessage(context);
        adapterMessage.setSendMsgId(this);
        return adapterMessage;
    }

    @Override
    protected void sendRequestData() {
        // Requests page mCurrentPage with 15 messages per page for the user id stored under
        // sp_user_id.
        mPresenter.getUserAllMessageContent(mCurrentPage, 15, SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetUserAllMessageContent(List<UserAllMessageBean> list) {
        // mList is replaced by the page just received before the base class handles it.
        mList = list;
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void VgetOrgInfo(OrgDetailsBean bean, String type) {
        // One bundle of org fields serves the certificate and unit detail targets; the seal route
        // passes the bean itself instead.
        Bundle bundle = new Bundle();
        bundle.putString("orgId", bean.orgId);
        bundle.putString("orgName", bean.orgName);
        bundle.putString("orgCode", bean.orgCode);
        bundle.putString("orgManageName", bean.manageName);
        bundle.putString("manager_phone", bean.telephoneNum);
        bundle.putBoolean("isManager", bean.hasManagePower());
        // Types 13, 21, 15 and 09 all open OrgCertActivity, and 06 opens unit details; every other
        // type, null included, goes to the seal page.
        if ("13".equals(type) || "21".equals(type) || "15".equals(type)) {// 跳转证书
            bundle.putString("orgCode", bean.orgCode);
            IntentJumpUtil.getInstance().startActivity(context, OrgCertActivity.class, bundle);
        } else if ("06".equals(type)) {
            bundle.putSerializable("orgInfo", bean);
            // Posts a FinishPageEvent naming the unit detail route before a new unit detail page
            // is started.
            EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity"));
            IntentJumpUtil.getInstance().startActivity(context, UnitDetailsActivity.class, bundle);
        } else if ("09".equals(type)) {//查看单位证书
            IntentJumpUtil.getInstance().startActivity(context, OrgCertActivity.class, bundle);
        }
        else {// 跳转刻章
            ARouter.getInstance()
                    .build("/seal/OrgSealActivity")
                    .withSerializable("orgInfo", bean)
                    .navigation();


        }
    }

    @Override
    public void VReadAllMessage() {
        // Closes the loading dialog, then reloads the list so the read states shown come from the
        // new data.
        hintDialog();
        showToast("消息全部已读");
        onRefreshView();
        EventBus.getDefault().post(new MessageReadEvent());
    }

    @Override
    public void sendMsg(UserAllMessageBean UserAllMessageBean, int position) {

        // The presenter is told of the tapped message's id and type before the jump starts.
        mPresenter.setMessageContentType(UserAllMessageBean.getMsgId(), UserAllMessageBean.getMsgType());
        JumpBean bean = new JumpBean();
        bean.setOrg_id(UserAllMessageBean.getOrgId());
        bean.setPlatform_code(UserAllMessageBean.getPlatformCode());
        bean.setUser_id(UserAllMessageBean.getUserId());
        bean.setWebUrl(UserAllMessageBean.getWebUrl());
        CodeJumpUtils.getInstance().reasonCodeJumpActivity(this, UserAllMessageBean.getJumpType(), bean);
        // Only unread rows change: readType becomes "01" locally and just that position is
        // redrawn, with no reload.
        if (!"01".equals(UserAllMessageBean.getReadType())) {
            UserAllMessageBean.setReadType("01");
            adapterMessage.notifyItemChanged(position);
        }
    }
}
