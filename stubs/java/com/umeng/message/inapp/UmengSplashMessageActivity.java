// Stand-in for the Umeng in-app message SDK's UmengSplashMessageActivity (closed vendor SDK): the launcher's
// base. onCreate lets the subclass route in onCustomPretreatment(); splash messages come from the Umeng
// server, which is not here, so when it does not route the activity just closes. It is a FragmentActivity
// (AppCompat) so that the launcher can show its privacy dialog, a DialogFragment, on itself.
package com.umeng.message.inapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UmengSplashMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) finish();
    }

    /** @return true when the subclass has handled the start itself */
    public boolean onCustomPretreatment() {
        return false;
    }
}
