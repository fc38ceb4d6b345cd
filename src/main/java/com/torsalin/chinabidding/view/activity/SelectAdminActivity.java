/*
 * Lets the user pick a new manager for a unit from its other members. initData reads the "orgId"
 * extra and asks the presenter for the member list. VgetOrgMemberListInfo drops the current
 * manager and keeps the rest in memberList. setLettersDataList then turns those entries into
 * letter-tagged MemberBean rows, sorted and shown in a sticky-header list that IndexView can jump
 * through. Text typed in the search view filters memberList and rebuilds the rows, which clears
 * any selection. The completion button confirms the choice and calls changedOrgManager; on success
 * VchangedOrgManager posts RefrushMemberEvent and closes the screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.event.RefrushMemberEvent;
import com.torsalin.chinabidding.app.utils.ComparatorLetter;
import com.torsalin.chinabidding.app.utils.LanguageConvent;
import com.torsalin.chinabidding.app.widget.IndexView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.contract.SelectAdminContract;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.presenter.SelectAdminPresenter;
import com.torsalin.chinabidding.view.adapter.RvStickyAdapter;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择新的管理员：lists the unit's members (the "orgId" extra) other than the current manager, by
 * first letter; completion hands the unit over to the selected member.
 */
public class SelectAdminActivity extends BaseActivity<SelectAdminContract.IPresenter> implements SelectAdminContract.IView, BGAOnRVItemClickListener {

    TextView searchAllProduct;
    RecyclerView rvSticky;
    TextView mTipTv;
    IndexView mIndexView;
    AppCompatButton completion;
    LinearLayout mHintPage;

    private String orgId;
    /**
     * Set only by onRVItemClick and reset to null on every rebuild of the rows, so a selection
     * never survives a filter change; completion refuses to continue while it is null.
     */
    private MemberBean mSelectedMember;
    private RvStickyAdapter mAdapter;
    /**
     * Created in initStickyDivider and used by both the index delegate and the sticky delegate, so
     * initStickyDivider must run before either can fire.
     */
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;
    /**
     * Candidates without the current manager, rebuilt in place on each member-list response;
     * filter only reads it and returns this same list for an empty key.
     */
    private final List<OrgMemberListBean> memberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_admin;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SelectAdminPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("选择新的管理员");
        searchAllProduct = findViewById(R.id.search_all_product);
        rvSticky = findViewById(R.id.recycle);
        mTipTv = findViewById(R.id.tv_sticky_tip);
        mIndexView = findViewById(R.id.iv_sticky_index);
        completion = findViewById(R.id.completion);
        mHintPage = findViewById(R.id.hint_page);
        searchAllProduct.setOnClickListener(this::onViewClicked);
        completion.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {
        // The adapter must exist before initStickyDivider, because the sticky delegate reads rows
        // from mAdapter.
        mAdapter = new RvStickyAdapter(rvSticky);
        mAdapter.setOnRVItemClickListener(this);
        initStickyDivider();
        rvSticky.setAdapter(mAdapter);
        mIndexView.setTipTv(mTipTv);
        mIndexView.setDelegate(new IndexView.Delegate() {
            @Override
            public void onIndexViewSelectedChanged(IndexView indexView, String text) {
                // Uses the first character of the touched index letter; getPositionForCategory
                // returns -1 when no row has that letter, e.g. tapping "Z" with no Z names leaves
                // the list where it is.
                int position = mAdapter.getPositionForCategory(text.charAt(0));
                if (position != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(position);
                }
            }
        });
        orgId = getIntent().getStringExtra("orgId");
        // The request is asynchronous; rows appear only when the presenter calls back
        // VgetOrgMemberListInfo.
        mPresenter.getOrgMemberListInfo(orgId, null);
    }

