// Stand-in for the Umeng push SDK's UTrack (closed vendor SDK): click statistics go to the push server,
// which is not here, so they are only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static volatile UTrack instance;

    public static UTrack getInstance(Context context) {
        if (instance == null) {
            synchronized (UTrack.class) {
                if (instance == null) instance = new UTrack();
            }
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "message click: " + (msg == null ? null : msg.title));
    }
}
