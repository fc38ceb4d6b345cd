/*
 * Sets CertOperationRecordFragment's errorLayout using the same literal resource id as the other
 * record bindings. The lookup throws if that id is missing or its view is not an ErrorLayout.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class CertOperationRecordFragment_ViewBinding implements Unbinder {
  public CertOperationRecordFragment_ViewBinding(CertOperationRecordFragment target, View source) {
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  public void unbind() {

  }
}