    /**
     * skipInitialValue stops a rebuild at subscription time. debounce waits until the text has
     * been still for 500 ms, and it emits on RxJava's computation scheduler, so observeOn moves
     * the adapter update back to the main thread.
     */
    @Override
    protected void initListener() {
        // 输入姓名筛选成员
        RxTextView.textChanges(searchAllProduct).skipInitialValue().debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> setLettersDataList(filter(text.toString())));
    }

    private void initStickyDivider() {
        // Maps adapter positions to category headers for the divider; headers come from each row's
        // belongLetter, and initCategoryAttr adds no extra attributes.
        final BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {
            @Override
            protected boolean isCategoryFistItem(int position) {
                return mAdapter.isCategoryFistItem(position);
            }

            @Override
            protected String getCategoryName(int position) {
                return mAdapter.getItem(position).belongLetter;
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {
            }
        };
        rvSticky.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider).setStartSkipCount(0).setMarginLeftResource(R.dimen.size_level3).setMarginRightResource(R.dimen.size_level9)
                .setDelegate(stickyDelegate));
        // The scroll helper takes the header height from the same sticky delegate, so scrolling
        // and drawing use one value.
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(rvSticky, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_all_product:
                // The view is declared as a TextView; the soft keyboard is requested only when the
                // layout actually supplies an EditText.
                if (searchAllProduct instanceof EditText) {
                    showSoftInputFromWindow((EditText) searchAllProduct);
                }
                break;
            case R.id.completion:
                if (mSelectedMember == null) {
                    showToast("请选择新的管理员");
                    return;
                }
                new GXAlertDialog.Builder(context)
                        .setTitle("确定将管理员更换为" + mSelectedMember.userName + "？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog stays up until the presenter answers the
                                // manager change.
                                showDialog("", true);
                                mPresenter.changedOrgManager(orgId, orgId, mSelectedMember.userId);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Stores the row's MemberBean, whose userId is later sent to changedOrgManager, and
        // highlights that position.
        mSelectedMember = mAdapter.getItem(position);
        mAdapter.setSelection(position);
    }

    private List<OrgMemberListBean> filter(String key) {
        // An empty key returns memberList itself rather than a copy; setLettersDataList only reads
        // it.
        if (key.length() == 0) {
            return memberList;
        }
        List<OrgMemberListBean> dataList = new ArrayList<>();
        for (OrgMemberListBean bean : memberList) {
            // A case-sensitive substring match on realName; entries with no name never match. For
            // example, key "张" keeps both "张三" and "小张".
            if (bean.realName != null && bean.realName.contains(key)) {
                dataList.add(bean);
            }
        }
        return dataList;
    }

    private void setLettersDataList(List<OrgMemberListBean> list) {
        // Row positions change on every rebuild, so the old selection and highlight are dropped.
        mSelectedMember = null;
        mAdapter.setSelection(-1);
        List<MemberBean> letterList = new ArrayList<>();
        for (OrgMemberListBean bean : list) {
            MemberBean member = new MemberBean(bean.headPortraitUrl, bean.realName, "", "", 1, bean.userId);
            // The first character from LanguageConvent drives both the sort order and the sticky
            // header text.
            member.belongLetter = LanguageConvent.getFirstChar(bean.realName);
            letterList.add(member);
        }
        // Sorting by letter keeps rows with the same belongLetter next to each other, which the
        // category-first-item checks rely on.
        Collections.sort(letterList, new ComparatorLetter());
        mAdapter.setData(letterList);
        // The hint page shows whenever there are no rows, both when the unit has no other members
        // and when the filter matches nobody.
        mHintPage.setVisibility(letterList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void VgetOrgMemberListInfo(List<OrgMemberListBean> list) {
        // Cleared first so that a repeated response does not duplicate candidates.
        memberList.clear();
        // 当前管理员不在候选之列
        for (OrgMemberListBean bean : list) {
            // An isManager of "01" marks the current manager; a null isManager counts as a
            // candidate.
            if (!"01".equals(bean.isManager)) {
                memberList.add(bean);
            }
        }
        setLettersDataList(memberList);
    }

    @Override
    public void VchangedOrgManager() {
        // Subscribers to RefrushMemberEvent elsewhere reload their member data before this screen
        // closes.
        EventBus.getDefault().post(new RefrushMemberEvent());
        finish();
    }
}
