// Stand-in for the Umeng push SDK's UmengNotifyClickActivity (closed vendor SDK): the activity a vendor
// channel's notification opens; a message carried in the intent ("body") is handed to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) onMessage(intent);
        else finish();
    }

    public void onMessage(Intent intent) {
    }
}
