package com.torsalin.chinabidding.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.util.SPUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' presenters: holds the screen and its view, the signed-in user's id, and the
 * requests in flight, which are all cancelled when the screen is destroyed.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {

    /**
     * Event codes of the scan-flow presenters; their request identifiers reuse these values, and
     * handleEvent maps a request identifier onto one of them.
     */
    public final int CODE_301 = 301;

    public final int CODE_302 = 302;

    public final int CODE_401 = 401;

    protected Activity mActivity;

    protected V mView;

    /**
     * The signed-in user's id, read once when the presenter is made; "" when nobody is signed in.
     */
    protected String userId;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(Activity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
        this.userId = activity == null ? "" : SPUtils.getString(activity, "sp_user_id");
    }

    /**
     * Keeps a request so onDestroy can cancel it.
     */
    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Returns the request identifier when it is one of CODE_301, CODE_302 or CODE_401, else -1.
     */
    public int handleEvent(int requestCode) {
        if (requestCode == CODE_301 || requestCode == CODE_302 || requestCode == CODE_401) {
            return requestCode;
        }
        return -1;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void log(String log) {
        Log.i(getClass().getSimpleName(), String.valueOf(log));
    }

    /**
     * Closes the presenter's screen.
     */
    @Override
    public void finish() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Cancels every request still running, so no answer reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
    }
}
