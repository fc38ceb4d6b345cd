/*
 * Paginated, pull-to-refresh list fragment built on LRecyclerView and an ErrorLayout that shows
 * loading, empty, login and network states. initView_ finds the views, gets the adapter from
 * getListAdapter() only if none exists yet, wraps it in an LRecyclerViewAdapter and wires the
 * refresh, load-more, scroll, retry and back-to-top listeners. Every request goes through
 * requestData(), which advances mCurrentPage, marks a request in progress and calls the
 * sendRequestData() hook. The subclass reports back through executeOnLoadDataSuccess or
 * executeOnLoadDataError, and both clear the in-progress state first. Page 1 replaces the adapter
 * data, later pages append, and a failed later page is rolled back so a retry asks for it again.
 */
package com.torsalin.chinabidding.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.widget.CustomRefreshHeader;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import top.lanreno.wzm_sdk.fragment.InitFragment;

public abstract class BaseListFragment<P extends IBasePresenter, T>  extends InitFragment implements IBaseView {
    protected P mPresenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after the superclass stores it, then sets isVisible and calls
        // onVisible or onInvisible to match.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 跳转页面
     *
     * @param cla 所跳转的目的Activity类
     */
    public void gotoActivity(Class<?> cla, Bundle bundle) {
        gotoActivity(cla, false, bundle);
    }

    /**      * 网络请求发生错误时调用      */
    public void httpRequestError(int requestCode, String error) {

    }
    public void httpRequestSucceed(int requestCode, Object object) {
    }
    public void httpRequestSucceedList(int requestCode, List list) {

    }
    protected Loading_dialog loadingDialog;

