// Stand-in for NewbieGuide (com.app.hubert.guide): the guide was shown, and removed after its last page.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
