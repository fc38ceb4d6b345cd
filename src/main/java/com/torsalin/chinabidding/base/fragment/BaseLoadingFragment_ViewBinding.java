/*
 * Sets the fragment's errorLayout from the source view when constructed; the binding keeps no
 * reference to the fragment or the view afterwards.
 */
package com.torsalin.chinabidding.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class BaseLoadingFragment_ViewBinding implements Unbinder {
  public BaseLoadingFragment_ViewBinding(BaseLoadingFragment target, View source) {
    target.errorLayout = Utils.f(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  public void unbind() {
  }
}
