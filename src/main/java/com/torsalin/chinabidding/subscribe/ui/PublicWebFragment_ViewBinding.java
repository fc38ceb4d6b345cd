/*
 * Assigns the progress bar, title bar and WebView of a PublicWebFragment after the superclass
 * binding has run. No listeners are set here; the binding only fills these three fields.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class PublicWebFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    public PublicWebFragment_ViewBinding(PublicWebFragment fragment, View view) {
        super(fragment, view);
        fragment.mProgressBar = Utils.f(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        fragment.mTitleBar = Utils.f(view, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        fragment.mWebView = Utils.f(view, R.id.webView, "field 'mWebView'", WebView.class);
    }
}
