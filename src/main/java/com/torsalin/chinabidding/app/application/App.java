/*
 * Application subclass that sets up the app's libraries when the process starts. The static block
 * installs default pull-to-refresh header and footer factories. onCreate stores the singleton and
 * dokit hooks in every process, but only in processes whose name lacks "unimp" does it start
 * routing, analytics pre-init and skins. It calls initSdk only when both stored flags, protocol
 * agreed and first install, are true. Push notifications reach openActivity as JSON extras, which
 * it maps to a web page, a native page or the login screen.
 */
package com.torsalin.chinabidding.app.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PushBean;
import com.torsalin.chinabidding.app.skin.ZipSDCardLoader;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.CodeJumpUtils;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.torsalin.chinabidding.update.UpdateService;
import com.torsalin.chinabidding.view.activity.FloatContainerActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.xlog.XLog;
import com.torsalin.chinabidding.xlog.flattener.GXLogFlattener;
import com.torsalin.chinabidding.xlog.printer.AndroidPrinter;
import com.torsalin.chinabidding.xlog.printer.Printer;
import com.torsalin.chinabidding.xlog.printer.file.FilePrinter;
import com.torsalin.chinabidding.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.torsalin.chinabidding.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.torsalin.chinabidding.xlog.printer.file.naming.DateFileNameGenerator;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.quavania.dokit.ZZHLDokit;

import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

import org.android.agoo.huawei.HuaWeiRegister;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.utils.Slog;

import top.lanreno.wzm_sdk.tools.T;

public class App extends BaseApplication {

    private static final String TAG = "AppApplication";
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static App instance;

    static {

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every header built from this factory also sets the layout's primary colors to
                // white and dark gray.
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.darker_gray);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ZZHttpClient.context = this;
        initDokit();
        // Both flags must be true for initSdk to run here; when either is false, the heavy SDK
        // setup is skipped in this process.
        boolean sp_user_protocol = SPUtils.getBoolean(this,"sp_user_protocol");
        //是否第一次安装
        boolean first_install = SPUtils.getBoolean(this,"first_install");

