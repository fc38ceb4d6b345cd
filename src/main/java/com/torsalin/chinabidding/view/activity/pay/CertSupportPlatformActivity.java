/*
 * Shows the trading platforms a certificate can be used on, lets the user filter them by name or
 * jump to a letter, and starts a purchase for one of them. initView reads the extras, builds the
 * list with sticky letter headers and fills the certificate header. onResume asks the presenter
 * for platforms through one of three calls, chosen from those extras. getPlatformsSuccess gives
 * each platform an index letter, with "*" for paid ones, sorts them and keeps them in list.
 * searchPlatform filters list into searchResultList for display. The buy button leads to an
 * organisation or a personal purchase screen, depending on whether an org id was passed.
 */
package com.torsalin.chinabidding.view.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.utils.LanguageConvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.widget.SupportPlatformIndexView;
import com.torsalin.chinabidding.contract.newpayment.CertSupportPlatformContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgRenewPlatformActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity;
import com.torsalin.chinabidding.presenter.newpayment.CertSupportPlatformPresenter;
import com.torsalin.chinabidding.view.activity.SearchCertSupportPlatformActivity;
import com.torsalin.chinabidding.view.adapter.newpayment.CertSupportPlatformAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     @desc : 触发购买数字证书的页面
 * </pre>
 */
@Route(path = "/zzhl/CertSupportPlatformActivity")
public class CertSupportPlatformActivity extends BaseActivity<CertSupportPlatformContract.IPresenter> implements CertSupportPlatformContract.IView, View.OnClickListener {

    RoundAngleImageView ivCertLogo;//CA机构logo
    TextView tvCertName;//CA名称
    ImageView ivCertType;//证书类型：rsa/sm2

    TextView tvCertExpiryDate;//证书有效期

    LinearLayout llCertInfo;

    SearchView searchView;

    TextView tvStickyTip;

    SupportPlatformIndexView ivStickyIndex;

    RecyclerView recycle;
    private CertSupportPlatformAdapter adapterPlatform;
    ErrorLayout mErrorLayout;
    /**
     * Certificate passed in as "cert_data"; its caType, caOrgType and algorithmType feed the
     * platform queries in onResume, and its logo, name and algorithm fill the header.
     */
    private CaBean mCertData;
    private String mOrgId;//单位id
    private String mOrgName;
    /**
     * Created in initView after the index delegate that calls it, and used to scroll smoothly to a
     * category's first row.
     */
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;