    protected void showDialog(String message, boolean canCanel) {
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMsgText(message);
        }
        if (!canCanel) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }
    protected void showDialog(int stringId, boolean canCanel) {
        if (!TextUtils.isEmpty(getString(stringId))) {
            loadingDialog.setMsgText(stringId);
        }
        if (!canCanel) {
            loadingDialog.setCanceable();
        }
        loadingDialog.show();
    }

    @Override
    public void executeOnLoadDataError() {
        // The no-argument IBaseView callback routes to the overload with a null error, so both
        // paths share the same page-based handling.
        executeOnLoadDataError(null);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initPresenter();
        checkPresenterIsNull();
    }

    /**
     * 初始化 Presenter
     */
    protected abstract void initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no saved-state check here, so the presenter's onCreate is forwarded on every
        // creation.
        mPresenter.onCreate();
    }

    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    @Override
    public void showToast(int resId) {
        top.lanreno.wzm_sdk.tools.T.s(resId);
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        new GXAlertDialog.Builder(context).setTitle(errorMsg).
                setPositiveButton("确定", null)
                .create().show();
    }

    @Override
    public void showToast(String msg) {
        top.lanreno.wzm_sdk.tools.T.s(msg);
    }

    @Override
    public void hintDialog() {
        // Only hides the dialog; onDestroy is where it gets dismissed.
        loadingDialog.hide();
    }


    @Override
    protected void initView() {
        mVRoot = mInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, mVRoot);
    }


    @Override
    public void onPause() {
        // Pauses Glide image requests for the host activity while the fragment is paused; onResume
        // resumes them before its own work.
        Glide.with(activity).pauseRequests();
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        Glide.with(activity).resumeRequests();
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    public BaseListFragment(){}

    /**
     * Obtained from getListAdapter() only while null, so it survives view recreation. initView_
     * uses its non-null state to tell a recreated view from a first one.
     */
    protected ListBaseAdapter<T> mListAdapter;

    /**
     * 数据集合
     */
    protected List<T> mlist;

    /**
     * Rebuilt in each initView_ around mListAdapter to add header and footer support. The scroll
     * listener reads its header count.
     */
    protected LRecyclerViewAdapter mRecyclerViewAdapter = null;

    protected View mRootView;

    protected ErrorLayout mErrorLayout;

    protected LRecyclerView mRecyclerView;

    protected TitleBar mTitleBar;


    /**
     * 加载更多时所需的顶部view和底部view
     */
    protected LinearLayout mDynamicHeaderView, mDynamicFooterView;

    /**
     * 当前页面
     */
    protected int mCurrentPage = 0;

    protected int totalPage = 0;

    /**
     * 刷新完成时传入的每页条数
     */
    protected final int REQUEST_COUNT = 10;

    /**
     * 是否正在向服务器请求数据中..
     */
    protected boolean isRequestInProcess = false;

    /**
     * Reset to false by executeOnLoadFinish.
     */
    protected boolean mIsStart = false;


    /**
     * 快速回到顶部
     */
    protected Button toTopBtn;

    /**
     * Empty-state hooks: when the list is empty, isShowEmptyView() (hide the ErrorLayout) is
     * checked before isShowNoDataView() (show the no-data picture). By default the no-data view is
     * shown.
     */
    protected boolean isShowNoDataView() {
        return true;
    }

    protected boolean isShowEmptyView() {
        return false;
    }

    /**
     * With isHaveBanner() true, pull-to-refresh also calls refreshBanner(). A failed first page
     * with no rows then shows the list instead of a network error, unless an earlier empty-state
     * hook applies.
     */
    protected boolean isHaveBanner() {
        return false;
    }

    protected void refreshBanner() {

    }
    /**
     * Called only while mListAdapter is null, so the subclass supplies one adapter that later
     * views reuse.
     */
    protected abstract ListBaseAdapter<T> getListAdapter();

    @Override
    protected void initView_(View view) {
        // Views below are looked up in the passed view; mVRoot is reinflated from getLayoutId()
        // but not searched here.
        mVRoot = mInflater.inflate(getLayoutId(), null);
        // Created only if absent, so its contents survive a recreated view.
        if (mlist == null) {
            mlist = new ArrayList<T>();
        }
        loadingDialog = new Loading_dialog(context);
        mTitleBar = (TitleBar) view.findViewById(R.id.mTitleBar);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recycler_view);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mRootView = view.findViewById(R.id.root_view);
        mDynamicHeaderView = (LinearLayout) view.findViewById(R.id.dynamic_header_view);
        mDynamicFooterView = (LinearLayout) view.findViewById(R.id.dynamic_footer_view);
        toTopBtn = (Button) view.findViewById(R.id.top_btn);
        // initSubView runs after the shared views are found and before the adapter is wrapped, so
        // subclass setup can use those views.
        initSubView(view);
        // A surviving adapter means the view was recreated. Its existing rows are shown again
        // without a new request, with the no-data view if it is empty.
        if (mListAdapter != null) {
            if (mListAdapter.getItemCount() == 0) {
                mErrorLayout.setEmptyView(getNoDataTip(), getEmptyResId());
            } else {
                mErrorLayout.hideLoading();
            }
        } else {
            mListAdapter = getListAdapter();
            // First creation: if requestDataIfViewCreated() is true, the loading view is shown and
            // requestData moves mCurrentPage from 0 to 1.
            if (requestDataIfViewCreated()) {
                //第一次加载时显示加载进度条
                mErrorLayout.showLoading();
                requestData();
            } else {
                mErrorLayout.hideLoading();
            }
        }
        //包装adapter，以支持头部和底部视图
        mRecyclerViewAdapter = new LRecyclerViewAdapter(mListAdapter);
        mRecyclerView.setRefreshHeader(new CustomRefreshHeader(context));
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setEmptyView(view.findViewById(R.id.empty_view));
        // The subclass layout manager hook runs after the adapter is set.
        initLayoutManager();
        //下拉刷新加载进度的样式
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshView();
            }
        });
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

                // Scrolling up hides the back-to-top button with the hide animation, and scrolling
                // down shows it. The visibility checks stop the animation from replaying on every
                // scroll event.
                if (toTopBtn.getVisibility() == View.VISIBLE) {
                    toTopBtn.setVisibility(View.GONE);
                    animate(toTopBtn, R.anim.floating_action_button_hide);
                }
            }

            @Override
            public void onScrollDown() {
                if (toTopBtn.getVisibility() != View.VISIBLE) {
                    toTopBtn.setVisibility(View.VISIBLE);
                    animate(toTopBtn, R.anim.floating_action_button_show);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Hides the button at the very top, or, when a header exists, while the offset is
                // still within the header's height.
                if (mRecyclerViewAdapter.getHeaderViewsCount() > 0) {
                    if (distanceY == 0 || distanceY < mRecyclerViewAdapter.getHeaderView().getHeight()) {
                        toTopBtn.setVisibility(View.GONE);
                    }
                } else if (distanceY == 0) {
                    toTopBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Image loads pause while the list is dragged or settling and resume when
                        // it comes to rest. The checks skip Glide when there is no activity, the
                        // activity is finishing, or the call is off the main thread.
                        if (getActivity() != null && !getActivity().isFinishing() && Util.isOnMainThread()) {
                            Glide.with(getContext()).resumeRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (getActivity() != null && !getActivity().isFinishing() && Util.isOnMainThread()) {
                            Glide.with(getContext()).pauseRequests();
                        }
                        break;
                }
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With fewer than 15 items in mlist, the footer reports no more data and no
                // request is sent; otherwise the next page is requested.
                if (mlist == null || mlist.size() < 15) {
                    mRecyclerView.setNoMore(true);
                } else {
                    requestData();
                }
            }
        });

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts paging: resetting to 0 makes requestData ask for page 1, so a
                // success replaces the list.
                mCurrentPage = 0;
                mErrorLayout.showLoading();
                requestData();
            }
        });


        toTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first item rather than scrolling smoothly.
                mRecyclerView.scrollToPosition(0);
                toTopBtn.setVisibility(View.GONE);
            }
        });

        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.gray_text_ab, R.color.gray_text_ab, R.color.col_f8);
        // Runs once at view setup regardless of isHaveBanner(), whereas refresh calls it only when
        // isHaveBanner() is true.
        refreshBanner();
    }

    private void animate(View view, int anim) {
        // An anim id of 0 means no animation.
        if (anim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
        }
    }

    /**
     * When true, a failed first page checks login and network state before choosing the empty or
     * error view.
     */
    protected boolean needUserInfo() {
        return true;
    }

    protected void onRefreshView() {
        // Ignores a pull while a request is outstanding. Only this path checks the flag; load-more
        // and retry do not.
        if (isRequestInProcess) {
            return;
        }
        setSwipeRefreshLoadingState();
        // Resetting to 0 makes requestData request page 1, so a success replaces the list.
        // setNoMore(false) then re-enables load-more after an earlier short list turned it off.
        mCurrentPage = 0;
        requestData();
        mRecyclerView.setNoMore(false);
        if (isHaveBanner()) {
            refreshBanner();
        }
    }


    /**
     * 视图创建后是否立即请求数据
     */
    protected boolean requestDataIfViewCreated() {
        return true;
    }


    protected void setSwipeRefreshLoadingState() {

    }


    protected void setSwipeRefreshLoadedState() {
        // May run before the view exists, hence the null check. REQUEST_COUNT (10) is passed to
        // refreshComplete as the page size.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(REQUEST_COUNT);

        }
    }

    /**
     * 加载数据出错时执行
     */
    protected void executeOnLoadDataError(String error) {
        // The in-progress state is cleared before deciding what to show.
        executeOnLoadFinish();
        // Page 1 failed: an empty adapter decides between the empty, no-data, banner and
        // network-error views, and a non-empty adapter keeps its rows.
        if (mCurrentPage == 1) {
            //第一页加载失败
            if (needUserInfo()) {
                // Not logged in shows NO_LOGIN. Logged in without a connection shows the network
                // error even when rows exist. Only a logged-in, connected user with no rows
                // reaches the empty-state choice.
                if (App.getInstance().isLogin()) {
                    if (NetUtil.isNetConnected(App.getInstance().getApplicationContext())) {
                        if (mListAdapter.getItemCount() == 0) {
                            if (isShowEmptyView()) {
                                mErrorLayout.setVisibility(View.GONE);
                            } else if (isShowNoDataView()) {
                                mErrorLayout.setEmptyView(getNoDataTip(), getEmptyResId());
                            } else if (isHaveBanner()) {
                                mErrorLayout.hideLoading();
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mErrorLayout.setNetworkError();
                            }
                        }
                    } else {
                        mErrorLayout.setNetworkError();
                    }
                } else {
                    mErrorLayout.setErrorType(ErrorLayout.NO_LOGIN);
                }
            } else {
                // With needUserInfo() false, the login and network checks are skipped and the code
                // goes straight to the empty-state choice.
                if (mListAdapter.getItemCount() == 0) {
                    if (isShowEmptyView()) {
                        mErrorLayout.setVisibility(View.GONE);
                    } else if (isShowNoDataView()) {
                        mErrorLayout.setEmptyView(getNoDataTip(), getEmptyResId());
                    } else if (isHaveBanner()) {
                        mErrorLayout.hideLoading();
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mErrorLayout.setNetworkError();
                    }
                }
            }
        } else {
            // A later page failed, so the counter steps back and the reload listener, through
            // requestData, asks for the same page again. For example, page 3 fails, mCurrentPage
            // becomes 2, and reload requests page 3.
            --mCurrentPage;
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

    /**
     * 请求数据：页码加一后向服务器发送请求，页码从1开始
     */
    protected void requestData() {
        // The page is raised before sending, so sendRequestData sees the page being requested. The
        // flag is set before the request is sent.
        mCurrentPage++;
        isRequestInProcess = true;
        sendRequestData();
    }

    /**
     * Called first by both result paths. Clearing isRequestInProcess lets onRefreshView accept the
     * next pull.
     */
    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        isRequestInProcess = false;
        mIsStart = false;
    }

    /**
     * 向服务器请求数据
     */
    protected void sendRequestData() {

    }


    protected void executeOnLoadDataSuccess(List<T> datas) {
        executeOnLoadFinish();
        // A null result is treated as an empty page.
        if (datas == null) {
            datas = new ArrayList<T>();
        }
        mErrorLayout.hideLoading();
        // Page 1 (first load, refresh or retry) replaces the data; later pages append to it.
        if (mCurrentPage == 1) {
            mListAdapter.setDataList(datas);
        } else {
            mListAdapter.addAll(datas);
        }
        //Empty展示
        if (mListAdapter.getItemCount() == 0) {
            // Unlike the error path, an empty list here has no banner or network-error case. With
            // both hooks false, the ErrorLayout stays as hideLoading left it.
            if (isShowEmptyView()) {
                mErrorLayout.setVisibility(View.GONE);
            } else if (isShowNoDataView()) {
                mErrorLayout.setEmptyView(getNoDataTip(), getEmptyResId());
            }
        }
    }


    /**
     * Hook run inside initView_ after the shared views are found and before the adapter is
     * wrapped.
     */
    protected void initSubView(View view) {

    }


    /**
     * 根据业务需求定制自己的layoutmanage
     */
    protected abstract void initLayoutManager();

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Acts only when the activity has a focused view, since its window token is needed to hide
        // the soft input.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * 跳转页面
     *
     * @param inURL 所跳转的目的Activity的完整类名
     */
    protected void gotoActivity(String inURL) {
        //取得启动Intent
        Intent in = new Intent();

        //类名需包含完整包名
        in.setClassName(getActivity(), inURL);

        startActivity(in);
    }

    public void gotoActivity(Class<?> cla) {
        gotoActivity(cla, false, null);
    }

    protected void gotoActivity(String inURL, Bundle bundle) {
        //取得启动Intent
        Intent in = new Intent();

        // As with the single-argument form, inURL must be a fully qualified class name, resolved
        // within the activity's own package.
        in.putExtras(bundle);

        in.setClassName(getActivity(), inURL);

        startActivity(in);
    }


    /**
     * 跳转页面
     *
     * @param cla     所跳转的目的Activity类
     * @param isClose 跳转后是否关闭原有activity
     */
    public void gotoActivity(Class<?> cla, boolean isClose, Bundle bundle) {

        Intent intent = new Intent(getActivity(), cla);

        // When bundle is null, no extras are added. With isClose true, the host activity finishes
        // right after the new one is started.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

        if (isClose) {
            getActivity().finish();
        }
    }

    /**
     * 没有数据时显示提示文字
     */
    protected int getNoDataTip() {
        // Subclasses override this to supply the tip passed to setEmptyView along with
        // getEmptyResId().
        return 0;
    }

    protected int getEmptyResId() {
        return R.mipmap.no_data;
    }

    @Override
    protected int getLayoutId() {
        // The default layout must contain every id looked up in initView_.
        return R.layout.base_pull_refresh_recyclerview;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    protected int getPageSize() {
        return 15;
    }


    protected int getTotalPage(byte[] responseBody) {
        // Returns a fixed 100 whatever responseBody holds.
        return 100;
    }


}
