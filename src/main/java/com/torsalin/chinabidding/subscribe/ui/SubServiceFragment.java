/*
 * Shows the user's service account summary (platform name, service code and balance) and offers
 * entries to the QR code, promotion creation and promotion history pages. onResume asks the
 * presenter for the balance each time the page becomes visible. The reply returns through
 * httpRequestSucceed to setPageData. The eye icon swaps between the real balance view and a hidden
 * placeholder. Each entry row pushes a new fragment onto the hosting ModelSupportActivity.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBalanceBean;
import com.torsalin.chinabidding.subscribe.presenter.SubServicePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

public class SubServiceFragment extends BaseModelFragment implements View.OnClickListener {
    TextView tvPlatformName, tvServiceCode, tvBalance, tvBalanceHide;
    ImageView ivBalanceVisible;
    LinearLayout ll_service_code,ll_create_promotion,ll_promotion_history;
    private SubServiceBalanceBean mBalanceData;
    private SubServicePresenter presenter;
    /**
     * Starts true so the balance shows first; each toggle flips it and drives both text views and
     * the icon.
     */
    private boolean mShowBalance = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_service;
    }

    @Override
    protected void initView() {
        super.initView();
        tvPlatformName = mVRoot.findViewById(R.id.tv_platform_name);
        tvServiceCode = mVRoot.findViewById(R.id.tv_service_code);
        tvBalance = mVRoot.findViewById(R.id.tv_balance);
        tvBalanceHide = mVRoot.findViewById(R.id.tv_balance_hide);
        ivBalanceVisible = mVRoot.findViewById(R.id.iv_balance_visible);
        ll_service_code = mVRoot.findViewById(R.id.ll_service_code);
        ll_create_promotion = mVRoot.findViewById(R.id.ll_create_promotion);
        ll_promotion_history = mVRoot.findViewById(R.id.ll_promotion_history);

        ll_service_code.setOnClickListener(this);
        ll_create_promotion.setOnClickListener(this);
        ll_promotion_history.setOnClickListener(this);
        ivBalanceVisible.setOnClickListener(this);
        // The presenter reports back into this fragment's httpRequestSucceed and httpRequestError
        // overrides.
        presenter = new SubServicePresenter(activity, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume rather than once means the balance is refreshed when the user
        // returns from one of the pages pushed below.
        presenter.getServiceBalance();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        switch (requestCode){
            // Only results tagged 10004 are read as SubServiceBalanceBean; other codes are
            // ignored.
            case 10004:{
                setPageData((SubServiceBalanceBean) data);
                break;
            }
        }
    }

    private void setPageData(SubServiceBalanceBean data) {
        // A null result leaves whatever values were shown before.
        if(null != data){
            mBalanceData = data;
            tvPlatformName.setText(data.getPlatformName());
            tvServiceCode.setText(data.getServiceCode());
            tvBalance.setText(mBalanceData.getBalance());
        }
    }

    @Override
    public void httpRequestError(int errorCode, String msg) {
        // Errors get only the base class handling; the page keeps its previous values.
        super.httpRequestError(errorCode, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_balance_visible:{
                toggleBalanceVisibility();
                break;
            }
            case R.id.ll_service_code:{
                ((ModelSupportActivity)getActivity()).addFragmentPage(new SubServiceCodeFragment());
                break;
            }
            case R.id.ll_promotion_history:{
                ((ModelSupportActivity)getActivity()).addFragmentPage(new SubPromotionTabFragment());
                break;
            }
            case R.id.ll_create_promotion:{
                ((ModelSupportActivity)getActivity()).addFragmentPage(new SubPromotionFragment());
                break;
            }
        }
    }

    /**
     * 切换余额显隐
     */
    private void toggleBalanceVisibility() {
        // For example, from the starting true state one tap makes it false, hides tvBalance, shows
        // tvBalanceHide and switches the icon to icon_balance_hide; a second tap restores all
        // three.
        mShowBalance = !mShowBalance;
        tvBalance.setVisibility(mShowBalance ? View.VISIBLE : View.GONE);
        tvBalanceHide.setVisibility(mShowBalance ? View.GONE : View.VISIBLE);
        ivBalanceVisible.setImageResource(mShowBalance ? R.mipmap.icon_balance_show : R.mipmap.icon_balance_hide);
    }

}