    /**
     * Full sorted result of the last getPlatformsSuccess; this list object is replaced on each
     * load rather than refilled, and it is what the "view all" screen receives.
     */
    private List<SupportPlatformBean> list = new ArrayList<>();
    /**
     * Filtered subset of list that is currently handed to the adapter; searchPlatform clears and
     * rebuilds it.
     */
    private List<SupportPlatformBean> searchResultList = new ArrayList<>();
    /**
     * An empty keyword means no filter; setDataList also uses it to choose between the generic
     * no-data view and the "not found" message.
     */
    private String mSearchKeyWords;
    TextView search_all_product;//查看全部产品
    /**
     * Read from "certificates_caorgtype"; when non-empty and not in the sign flow, it selects
     * VgetCaSupportPlatform instead of the certificate-based query.
     */
    private String caOrgType;
    /**
     * Set from the "isSignFlow" extra; when true, onResume loads the platforms already paid for by
     * this user, ahead of every other query.
     */
    private boolean mIsSignFlow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_support_platform;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new CertSupportPlatformPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        adapterPlatform.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                // Only the buy button reacts; the bundle carries the certificate and the platform
                // code of the tapped row.
                if (childView.getId() == R.id.btn_buy) {//buy
                    //进入购买的页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cert_data", mCertData);
                    bundle.putString("PlatformCode", adapterPlatform.getItem(position).platformCode);
                    // A non-empty org id sends the user to the organisation renewal screen with
                    // the org name, otherwise to the personal purchase screen; mOrgName is only
                    // set by getOrgInfoSuccess, so it is null until that callback runs.
                    if (!TextUtils.isEmpty(mOrgId)) {
                        bundle.putString("orgId", mOrgId);
                        bundle.putString("orgName", mOrgName);
                        IntentJumpUtil.getInstance().startActivity(context, OrgRenewPlatformActivity.class, bundle);
                    } else {
                        IntentJumpUtil.getInstance().startActivity(context, PersonalBuyCertWithExtrasActivity.class, bundle);
                    }

                }
            }
        });

        searchView.setOnSearchStatusChangedListener(new SearchView.OnSearchStatusChangedListener() {
            @Override
            public void onStart() {
                // Starting a search only resets the keyword; the list is not filtered again until
                // onSearch or onCancel.
                mSearchKeyWords = "";
            }

            @Override
            public void onSearch(String keyword) {
                mSearchKeyWords = keyword;
                searchPlatform(mSearchKeyWords);

            }

            @Override
            public void onCancel() {
                // Cancelling clears the keyword and filters again, which copies all of list back
                // into the display.
                mSearchKeyWords = "";
                searchPlatform(mSearchKeyWords);
            }
        });
    }

    /**
     * Rebuilds searchResultList from list: an empty keyword copies every platform, otherwise only
     * names containing the keyword as a case-sensitive substring are kept, so "abc" does not match
     * a name containing "ABC".
     */
    private void searchPlatform(String mSearchKeyWord) {
        searchResultList.clear();
        if (TextUtils.isEmpty(mSearchKeyWord)) {
            searchResultList.addAll(list);
            setDataList();
        } else {
            for (SupportPlatformBean bean : list) {
                if (bean.platformName.contains(mSearchKeyWord)) {
                    searchResultList.add(bean);
                }
            }
            setDataList();
        }

    }

    /**
     * Hides the error layout when there are results; with none, shows the no-data view if no
     * keyword was entered, or a message quoting the keyword. The adapter always receives the
     * filtered list, even when it is empty, so old rows are cleared.
     */
    private void setDataList() {
        if (searchResultList.size() > 0) {
            mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            if (TextUtils.isEmpty(mSearchKeyWords)) {
                mErrorLayout.setErrorType(ErrorLayout.NODATA);
            } else {
                mErrorLayout.setErrorView("没有找到" + "\"" + mSearchKeyWords + "\"" + "相关的平台", R.mipmap.search_empty);
            }
        }
        adapterPlatform.setData(searchResultList);
    }

    @Override
    public void onResume() {
        super.onResume();
        //查询对应CA证书能支持的交易平台
        if (mIsSignFlow) {
            mPresenter.getPlatformPaidByUserId(mCertData.caType, mOrgId);
        } else {
            if (caOrgType != null && !caOrgType.isEmpty()) {
                mPresenter.VgetCaSupportPlatform(caOrgType);
            } else {
                mPresenter.selectCertificateRelatePlatform(mCertData.caType, mCertData.caOrgType, mCertData.algorithmType, mOrgId);
            }
        }
    }

    @Override
    public void initView() {

        // Extras are read before super.initView so that these fields are set before the base setup
        // runs.
        if (getIntent().getExtras() != null) {
            mCertData = (CaBean) getIntent().getExtras().getSerializable("cert_data");
            mOrgId = getIntent().getExtras().getString("orgId");
            caOrgType = getIntent().getExtras().getString("certificates_caorgtype");
            mIsSignFlow = getIntent().getExtras().getBoolean("isSignFlow");
        }
        super.initView();


        ivCertLogo = (RoundAngleImageView) findViewById(R.id.iv_cert_logo);
        tvCertName = (TextView) findViewById(R.id.tv_cert_name);
        ivCertType = (ImageView) findViewById(R.id.iv_cert_type);
        tvCertExpiryDate = (TextView) findViewById(R.id.tv_cert_expiry_date);
        llCertInfo = (LinearLayout) findViewById(R.id.ll_cert_info);

        searchView = (SearchView) findViewById(R.id.search_view);
        tvStickyTip = (TextView) findViewById(R.id.tv_sticky_tip);

        ivStickyIndex = (SupportPlatformIndexView) findViewById(R.id.iv_sticky_index);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        mErrorLayout = (ErrorLayout) findViewById(R.id.mErrorLayout);
        search_all_product = findViewById(R.id.search_all_product);
        search_all_product.setOnClickListener(this);

        //初始化RecyclerView
        adapterPlatform = new CertSupportPlatformAdapter(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapterPlatform);

        mTitleBar.setTitle(getIntent().getExtras().getString("title"));


        ivStickyIndex.setTipTv(tvStickyTip);
        ivStickyIndex.setDelegate(new SupportPlatformIndexView.Delegate() {
            @Override
            public void onIndexViewSelectedChanged(SupportPlatformIndexView indexView, String text) {
                // Maps the first character of the touched index letter to the first adapter
                // position of that category; -1 means no platform is in it, so a touch on an empty
                // letter does not scroll.
                int section = adapterPlatform.getPositionForCategory(text.charAt(0));
                if (section != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(section);
                }
            }
        });


        // Tells the divider where a new category starts and what its pinned header says; the "*"
        // group of paid platforms is labelled "已购平台", every other group by its letter.
        final BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {
            @Override
            protected boolean isCategoryFistItem(int position) {
                return CertSupportPlatformActivity.this.adapterPlatform.isCategoryFistItem(position);
            }

            @Override
            protected String getCategoryName(int position) {
                if ("*".equals(adapterPlatform.getItem(position).belongLetter)) {
                    return "已购平台";
                } else {
                    return CertSupportPlatformActivity.this.adapterPlatform.getItem(position).belongLetter;
                }
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {

            }
        };

        recycle.addItemDecoration(BGADivider.newDrawableDivider(R.color.transparent)
                .setStartSkipCount(0)
                .setMarginLeftResource(R.dimen.size_level18)
                .setMarginRightResource(R.dimen.dp_0)
                .setDelegate(stickyDelegate));

        // The scroll helper takes its category height from the sticky delegate, so both use the
        // same header height.
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(recycle, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });

        searchView.getEditView().setHint("请输入交易平台名称");

        // The header is filled only when certificate data was passed; algorithmType "01" shows the
        // RSA icon, any other value, null included, shows SM2.
        if (mCertData != null) {
            ImageUtils.loadImage(context, mCertData.caLogoDownUrl, R.mipmap.icon_org_logo, ivCertLogo);
            tvCertName.setText(mCertData.caOrgName);
            ivCertType.setImageResource("01".equals(mCertData.algorithmType) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        }

    }

    @Override
    public void getPlatformsSuccess(List<SupportPlatformBean> platforms) {
        // A null list is treated as an empty one, so the empty view is shown and the adapter is
        // cleared.
        if (platforms == null) {
            platforms = new ArrayList<>();
        }
        if (platforms == null || platforms.size() == 0) {
            mErrorLayout.setEmptyView();
        } else {
            mErrorLayout.hideLoading();
        }

        for (SupportPlatformBean bean : platforms) {
            // Each platform is grouped by the first character of its upper-cased name; a payStatus
            // of "01" replaces that with "*" so paid platforms form their own group.
            bean.belongLetter = LanguageConvent.getFirstChar(bean.platformName.toUpperCase());
            if ("01".equals(bean.payStatus)) {
                bean.belongLetter = "*";
            }
        }
        //根据首字母排序，已购平台在前，#在后
        Collections.sort(platforms, new ComparatorSupportPlatform());
        // The adapter receives the full sorted list here; searchResultList is only rebuilt by
        // searchPlatform.
        this.list = platforms;
        adapterPlatform.setData(platforms);
    }

    @Override
    public void getOrgInfoSuccess(OrgDetailsBean orgInfo) {
        mOrgName = orgInfo.orgName;
    }

    /**
     * 根据首字母进行排序
     */
    public class ComparatorSupportPlatform implements Comparator<SupportPlatformBean> {

        /**
         * Sorts "*" before everything else and "#" after everything else, and other letters
         * case-insensitively; for example "B", "*", "#", "a" come out as "*", "a", "B", "#". Two
         * null-safe cases: if either bean is null, or both share the same letter, the result is 0.
         */
        @Override
        public int compare(SupportPlatformBean o1, SupportPlatformBean o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }

            if ("*".equals(o1.belongLetter) && !"*".equals(o2.belongLetter)) {
                return -1;
            } else if (!"*".equals(o1.belongLetter) && "*".equals(o2.belongLetter)) {
                return 1;
            } else if ("#".equals(o1.belongLetter) && !"#".equals(o2.belongLetter)) {
                return 1;
            } else if (!"#".equals(o1.belongLetter) && "#".equals(o2.belongLetter)) {
                return -1;
            } else {
                return o1.belongLetter.toUpperCase().compareTo(o2.belongLetter.toUpperCase());
            }


        }

        private boolean isContainsLetter(String value) {
            if (!TextUtils.isEmpty(value)) {
                Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                Matcher m = pattern.matcher(value);
                return m.matches();
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the search screen with the certificate, org id, org name and the full platform
        // list as a parcelable array list.
        if (v.getId() == R.id.search_all_product) {
            Bundle b = new Bundle();
            b.putSerializable("cert_data", mCertData);
            b.putSerializable("orgId", mOrgId);
            b.putSerializable("orgName", mOrgName);
            b.putParcelableArrayList("PlatformList", (ArrayList<? extends Parcelable>) list);
            gotoActivity(SearchCertSupportPlatformActivity.class, b);
        }
    }
}
