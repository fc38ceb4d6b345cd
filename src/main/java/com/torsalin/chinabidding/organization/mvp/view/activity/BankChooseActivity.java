/*
 * Lets the user pick an account bank from one fetched list, narrow it with a search box, and
 * confirm the choice. The presenter's queryBankList fills mTotalList through loadListSuccess, and
 * searches are answered locally by filtering that cached list rather than fetching again. One row
 * at a time is marked selected, tracked by mSelectedIndex and by each bean's selected flag. The
 * Next button posts a BankChooseEvent carrying the chosen bank name; this activity also subscribes
 * to that event and finishes when it arrives.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.DrawableUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.BankChooseListBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityBankChooseBinding;
import com.torsalin.chinabidding.organization.event.BankChooseEvent;
import com.torsalin.chinabidding.organization.mvp.contract.BankChooseContract;
import com.torsalin.chinabidding.organization.mvp.model.BankChooseModel;
import com.torsalin.chinabidding.organization.mvp.presenter.BankChoosePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择开户银行
 */
@Route(path = "/org/BankChooseActivity")
public class BankChooseActivity extends LoadHelperActivity<BankChoosePresenter, BankChooseListBean>
        implements BankChooseContract.View {
    /**
     * Assigned in getContentView; every other method that reads binding needs that to have run
     * first.
     */
    private OrgActivityBankChooseBinding binding;
    /**
     * Full unfiltered bank list from the last load; search results are subsets of these same bean
     * objects, so a selected flag set on a filtered row is also set in this list.
     */
    private List<BankChooseListBean> mTotalList = new ArrayList<>();

    /**
     * Position in the adapter's current, possibly filtered, data, not in mTotalList; -1 means
     * nothing is selected. Example: total [A, B, C], search leaves [B], tapping it sets 0.
     */
    private int mSelectedIndex = -1;

    @Override
    public void initContract() {
        ARouter.getInstance().inject(this);
        mPresenter = new BankChoosePresenter(new BankChooseModel(), this);
    }

    @Override
    public void initView() {
        super.initView();
        // The stored legal flag only switches the title bar to white mode below.
        boolean isLegal = SPUtils.getBoolean(mContext,"SP_LEGAL");
        getTitleBar().getRightImageTextView().setVisibility(View.VISIBLE);
        // The right-hand title view holds an icon and a label that are set to the customer-service
        // entry.
        ImageView iconView = getTitleBar().getRightImageTextView().findViewById(R.id.iv_switch);
        TextView textView = getTitleBar().getRightImageTextView().findViewById(R.id.tv_switch);
        iconView.setImageResource(R.mipmap.icon_home_service);
        textView.setText("智能客服");
        if (isLegal){
            getTitleBar().setWhiteMode();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankChooseListBean bankChooseListBean = baseQuickAdapter.getData().get(position);
                onBranchBankSelected(bankChooseListBean, position);
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The old selection must be cleared before the data changes, because its index is
                // only meaningful for the list that is shown now.
                if (mSelectedIndex != -1) {
                    // 搜索开户银行的时候清空一下上次选中显示
                    baseQuickAdapter.getData().get(mSelectedIndex).setSelected(false);
                    baseQuickAdapter.notifyItemChanged(mSelectedIndex);
                }
                mSelectedIndex = -1;


                if (TextUtils.isEmpty(binding.etSearch.getText())) {
                    // An empty box restores the full cached list instead of filtering it.
                    baseQuickAdapter.setNewData(mTotalList);
                    binding.btnClear.setVisibility(View.GONE);
                } else {
                    searchListByKey(binding.etSearch.getText().toString());
                    binding.btnClear.setVisibility(View.VISIBLE);
                }
                // The empty or content page is chosen from whatever the adapter holds after the
                // list was replaced or filtered.
                if (baseQuickAdapter.getData().size() == 0) {
                    showEmptyPage();
                } else {
                    showContentPage();
                }
            }
        });


        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startCustomService(getActivity());
            }
        });
        binding.btnClear.setOnClickListener(v -> {
            binding.etSearch.setText("");
            hideKeyboard();
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search
                // key triggers a filter; returning true consumes every editor action either way.
                if(3 == i){
                    searchListByKey(binding.etSearch.getText().toString());
                }
                return true;
            }
        });
        binding.tvNotFindBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("如果您的开户支行不在页面列表中，请联系客服为您处理，您需要提前准备好贵公司开户相关的证明材料。")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("联系客服", (dialogInterface, i) -> Utils.startCustomService(BankChooseActivity.this))
                        .create()
                        .show();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the adapter's current data at mSelectedIndex, which
                // matches what the user tapped in the visible list.
                if (mSelectedIndex != -1) {
                    BankChooseEvent event = new BankChooseEvent(baseQuickAdapter.getData().get(mSelectedIndex).getBankName());
                    // Any other subscriber on the default bus also gets the bank name, and
                    // onBankSelected closes this page.
                    EventBus.getDefault().post(event);
                } else {
                    showMessage("请选择开户银行");
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.ptrRefreshBase;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvBaseList;
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BankListAdapter();
    }

    /**
     * page is ignored because load-more is disabled; a refresh with search text re-filters the
     * cached list rather than fetching it again.
     */
    @Override
    protected void loadListData(int page) {
        if (!TextUtils.isEmpty(binding.etSearch.getText())) {
            searchListByKey(binding.etSearch.getText().toString());
        } else {
            mPresenter.queryBankList();
        }
    }

    /**
     * Unmarks the previous row before marking the new one, so at most one bean shows the check
     * mark.
     */
    private void onBranchBankSelected(BankChooseListBean bankChooseListBean, int position) {
        if (mSelectedIndex != -1) {
            baseQuickAdapter.getData().get(mSelectedIndex).setSelected(false);
            baseQuickAdapter.notifyItemChanged(mSelectedIndex);
        }
        mSelectedIndex = position;
        bankChooseListBean.setSelected(true);
        baseQuickAdapter.notifyItemChanged(position);
    }

    /**
     * Matching is a case-sensitive substring test on the bank name; beans with no name never
     * match, and an empty key matches every named bank.
     */
    private void searchListByKey(String key) {
        List<BankChooseListBean> mSearchList = new ArrayList<>();
        for (BankChooseListBean bankChooseListBean : mTotalList) {
            String bankName = bankChooseListBean.getBankName();
            if (bankName != null && bankName.contains(key)) {
                mSearchList.add(bankChooseListBean);
            }
        }
        addData(mSearchList);
    }

    @Override
    public void loadListSuccess(List<BankChooseListBean> list) {
        // Replaces the cache in place and resets the selection, since old indexes do not apply to
        // new data.
        mTotalList.clear();
        mTotalList.addAll(list);
        mSelectedIndex = -1;
        addData(list);
    }


    /**
     * After the base class handles the click, the search text and focus are cleared; clearing the
     * text fires afterTextChanged, which restores the full list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        binding.etSearch.setText("");
        binding.etSearch.clearFocus();
    }

    /**
     * Fired by this activity's own Next button, so posting the event also closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankSelected(BankChooseEvent event) {
        finish();
    }

    @Override
    protected View getContentView() {
        binding = OrgActivityBankChooseBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageTitle() {
        return "选择开户银行";
    }

    @Override
    protected void initLHListener() {

    }

    @Override
    protected void initLHView() {

    }

    /**
     * Returning true turns off paging, since the whole bank list arrives in one load.
     */
    @Override
    protected boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Shared row layout for the list adapters; subclasses differ only in which bean field they
     * bind.
     */
    static abstract class BankChooseAdapter extends BaseQuickAdapter<BankChooseListBean, BaseViewHolder> {
        public BankChooseAdapter() {
            super(R.layout.org_item_choose_bank);
        }
    }

    /**
     * The adapter returned by getBaseQuickAdapter: bank name plus a tinted check mark that shows
     * only for the selected bean.
     */
    static class BankListAdapter extends BankChooseAdapter {

        @Override
        protected void convert(BaseViewHolder helper, BankChooseListBean item) {
            ImageView selectedView = helper.getView(R.id.iv_selected);
            // The drawable is loaded and tinted again on every bind, and visibility alone decides
            // whether the mark is seen.
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_check_mark, null);
            DrawableUtil.setTintColor(mContext, drawable, R.color.zzColorPrimary);
            selectedView.setImageDrawable(drawable);
            helper.setText(R.id.tv_name, item.getBankName());
            helper.setVisible(R.id.iv_selected, item.isSelected());
        }
    }

    /**
     * Binds only the city name into the same row layout, with no selection mark.
     */
    static class CityListAdapter extends BankChooseAdapter {

        @Override
        protected void convert(BaseViewHolder helper, BankChooseListBean item) {
            helper.setText(R.id.tv_name, item.getCityName());
        }
    }

    /**
     * Binds only the province name into the same row layout, with no selection mark.
     */
    static class ProvinceListAdapter extends BankChooseAdapter {

        @Override
        protected void convert(BaseViewHolder helper, BankChooseListBean item) {
            helper.setText(R.id.tv_name, item.getProvinceName());
        }
    }
}
