/*
 * Immutable carrier pairing a string sign with a Bundle; getInstance builds a fresh object on
 * every call, so callers never share an instance.
 */
package com.torsalin.chinabidding.common.tools;

import android.os.Bundle;

public class EventBusHelper {
    private String mSign;
    private Bundle mBundle;

    private EventBusHelper(String sign, Bundle bundle) {
        this.mSign=sign;
        this.mBundle=bundle;
    }

    public static EventBusHelper getInstance(String sign, Bundle bundle) {
        return new EventBusHelper(sign, bundle);
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getSign() {
        return mSign;
    }
}
