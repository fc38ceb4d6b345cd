/*
 * Shared search screen for record lists. Every change in the edit text is trimmed and handed to
 * the subclass's onSearchConfirm, so results update as the user types rather than on submit. The
 * keyboard is raised shortly after the view is built, the IME search key only hides it, and the
 * cancel text closes the screen.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

public abstract class BaseOperationRecordSearchActivity extends BaseActivity<EmptyContract.IPresenter> implements
        EmptyContract.IView, View.OnClickListener {
    ClearEditText editText;
    LinearLayout searchLayout;
    TextView cancel;

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        editText = (ClearEditText) findViewById(R.id.editText);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // This is posted with a 200 ms delay instead of being called directly, so it runs only
        // after initView and the subclass's own initView work have returned.
        editText.postDelayed(() -> showSoftInputFromWindow(editText), 200);
    }

    @Override
    protected void initListener() {
        super.initListener();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a cleared or whitespace-only field sends an empty keyword; for
                // example "  abc " becomes "abc" and "   " becomes "".
                String keyword = s.toString().trim();
                onSearchConfirm(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) App.getActivity().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    protected abstract void onSearchConfirm(String keyword);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
