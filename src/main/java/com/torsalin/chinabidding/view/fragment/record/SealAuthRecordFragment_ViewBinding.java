/*
 * Sets SealAuthRecordFragment's errorLayout using a literal numeric resource id instead of an R
 * constant. The lookup throws if that id is absent or its view is not an ErrorLayout.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class SealAuthRecordFragment_ViewBinding implements Unbinder {
  public SealAuthRecordFragment_ViewBinding(SealAuthRecordFragment target, View source) {
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  public void unbind() {

  }
}
