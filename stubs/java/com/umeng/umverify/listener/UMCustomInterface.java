// Stand-in for the Umeng one-click login SDK's UMCustomInterface (closed vendor SDK): a click on a view the
// app added to the auth page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {

    void onClick(Context context);
}