        // Processes whose name contains "unimp" skip routing, Umeng pre-init, skin loading and
        // initSdk; initDokit and the instance assignment still run in them.
        if (!RuningAcitvityUtil.getAppName(getBaseContext()).contains("unimp")) {
            ARouter.init(this);
            // The channel is read from the installed package by Walle, with "" as the fallback;
            // initUM reads it the same way.
            UMConfigure.preInit(this, getString(R.string.UMeng_appId), WalleChannelReader.getChannel(getApplicationContext(),""));
            Slog.DEBUG = false;
            // The ZIP strategy and the AppCompat inflater are registered before loadSkin so the
            // skin load can use them.
            SkinCompatManager.withoutActivity(this)
                    .addStrategy(new ZipSDCardLoader())         // 自定义策略
                    .setSkinStatusBarColorEnable(true)     // 开启状态栏换肤
                    .addInflater(new SkinAppCompatViewInflater())
                    .loadSkin();

            //第一次安装并且同意用户协议后执行下面逻辑
            if (first_install && sp_user_protocol){
                initSdk();
            }
        }
    }

    /**
     * 初始化dokit文档
     */
    private void initDokit() {
        ZZHLDokit.initDokit(this, "");
        // Whenever dokit fires its host reset callback, both HTTP client classes are reset
        // together.
        ZZHLDokit.resetHostCallback = () -> {
            MyOkHttpClient.reset();
            ZZHttpClient.reset();
        };

    }

    /**
     * Public and callable outside onCreate. It registers WeChat, starts the uni-app SDK, loads the
     * city pinyin dictionary and initialises the remaining libraries, then sets up logging and
     * Umeng, and configures Bugly last.
     */
    public void initSdk() {
        Log.i("App", "");

        WxInfo.getInstance().regToWx(this);
        DCSDKInitConfig config =new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setEnableBackground(false)
                .build();

        //初始化uniapp sdk
        DCUniMPSDK.getInstance().initialize(this, config);
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));
        MultiDex.install(this);
        OkHttpUtils.init(this);
        T.init(this);
        ZXingLibrary.initDisplayOpinion(this);
        UpdateService.init(this);
        copyAssetsFiles();
        setRxJavaErrorHandler();
        initWebView();
        initLog();
        initUM();

        // 初始化bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Bugly reports carry the app's device id and, in the model field, the value from
        // getUniqueSerialNumber.
        strategy.setDeviceID(DeviceIdUtil.getDeviceId(this));
        strategy.setDeviceModel(CommonUtils.getUniqueSerialNumber());
        // The third argument is Bugly's debug flag, here set to true.
        CrashReport.initCrashReport(this, getString(R.string.Bugly_appId), true, strategy);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    /**
     * 友盟相关的初始化
     */
    private void initUM() {
        //初始化友盟
        String channel = WalleChannelReader.getChannel(getApplicationContext(),"");
        // Full init after the preInit in onCreate, this time with the phone device type and the
        // push message secret.
        UMConfigure.init(this,getString(R.string.UMeng_appId)
                , channel, UMConfigure.DEVICE_TYPE_PHONE, getString(R.string.UMeng_Message_Secret));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //获取推送实例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //设置通知栏显示条数
        mPushAgent.setDisplayNotificationNumber(0);
        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                com.tencent.mm.opensdk.utils.Log.i(TAG, "" + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                com.tencent.mm.opensdk.utils.Log.e(TAG, "" + errCode + ", desc:" + errDesc);
            }
        });
        //通知点击事件
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                String s = new Gson().toJson(msg.extra);
                App.this.openActivity(context, s);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // The URL opens in the app's web activity, with the message title, instead of the
                // default handling.
                IntentJumpUtil.getInstance().startWebActivity(context, msg.url, msg.title);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                String s = new Gson().toJson(msg.extra);
                App.this.openActivity(context, s);
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                //在主线程处理自定义消息
                new Handler(App.this.getMainLooper()).post(() -> {
                    // The click is recorded with UTrack before the message's custom text is passed
                    // to gotoa as the page title.
                    UTrack.getInstance(App.this.getApplicationContext()).trackMsgClick(msg);
                    App.this.gotoa(msg.custom);
                });
            }
        });

        InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
        // setPlainTextSize is given 18, 16 and 16.
        mInAppMessageManager.setPlainTextSize(18, 16, 16);
        //初始化华为推送
        HuaWeiRegister.register(this);

    }


    /**
     * Opens FloatContainerActivity with the given text in the "title" extra, started from the
     * application context.
     */
    public void gotoa(String title) {
        Bundle b = new Bundle();
        b.putString("title", title);
        IntentJumpUtil.getInstance().startActivity(this, FloatContainerActivity.class, b);
    }

    /**
     * Android 9+ 上非主进程使用单独的 WebView 数据目录后缀
     */
    private void initWebView() {
        try {
            // setDataDirectorySuffix exists only from API 28. The main process, whose name equals
            // the package name, keeps the default directory, while others use their process name
            // as suffix. Any exception is caught and only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(this);
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds this process by matching its pid among running processes; returns null if the context
     * is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Each copy has its own try, so a failed copy is printed and the later copies still run.
     */
    private void copyAssetsFiles() {
        try {
            SFUtils.copyAssetFilesToInternalDir(this, "chain", "certChain");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SFUtils.copyAssetFilesToInternalDir(this, "", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SFUtils.copyAssetFilesToInternalDir(this, "", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setRxJavaErrorHandler() {
        // With this handler set, RxJava passes otherwise undeliverable errors here instead of
        // rethrowing them; throwables with a null message are dropped without a log line.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable.getMessage() != null) {
                com.tencent.mm.opensdk.utils.Log.e("RxJavaErrorHandler", throwable.getMessage());
            }
        });

    }

    private void initLog() {
        FilePrinter filePrinter = new FilePrinter.Builder(FileUtil.getLogFileDir(this))  // 指定保存日志文件的路径
                .fileNameGenerator(new DateFileNameGenerator())        // 指定日志文件名生成器
                .backupStrategy(new FileSizeBackupStrategy(1024 * 1024 * 20))  // 指定日志文件备份策略
                .cleanStrategy(new FileLastModifiedCleanStrategy(1000 * 60 * 60 * 24 * 7))     // 指定日志文件清除策略
                .flattener(new GXLogFlattener())    // 指定日志平铺器
                .build();

        // Each log line goes to both logcat and the file printer.
        XLog.init(new Printer[]{
                new AndroidPrinter(),
                filePrinter});
    }

    /**
     * Parses the push JSON into a PushBean and routes it by scene_type: "01" opens a web page,
     * "02" opens a native page, and "00" or any other value does nothing.
     */
    public void openActivity(Context context, String s) {
        try {
            PushBean pushBean = new Gson().fromJson(s, PushBean.class);
            String scene_type = pushBean.getScene_type();
            int type = -1;
            // A null scene_type makes the string switch throw a NullPointerException, as does a
            // null bean from input "null"; the catch below logs it.
            switch (scene_type) {
                case "00":
                    type = 0;
                    break;
                case "01":
                    type = 1;
                    break;
                case "02":
                    type = 2;
                    break;
            }
            switch (type) {
                case 1:
                    //web
                    IntentJumpUtil.getInstance().startWebActivity(context, pushBean.getContent(), pushBean.getTitle());
                    break;
                case 2:
                    //原生
                    if (getInstance().isLogin()) {
                        // The jump starts from getActivity() rather than the passed context, and
                        // receives the whole bean along with its content code.
                        CodeJumpUtils.getInstance().reasonCodeJumpActivity(getActivity(), pushBean.getContent(), pushBean);
                    } else {
                        IntentJumpUtil.getInstance().startActivity(context, LoginActivity.class, null);
                    }
                    break;
            }
        } catch (Exception e) {
            // The raw JSON is logged as the message, with an empty tag, together with the
            // exception.
            XLog.tag("").e(s, e);
        }
    }
}
