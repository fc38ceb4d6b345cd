// Stand-in for the XM customer-service web SDK's XMWebViewActivity (closed vendor SDK): the base of the chat
// screen; Back goes back in the chat page's history first, and the web view is released with the activity.
package com.sdk.xmwebviewsdk.ui;

import android.app.Activity;

import com.sdk.xmwebviewsdk.view.XMWebView;

public class XMWebViewActivity extends Activity {
    private XMWebView xmWebView;

    public void setXmWebView(XMWebView webView) {
        this.xmWebView = webView;
    }

    @Override
    public void onBackPressed() {
        if (xmWebView != null && xmWebView.canGoBack()) xmWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (xmWebView != null) xmWebView.destroy();
        super.onDestroy();
    }
}
