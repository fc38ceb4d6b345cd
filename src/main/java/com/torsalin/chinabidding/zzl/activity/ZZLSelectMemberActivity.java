/*
 * Lets the user pick one member of an organisation from a letter-grouped list with a sticky
 * header, a side letter index and a debounced name search, either as the new administrator (type
 * 1) or as the new legal representative. The intent supplies orgId, orgName and bundle_type.
 * initData requests the member list through the presenter, and VgetOrgMemberListInfo filters the
 * result into memberList, the master copy. Both the initial load and every search rebuild the
 * displayed list through setLettersDataList, which also switches the error layout between the
 * content and empty states. The title-bar right button either forwards the chosen member to
 * ZZLAdminPermissionActivity or confirms and submits the legal change.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.utils.ComparatorLetter;
import com.torsalin.chinabidding.app.utils.LanguageConvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.IndexView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;
import com.torsalin.chinabidding.zzl.adapter.ZZLSelectMemberAdapter;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLSelectMemberContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLSelectMemberPresenter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZZLSelectMemberActivity extends BaseActivity<ZZLSelectMemberContract.IPresenter> implements ZZLSelectMemberContract.IView, BGAOnRVItemClickListener {

    /**
     * These views are assigned in initView by findViewById, so they are null until it runs.
     */
    ErrorLayout errorLayout;
    RecyclerView rvSticky;
    TextView mTipTv;
    IndexView mIndexView;
    EditText searchAllProduct;

    /**
     * The single current selection. onRVItemClick keeps its isSelected flag in step, and the
     * search paths reset it to null because a rebuild creates new bean objects.
     */
    private MemberBean mSelectedMember;
    /**
     * Working list that every setLettersDataList call rebuilds from scratch; the adapter is given
     * a separate copy of it.
     */
    List<MemberBean> mLetterList = new ArrayList<>();
    private ZZLSelectMemberAdapter mAdapter;
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;
    private ArrayList<MemberBean> member;
    /**
     * Master list of candidates after VgetOrgMemberListInfo has made its removals; search
     * filtering reads from it and never changes it.
     */
    private List<OrgMemberListBean> memberList = new ArrayList<>();

    private String mOrgName;
    private String orgId;

    private int mSelectType;//1  换管理员  2  变更法代

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_select_admin;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new ZZLSelectMemberPresenter(activity, this);
    }

    @Override
    public void initData() {
        // The adapter must exist before initStickyDivider and the index delegate run, because
        // their callbacks query it.
        mAdapter = new ZZLSelectMemberAdapter(rvSticky);
        mAdapter.setOnRVItemClickListener(this);
        initStickyDivider();
        //IndexView
        mIndexView.setTipTv(mTipTv);
        mIndexView.setDelegate(new IndexView.Delegate() {
            @Override
            public void onIndexViewSelectedChanged(IndexView indexView, String text) {
                // Only the first character of the tapped index label is used.
                // getPositionForCategory gives -1 when no member falls under that letter, and then
                // no scroll happens.
                int position = mAdapter.getPositionForCategory(text.charAt(0));
                if (position != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(position);
                }
            }
        });
        // getExtras() is assumed to be non-null. The orgId read here is reused later by the admin
        // hand-off and by the legal change request.
        orgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        mPresenter.getOrgMemberListInfo(orgId, SPUtils.getString(context,
                "sp_user_id"));
        // The loading state stays until the member list callback switches to content or empty, or
        // until executeOnLoadDataError shows the error page.
        showLoadingPage();
    }

    @Override
    protected void initView() {
        // Read before super.initView and before the title bar is configured, because both title
        // texts below depend on it; it defaults to 1 when the extra is absent.
        mSelectType = getIntent().getIntExtra("bundle_type", 1);
        super.initView();
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightText().setText(mSelectType == 1 ? "下一步" : "完成");
        mTitleBar.setTitle(mSelectType == 1 ? "选择新的管理员" : "转让法定代表人");
        searchAllProduct = findViewById(R.id.search_all_product);
        rvSticky = findViewById(R.id.recycle);
        mTipTv = findViewById(R.id.tv_sticky_tip);
        mIndexView = findViewById(R.id.iv_sticky_index);
        errorLayout = findViewById(R.id.error_layout);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Guard: neither path can proceed without a tapped member, so a toast worded for the
        // current type is shown instead.
        if (mSelectedMember == null) {
            showToast(mSelectType == 1 ? "请选择新的管理员" : "请选择新的法定代表人");
            return;
        }
        Bundle bundle = new Bundle();
        // Type 1 forwards the chosen member's userId as bundle_id together with the org details;
        // any other type goes through the confirmation dialog.
        if (mSelectType == 1) {
            bundle.putString("orgId", orgId);
            bundle.putString("orgName", mOrgName);
            bundle.putInt("bundle_type", 1);
            bundle.putString("bundle_id", mSelectedMember.userId);
            gotoActivity(ZZLAdminPermissionActivity.class, bundle);
        } else {
            changeLegal();
        }
    }

    protected void changeLegal() {

        // The dialog title embeds the selected member's name. The request is sent only from the
        // positive button, and changeOrgLegalSuccess handles the result.
        GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context)
                .setTitle("确定转让" + mSelectedMember.getUserName() + "为新的法定代表人？")
                .setMessage("转让完成后，单位下已授权的法定代表人印章将立即收回并作废！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A progress dialog is shown before the presenter call starts.
                        showDialog("", true);
                        mPresenter.changeOrgLegal(orgId, mSelectedMember.userId);
                    }
                })
                .setNegativeButton("取消", null);
        builder.show();
    }

    private void initStickyDivider() {

        // Sticky header logic is delegated to the adapter: a position starts a new group when the
        // adapter says so, and the header text is that item's belongLetter.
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
                // mRecyclerViewScrollHelper is only assigned further down in this method; this
                // works because the delegate is invoked later, while the list draws.
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {

            }
        };

        rvSticky.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider).setStartSkipCount(0).setMarginLeftResource(R.dimen.size_level3).setMarginRightResource(R.dimen.size_level9)
                .setDelegate(stickyDelegate));

        // The scroll helper gets the header height from the same sticky delegate, so index jumps
        // can account for the pinned header.
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(rvSticky, new BGARVVerticalScrollHelper.SimpleDelegate() {

            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Single selection: clear the previous member's flag, mark the tapped one, then redraw the
        // whole list so both rows update.
        if (mSelectedMember != null) {
            mSelectedMember.isSelected = false;
        }
        mSelectedMember = mAdapter.getData().get(position);
        mSelectedMember.isSelected = true;
        mAdapter.notifyDataSetChangedWrapper();
    }


    @Override
    protected void initListener() {
        // Filtering waits for 500 ms without a text change, so typing a name causes one rebuild
        // rather than one per keystroke. Results are handled on the main thread because they touch
        // the adapter.
        RxTextView.textChangeEvents(searchAllProduct).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent changeEvent) throws Exception {
                        // Clearing the box restores the full master list and drops the selection.
                        if (changeEvent.getText().length() == 0) {
                            mSelectedMember = null;
                            setLettersDataList(memberList);
                        } else {
                            setData(changeEvent.getText().toString());
                        }

                    }
                });
        searchAllProduct.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // On key down, Enter filters at once without waiting for the debounce and hides
                // the keyboard. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {// Enter键按下
                        if (searchAllProduct.getText().toString().length() != 0)
                            setData(searchAllProduct.getText().toString());
                        hideKeyboard();
                        return false;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Case-sensitive substring match of the key against realName in memberList. For example, key
     * "ab" keeps "xaby" but not "xAby". An empty result leads to the empty page.
     */
    private void setData(String key) {
        mSelectedMember=null;
        List<OrgMemberListBean> dataList = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).realName.contains(key)) {
                dataList.add(memberList.get(i));
            }
        }

        setLettersDataList(dataList);
    }

    //设置字母表首字母排序
    private void setLettersDataList(List<OrgMemberListBean> list) {
        mLetterList.clear();

        for (int i = 0; i < list.size(); i++) {
            // Each source entry becomes a new MemberBean, with realName as userName and userId
            // kept for later requests; the literal arguments are the same for every entry.
            mLetterList.add(new MemberBean(list.get(i).headPortraitUrl, list.get(i).realName, "", "", 1, list.get(i).userId));
        }
        //获取首字母
        for (int i = 0; i < mLetterList.size(); i++) {
            // belongLetter is the group key used by the sticky header, by the index lookup and by
            // ComparatorLetter's ordering.
            String firstChar = LanguageConvent.getFirstChar(mLetterList.get(i).userName);
            mLetterList.get(i).belongLetter = firstChar;
        }
        //对list进行排序
        Collections.sort(mLetterList, new ComparatorLetter());

        // The adapter gets its own copy, so clearing mLetterList on the next rebuild does not
        // empty the list it is showing.
        member = new ArrayList<MemberBean>();
        member.addAll(mLetterList);
        mAdapter.setData(member);
        if (member.size() == 0) {
            showEmptyPage();
        } else {
            showContentPage();
        }

    }


    @Override
    public void executeOnLoadDataError() {
        super.executeOnLoadDataError();
        // Replaces the loading state set in initData with the network error page.
        showErrorPage();
    }

    public void showLoadingPage() {
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
    }

    public void showEmptyPage() {
        errorLayout.setErrorType(ErrorLayout.NODATA);
    }

    public void showErrorPage() {
        errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
    }

    public void showContentPage() {
        errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
    }

    @Override
    public void VgetOrgMemberListInfo(List<OrgMemberListBean> list) {

        // Entries accumulate in memberList. If it is non-empty, type 1 removes every incoming
        // entry whose isManager is "01", and any other type removes the first entry.
        memberList.addAll(list);
        if (memberList.size() > 0) {
            if (mSelectType == 1) {
                for (OrgMemberListBean orgMemberListBean : list) {
                    if ("01".equals(orgMemberListBean.isManager)) {
                        memberList.remove(orgMemberListBean);
                    }
                }
            } else {
                memberList.remove(0);
            }
        }

        setLettersDataList(memberList);
        // The adapter is attached only once the first data set arrives, so the list shows nothing
        // before that.
        rvSticky.setAdapter(mAdapter);

    }

    @Override
    public void changeOrgLegalSuccess() {
        // After a successful legal change the user is sent to ZZLMainActivity.
        showToast("变更成功");
        gotoActivity(ZZLMainActivity.class);
    }
}
