/*
 * Resolves the three base addresses the app should call and re-reads the saved selection through
 * SPUtils on every lookup. getHost, getExt and getLicense each go through current(), which needs
 * the Context that context() provides. Calling init is optional. The static environment beans
 * never leave the class: getHostList hands out copies and the getters return strings.
 */
package com.quavania.dokit.config;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torsalin.chinabidding.common.util.SPUtils;
import com.quavania.dokit.bean.HostBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务器环境配置。
 * 当前环境由环境切换页（DokitHostActivity）保存：IS_CUSTOM_HOST 为 true 时使用保存的自定义地址
 * （URL_BASE、BASE_URL_EXT、BASE_URL_LICENSE），保存的 URL_BASE 不是列出的环境时（配置页保存的地址）也如此，
 * 否则使用保存的 URL_BASE 对应的环境，都没有时为正式环境。
 * 启动时 ZZHLDokit 在 init 之前就读取地址，所以 init 之前从进程的 Application 读取保存的设置。
 */
public class HostConfig {
    /**
     * Keys read here must match the ones the environment screen writes, or saved choices are
     * ignored.
     */
    private static final String KEY_IS_CUSTOM_HOST = "IS_CUSTOM_HOST";
    private static final String KEY_URL_BASE = "URL_BASE";
    private static final String KEY_BASE_URL_EXT = "BASE_URL_EXT";
    private static final String KEY_BASE_URL_LICENSE = "BASE_URL_LICENSE";

    /**
     * 正式环境，列表中的第一个
     */
    private static final HostBean RELEASE = new HostBean("正式环境",
            "https://app-server.example/gxapp/",
            "https://ext-server.example/",
            "https://license-server.example/");
    private static final HostBean PRE_RELEASE = new HostBean("预发布环境",
            "https://pre.app-server.example/gxapp/",
            "https://pre.ext-server.example/",
            "https://pre.license-server.example/");
    private static final HostBean TEST = new HostBean("测试环境",
            "https://test.app-server.example/gxapp/",
            "https://test.ext-server.example/",
            "https://test.license-server.example/");

    /**
     * Holds the application context, so keeping it static does not hold on to an Activity. It is
     * null until init runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * 可切换的环境；每次返回新的列表，调用方可以添加条目
     */
    public static List<HostBean> getHostList() {
        // Copies each built-in bean, so edits to a returned entry never reach the constants that
        // current() compares against.
        List<HostBean> hosts = new ArrayList<>();
        for (HostBean host : new HostBean[]{RELEASE, PRE_RELEASE, TEST}) {
            hosts.add(new HostBean(host.getName(), host.getHost(), host.getExt(), host.getLicense()));
        }
        return hosts;
    }

    public static String getHost() {
        return current().getHost();
    }

    public static String getExt() {
        return current().getExt();
    }

    public static String getLicense() {
        return current().getLicense();
    }

    private static HostBean current() {
        Context context = context();
        // With no Context reachable, nothing can be read, so the release environment is used.
        if (context == null) {
            return RELEASE;
        }
        String host = SPUtils.getString(context, KEY_URL_BASE);
        // A null or empty saved address is never listed, because the list holds only the three
        // built-in addresses.
        boolean listed = Arrays.asList(RELEASE.getHost(), PRE_RELEASE.getHost(), TEST.getHost()).contains(host);
        if ((SPUtils.getBoolean(context, KEY_IS_CUSTOM_HOST, false) || !listed) && !TextUtils.isEmpty(host)) {
            // An address left empty falls back to the interface address.
            String ext = SPUtils.getString(context, KEY_BASE_URL_EXT);
            String license = SPUtils.getString(context, KEY_BASE_URL_LICENSE);
            HostBean custom = new HostBean("自定义环境", host,
                    TextUtils.isEmpty(ext) ? host : ext, TextUtils.isEmpty(license) ? host : license);
            custom.setCustom(true);
            return custom;
        }
        // Only a listed address with the flag off finds a match here; an empty or null address
        // ends at the release fallback.
        for (HostBean bean : new HostBean[]{RELEASE, PRE_RELEASE, TEST}) {
            if (bean.getHost().equals(host)) {
                return bean;
            }
        }
        return RELEASE;
    }

    /**
     * The application given to init, or before init the process's application.
     */
    private static Context context() {
        if (context != null) {
            return context;
        }
        try {
            // currentApplication is static, hence invoke(null). A null or non-Context return
            // becomes null, which current() treats as no settings.
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return application instanceof Context ? (Context) application : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
