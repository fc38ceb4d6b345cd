// Stand-in for DoKit's AbstractKit (dokitx; its dependencies are not served): a tool listed in the DoKit panel.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {

    /** String resource of the name shown in the panel. */
    public abstract int getName();

    /** Drawable resource of the icon shown in the panel. */
    public abstract int getIcon();

    /** Runs when the tool is picked in the panel. */
    public abstract void onClick(Context context);

    /** Runs once when DoKit is built. */
    public void onAppInit(Context context) {
    }

    /** Built-in tools are DoKit's own; app tools answer false. */
    public boolean isInnerKit() {
        return false;
    }
}
