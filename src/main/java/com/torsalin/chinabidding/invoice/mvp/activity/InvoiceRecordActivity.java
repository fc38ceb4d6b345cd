/*
 * Shows a paged list of the user's invoice records, 15 per page, reloaded on every resume. The
 * activity is the view for two presenters. mPresenter loads the list, and
 * consumeInvoiceDetailPresenter fetches a single record's detail when its error link is tapped.
 * When that fetch succeeds, the detail's errorMsg appears in a one-button dialog. A failed list
 * load replaces the list with an error page.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import android.view.View;

import com.torsalin.chinabidding.common.databinding.CommonBaseListPageBinding;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;
import com.torsalin.chinabidding.invoice.mvp.adapter.InvoiceRecordAdapter;
import com.torsalin.chinabidding.invoice.mvp.contract.ConsumeInvoiceDetailContract;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceRecordContract;
import com.torsalin.chinabidding.invoice.mvp.model.ConsumeInvoiceDetailModel;
import com.torsalin.chinabidding.invoice.mvp.model.InvoiceRecordModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.ConsumeInvoiceDetailPresenter;
import com.torsalin.chinabidding.invoice.mvp.presenter.InvoiceRecordPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

/**
 * 开票记录列表
 */
public class InvoiceRecordActivity extends LoadHelperActivity<InvoiceRecordPresenter, AccountInvoiceRecordBean>
    implements InvoiceRecordContract.View , ConsumeInvoiceDetailContract.View{

    CommonBaseListPageBinding binding;

    /**
     * Created in initContract next to mPresenter, finished and cleared in onDestroy. The adapter
     * listener calls it, so initContract must run before any row is tapped.
     */
    ConsumeInvoiceDetailPresenter consumeInvoiceDetailPresenter;

    @Override
    protected void initLHListener() {

    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.ptrRefreshBase;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvBaseList;
    }

    /**
     * Holds the row index of the last error-link tap. It is -1 until the first tap.
     */
    private int position = -1;

    @Override
    protected BaseQuickAdapter<AccountInvoiceRecordBean, BaseViewHolder> getBaseQuickAdapter() {
        InvoiceRecordAdapter invoiceRecordAdapter = new InvoiceRecordAdapter();
        // Reads the row index stored under R.id.view_tag and casts it to int. For example, a tag
        // of 3 requests the detail for item 3's id. If there is no item at that index,
        // requireNonNull throws.
        invoiceRecordAdapter.openErrorListener = (View tag) -> {
            position = (int) tag.getTag(R.id.view_tag);
            consumeInvoiceDetailPresenter.getInvoiceDetail(Objects.requireNonNull(invoiceRecordAdapter.getItem(position)).id);
        };
        return invoiceRecordAdapter;
    }

    @Override
    protected void loadListData(int pageNumber) {
        mPresenter.getInvoiceRecordList(pageNumber, 15);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen is shown again.
        refreshList();
    }

    @Override
    protected void initLHView() {

    }


    @Override
    protected View getContentView() {
        binding = CommonBaseListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new InvoiceRecordPresenter(new InvoiceRecordModel(), this);
        // The activity implements both contracts, so it is the view for both presenters.
        consumeInvoiceDetailPresenter = new ConsumeInvoiceDetailPresenter(new ConsumeInvoiceDetailModel(), this);
    }

    @Override
    public void getInvoiceRecordListSuccess(List<AccountInvoiceRecordBean> recordBeans) {
        addData(recordBeans);
    }

    @Override
    public void getInvoiceRecordListError(String errorMsg) {
        // Shows the error message in place of the list.
        getRecyclerView().showErrorPage(errorMsg);
    }

    @Override
    protected String getPageTitle() {
        return "开票记录";
    }

    @Override
    public void getInvoiceDetailSuccess(ConsumeInvoiceDetailBean data) {
        // Only the detail's errorMsg is shown. The dialog has one button and no action.
        new GXAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(data.errorMsg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initContract never ran. The field is cleared before
        // the base teardown so no later tap can reach a finished presenter.
        if (consumeInvoiceDetailPresenter != null)
            consumeInvoiceDetailPresenter.finish();
        consumeInvoiceDetailPresenter = null;
        super.onDestroy();
    }
}
