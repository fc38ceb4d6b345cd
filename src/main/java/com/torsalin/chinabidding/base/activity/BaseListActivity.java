/*
 * A generic base screen for a paged list, with a title bar, a pull-to-refresh list, an error/empty
 * layout and a back-to-top button. initSome creates the presenter through initPresenter. initView
 * binds the views, builds the adapter through getListAdapter and, by default, starts the first
 * request. Each request goes through requestData, which advances mCurrentPage, sets
 * isRequestInProcess and calls the sendRequestData hook that subclasses override. Results must
 * come back through executeOnLoadDataSuccess or executeOnLoadDataError, which end the refresh
 * state and clear the flag. Page 1 replaces the list and later pages append, while a failed later
 * page rolls the counter back so a retry asks for the same page.
 */
package com.torsalin.chinabidding.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.widget.CustomRefreshHeader;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.init.InitActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 所有list集合的基类
 *
 */
public abstract class BaseListActivity<P extends IBasePresenter, T> extends InitActivity implements IBaseView, TitleBar.OnTitleBarClickListener, TitleBar.AppBarActionListener {

    /**
     * Must be assigned inside initPresenter; initSome throws IllegalStateException if it is still
     * null, and onDestroy sets it back to null.
     */
    protected P mPresenter;
    protected Loading_dialog loadingDialog;
    protected TitleBar mTitleBar;

    protected View mRootView;
    protected LRecyclerView mRecyclerView;
    protected LRecyclerViewAdapter mRecyclerViewAdapter;
    protected ErrorLayout mErrorLayout;
    protected Button toTopBtn;
    public ViewStub hintStub;
    protected LinearLayout mDynamicHeaderView;
    protected LinearLayout mDynamicFooterView;

    protected ListBaseAdapter<T> mListAdapter;
    protected List<T> mList;
    /**
     * Number of the page last requested, where 0 means none yet; requestData increments it first,
     * so a refresh (0) asks for page 1.
     */
    protected int mCurrentPage = 0;
    protected int totalPage = 0;
    /**
     * Passed to refreshComplete when a load ends, to close the refresh or load-more indicator.
     */
    protected final int REQUEST_COUNT = 10;
    /**
     * Set by requestData and cleared by executeOnLoadFinish; onRefreshView ignores pulls while it
     * is true.
     */
    protected boolean isRequestInProcess = false;
    protected boolean mIsStart = false;


    protected abstract void initPresenter();

    public void subAction() {

    }

    /**
     * 获得页面一些配置信息
     *
     */
    @Override
    protected void initSome(Bundle savedInstanceState) {
        // The parent setup runs first; initPresenter must then assign mPresenter before onCreate
        // is called on it.
        super.initSome(savedInstanceState);
        //需要 使用 mPresenter 之前初始化
        initPresenter();
        checkPresenterIsNull();
        mPresenter.onCreate();
    }

    @Override
    public void executeOnLoadDataError() {
        // Passes a null message, so the page-1 versus later-page handling of the String overload
        // still applies.
        executeOnLoadDataError(null);
    }

    /**
     * 弹出提示
     *
     * @param titleId 提示文字的资源id
     */
    @Override
    public void showToast(int titleId) {
        top.lanreno.wzm_sdk.tools.T.s(titleId);
    }

