/*
 * Binds a WebView, a ProgressBar and an ErrorLayout after the base binding and adds no click
 * listeners. Each must exist with exactly that class, or the constructor throws with the field's
 * name in the message.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class SubRecommendFragment_ViewBinding extends BaseModelFragment_ViewBinding {

  public SubRecommendFragment_ViewBinding(SubRecommendFragment target, View source) {
    super(target, source);
    target.wvRecommend = Utils.findRequiredViewAsType(source, R.id.wvRecommend, "field 'wvRecommend'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ErrorLayout.class);
  }
}
