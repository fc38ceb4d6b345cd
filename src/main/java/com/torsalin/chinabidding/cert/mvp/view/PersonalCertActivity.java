/*
 * Shows the signed-in user's personal certificates in a list whose loading, paging and empty state
 * come from LoadHelperActivity. initContract wires a PersonCertPresenter to this view. The base
 * class calls loadListData, which asks the presenter for the list, and the presenter returns the
 * rows through getPersonalCertListSuccess. Buttons on each row open the operation-record,
 * supported-platform or install-record screens through ARouter with the row's CaBean in a Bundle.
 * The empty view and the list footer both open the all-certificates screen, and the buy button
 * opens the purchase screen.
 */
package com.torsalin.chinabidding.cert.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.cert.adapter.CertListAdapter;
import com.torsalin.chinabidding.cert.databinding.CertActivityPersonListBinding;
import com.torsalin.chinabidding.cert.mvp.contract.PersonCertContract;
import com.torsalin.chinabidding.cert.mvp.model.PersonCertModel;
import com.torsalin.chinabidding.cert.mvp.presenter.PersonCertPresenter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/cert/PersonalCertActivity")
public class PersonalCertActivity extends LoadHelperActivity<PersonCertPresenter, CaBean> implements PersonCertContract.View {
    /**
     * Assigned only in getContentView; initListener and getRecyclerView read it, so they rely on
     * getContentView having run before them.
     */
    CertActivityPersonListBinding binding;

    @Override
    public void initContract() {
        // The presenter receives this activity as its view, which is how it reaches
        // getPersonalCertListSuccess.
        mPresenter = new PersonCertPresenter(new PersonCertModel(), this);
    }

    @Override
    public void initListener() {
        // Clicks are dispatched on the clicked child's id; a click on any other child view does
        // nothing.
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CaBean data = baseQuickAdapter.getItem(position);
                if (view.getId() == R.id.btn_operate_record) {
                    toOperateRecord(data);
                } else if (view.getId() == R.id.btn_support_platform) {
                    toSupportPlatform(data);
                } else if (view.getId() == R.id.btn_install_record) {
                    toInstallRecord(data);
                }
            }
        });
        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase screen with no extras.
                ARouter.getInstance().build("/pay/PersonalBuyCertActivity").navigation();
            }
        });
    }

    /**
     * 查看全部证书
     */
    private void toAllCertList() {
        // Shared target of the empty-view button and the list footer.
        Bundle bundle = new Bundle();
        bundle.putString("ORG", "");
        ARouter.getInstance().build("/zzhl/MoreCertificatesActivity").with(bundle).navigation();
    }

    @Override
    protected void onResume(boolean isFirstResume) {
        super.onResume(isFirstResume);
        // The first resume is skipped and every later resume reloads the list, so a change made on
        // a screen opened from here shows up on return.
        if (!isFirstResume) {
            refreshList();
        }
    }

    @Override
    protected void initLHView() {
        // Replaces the loading page's empty state with a view that still lets the user open all
        // certificates.
        mLoadingPage.setEmptyView(createEmptyView());
    }

    @Override
    protected void initLHListener() {

    }

    private View createEmptyView() {
        // Inflated with no parent; the click listener is attached before the view is handed to the
        // loading page.
        View inflate = View.inflate(mContext, R.layout.cert_empty_org_manage, null);
        inflate.findViewById(R.id.btn_all_cert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAllCertList();
            }
        });
        return inflate;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        // No SmartRefreshLayout is supplied for this screen.
        return null;
    }

    @Override
    protected boolean isDisableLoadMore() {
        // With load-more off there is only one page, so loadListData can ignore its page number.
        return true;
    }

    @Override
    protected BaseQuickAdapter<CaBean, BaseViewHolder> getBaseQuickAdapter() {
        CertListAdapter adapter = new CertListAdapter();
        View inflate = View.inflate(mContext, R.layout.cert_footer_all_cert, null);
        // The footer belongs to the adapter, so it stays below the rows however many are added.
        adapter.addFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAllCertList();
            }
        });
        return adapter;
    }

    @Override
    protected void loadListData(int page) {
        // The page argument is unused: the presenter fetches the whole list and replies through
        // getPersonalCertListSuccess.
        mPresenter.getPersonalCertList();
    }

    @Override
    protected View getContentView() {
        // Creating the binding here is what makes binding non-null for the other methods.
        binding = CertActivityPersonListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void toSupportPlatform(CaBean data) {
        Bundle bundle = new Bundle();
        // All three routes send the row as a Serializable under "cert_data"; this one adds a
        // title, while the other two add caType instead.
        bundle.putSerializable("cert_data", data);
        bundle.putString("title", "支持的平台");
        ARouter.getInstance().build("/zzhl/CertSupportPlatformActivity").with(bundle).navigation();
    }

    private void toInstallRecord(CaBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", data);
        // data must be non-null, because caType is read from it directly.
        bundle.putString("caType", data.caType);
        ARouter.getInstance().build("/zzhl/CertInstallRecordActivity").with(bundle).navigation();
    }

    private void toOperateRecord(CaBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("caType", data.caType);
        bundle.putSerializable("cert_data", data);
        ARouter.getInstance().build("/zzhl/CertOperationRecordActivity").with(bundle).navigation();
    }

    @Override
    protected String getPageTitle() {
        return "个人证书";
    }

    @Override
    public void getPersonalCertListSuccess(List<CaBean> data) {
        // Hands the rows to the base class, which fills the adapter and shows the empty view when
        // there are none.
        addData(data);
    }


}
