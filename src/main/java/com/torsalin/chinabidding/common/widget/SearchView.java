/*
 * A search box with two states, cancelled and searching, switched by focus and the cancel button.
 * Gaining focus while the cancel button is hidden enters searching, shows the button and calls the
 * listener's onStart. Cancel goes back to the cancelled state, clears the text, hides the keyboard
 * and calls onCancel. Text changes are debounced by 500 ms and passed to onSearch only while
 * searching.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SearchView extends FrameLayout {

    private final int INTERVAL = 500;
    private static final int SEARCH_STATUS_START = 0;
    private static final int SEARCH_STATUS_CANCEL = 1;
    /**
     * Starts as cancelled, so typing before the box first gains focus never reaches onSearch.
     */
    private int mSearchStatus = SEARCH_STATUS_CANCEL;
    private EditText etSearch;
    private TextView btnCancel;
    private LinearLayout llSearchGroup;
    private OnSearchStatusChangedListener mOnSearchStatusChangedListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, so the root's own XML layout attributes are not applied.
        // addView gives it FrameLayout's default params.
        View view = View.inflate(getContext(), R.layout.common_layout_search_view, null);
        llSearchGroup = view.findViewById(R.id.ll_search_group);
        etSearch = view.findViewById(R.id.et_search);
        btnCancel = view.findViewById(R.id.btn_cancel);
        addView(view);
        initListener();
    }

    private void initListener() {
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The visibility check means focus returning while already searching does not call
                // onStart again.
                if (hasFocus && btnCancel.getVisibility() == GONE) {
                    onStart();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key hides the keyboard. Returning false leaves any further
                // handling of the action to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) BaseApplication.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchView.this.getWindowToken(), 0);
                }
                return false;
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        // skipInitialValue drops the event emitted on subscription with the current text. debounce
        // waits until 500 ms pass with no change before emitting the last event. Debounce emits on
        // another thread, so observeOn moves delivery back to the main thread before the view is
        // read.
        RxTextView.textChangeEvents(etSearch)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Events that arrive while cancelled are dropped. This covers the
                        // setText("") done in onCancel, which therefore never triggers a search
                        // for empty text.
                        if (mSearchStatus != SEARCH_STATUS_START) {
                            return;
                        }

                        if (mOnSearchStatusChangedListener != null) {
                            // Reads the box's current text rather than the event's, which after
                            // the debounce is the text as it stands now.
                            mOnSearchStatusChangedListener.onSearch(etSearch.getText().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The status is switched to cancelled before the text is cleared, so the debounced change
     * event from clearing is ignored. Hiding the button means the next focus gain will call
     * onStart again.
     */
    private void onCancel() {
        mSearchStatus = SEARCH_STATUS_CANCEL;
        btnCancel.setVisibility(GONE);
        etSearch.clearFocus();
        etSearch.setText("");
        ((InputMethodManager) BaseApplication.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindowToken(), 0);
        if (mOnSearchStatusChangedListener != null) {
            mOnSearchStatusChangedListener.onCancel();
        }
    }

    /**
     * Exposes the inner EditText. Text set through it while searching still reaches onSearch after
     * the debounce.
     */
    public EditText getEditView() {
        return etSearch;
    }

    /**
     * Called only from the focus listener, and only when the cancel button is hidden. From this
     * point debounced text changes are forwarded.
     */
    private void onStart() {
        mSearchStatus = SEARCH_STATUS_START;
        btnCancel.setVisibility(VISIBLE);
        if (mOnSearchStatusChangedListener != null) {
            mOnSearchStatusChangedListener.onStart();
        }
    }

    public void setOnSearchStatusChangedListener(OnSearchStatusChangedListener onSearchStatusChangedListener) {
        this.mOnSearchStatusChangedListener = onSearchStatusChangedListener;
    }

    /**
     * onStart and onCancel mark entering and leaving search mode. onSearch gets the box's text
     * once typing has paused for 500 ms while searching.
     */
    public interface OnSearchStatusChangedListener {
        void onCancel();

        void onSearch(String str);

        void onStart();
    }
}
