/*
 * Sets up the global XUpdate instance with auto mode off and OKHttpUpdateHttpService as its
 * network service, passing the Application along for the download path.
 */
package com.torsalin.chinabidding.update;

import android.app.Application;

import com.xuexiang.xupdate.XUpdate;

public class UpdateService {
    public static void init(Application application){
        XUpdate.get()
                 //关闭自动模式
                 .isAutoMode(false)
                 //设置网络请求服务
                 .setIUpdateHttpService(new OKHttpUpdateHttpService(application))
                 .init(application);
     }
}
