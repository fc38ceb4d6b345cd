/*
 * Search screen for the use records of one seal, chosen by the signId in the intent extras.
 * RxTextView emits text changes, debounced by 500 ms. Each emission shows the loading layout,
 * stores the keyword and calls reloadData. reloadData resets paging to page 0 and refreshes the
 * list, so sendRequestData asks for 10 rows filtered by signId and mKeyword. VgetSealRecordList
 * hides the loading layout and hands the page to the base list. The keyboard opens 200 ms after
 * start and hides whenever the list scroll state changes.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.PersonalSealRecordBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.PersonalSealUseRecordContract;
import com.torsalin.chinabidding.presenter.PersonalSealUseRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPersonalSealUseRecord;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 个人使用记录搜索页
 */
public class PersonalSealSearchUseRecordActivity extends BaseListActivity<PersonalSealUseRecordContract.IPresenter, PersonalSealRecordBean> implements PersonalSealUseRecordContract.IView, View.OnClickListener {

    EditText editText;

    private String mKeyword;//关键字搜索

    private String signId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_operate_record;
    }

    @Override
    public void initView() {
        // signId stays null when no extras are given, and is then sent as null in every request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signId = bundle.getString("signId");
        }
        super.initView();

        editText = findViewById(R.id.editText);

        findViewById(R.id.cancel).setOnClickListener(this);

        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle("使用记录");
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }
        });

        showSoftInputFromWindow(editText);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // RxBinding's textChangeEvents also emits the current text when subscribed, so a first
        // search runs with the empty keyword. Because of the debounce, quickly typing "ab" gives
        // one request for "ab" instead of two.
        RxTextView.textChangeEvents(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewTextChangeEvent -> {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                    mKeyword = textViewTextChangeEvent.getText().toString();
                    reloadData();
                });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard, because the search itself is already
                // driven by the text watcher. Returning false leaves any default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) App.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

                }
                return false;
            }
        });
    }

    /**
     * Clears the old rows and sets the page back to 0 before the refresh, so results for a new
     * keyword start from the first page. setNoMore(false) turns load-more back on after an earlier
     * end of list.
     */
    private void reloadData() {
        mListAdapter.clear();
        mCurrentPage = 0;
        onRefreshView();
        mRecyclerView.setNoMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void sendRequestData() {
        // Start time, end time and platform are sent as empty strings. Only signId and the keyword
        // narrow this search, with 10 rows per page.
        mPresenter.getSealRecordList(mCurrentPage, 10, signId, "", "", "", mKeyword);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PersonalSealUseRecordPresenter(activity, PersonalSealSearchUseRecordActivity.this);

    }

    @Override
    protected ListBaseAdapter<PersonalSealRecordBean> getListAdapter() {
        return new AdapterPersonalSealUseRecord(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetSealRecordList(List<PersonalSealRecordBean> mList) {
        // Hides the loading layout that each text change showed.
        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> conditionBeansList) {
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus. In that case there is no keyboard to
        // hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInputFromWindow(final EditText editText) {
        // The 200 ms delay means focus and showSoftInput run after initData has returned, not
        // while the screen is still being set up.
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }
}
