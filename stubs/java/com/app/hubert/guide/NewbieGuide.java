// Stand-in for NewbieGuide (com.app.hubert.guide): a guide over an activity that highlights views page by page, shown once per label.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
