/*
 * Searches policy entries by a typed keyword and shows the matching pages in the list run by the
 * base list screen. After setup the search box takes focus and opens the soft keyboard. Pressing
 * send, done or Enter stores the trimmed keyword, resets paging to page 1 and asks the presenter
 * for 15 items. When the base class calls sendRequestData for further pages, it reuses that stored
 * keyword. Results come back through VgetTsPolicyStatuteList, and scrolling or submitting hides
 * the keyboard.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.PolicyStatuteResultContract;
import com.torsalin.chinabidding.presenter.PolicyStatuteResultPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPolicy;

import java.util.List;

public class PolicySearchResultActivity extends BaseListActivity<PolicyStatuteResultContract.IPresenter, PolicyBean> implements PolicyStatuteResultContract.IView {

    private ClearEditText mSearchEd;
    /**
     * The last submitted keyword. It stays null until the first submit, and while it is null or
     * empty sendRequestData makes no request.
     */
    private String searchInfo;

    @Override
    public void initView() {
        super.initView();
        mSearchEd = findViewById(R.id.search_ed);
    }

    @Override
    protected void initData() {
        // Every scroll state change, including the start of a drag, hides the keyboard so it does
        // not stay over the results.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }
        });
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send or done action, or a hardware Enter key-down. The event can
                // be null for IME actions, so it is null-checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Input is trimmed before the check, so whitespace-only input counts as empty
                    // and sends no request, though the keyboard is still hidden.
                    searchInfo = mSearchEd.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchInfo)) {
                        // A new keyword restarts paging at page 1. The call passes an empty first
                        // argument and a page size of 15, the same values sendRequestData uses for
                        // later pages.
                        mCurrentPage = 1;
                        mPresenter.getTsPolicyStatuteList("", searchInfo, mCurrentPage, 15);
                    }
                    hideKeyboard();
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling for the action still runs.
                    return false;
                }
                return false;
            }
        });
        showSoftInputFromWindow(mSearchEd);
    }

    @Override
    public void hideKeyboard() {
        // The keyboard is closed through the focused view's window token. With no focused view,
        // nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInputFromWindow(final EditText editText) {
        // Focus and the keyboard request are posted with a 200 ms delay, so they run after the
        // current setup pass instead of inside it.
        editText.postDelayed(new Runnable() {
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void sendRequestData() {
        // With no stored keyword (null or empty), no request is sent and the base error path is
        // run with a null argument.
        if (!TextUtils.isEmpty(searchInfo)) {
            mPresenter.getTsPolicyStatuteList("", searchInfo, mCurrentPage, 15);
        } else {
            executeOnLoadDataError(null);
        }
    }

    @Override
    protected ListBaseAdapter<PolicyBean> getListAdapter() {
        return new AdapterPolicy(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetTsPolicyStatuteList(List<PolicyBean> mList) {
        // The held list is replaced with the page just received before it is handed to the base
        // class's success handling.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PolicyStatuteResultPresenter(activity, this);
    }
}
