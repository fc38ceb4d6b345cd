/*
 * Drives a certificate purchase screen through a chain of presenter callbacks, leaving the
 * platform-specific steps to subclasses. A CertOrgIdUserEvent clears every selection and starts a
 * platform lookup: getTargetPlatformCode, then getPlatformSuccess, then the subclass hook
 * onPlatformSelected. When the supported certificate list arrives, its first entry is shown and
 * selected. That requests service fees, and the first fee is selected in turn, which requests the
 * total price. The selected platform, cert, fee, count and price are held in shared fields, and
 * setConfirmExtras packs them for the confirm page.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.bean.event.CertOrgIdUserEvent;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.TotalPriceBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityBaseBinding;
import com.torsalin.chinabidding.payment.mvp.contract.BasePaymentContract;
import com.torsalin.chinabidding.payment.mvp.model.BasePaymentModel;
import com.torsalin.chinabidding.payment.mvp.presenter.BasePaymentPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.PaymentCertPriceAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证书购买
 */
public abstract class BasePaymentActivity extends BaseLoadingActivity<BasePaymentPresenter> implements BasePaymentContract.View {
    String QRCodeSource;
    /**
     * Set by getPlatformSuccess. Confirm is refused while it is null, and selectPlatformServiceFee
     * reads it, so it must be set before any certificate is selected.
     */
    public PlatformByUserIdBean mSelectedPlatform;
    /**
     * Currently selected certificate. onCertSelected sets its isSelected flag and clears the flag
     * on the previous one, so the adapter can draw the selection from the beans.
     */
    CaBean mSelectedCert;
    PayActivityBaseBinding binding;
    /**
     * Currently selected fee, kept in step with the fee beans' selected flags in the same way as
     * mSelectedCert.
     */
    PlatformServiceFeeBean mSelectedFee;
    /**
     * Sent as caType in both the fee query and the platform-selection bundle; this class never
     * reassigns it from "00".
     */
    String mCaType = "00";
    /**
     * Purchase quantity, kept at 1 or more: countMinus stops at 1 and resetAllSelected restores 1.
     */
    int mPayCount = 1;
    /**
     * Last price result, and null after a reset or a fee failure. The discount-detail button reads
     * it, but that button is only made visible once a result has been stored.
     */
    TotalPriceBean mTotalPriceBean;
    /**
     * Platform code taken from the select event. It is replaced by the target code only when the
     * presenter returns a non-empty one.
     */
    String platformCode;

    /**
     * Filled from the "fromFlow" Intent extra by the ARouter injector and passed on unchanged in
     * setConfirmExtras.
     */
    @Autowired
    boolean fromFlow;

    private BasePaymentCaTypeAdapter mCaTypeAdapter;
    private PaymentCertPriceAdapter mCertPriceAdapter;

    @Override
    protected View getContentView() {
        // Every other method reaches views through binding, so this must run before initView and
        // initListener.
        binding = PayActivityBaseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.rvCaType.setLayoutManager(new LinearLayoutManager(mContext));
        mCaTypeAdapter = new BasePaymentCaTypeAdapter();
        binding.rvCaType.setAdapter(mCaTypeAdapter);

        // Price options are laid out three per row.
        binding.rvCaPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        mCertPriceAdapter = new PaymentCertPriceAdapter();
        binding.rvCaPrice.setAdapter(mCertPriceAdapter);

        setTitlebarBtns();
    }

    public void setTitlebarBtns() {
        // The SP_LEGAL preference only switches the title bar to white mode; the custom-service
        // button is shown either way.
        boolean isLegal = SPUtils.getBoolean(mContext, "SP_LEGAL");

        getTitleBar().getRightImageTextView().setVisibility(View.VISIBLE);
        ImageView imageView = getTitleBar().getRightImageTextView().findViewById(R.id.iv_switch);
        TextView textView = getTitleBar().getRightImageTextView().findViewById(R.id.tv_switch);
        imageView.setImageResource(R.mipmap.icon_home_service);
        textView.setText("智能客服");

        if (isLegal) {
            getTitleBar().setWhiteMode();
        }


    }

    @Override
    public void initContract() {
        mPresenter = new BasePaymentPresenter(new BasePaymentModel(), this);
    }

    @Override
    public void initData() {
    }


    protected void hideLinkCertBtn() {
        binding.btnLinkCert.setVisibility(View.GONE);
    }