    @Override
    protected void initStatusBar() {
        // The legal colour with light-icon flag false is used only when the SP_LEGAL preference is
        // true and the title bar is absent or not in app-bar mode; every other case uses the
        // title-bar colour.
        if (SPUtils.getBoolean(getApplicationContext(), "SP_LEGAL") && (mTitleBar == null || !mTitleBar.isAppBar())) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_legal_main), false);
        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.col_title_bar_bg), true);
        }
    }

    @Override
    public void hintDialog() {
        // Uses hide rather than dismiss so the same dialog can be shown again; onDestroy dismisses
        // it.
        loadingDialog.hide();
    }

    @Override
    public void showErrorDialog(String msg) {
        new GXAlertDialog.Builder(context).setTitle(msg).setPositiveButton("确定", null).create().show();
    }

    /**
     * An empty message keeps the dialog's current text; setCanceable is called only when
     * cancelAble is false.
     */
    public void showDialog(String msg, boolean cancelAble) {
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMsgText(msg);
        }
        if (!cancelAble) {

            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    public void showToast(String msg) {
        top.lanreno.wzm_sdk.tools.T.s(msg);
    }

    protected void showDialog(int msgId, boolean cancelAble) {
        // Checks the resolved string, so a resource that resolves to empty text leaves the current
        // text in place.
        if (!TextUtils.isEmpty(getString(msgId))) {
            loadingDialog.setMsgText(msgId);
        }
        if (!cancelAble) {

            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_list_activity;
    }

    /**
     * 特殊需求--隐藏键盘
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected abstract void initLayoutManager();

    protected abstract ListBaseAdapter<T> getListAdapter();

    /**
     * Subclasses return false to skip the automatic first request in initView and leave the error
     * layout hidden.
     */
    protected boolean requestDataIfViewCreated() {
        return true;
    }

    /**
     * Default of 15, the same count the load-more listener compares the list size against.
     */
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initView() {
        // Binding comes first so subAction and the lookups below can use the bound fields.
        ButterKnife.bind(this);
        subAction();
        loadingDialog = new Loading_dialog(context);
        // Starts empty; the load-more listener reads its size.
        mList = new ArrayList<>();
        StatusBarUtil.getStatusBarHeight(activity);

        // A TitleBar with this id is required; without one the status bar is set up and an
        // IllegalArgumentException is thrown.
        mTitleBar = findViewById(R.id.mTitleBar);
        if (mTitleBar == null) {
            StatusBarUtil.initStatusBar(this, true, true, true);
            throw new IllegalArgumentException("the layout does not contain TitleBar or The TitleBar Id");
        }
        mTitleBar.setTitleBarClick(this);
        mTitleBar.setAppBarActionListener(this);

        mRecyclerView = findViewById(R.id.recycler_view);
        mErrorLayout = findViewById(R.id.error_layout);
        mRootView = findViewById(R.id.root_view);
        mDynamicHeaderView = findViewById(R.id.dynamic_header_view);
        mDynamicFooterView = findViewById(R.id.dynamic_footer_view);
        toTopBtn = findViewById(R.id.top_btn);
        // A non-null adapter means it was already built, so no new request is made; otherwise the
        // adapter is created and page 1 is requested unless requestDataIfViewCreated returns
        // false.
        if (mListAdapter != null) {
            mErrorLayout.hideLoading();
        } else {
            mListAdapter = getListAdapter();
            if (requestDataIfViewCreated()) {
                mErrorLayout.showLoading();
                requestData();
            } else {
                mErrorLayout.hideLoading();
            }
        }

        // The list adapter is wrapped so LRecyclerView can add its header, refresh and footer
        // views around the items.
        mRecyclerViewAdapter = new LRecyclerViewAdapter(mListAdapter);
        mRecyclerView.setRefreshHeader(new CustomRefreshHeader(context));
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The subclass sets the layout manager once the adapter and animator are in place.
        initLayoutManager();

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshView();
            }
        });

        // Requests the next page while mCurrentPage is below totalPage, otherwise marks the list
        // as having no more data.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentPage < totalPage) {
                    requestData();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // Requests the next page only when mList holds at least 15 items; with 9 items, for
        // example, the footer is set to no more.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mList != null && mList.size() >= 15) {
                    requestData();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up hides the back-to-top button with an animation, and scrolling down
                // shows it again.
                if (toTopBtn != null && toTopBtn.getVisibility() == View.VISIBLE) {
                    toTopBtn.setVisibility(View.GONE);
                    animate(toTopBtn, R.anim.floating_action_button_hide);
                }
            }

            @Override
            public void onScrollDown() {
                if (toTopBtn != null && toTopBtn.getVisibility() != View.VISIBLE) {
                    toTopBtn.setVisibility(View.VISIBLE);
                    animate(toTopBtn, R.anim.floating_action_button_show);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                if (toTopBtn == null) {
                    return;
                }
                // With a header, the button is hidden while distanceY is 0 or below the header's
                // height (for example 120 against a 300-pixel header); without a header, only at
                // 0.
                if (mRecyclerViewAdapter.getHeaderViewsCount() > 0) {
                    if (distanceY == 0 || distanceY < mRecyclerViewAdapter.getHeaderView().getHeight()) {
                        toTopBtn.setVisibility(View.GONE);
                    }
                } else {
                    if (distanceY == 0) {
                        toTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Glide image loading pauses while the list is dragged or settling and resumes
                // when it is idle.
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getBaseContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getBaseContext()).pauseRequests();
                        break;
                }
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error layout restarts from page 1, because the counter is reset to 0
                // before requestData increments it.
                mCurrentPage = 0;
                mErrorLayout.showLoading();
                requestData();
            }
        });
        if (toTopBtn != null) {
            toTopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.scrollToPosition(0);
                    toTopBtn.setVisibility(View.GONE);
                }
            });
        }
        mRecyclerView.setFooterViewColor(R.color.gray_text_ab, R.color.gray_text_ab, R.color.col_f8);
        // Kept public so subclasses can inflate the stub later.
        hintStub = findViewById(R.id.hintStub);
    }

    private void animate(View child, int animationId) {
        // An id of 0 means the view changes without an animation.
        if (animationId != 0) {
            final Animation animation = AnimationUtils.loadAnimation(child.getContext(), animationId);
            child.startAnimation(animation);
        }
    }

    protected void setSwipeRefreshLoadingState() {
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(REQUEST_COUNT);
        }
    }

    /**
     * Shared ending for success and failure, so a new refresh or request is accepted afterwards.
     */
    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        isRequestInProcess = false;
        mIsStart = false;
    }

    /**
     * The page is advanced before sendRequestData, so the hook reads the page it should fetch.
     */
    protected void requestData() {
        mCurrentPage++;
        isRequestInProcess = true;
        sendRequestData();
    }

    /**
     * Empty by default; subclasses issue the real request here using mCurrentPage.
     */
    protected void sendRequestData() {
    }

    /**
     * Ignored while a request is pending; otherwise page 1 is requested, load-more is re-enabled
     * and the banner is refreshed if isHaveBanner is true.
     */
    protected void onRefreshView() {
        if (isRequestInProcess) {
            return;
        }
        setSwipeRefreshLoadingState();
        mCurrentPage = 0;
        requestData();
        mRecyclerView.setNoMore(false);
        if (isHaveBanner()) {
            refreshBanner();
        }
    }

    protected boolean isHaveBanner() {
        return false;
    }

    protected void refreshBanner() {
    }

    /**
     * Null data counts as an empty page. Page 1 replaces the adapter contents and later pages
     * append, so an empty page 1 clears the list and shows the empty view when needShowEmptyNoData
     * allows.
     */
    protected void executeOnLoadDataSuccess(List<T> data) {
        executeOnLoadFinish();
        if (data == null) {
            data = new ArrayList<>();
        }
        mErrorLayout.hideLoading();
        if (mCurrentPage == 1) {
            mListAdapter.setDataList(data);
        } else {
            mListAdapter.addAll(data);
        }
        if (mListAdapter.getItemCount() == 0 && needShowEmptyNoData()) {
            showEmptyView();
        }
    }

    protected void showEmptyView() {
        mErrorLayout.setEmptyView(getNoDataTip(), getEmptyResId());
    }

    /**
     * A value of 0 is passed to setEmptyView unless subclasses override this.
     */
    protected int getEmptyResId() {
        return 0;
    }

    protected int getNoDataTip() {
        return 0;
    }

    /**
     * On page 1, a network error is shown unless needUserInfo is true. If it is true, a logged-out
     * user sees the empty view, a logged-in user with no network sees a network error, and a
     * logged-in user with network sees the empty view only if the list is empty. On a later page
     * the counter is decremented, so if page 3 fails it becomes 2 and the footer's reload asks for
     * 3 again.
     */
    protected void executeOnLoadDataError(String error) {
        executeOnLoadFinish();
        if (mCurrentPage == 1) {
            if (needUserInfo()) {
                if (App.getInstance().isLogin()) {
                    if (NetUtil.isNetConnected(App.getInstance().getApplicationContext())) {
                        if (mListAdapter.getItemCount() == 0 && needShowEmptyNoData()) {
                            showEmptyView();
                        }
                    } else {
                        mErrorLayout.setNetworkError();
                    }
                } else {
                    showEmptyView();
                }
            } else {
                mErrorLayout.setNetworkError();
            }
        } else {
            mCurrentPage = mCurrentPage - 1;
            mErrorLayout.hideLoading();
            mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                @Override
                public void reload() {
                    requestData();
                }
            });
            mListAdapter.notifyDataSetChanged();
        }
    }

    protected boolean needShowEmptyNoData() {
        return true;
    }

    protected boolean needUserInfo() {
        return true;
    }

    /**
     * Default returns 100 whatever the headers contain.
     */
    protected int getTotalPage(byte[] headers) {
        return 100;
    }

    /**
     * 获得数据时
     */
    @Override
    public void httpRequestSucceedList(int what, List list) {

    }

    @Override
    public void httpRequestSucceed(int what, Object data) {

    }

    /**
     * 请求失败
     * code 为3时弹出提示，否则覆写此方法
     */
    @Override
    public void httpRequestError(int what, String message) {
        // Only code 3 shows the message as a toast; other codes need an override.
        if (what == 3) {
            showToast(message);
        }
    }

    /**
     * 检查Presenter是否为Null
     */
    private void checkPresenterIsNull() {
        if (null == mPresenter)
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
    }

    @Override
    public void onPause() {
        // Glide requests follow the activity: paused on pause and resumed on resume.
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and released, and the loading dialog is dismissed.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onMenuClick() {

    }

    @Override
    public void onCloseClick() {
        // The close button returns to the home page instead of going back one screen.
        IntentJumpUtil.getInstance().backToHomePage(context);
    }

    @Override
    public void onRightClick() {
    }
}
