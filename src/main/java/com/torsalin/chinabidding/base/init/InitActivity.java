/*
 * Base activity that runs a fixed setup order in onCreate: setContentView, then the context
 * fields, then initSome, initView, initData, initListener, initEvent and initStatusBar. Before
 * that, it sends the user to the splash activity when the app status equals -1 or when the
 * activity is being rebuilt from saved state.
 */
package com.torsalin.chinabidding.base.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torsalin.chinabidding.view.activity.MyUmengSplashMessageActivity;

import top.lanreno.wzm_sdk.application.AppStatusManager;

/**
 * @describe： Activity -- 基类
 */
public abstract class InitActivity extends AppCompatActivity {

    /** 上下文 */
    protected Context context;
    protected Activity activity;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Calls the initView_ hook with the parent view before deferring to the normal view
        // creation; the base initView_ does nothing.
        initView_(parent);
        return super.onCreateView(parent, name, context, attrs);
    }

    protected void initView_(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the superclass from restoring saved
        // fragment and view state.
        super.onCreate(null);

        // 应用状态为-1时回到启动页
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            Intent intent = new Intent(this, MyUmengSplashMessageActivity.class);
            startActivity(intent);
            // finish() does not stop this method, so setContentView and every init hook below
            // still run before the activity closes.
            this.finish();
        }
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, MyUmengSplashMessageActivity.class);
            // NEW_TASK | CLEAR_TASK discards the current task so the splash screen starts in a
            // fresh one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finish();
        }

        // 注入layout
        setContentView(getLayoutId());

        // Assigned after the layout but before any hook, so initSome and the later init methods
        // can already use context and activity.
        context = this;
        activity = this;

        //初始化参数
        initSome(savedInstanceState);
        //初始化View
        initView();
        //初始化数据
        initData();
        //初始化监听器
        initListener();
        //初始化Event
        initEvent();
        // 初始化状态栏
        initStatusBar();
    }

    /**
     * @return 页面布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected void initSome(Bundle savedInstanceState) {
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化Event
     */
    protected void initEvent() {
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the fields no longer point at the destroyed activity; code running after
        // onDestroy finds them null.
        this.context = null;
        this.activity = null;
    }
}
