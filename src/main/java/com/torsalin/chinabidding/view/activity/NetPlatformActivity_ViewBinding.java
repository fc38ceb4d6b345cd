/*
 * Binds only the title bar of a NetPlatformActivity, using the same id as the move-member screen's
 * title bar. Nothing here handles clicks.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;

/**
 * 网上平台
 */
public class NetPlatformActivity_ViewBinding implements Unbinder {
  private NetPlatformActivity target;

  public NetPlatformActivity_ViewBinding(NetPlatformActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
  }
}
