/*
 * Runs the VIP subscription purchase page: the user picks a price option, may attach an invoice
 * and a coupon, accepts the agreement and continues to the payment page. initView binds the views,
 * sizes the status bar spacer, registers on the EventBus and fills a three-column grid from the
 * shared list. It then loads the user's name, avatar and agreement choice from preferences and
 * starts the price list request. When the list arrives, and whenever the selection or coupon
 * changes, updatePrice recomputes the displayed price and writes the final price onto the selected
 * option. Invoice choice, invoice deletion, coupon choice and payment results reach this page as
 * EventBus events from other pages. The buy button checks its inputs and then builds a PayData
 * carrying the option, invoice, extension id and coupon code for SubPayTypeFragment.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.BaseEvent;
import com.torsalin.chinabidding.invoice.bean.event.InvoiceEvent;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.VIPBuyAdapter;
import com.torsalin.chinabidding.subscribe.bean.CouponInfo;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VipPriceBean;
import com.torsalin.chinabidding.subscribe.presenter.SubVIPPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class SubVIPBuyFragment extends BaseModelFragment implements View.OnClickListener {
    /**
     * Set by InvoiceEvent and cleared by InvoiceDeleteEvent; it goes into PayData as is and may be
     * null.
     */
    public OpenInvoiceListBean invoiceBean;
    Button btnBack;
    RecyclerView recycler;
    RoundAngleImageView imgPic;
    ImageView iv_sub_recommend, imgClose;
    TextView tvUserName, tvVipMessage, tv_price, tv_agreement, tv_buy, tv_invoice, tvPromotion;
    CheckBox checkbox;
    LinearLayout ll_promotion;
    View statebarView;
    private VIPBuyAdapter adapter;
    private SubVIPPresenter presenter;
    /**
     * The same list instance is held by the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<VipPriceBean> list = new ArrayList<>();

    // 操作数据
    private CouponInfo mCouponInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_buy;
    }

    @Override
    protected void initView() {
        super.initView();
        recycler = mVRoot.findViewById(R.id.recycler);
        imgPic = mVRoot.findViewById(R.id.img_pic);
        checkbox = mVRoot.findViewById(R.id.checkbox);
        tv_price = mVRoot.findViewById(R.id.tv_price);
        tvUserName = mVRoot.findViewById(R.id.tv_userName);
        tvVipMessage = mVRoot.findViewById(R.id.tv_vipMessage);
        tv_invoice = mVRoot.findViewById(R.id.tv_invoice);
        tvPromotion = mVRoot.findViewById(R.id.tv_promotion);
        btnBack = mVRoot.findViewById(R.id.widget_left_button);
        imgClose = mVRoot.findViewById(R.id.img_close);
        statebarView = mVRoot.findViewById(R.id.mView);
        tv_buy = mVRoot.findViewById(R.id.tv_buy);
        tv_agreement = mVRoot.findViewById(R.id.tv_agreement);
        iv_sub_recommend = mVRoot.findViewById(R.id.iv_sub_recommend);
        ll_promotion = mVRoot.findViewById(R.id.ll_promotion);


        tv_buy.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_invoice.setOnClickListener(this);
        iv_sub_recommend.setOnClickListener(this);
        ll_promotion.setOnClickListener(this);


        btnBack.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        //动态对toolbar添加高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Gives the spacer view exactly the status bar height so the content below sits under the
        // status bar.
        statebarView.setLayoutParams(params);

        // Guards against registering twice, because EventBus throws on a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new VIPBuyAdapter(context, list);
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        recycler.setAdapter(adapter);
        // With nested scrolling off, the grid scrolls together with its parent instead of on its
        // own.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                adapter.setSelNum(position);
                // Changing the selection recomputes the price for the new option, reusing the
                // coupon already chosen.
                updatePrice(mCouponInfo);
            }
        });
        ImageUtils.loadImage(context, SPUtils.getString(context, "sp_user_headportraiturl"), R.mipmap.icon_sub_head, imgPic);
        tvUserName.setText(SPUtils.getString(context, "sp_user_real_name"));
        VIPDetailsBean vipDetails = SubscribeMainFragment.getVipDetails();
        tvVipMessage.setText(vipDetails.getVIPMessage());
        // The agreement choice is stored in preferences, so it carries over between visits, and
        // every change is written back at once.
        checkbox.setChecked(SPUtils.getBoolean(getContext(), "accept_agreement_sub_vip"));
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            SPUtils.putBoolean(context, "accept_agreement_sub_vip", b);
        });
        if (presenter == null) {
            presenter = new SubVIPPresenter(activity, this);
        }
        // The dialog is shown before the price request starts.
        showDialog("", true);
        presenter.listReportReportPrice();
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List objectList) {
        super.httpRequestSucceedList(requestCode, objectList);
        switch (requestCode) {
            case 3002:
                // Clearing and refilling the list the adapter holds keeps the adapter pointing at
                // the current data.
                list.clear();
                list.addAll(objectList);
                adapter.notifyDataSetChanged();

                updatePrice(mCouponInfo);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A single bundle serves both the buy and the invoice branches; each branch uses it for
        // its own fragment only.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.widget_left_button:
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.iv_sub_recommend:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubRecommendFragment(0));
                break;
            case R.id.ll_promotion:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubCouponFragment());
                break;
            case R.id.tv_agreement:
                PublicWebFragment fragment = new PublicWebFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://manage.portal.example/smapp/announcement/bulletinSubscribeServicePolicy.html");
                bundle2.putString("title", "公告订阅服务协议");
                fragment.setArguments(bundle2);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment);
                break;
            case R.id.tv_buy:
                // The checks run in order (option selected, invoice field accepted by CheckUtil,
                // agreement ticked), and each failure returns before any page is pushed.
                if (adapter.getBean() == null) {
                    showToast("还未选择购买类型");
                    return;
                }
                if (!CheckUtil.checkEditText(context, tv_invoice)) {
                    return;
                }
                if (!checkbox.isChecked()) {
                    showToast("您需要阅读并同意《公告订阅服务协议》");
                    return;
                }

                SubPayTypeFragment.PayData data =
                        new SubPayTypeFragment.PayData(adapter.getBean(), invoiceBean);
                // The extension id is set before the coupon step, but if the coupon threshold
                // fails, the PayData is dropped and no page opens.
                setExtId(data);// 设置订阅服务或订阅推荐服务
                if(setCouponData(data)) return;// 处理优惠券

                SubPayTypeFragment fragment1 = new SubPayTypeFragment();
                // The payment page gets the whole PayData as a Serializable under bundle_object.
                bundle.putSerializable("bundle_object", data);
                fragment1.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment1);
                break;
            case R.id.tv_invoice:
                OpenInvoiceListFragment fragment12 = new OpenInvoiceListFragment();
                // bundle_type true is passed to the invoice list page.
                bundle.putBoolean("bundle_type", true);
                fragment12.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(fragment12);
                break;
        }
    }

    /**
     * 优惠券
     *
     * @return true 订单金额未达到优惠券使用门槛，不创建订单
     */
    private boolean setCouponData(SubPayTypeFragment.PayData data) {
        try {
            // The coupon applies only when its code is present, and the threshold is compared with
            // the undiscounted priceNow. For example, priceNow "80" with a restrict amount of
            // "100" shows the toast and returns true, so no order page opens.
            if (mCouponInfo != null && mCouponInfo.getCouponCode() != null) {
                if (!TextUtils.isEmpty(mCouponInfo.getCouponRestrictAmount())) {
                    if (Double.parseDouble(adapter.getBean().getPriceNow()) <
                            Double.parseDouble(mCouponInfo.getCouponRestrictAmount())) {
                        showToast("此优惠券码满" + mCouponInfo.getCouponRestrictAmount() + "元可使用");
                        return true;
                    }
                }

                data.setCouponCode(mCouponInfo.getCouponCode());
            }
            // Fills priceFinal from priceNow when it is blank, so the bean handed over always
            // carries a final price when this line is reached.
            if(TextUtils.isEmpty(adapter.getBean().getPriceFinal())){
                adapter.getBean().setPriceFinal(adapter.getBean().getPriceNow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 订阅服务或订阅推荐服务
     */
    private void setExtId(SubPayTypeFragment.PayData data) {
        // Without arguments, neither the QR id nor the service code is set.
        if(getArguments() == null) return;
        String modelType = getArguments().getString("bundle_model_type");
        String qrid = getArguments().getString("bundle_id");
        // bundle_id becomes the QR id for the recommend type and the service code for the service
        // type; any other type sets neither.
        if ("model_recommend".equals(modelType)) {
            data.setQRid(qrid);
        } else if ("model_service".equals(modelType)) {
            data.setServiceCode(qrid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(OpenInvoiceListBean bean) {
        invoiceBean = bean;
        tv_invoice.setText(invoiceBean.getInvoiceTitleStr());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceDeleteEvent(InvoiceEvent event) {
        // Clears the selection only when the deleted invoice's id matches the selected one, as
        // compared by StringUtil.sameStr.
        if (invoiceBean != null && StringUtil.sameStr(invoiceBean.id, event.invoiceId)) {
            invoiceBean = null;
            tv_invoice.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CouponEvent(CouponInfo couponInfo) {
        mCouponInfo = couponInfo;
        updatePrice(mCouponInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySueeccd(BaseEvent event) {
        // Either the paySucceed flag or the PAY event type closes this page through onBack.
        if (event.paySucceed || event.eventEnum == BaseEvent.EventEnum.PAY) {
            onBack();
        }
    }

    /**
     * 更新价格
     */
    private void updatePrice(CouponInfo coupon) {
        // Starts from the undiscounted price; with no coupon in use, or after an exception, the
        // value shown is whatever finalPrice holds at that point.
        String finalPrice = adapter.getBean().getPriceNow();

        // 优惠券
        try {
            // A coupon counts only when isUseCoupon is true, which differs from setCouponData,
            // where a non-null coupon code is enough.
            if (coupon != null && coupon.isUseCoupon()) {
                if (!TextUtils.isEmpty(mCouponInfo.getCouponRestrictAmount())) {
                    // Here a price below the threshold only shows a toast and the discount is
                    // still displayed; the block on purchase happens in setCouponData.
                    if (Double.parseDouble(finalPrice) < Double.parseDouble(coupon.getCouponRestrictAmount())) {
                        showToast("此优惠券码满" + coupon.getCouponRestrictAmount() + "元可使用");
                    }
                }
                // stripTrailingZeros turns an amount such as "10.00" into "10", so the label reads
                // -￥10.
                tvPromotion.setText(String.format("-￥%s",
                        new BigDecimal(coupon.getCouponAmount()).stripTrailingZeros().toPlainString()));

                // For example, priceNow "99.00" minus coupon "20.00" gives 79.00 and shows "79";
                // priceNow "10" minus "20" gives -10, which is clamped to "0.00".
                BigDecimal finalPrice_ = new BigDecimal(adapter.getBean().getPriceNow())
                        .subtract(new BigDecimal(coupon.getCouponAmount()));
                // 优惠卷金额大于商品金额。显示0块钱
                if (finalPrice_.doubleValue() < 0) {
                    finalPrice = "0.00";
                } else {
                    finalPrice = finalPrice_.stripTrailingZeros().toPlainString();
                }
                // The final price is written onto the selected option's bean, which setCouponData
                // and the payment page read later.
                adapter.getBean().setPriceFinal(finalPrice);
            } else {
                tvPromotion.setText("");
                adapter.getBean().setPriceFinal(adapter.getBean().getPriceNow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The price is inserted into the str_vip_price template and rendered as HTML.
        tv_price.setText(Html.fromHtml(context.getString(R.string.str_vip_price, finalPrice)));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so no event handler touches released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
