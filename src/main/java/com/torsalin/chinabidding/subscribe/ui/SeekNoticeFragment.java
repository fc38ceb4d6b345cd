/*
 * Searches notices by the text typed into the input box and shows the matches in a list. A search
 * starts in two ways: pressing Enter, or a 500 ms pause after the text changes. Both reset to the
 * first page before calling refreshList, while an empty box clears the list instead. Results
 * arrive with request code 1003, and RefreshReadCountEvent messages from the EventBus update the
 * read counts of rows already shown. The fragment registers with the EventBus in initView and
 * unregisters in onDestroy.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.RefreshReadCountEvent;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.NoticePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索公告
 */
public class SeekNoticeFragment extends BaseSubListFragment<NoticeDetailsBean> {

    EditText etInput;

    NoticePresenter presenter;

    private VIPDetailsBean vipDetails;
    private VIPHintDialog dialog;

    @Override
    protected void initView() {

        // Registration happens before super.initView, and the isRegistered check stops a repeated
        // call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.initView();
        etInput = (EditText) mVRoot.findViewById(R.id.et_input);
        mTitleBar.setTitle("搜索公告");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReadCount(RefreshReadCountEvent event) {

        // Every row whose id matches event.detailId is updated and redrawn on its own, because the
        // loop does not stop at the first match. Example: if rows 2 and 5 share the id, both get
        // the new countNum and both are notified.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(event.detailId)) {
                    list.get(i).setCountNum(event.countNum);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Unlike the other list pages, no refreshList call follows, so nothing is loaded until the
        // user types.
        presenter = new NoticePresenter(getActivity(), this);
    }

    @Override
    protected void initListener() {

        // Focus and the keyboard are requested 200 ms after the listeners are set up, through the
        // view's message queue.
        etInput.postDelayed(() -> showSoftInputFromWindow(etInput), 200);

        // Enter is handled on ACTION_DOWN only, so one press searches once. Returning false still
        // passes the key event on to the EditText.
        etInput.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                hideKeyboard();
                if (CheckUtil.getTextString(etInput).length() != 0) {
                    pageNum = 1;
                    refreshList();
                } else {
                    setDataChanged(new ArrayList<>());
                }
            }

            return false;
        });

        // Each text change restarts a 500 ms timer, and only the last value is acted on, on the
        // main thread. Example: typing "abc" with 100 ms between keys sends a single search for
        // "abc" about 500 ms after the "c".
        RxTextView.textChangeEvents(etInput)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchStatisticsEvent -> {
                    if (CheckUtil.getTextString(etInput).length() > 0) {
                        pageNum = 1;
                        refreshList();
                    } else {
                        setDataChanged(new ArrayList<>());
                    }
                });
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The IME search action only hides the keyboard and consumes the event; the search itself
        // comes from the debounce or the Enter listener.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without the implicit or forced options.
        inputManager.showSoftInput(editText, 0);
    }


    @Override
    protected RecyclerAdapter setAdapter() {
        AfficheAdapter afficheAdapter = new AfficheAdapter(getContext(), list);
        afficheAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                ModelSupportActivity modelSupportActivity = (ModelSupportActivity) getActivity();
                // Search rows are opened by getId, unlike the reading history, which opens them by
                // getReportId.
                modelSupportActivity.addNoticeDetailsPage(list.get(position).getId());
            }
        });
        return afficheAdapter;
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        switch (requestCode) {
            case 1003:
                setDataChanged(list);
                break;
        }
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        super.httpRequestError(requestCode, msg);

        // Every failing request, whatever its code, ends load-more with a failure flag after the
        // base handling.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void refreshList() {
        // Guards against an empty query: a toast is shown and any pull-to-refresh is ended before
        // a request is sent.
        if (StringUtil.isEmpty(CheckUtil.getTextString(etInput))) {
            showToast("请输入项目名称进行搜索");
            refreshLayout.finishRefresh();
            return;
        }

        // The VIP details are taken from SubscribeMainFragment on the first search and taken again
        // whenever page 3 is requested. Example: pageNum 1 with null fetches them, pageNum 2 keeps
        // them, pageNum 3 fetches again.
        if (vipDetails == null || pageNum == 3) {
            vipDetails = SubscribeMainFragment.getVipDetails();
        }

        // The query text is read again here, and the two trailing arguments are sent as empty
        // strings.
        presenter.listReportBulletinPages(pageNum, pageSize, CheckUtil.getTextString(etInput), "", "");

    }

    @Override
    public void onBack() {
        // The keyboard is hidden before the page is left, so it does not stay open over the
        // previous page.
        hideKeyboard();
        super.onBack();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seek_notice_list;
    }
}