    protected void hidePlatformCertBtn() {
        binding.btnPlatformCert.setVisibility(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives BuyCertSuccessEvent on the main thread and forwards it to the subclass's
     * onPaySuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(BuyCertSuccessEvent event) {
        onPaySuccess();
    }



    @Override
    public void initListener() {

        mCaTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCertSelected((CaBean) mCaTypeAdapter.getData().get(position));
            }
        });
        mCertPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCertPriceSelected((PlatformServiceFeeBean) mCertPriceAdapter.getData().get(position));
            }
        });
        getTitleBar().getRightImageTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startCustomService(BasePaymentActivity.this);
            }
        });
        binding.btnSelectOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrg();
            }
        });
        binding.btnSelectPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tpSelectPlatform(new Bundle());
            }
        });
        binding.btnCountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countMinus();
            }
        });
        binding.btnCountSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumPayCount();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A platform is required. After that check, toConfirmPage runs only when
                // FastClickUtil.isFastClick() returns true.
                if (mSelectedPlatform == null) {
                    showMessage("请选择交易平台");
                    return;
                }
                if (FastClickUtil.isFastClick()) {
                    toConfirmPage(new Bundle());
                }
            }
        });
        binding.llCertRemain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectCaRemainClicked();
            }
        });
        binding.btnDiscountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable after calculateTotalMoneySuccess has made the button visible and
                // stored mTotalPriceBean.
                binding.popupDiscount.show(mTotalPriceBean.getDiscountDetail(), mTotalPriceBean.getOriginalPrice(), mTotalPriceBean.getPreferentialSum());
            }
        });
        binding.btnSelfInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own selected state is the stored self-install choice; each tap
                // flips it.
                binding.btnSelfInstall.setSelected(!binding.btnSelfInstall.isSelected());
            }
        });
        binding.installTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installTips();
            }
        });
        binding.btnShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowAll();
            }
        });
    }

    /**
     * Switches the certificate list between every entry of mPlatformSupportCaList and just the
     * first one, using the button's selected state to record which view is showing. For example,
     * with three certificates the first tap shows all three and marks the button selected, and the
     * next tap shows one again.
     */
    private void toggleShowAll() {
        // The button is hidden when there is at most one certificate, so in that case there is
        // nothing to expand.
        if (binding.btnShowAll.getVisibility() == View.GONE) {
            return;
        }
        if (!binding.btnShowAll.isSelected()) {
            mCaTypeAdapter.setNewData(mPlatformSupportCaList);
            binding.tvShowAll.setText("收起其他数字证书");
            binding.ivShowAll.setImageResource(R.mipmap.icon_arrow_collapse);
        } else {
            mCaTypeAdapter.setNewData(mPlatformSupportCaList.subList(0, 1));
            binding.tvShowAll.setText("选择其他数字证书");
            binding.ivShowAll.setImageResource(R.mipmap.icon_arrow_expand);
        }
        binding.btnShowAll.setSelected(!binding.btnShowAll.isSelected());
    }

    /**
     * Decrements the quantity but never below 1, then reprices. The minus button turns grey once
     * the count reaches 1, e.g. 2 → 1 gives col_cc.
     */
    private void countMinus() {

        if (mPayCount > 1) {
            mPayCount -= 1;
            binding.tvBuyCount.setText("" + mPayCount);
            calculateTotalMoney();
            binding.btnCountMinus.setTextColor(ContextCompat.getColor(mContext, mPayCount <= 1 ? R.color.col_cc : R.color.black));
        }
    }




    /**
     * The identity check makes tapping the current certificate a no-op. Otherwise the selection
     * flag moves, the list redraws, and loading is shown before fees are requested for the new
     * certificate's caOrgType; the fee success path then selects the first fee and reprices.
     */
    protected void onCertSelected(CaBean bean) {
        if (bean == mSelectedCert) return;
        bean.isSelected = true;
        if (mSelectedCert != null) {
            mSelectedCert.isSelected = false;
        }
        mSelectedCert = bean;
        mCaTypeAdapter.notifyDataSetChanged();
        showLoading();
        selectPlatformServiceFee();
    }

    /**
     * Repeat taps on the same fee are ignored. Switching fee moves the selected flag, redraws the
     * grid and requests a new total.
     */
    private void onCertPriceSelected(PlatformServiceFeeBean feeBean) {
        if (feeBean == mSelectedFee) return;
        feeBean.setSelected(true);
        if (mSelectedFee != null) {
            mSelectedFee.setSelected(false);
        }
        mSelectedFee = feeBean;
        mCertPriceAdapter.notifyDataSetChanged();
        calculateTotalMoney();
    }


    /**
     * Needs both a fee and a certificate; if either is missing, nothing is requested and no
     * loading indicator is shown.
     */
    private void calculateTotalMoney() {
        if (mSelectedFee == null || mSelectedCert == null) return;
        showLoading();
        mPresenter.calculateTotalMoney(mSelectedFee.getId(), mPayCount, mSelectedCert.caOrgType);
    }


    void selectOrg() {

    }

    /**
     * Requires mSelectedPlatform and mSelectedCert to be non-null; onCertSelected calls it only
     * after setting the certificate.
     */
    void selectPlatformServiceFee() {
        mPresenter.selectPlatformServiceFee(mSelectedPlatform.platformCode, mCaType, mSelectedCert.caOrgType);
    }

    protected abstract void selectPlatformSupportCa();


    protected abstract void onPaySuccess();


    private void installTips() {
        new GXAlertDialog.Builder(mContext)
                .setTitle("本机安装说明")
                .setMessage("如果您本人需要使用，请勾选“本机安装”。\n如果为单位其他成员购买，请确认“本机安装”为未勾选状态。")
                .setPositiveButton("确定", null)
                .show();
    }

    private void tips(){
        new GXAlertDialog.Builder(mContext)
                .setTitle("平台证书：平台证书可直接在所属交易平台以及互认体系下使用。\n" +
                        "\n互连证书：互连证书可在所有支持互连证书的交易平台使用（当前平台需有一张在有效期内的平台证书）。")
                .setPositiveButton("确定", null)
                .show();
    }

    protected abstract void onSelectCaRemainClicked();

    /**
     * Has no upper bound; each tap adds one (e.g. 1 → 2), shows the new count, reprices, and turns
     * the minus button black because the count is now above 1.
     */
    protected void sumPayCount() {
        mPayCount += 1;
        binding.tvBuyCount.setText("" + mPayCount);
        calculateTotalMoney();
        binding.btnCountMinus.setTextColor(ContextCompat.getColor(mContext, mPayCount <= 1 ? R.color.col_cc : R.color.black));
    }

    /**
     * 跳转选择平台
     */
    protected void tpSelectPlatform(@NonNull Bundle bundle) {
        // The current platform code is added only when a platform has been chosen. caType is
        // always added, and setOrgBundle lets subclasses add more entries before navigation.
        if (mSelectedPlatform != null) {
            bundle.putString("PlatformCode", mSelectedPlatform.platformCode);
        }
        bundle.putString("caType", mCaType);
        setOrgBundle(bundle);
        ARouter.getInstance().build("/zzhl/PlatformUserListActivity").with(bundle).navigation();
    }

    /**
     * Left empty here so subclasses can add organisation entries to the platform-selection bundle.
     */
    protected void setOrgBundle(Bundle bundle) {
    }

    @Override
    public void getPlatformSuccess(PlatformByUserIdBean bean) {
        // Last step of the lookup started by SelectPlatformEvent: it stores the bean and shows its
        // name before handing control to the subclass.
        mSelectedPlatform = bean;
        binding.tvSelectPlatformName.setText(mSelectedPlatform.platformName);
        onPlatformSelected();

    }

    protected abstract void onPlatformSelected();

    /**
     * Every event resets certificate, fee, count and price, even one that carries no platform.
     * Only a present platform starts the getTargetPlatformCode → getPlatformByCode →
     * getPlatformSuccess chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPlatformEvent(CertOrgIdUserEvent event) {
        resetAllSelected();
        if (event.platformBean != null) {

            showLoading();
            platformCode = event.platformBean.platformCode;
            mPresenter.getTargetPlatformCode(platformCode);
        }
    }

    protected abstract void toConfirmPage(@NonNull Bundle bundle);

    protected void setConfirmExtras(Bundle bundle) {
        // The price is read back from the on-screen text, so it is the last successful total, or
        // "0" after a reset or a fee failure.
        bundle.putString("bundle_price", binding.tvCertTotalPrice.getText().toString());
        bundle.putParcelable("PlatformCode", mSelectedPlatform);
        bundle.putSerializable("cert_data", mSelectedCert);
        bundle.putSerializable("bundle_fee_data", mSelectedFee);
        bundle.putInt("bundle_count", mPayCount);
        bundle.putBoolean("fromFlow", fromFlow);
    }

    private List<CaBean> mPlatformSupportCaList;

    /**
     * 选择平台支持的证书成功
     *
     * @param list
     */
    @Override
    public void selectPlatformSupportCaSuccess(List<CaBean> list) {

        // The full list is kept for toggleShowAll. Only the first entry is shown and
        // auto-selected, which starts the fee and price requests.
        mPlatformSupportCaList = list;
        binding.btnShowAll.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        if (list.size() > 0) {
            mCaTypeAdapter.setNewData(list.subList(0, 1));
            onCertSelected(mCaTypeAdapter.getData().get(0));
            binding.emptyLayout.setVisibility(View.GONE);
            binding.llCertList.setVisibility(View.VISIBLE);
        } else {
            // Empty list: loading stops, the empty layout replaces the list, and the dialog's OK
            // button returns the user to the home page.
            hideLoading();
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.llCertList.setVisibility(View.GONE);
            new GXAlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("未获取到当前平台的证书列表，可能是由于平台未配置或不再售卖，如有疑问，请联系交易平台客服")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentJumpUtil.getInstance().backToHomePage(mContext);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void getTargetPlatformCode(String platformCode) {
        // A null or empty result keeps the code from the event, so the platform lookup falls back
        // to it.
        if (platformCode != null && !platformCode.isEmpty()) {
            this.platformCode = platformCode;
        }
        mPresenter.getPlatformByCode(this.platformCode);
    }

    /**
     * 获取证书价格成功
     *
     * @param list
     */
    @Override
    public void selectPlatformServiceFeeSuccess(List<PlatformServiceFeeBean> list) {
        // The first fee is auto-selected, which triggers the price calculation. An empty list is
        // reported as a network error and handled like a failed fee request.
        mCertPriceAdapter.setNewData(list);
        if (list.size() > 0) {
            onCertPriceSelected(mCertPriceAdapter.getData().get(0));
        } else {
            hideLoading();
            showMessage("网络异常，请重试");
            selectPlatformServiceFeeFailed();
        }
    }

    @Override
    public void calculateTotalMoneySuccess(TotalPriceBean totalPriceBean) {
        // The text set here is what setConfirmExtras later sends as bundle_price.
        binding.tvCertTotalPrice.setText(totalPriceBean.getTotalMoney());
        binding.btnDiscountDetail.setVisibility(View.VISIBLE);
        mTotalPriceBean = totalPriceBean;
    }

    /**
     * Returns the screen to its no-selection state: both adapters are emptied, the count goes back
     * to 1, and the show-all button is hidden with its label and arrow set to the collapsed form
     * that toggleShowAll uses.
     */
    protected void resetAllSelected() {
        mSelectedCert = null;
        mSelectedFee = null;
        mTotalPriceBean = null;
        binding.tvCertTotalPrice.setText("0");
        binding.btnDiscountDetail.setVisibility(View.GONE);
        binding.cdPayInfo.setVisibility(View.GONE);
        mCertPriceAdapter.setNewData(null);
        mCaTypeAdapter.setNewData(null);
        mPayCount = 1;
        binding.tvBuyCount.setText("" + mPayCount);
        binding.btnLinkCert.setVisibility(View.VISIBLE);
        binding.cvCertHint.setVisibility(View.GONE);
        binding.btnShowAll.setVisibility(View.GONE);
        binding.tvShowAll.setText("选择其他数字证书");
        binding.ivShowAll.setImageResource(R.mipmap.icon_arrow_expand);
    }

    /**
     * Clears only fee and price state; the selected certificate and quantity stay as they were.
     */
    @Override
    public void selectPlatformServiceFeeFailed() {
        mCertPriceAdapter.setNewData(null);
        mTotalPriceBean = null;
        binding.tvCertTotalPrice.setText("0");
        binding.btnDiscountDetail.setVisibility(View.GONE);
        mSelectedFee = null;
    }

    /**
     * Each row's selected state mirrors CaBean.isSelected. The tag icon is SM2 when algorithmType
     * is "00" and RSA for any other value, including null.
     */
    static class BasePaymentCaTypeAdapter extends BaseQuickAdapter<CaBean, BaseViewHolder> {

        public BasePaymentCaTypeAdapter() {
            super(R.layout.item_buy_cert_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, CaBean item) {
            helper.itemView.setSelected(item.isSelected);
            if ("00".equals(item.algorithmType)) {
                helper.setImageDrawable(R.id.iv_tag, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_sm2, null));
            } else {
                helper.setImageDrawable(R.id.iv_tag, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_rsa, null));
            }
            ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_org_logo, helper.getView(R.id.iv_cert_logo));
            helper.setText(R.id.tv_cert_name, item.caOrgName);
        }
    }
}
