// Stand-in for Aliyun's real-person face SDK ZIMFacadeBuilder (closed vendor SDK).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
