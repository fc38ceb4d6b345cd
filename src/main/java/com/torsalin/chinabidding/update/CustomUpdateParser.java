/*
 * Turns the update server's JSON reply into an UpdateEntity for the XUpdate library. It decides
 * whether an update exists by comparing the server's version string with this build's
 * VERSION_NAME. Both parseJson overloads run the same synchronous conversion, and the callback
 * form hands the result straight on. A malformed reply or version gives null or "no update" rather
 * than an exception.
 */
package com.torsalin.chinabidding.update;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {
    private boolean mIsIgnorable;//是否忽略该版本

    public CustomUpdateParser(boolean isIgnorable) {
        this.mIsIgnorable = isIgnorable;
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        UpdateEntity updateEntity = getParseResult(json);
        callback.onParseResult(updateEntity);
    }

    /**
     * 默认为{@code false},若为true，则会在新线程中执行{@link #parseJson(String, IUpdateParseCallback)}
     *
     * @return 是否需要异步解析
     */
    @Override
    public boolean isAsyncParser() {
        return false;
    }


    /**
     * Returns null when Gson throws or the reply has no data object; otherwise hasUpdate is true
     * only if the server version is strictly newer, e.g. "3.7.9" against "3.7.8".
     */
    private UpdateEntity getParseResult(String jsonData) {
        VersionBean versionBean;
        try {
            versionBean = new Gson().fromJson(jsonData, VersionBean.class);
        } catch (Exception e) {
            return null;
        }
        if (versionBean != null && versionBean.getData() != null) {
            return new UpdateEntity()
                    .setHasUpdate(compareVersion(versionBean.getData().getVersion(), BuildConfig.VERSION_NAME) > 0)
                    .setIsIgnorable(mIsIgnorable)
                    .setForce(versionBean.getData().isIsMandatory())
                    .setVersionName(versionBean.getData().getVersion())
                    .setUpdateContent(versionBean.getData().getContents())
                    .setDownloadUrl(versionBean.getData().getUrl());
        }
        return null;
    }

    public static int compareVersion(String a, String b) {
        try {
            if (a.equals(b)) {
                return 0;//相等直接返回0
            }
            String[] a1 = a.split("\\.");
            String[] b1 = b.split("\\.");
            int len = Math.min(a1.length, b1.length);
            int diff = 0;
            int i;
            for (i = 0; i < len; i++) {
                diff = Integer.parseInt(a1[i]) - Integer.parseInt(b1[i]);//组成的数字最大位数值大的，版本更高
                if (diff != 0) {
                    break;//当diff不等于0时就不用比较了
                }
            }
            if (diff == 0) {//如果已经比较了短的版本号的长度,而前面的每一位都相等，那就以长一点的那个为大
                for (int j = i; j < a1.length; j++) {
                    if (Integer.parseInt(a1[j]) > 0) {
                        return 1;//长的版本号如果大于零，则其版本号更大
                    }
                }

                for (int j = i; j < b1.length; j++) {
                    if (Integer.parseInt(b1[j]) > 0) {
                        return -1;//同上，不过是长的是 b，所以返回-1
                    }
                }
                return 0;//当两个版本号的前几位都相等且长的版本号后面的都不大于零，那他们两个就是相等的版本号，返回0
            } else {
                if (diff > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        } catch (Exception e) {
            // A null argument or a non-numeric segment lands here and counts as equal, so
            // getParseResult reports no update.
            return 0;
        }

    }
}
