/*
 * Shows the user's education and academic degree, fetched by the presenter for the stored
 * "sp_user_id". Tapping a row posts a sticky EditUserInfoEvent carrying the edit type and the
 * current text, then opens the editor. When an EditRefreshEvent arrives, the same fetch runs again
 * and VgetPersonalInfo fills both fields. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.app.event.EditUserInfoEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.OtherInfoContract;
import com.torsalin.chinabidding.presenter.OtherInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他信息：学历与学位，each edited in EditUserInfoActivity (edit types 3 and 4).
 */
public class OtherInfoActivity extends BaseActivity<OtherInfoContract.IPresenter> implements OtherInfoContract.IView {

    /**
     * Edit type codes sent to the editor, telling it which field is being changed.
     */
    private static final int SET_USER_INFO_EDUCATION = 3;
    private static final int SET_USER_INFO_ACADEMIC_DEGREE = 4;

    TextView tvEducation;
    TextView tvAcademicDegree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OtherInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("其他信息");
        tvEducation = findViewById(R.id.tv_education);
        tvAcademicDegree = findViewById(R.id.tv_academic_degree);
        findViewById(R.id.ll_education).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_academic_degree).setOnClickListener(this::onViewClicked);
        // Registered here and unregistered in onDestroy, so refresh receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_education:
                // The event is sticky so the editor can still read it after it starts, even though
                // it is posted before the editor exists; the current text lets the editor start
                // from the shown value.
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_EDUCATION, tvEducation.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;
            case R.id.ll_academic_degree:
                EventBus.getDefault().postSticky(new EditUserInfoEvent(SET_USER_INFO_ACADEMIC_DEGREE, tvAcademicDegree.getText().toString()));
                gotoActivity(EditUserInfoActivity.class);
                break;
        }
    }

    /**
     * 修改后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EditRefreshEvent refreshEvent) {
        // Repeats the initData request so that both fields show what the server now holds after an
        // edit.
        mPresenter.getPersonalInfo(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void VgetPersonalInfo(UserInfoBean userInfoBean) {
        // Both rows are overwritten from the response, including with empty or null values.
        tvEducation.setText(userInfoBean.getEducation());
        tvAcademicDegree.setText(userInfoBean.getAcademicDegree());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
