/*
 * Lets the user pick one trading platform for a given organization and certificate type, and
 * reports the choice to other screens as a CertOrgIdUserEvent before closing. initData reads the
 * organization, certificate type and preselected platform code from the extras and asks the
 * presenter for the user's platforms. VgetPlatformByUserId gives each platform an index letter,
 * with "*" for paid ones, sorts them with ComparatorSupportPlatform, keeps them in list and
 * preselects the matching code. Searching filters list into searchResultList by name. The side
 * index bar and the sticky category headers both read those letters through the adapter. The field
 * positions is shared by item clicks, preselection and the completion button.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.LanguageConvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.event.CertOrgIdUserEvent;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.SupportPlatformIndexView;
import com.torsalin.chinabidding.contract.PlatformUserListContract;
import com.torsalin.chinabidding.presenter.PlatformUserListPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPlatformUser;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/PlatformUserListActivity")

public class PlatformUserListActivity extends BaseActivity<PlatformUserListContract.IPresenter> implements PlatformUserListContract.IView,View.OnClickListener {
    AppCompatButton completion;
    RecyclerView recycle;
    ErrorLayout mErrorLayout;
    SearchView searchView;
    TextView tvStickyTip;
    SupportPlatformIndexView ivStickyIndex;
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;
    private AdapterPlatformUser adapterPlatform;
    private String platformCode;
    private String mSearchKeyWords;
    /**
     * Index into the adapter's currently shown data (filtered or not) of the chosen platform; the
     * completion button reads it.
     */
    private int positions = 0;
    /**
     * Full platform list from the server; searchResultList is the filtered copy shown while
     * searching.
     */
    private List<PlatformByUserIdBean> list = new ArrayList<>();
    private String mCaType = "00";
    private String mOrgId = "";
    private String mOrgName = "";
    private List<PlatformByUserIdBean> searchResultList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        completion = findViewById(R.id.completion);
        recycle = findViewById(R.id.recycle);
        mErrorLayout = findViewById(R.id.mErrorLayout);
        searchView = findViewById(R.id.search_view);
        tvStickyTip = findViewById(R.id.tv_sticky_tip);
        ivStickyIndex = findViewById(R.id.iv_sticky_index);
        completion.setOnClickListener(this);
        adapterPlatform = new AdapterPlatformUser(recycle);

        // Records the tapped index and enables completion; the index refers to whatever list the
        // adapter is showing at that moment.
        adapterPlatform.setOnRVItemClickListener((parent, itemView, position1)->{
            positions = position1;
            adapterPlatform.setSelection(position1);
            completion.setEnabled(true);

        });

        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapterPlatform);
        ivStickyIndex.setTipTv(tvStickyTip);
        ivStickyIndex.setDelegate(new SupportPlatformIndexView.Delegate() {
            @Override
            public void onIndexViewSelectedChanged(SupportPlatformIndexView indexView, String firstChar) {
                // Jumps to the first item of the chosen letter's category; -1 means no platform
                // has that letter, so nothing scrolls.
                int position = adapterPlatform.getPositionForCategory(firstChar.charAt(0));
                if (position != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(position);
                }
            }
        });
        // 置顶UI
        BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {
            @Override
            protected boolean isCategoryFistItem(int position) {
                return adapterPlatform.isCategoryFistItem(position);
            }

            @Override
            protected String getCategoryName(int position) {
                // Paid platforms carry the letter "*", whose header is shown as purchased
                // platforms instead of the raw symbol.
                if("*".equals(adapterPlatform.getItem(position).belongLetter)){
                    return "已购平台";
                }
                return adapterPlatform.getItem(position).belongLetter;
            }

            @Override
            public void initCategoryAttr() {
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }
        };
        recycle.addItemDecoration(BGADivider.newDrawableDivider(R.color.transparent).setStartSkipCount(0).setMarginLeftResource(R.dimen.size_level18).setMarginRightResource(R.dimen.dp_0).setDelegate(stickyDelegate));
        // The helper is given the sticky header height from the divider delegate, so scroll
        // positions account for the header.
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(recycle, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });
        searchView.getEditView().setHint("请输入交易平台名称");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every search state change clears the selection and disables completion, because
        // positions would otherwise point into a list that is about to be replaced.
        searchView.setOnSearchStatusChangedListener(new SearchView.OnSearchStatusChangedListener() {
            @Override
            public void onStart() {
                mSearchKeyWords = "";
                adapterPlatform.setSelection(-1);
                completion.setEnabled(false);
            }

            @Override
            public void onSearch(String keyWord) {
                mSearchKeyWords = keyWord;
                adapterPlatform.setSelection(-1);
                completion.setEnabled(false);
                searchPlatform(keyWord);
            }

            @Override
            public void onCancel() {
                mSearchKeyWords = "";
                adapterPlatform.setSelection(-1);
                completion.setEnabled(false);
                searchPlatform(mSearchKeyWords);
            }
        });
    }

    /**
     * 按平台名称筛选出用户的购买平台列表
     */
    private void searchPlatform(String keyWord) {
        // An empty keyword restores the full list. Otherwise the match is a case-sensitive
        // substring test on the name, e.g. keyword "交易" keeps every platform whose name contains
        // it.
        searchResultList.clear();
        if( TextUtils.isEmpty(keyWord) ) {
            searchResultList.addAll(list);
            setDataList();
            return ;
        }
        for( PlatformByUserIdBean platform : list) {
            if(platform.platformName.contains(keyWord)) {
                searchResultList.add(platform);
            }
        }
        setDataList();
    }

    /**
     * 设置页面数据展示
     */
    private void setDataList(){
        // With no results, a plain no-data state appears when there is no keyword, and a message
        // quoting the keyword appears when a search found nothing.
        if( searchResultList.size() > 0 ) {
            mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            if( TextUtils.isEmpty(mSearchKeyWords)) {
                mErrorLayout.setErrorType(ErrorLayout.NODATA);
            } else {
                mErrorLayout.setErrorView("没有找到\"" + mSearchKeyWords + "\"相关的平台", R.mipmap.search_empty);
            }
        }
        adapterPlatform.setData(searchResultList);
    }

    @Override
    public void initData() {
        // The preselected platform code, organization id, certificate type and organization name
        // all come from the launching intent; the user id comes from stored preferences.
        Bundle extras = getIntent().getExtras();
        platformCode = extras.getString("PlatformCode");
        mOrgId = extras.getString("orgId");
        mCaType = extras.getString("caType");
        mOrgName = extras.getString("orgName");
        completion.setEnabled(false);
        mPresenter.getPlatformByUserId(SPUtils.getString(this, "sp_user_id"),mOrgId,mCaType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_user_listt;
    }

    @Override
    protected void initPresenter() {
        mPresenter=new PlatformUserListPresenter(activity,this);
    }

    /**
     * Returns the index in list of the platform whose code equals the passed-in code, or -1. The
     * loop does not stop early, so with duplicate codes the last match wins.
     */
    private int  initSelect(){
        int positionSelect=-1;
        if (list==null){
            return positionSelect;
        }
        for (int i=0;i<list.size();i++){
            if (list.get(i).platformCode.equals(platformCode)){
                positionSelect=i;
            }
        }
        return positionSelect;
    }


    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.completion:
               // Sends the selected platform from the displayed data with the second argument
               // false, then closes.
               EventBus.getDefault().post(new CertOrgIdUserEvent(adapterPlatform.getData().get(positions), false));
               finish();
               break;
       }
    }

    @Override
    public void VgetPlatformByUserId(List<PlatformByUserIdBean> data) {
        // A null or empty result shows the empty view; null then returns before any list is
        // changed.
        if( data != null && data.size() != 0 ) {
            mErrorLayout.hideLoading();
        } else {
            mErrorLayout.setEmptyView();
        }
        if( data == null ) {
            return;
        }
        // 获取每条数据的拼音首字母
        for(PlatformByUserIdBean item : data ) {
            // The name is uppercased before its first character is taken; paid platforms ("01")
            // are then relabelled "*" so they group at the top.
            item.belongLetter = LanguageConvent.getFirstChar(item.platformName.toUpperCase());
            if( "01".equals(item.isPay) ) {
                item.belongLetter = "*";
            }
        }
        Collections.sort(data, new ComparatorSupportPlatform());
        // The sorted data is appended to list, which search filters from.
        list.addAll(data);
        positions=initSelect();
        adapterPlatform.setData(data);
        adapterPlatform.setSelection(positions);
        // Completion starts enabled only if the passed-in platform code was found.
        completion.setEnabled(initSelect() != -1);
    }

    /**
     * Both buttons send the selected platform and close; the flag is true for interconnect
     * certificate and false for platform certificate.
     */
    private void showUseLinkCertDialog(){
        new GXAlertDialog.Builder(context)
                .setTitle("是否购买互连证书？")
                .setMessage("该平台已有生效的平台证书，建议购买更优惠的互连证书。")
                .setPositiveButton("购买互连证书", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new CertOrgIdUserEvent(adapterPlatform.getData().get(positions), true));
                        finish();
                    }
                }).setNegativeButton("购买平台证书", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EventBus.getDefault().post(new CertOrgIdUserEvent(adapterPlatform.getData().get(positions), false));
                finish();
            }
        }).show();
    }

    /**
     * 平台的排序规则（排除大小写区别，"#"、"*"分别放在后面和最前面）
     */
    public class ComparatorSupportPlatform implements Comparator<PlatformByUserIdBean> {

        @Override
        public int compare(PlatformByUserIdBean item1, PlatformByUserIdBean item2) {
            int compared = 0;
            if( item1 == null || item2 == null ) {
                return compared;
            }
            // 已购平台"*"排序在最前面
            if( "*".equals(item1.belongLetter) && !"*".equals(item2.belongLetter)) {
                return -1;
            }
            // 已购平台"*"排序在最前面
            if( !"*".equals(item1.belongLetter) && "*".equals(item2.belongLetter)) {
                return 1;
            }
            // 特殊字符#排序在最后
            if( "#".equals(item1.belongLetter) && !"#".equals(item2.belongLetter)) {
                return 1;
            }
            // 特殊字符#排序在最后
            if( !"#".equals(item1.belongLetter) && "#".equals(item2.belongLetter)) {
                return -1;
            }
            // 大小写字母的统一处理
            String letter1 = item1.belongLetter.toUpperCase();
            String letter2 = item2.belongLetter.toUpperCase();
            String pinyins1 = Pinyin.toPinyin(item1.platformName, ",");
            String pinyins2 = Pinyin.toPinyin(item2.platformName, ",");
            String[] strPinyin1 = pinyins1.split(",");
            String[] strPinyin2 = pinyins2.split(",");
            int index = Math.min(strPinyin1.length, strPinyin2.length);
            for(int i = 0; i < index; i++) {
                compared = strPinyin1[i].compareTo(strPinyin2[i]);
                if( compared != 0 ) {
                    return compared;
                }
            }
            // Reached only when one name's syllables are a prefix of the other's (or equal), so
            // ties are broken by the uppercased index letters.
            return letter1.compareTo(letter2);
        }

        /**
         * True when the name contains at least one ASCII letter; null or empty names give false.
         */
        private boolean isContainsLetter(String platfomrName) {
            if( TextUtils.isEmpty(platfomrName)) {
                return false;
            }
            Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
            return p.matcher(platfomrName).matches();
        }
    }
}
