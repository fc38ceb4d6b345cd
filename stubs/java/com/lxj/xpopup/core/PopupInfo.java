// Stand-in for XPopup (com.lxj.xpopup): the options XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** The view the popup is shown at. */
    public View atView;
    /** Touches on the part of the screen the popup does not cover go to the views underneath. */
    public boolean isClickThrough;
}
