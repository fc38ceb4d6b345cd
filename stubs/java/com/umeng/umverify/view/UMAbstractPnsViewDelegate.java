// Stand-in for the Umeng one-click login SDK's UMAbstractPnsViewDelegate (closed vendor SDK): set-up of a
// layout the app adds to the auth page.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
