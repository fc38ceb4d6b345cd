/*
 * Lets the user choose which of their organizations a certificate belongs to, and hands the choice
 * back through EventBus. initData loads the user's organizations by the saved "sp_user_id" and
 * keeps the orgId extra as the previous choice. When the list arrives it is copied into list, the
 * row whose orgId matches is preselected, and the confirm button is enabled only once a row is
 * selected. Confirming posts a CertOrgIdEvent with the selected bean and closes the screen. An
 * empty result instead shows a blocking dialog that returns to the home page.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.event.CertOrgIdEvent;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.TradingplatformContract;
import com.torsalin.chinabidding.presenter.TradingplatformPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPayOrglist;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网证办理时，选择CA认证的归属单位
 */
@Route(path = "/zzhl/OrgListActivity")
public class OrgListActivity extends BaseActivity<TradingplatformContract.IPresenter> implements TradingplatformContract.IView, View.OnClickListener {
    RecyclerView recycle ;
    AppCompatButton completion ;
    ErrorLayout mErrorLayout;
    /**
     * Owned by this activity and passed to the adapter; it is cleared and refilled on each
     * non-empty list result.
     */
    private List<OrgDetailsBean> list = new ArrayList<>() ;
    private AdapterPayOrglist adapterPlatform;
    private String orgId ;
    /**
     * Index of the selected row in list. It is -1 when the passed orgId is not in the list, and
     * stays so until a row is tapped.
     */
    private int positions = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tradingplat;
    }

    @Override
    protected void initView() {
        super.initView();
        recycle  = findViewById(R.id.recycle) ;
        completion = findViewById(R.id.completion) ;
        mErrorLayout = findViewById(R.id.mErrorLayout);
        completion.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TradingplatformPresenter(activity, this);
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("请选择单位");
        // Stays disabled until the list arrives and a row is selected.
        completion.setEnabled(false);
        orgId = getIntent().getExtras().getString("orgId");
        mPresenter.getOrgListInfoByUserId(SPUtils.getString(context, "sp_user_id"));
        recycle.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completion: {
                // positions points at a real row here, because the button is enabled only after a
                // match or a tap.
                EventBus.getDefault().post(new CertOrgIdEvent(list.get(positions)));
                finish();
            }
        }
    }

    @Override
    public void VgetOrgListInfoByUserId(List<OrgDetailsBean> date) {
        // A null or empty result shows the empty view and the dialog, and leaves list and the
        // adapter untouched.
        if (date == null || date.size() == 0) {
            mErrorLayout.setEmptyView();
            showTips(R.string.empty_org_tips);
            return ;
        }
        list.clear();
        list.addAll(date);
        if (list.size() == 0) {
            mErrorLayout.setEmptyView();
        } else {
            mErrorLayout.hideLoading();
        }
        adapterPlatform = new AdapterPayOrglist(list);
        positions = initSelect();
        adapterPlatform.setSelection(positions);
        recycle.setAdapter(adapterPlatform);
        // Enabled only when the previous orgId was found. A tap on any row enables it afterward.
        completion.setEnabled(initSelect()!= -1);
        adapterPlatform.setOnItemClickListener((adapter, view, position) -> {
            positions = position ;
            adapterPlatform.setSelection(position);
            completion.setEnabled(true);
        });
    }

    private void showTips(int tipsRes) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)//设置dialog布局
                .setBuildChildListener((dialog, view, strid) -> {
                    TextView title = view.findViewById(R.id.title);
                    ImageView img = view.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.icon_fail);
                    title.setText(tipsRes);
                    title.getPaint().setFakeBoldText(true);
                    view.findViewById(R.id.examine).setOnClickListener(v -> {
                        dialog.dismiss();
                        IntentJumpUtil.getInstance().backToHomePage(context);
                        // MainSelectEvent carries 2 when App reports the legal app and 1
                        // otherwise. It is posted after the jump to the home page.
                        EventBus.getDefault().post(new MainSelectEvent(App.getInstance().isLegalApp() ? 2 : 1));
                        finish();
                    });
                }).setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * Scans the whole list and keeps the last match. For orgIds [A, B, A] and orgId A it returns
     * 2. No match, or a null list, gives -1.
     */
    private int initSelect() {
        int select = -1 ;
        if (list == null) {
            return -1 ;
        }
        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).orgId.equals(orgId)) {
                select = i ;
            }
        }
        return select ;
    }

}
