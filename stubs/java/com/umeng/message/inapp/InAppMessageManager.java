// Stand-in for the Umeng in-app message SDK's InAppMessageManager (closed vendor SDK). Card messages come
// from the Umeng server, which is not here, so no card is shown and there is nothing to dismiss.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static volatile InAppMessageManager instance;
    private int titleTextSize, contentTextSize, buttonTextSize;

    public interface IInAppMessageDismissCallback {
        void onDismiss();
    }

    public static InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InAppMessageManager.class) {
                if (instance == null) instance = new InAppMessageManager();
            }
        }
        return instance;
    }

    /** Text sizes (sp) of a plain-text card's title, content and buttons. */
    public void setPlainTextSize(int title, int content, int button) {
        titleTextSize = title;
        contentTextSize = content;
        buttonTextSize = button;
    }

    public void showCardMessage(Activity activity, String label, IInAppMessageDismissCallback callback) {
        // no card message is stored for any label
    }
}
