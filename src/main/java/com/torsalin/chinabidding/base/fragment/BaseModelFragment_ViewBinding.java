/*
 * Assigns the fragment's mTitleBar from the source view in the constructor and keeps no fields of
 * its own afterwards.
 */
package com.torsalin.chinabidding.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;

public class BaseModelFragment_ViewBinding implements Unbinder {
  public BaseModelFragment_ViewBinding(BaseModelFragment target, View source) {
    target.mTitleBar = Utils.d(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
  }
}
