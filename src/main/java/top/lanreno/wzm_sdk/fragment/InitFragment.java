package top.lanreno.wzm_sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * @describe： Fragment -- 基类
 * <p>
 * Each time the fragment's view is created, initView builds mVRoot (usually by inflating
 * getLayoutId() with mInflater); once the view exists, initView_, initData, initListener and
 * initStatusBar run in that order. A fragment kept while its view is rebuilt (view pagers, back
 * stack) goes through all of them again.
 */
public abstract class InitFragment extends Fragment {

    /** 根布局 */
    protected View mVRoot;
    protected LayoutInflater mInflater;
    /** 上下文 */
    protected Context context;
    protected Activity activity;
    /** 是否对用户可见 */
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before the subclasses' onAttach code runs, so presenters made there get them.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        initView();
        return mVRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView_(view);
        initData();
        initListener();
        initStatusBar();
    }

    /**
     * @return 页面布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View：创建 mVRoot
     */
    protected abstract void initView();

    /**
     * Runs with the view the fragment shows, after initView.
     */
    protected void initView_(View view) {
    }

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
    }

    /**
     * 对用户可见时
     */
    protected void onVisible() {
    }

    /**
     * 对用户不可见时
     */
    protected void onInvisible() {
    }
}
