// Stand-in for the Umeng push SDK's UmengMessageHandler (closed vendor SDK): handles pass-through messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
